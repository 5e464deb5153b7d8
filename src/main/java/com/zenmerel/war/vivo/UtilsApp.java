/*
 * Singleton that receives numbered messages from the game through GameInterface and turns them
 * into interstitial dialogs, rewarded video activities or messages back to Unity. Which ads
 * appear, and how often, depends on decode.getNumber(), read again for each message, combined with
 * the random percentage checks in needShow. showAD posts the dialog to the current Unity activity
 * after one second and, for non-zero numbers, restarts MainActivity's two-minute timer, so the
 * next timed interstitial comes two minutes after this one. gameMessage returns "ok" for every
 * type.
 */
package com.zenmerel.war.vivo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;

import com.sdk.pub.GameInterface;
import com.theKezi.decode;
import com.unity3d.player.UnityPlayer;

import java.util.Random;

public class UtilsApp implements GameInterface {
    public static final String TAG = "UtilsApp";
    private static UtilsApp instance = new UtilsApp();
    /**
     * Refreshed from decode.getNumber() at the start of each gameMessage call.
     */
    private int number;
    /**
     * Created together with the single instance, so it is bound to the looper of the thread that
     * first loads UtilsApp.
     */
    private Handler handler = new Handler();

    public static UtilsApp getInstance() {
        return instance;
    }

    private UtilsApp() {
    }

    /**
     * Cleared the first time case 4 shows the pause ad, and no further pause ads appear while it
     * stays false.
     */
    public boolean isClose = true;

    public void showAD(boolean canDismiss) {
        final ADFragment adFragment = new ADFragment();
        // canDismiss decides whether Back and outside touches can close the dialog.
        adFragment.setCancelable(canDismiss);

        int number = decode.getNumber();

        // The dialog is shown one second later, on the Unity activity that is current at that
        // moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adFragment.show(UnityPlayer.currentActivity.getFragmentManager(), "AD");
            }
        }, 1000);
        // For number 0, MainActivity never created the timer, so the restart is skipped.
        if (number != 0) {
            MainActivity.timer.cancel();
            MainActivity.timer.start();
        }
    }

    public void showVideoAD(boolean needUnLock, String key) {
        // VideoADActivity reads these two extras under the same keys.
        Intent intent = new Intent(UnityPlayer.currentActivity, VideoADActivity.class);
        intent.putExtra("isUnLock", needUnLock);
        intent.putExtra("data", key);
        UnityPlayer.currentActivity.startActivity(intent);

    }


    @Override
    public String gameMessage(int type, final String message) {
        number = decode.getNumber();
        switch (type) {
            // For 0 the user first confirms in a dialog, and cancelling does nothing. Any other
            // number plays the video directly. Both paths pass message as the key to unlock.
            case 1: //解锁视频广告
                if (number == 0) {
                    String packageName = UnityPlayer.currentActivity.getPackageName();
                    Resources resources = UnityPlayer.currentActivity.getResources();
                    AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity)
                            .setTitle(resources.getIdentifier("app_name", "string", packageName))
                            .setMessage(resources.getIdentifier("video_message", "string", packageName))
                            .setPositiveButton(resources.getIdentifier("btn_ok", "string", packageName), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showVideoAD(true, message);
                                }
                            })
                            .setNegativeButton(resources.getIdentifier("lyn_dialog_cancel_btn", "string", packageName), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                } else {
                    showVideoAD(true, message);
                }

                break;
            case 2:
                // Forwards message unchanged to RestLock on the Unity object Generals.
                UnityPlayer.UnitySendMessage("Generals", "RestLock", message);
                break;
            case 3:
                if (number != 0) {
                    // For numbers other than 0 and 1, one 25% draw decides a cancelable ad. For 1
                    // the first draw is spent without effect, and a second 25% draw decides a
                    // non-cancelable ad.
                    if (needShow(25)) {
                        if (number != 1) {
                            showAD(true);
                        }
                    }
                    if (number == 1) {
                        if (needShow(25)) {
                            showAD(false);
                        }
                    }
                }
                break;
            case 4:
                // message must be non-null here and in case 6. The pause ad is shown only for values
                // other than 0 and 1.
                if (message.equals("TogglePauseMenu")) {
                    if (number != 0) {
                        if (number != 1) {
                            if (isClose) {
                                isClose = false;
                                showAD(true);
                            }
                        }
                    }
                }
                break;
            case 5: //观看视频，不解锁
                // Plays a video with no unlock and a null key.
                showVideoAD(false, null);
                break;
            case 6:
                if (message.equals("true")) {
                    // Example: 1 shows a non-cancelable ad 20% of the time, 2 or 3 always shows a
                    // cancelable one, and 4 shows one 30% of the time. Any other value, 0
                    // included, shows nothing, although the 20% draw still runs.
                    if (needShow(20)) {
                        if (number == 1) {
                            showAD(false);
                        }
                    }
                    if (number == 2 || number == 3) {
                        showAD(true);
                    } else {
                        if (number == 4) {
                            if (needShow(30)) {
                                showAD(true);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }


        return "ok";
    }

    /**
     * 按概率决定是否显示广告
     *
     * @param probability 百分比概率
     * @return 是否显示
     */
    public boolean needShow(int probability) {
        Random random = new Random();
        // i ranges over 0..99 and passes when i < probability. For example, needShow(25) is true
        // for 25 of the 100 values.
        int i = random.nextInt(100);
        return i < probability;
    }


}
