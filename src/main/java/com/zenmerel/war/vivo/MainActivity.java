/*
 * Unity host activity that adds a vivo banner and a timed interstitial. onCreate passes the source
 * and channel ids to decode.init. When decode.getNumber() is non-zero, it builds the banner and
 * starts a two-minute CountDownTimer whose finish shows a non-cancelable interstitial through
 * UtilsApp. The timer is static so that UtilsApp.showAD can restart it after each interstitial.
 * Closing the banner schedules a reload on the handler, and onDestroy clears pending reloads, the
 * timer and the banner. The Back key goes through the vivo union SDK's exit dialog.
 */
package com.zenmerel.war.vivo;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.theKezi.decode;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class MainActivity extends UnityPlayerActivity {
    private final String TAG = "MainActivity";
    private VivoBannerAd bannerAd;
    //banner的父view
    private View bannerParent = null;
    //banner广告的容器
    public ViewGroup bannerContainer;
    /**
     * Static so UtilsApp.showAD can cancel and restart it. It stays null when getNumber() returns
     * 0, because it is only created inside that check.
     */
    public static CountDownTimer timer;
    /**
     * Created on the activity's main thread and used for delayed banner reloads. onDestroy removes
     * everything still queued on it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        decode.init(this, MainActivity.this, Contans.SOURCE_ID, Contans.CHANNEL_ID);
        Log.w(TAG, "onCreate: --" + decode.getNumber());
        // A value of 0 skips both the banner and the timer.
        if (decode.getNumber() != 0) {
            initBanner();

            // 2 * 60 * 1000 gives 120000 ms in total with 1000 ms ticks. onTick is empty, so only
            // onFinish has any effect.
            timer = new CountDownTimer(2 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // false makes the ad dialog non-cancelable, so Back and outside touches do not
                    // close it.
                    UtilsApp.getInstance().showAD(false);
                }
            };
            timer.start();
        }
    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        // With a non-null root, inflate attaches the banner layout to the Unity player view and
        // returns that root. adChild is then found inside it. A reload reuses it and releases
        // the previous banner.
        if (bannerParent == null) {
            bannerParent = LayoutInflater.from(MainActivity.this).inflate(R.layout.banner, mUnityPlayer);
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        //BannerAdParams是Banner广告的请求参数类

        BannerAdParams.Builder builder = new BannerAdParams.Builder(Contans.BANNER_ID);
        BannerAdParams bannerAdParams = builder.build();
        bannerAd = new VivoBannerAd(MainActivity.this, bannerAdParams, new IAdListener() {
            @Override
            public void onAdReady() {

            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdFailed(VivoAdError adError) {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClosed() {
                // After the user closes the banner, a fresh one is loaded after time(...) ms.
                if (decode.getNumber() != 0) {
                    // getNumber() is checked again when the banner is closed. For example, 1 waits
                    // 60000 ms before reloading and any other non-zero value waits 30000 ms.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            //重新加载banner
                            initBanner();
                        }
                    }, time(decode.getNumber()));//按用户类型延迟后重新加载广告
                }
            }
        });
        // 设置banner刷新间隔（秒）
        bannerAd.setRefresh(30);

        // Each call adds the new banner's view into the adChild container inside the inflated
        // banner layout.
        View adView = bannerAd.getAdView();

        if (bannerParent != null) {
            bannerContainer = bannerParent.findViewById(R.id.adChild);
            bannerContainer.addView(adView);
        }
    }

    /**
     * 监听返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 reacts only to the first key-down of a press, not to auto-repeats.
        // The key is consumed so the default Back handling does not close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            VivoExitCallback callback = new VivoExitCallback() {
                @Override
                public void onExitCancel() {
                    //用户取消退出，游戏在此继续
                }

                @Override
                public void onExitConfirm() {
                    // finish followed by System.exit(0) ends the whole process, not just this
                    // activity.
                    MainActivity.this.finish();
                    System.exit(0);
                }
            };
            VivoUnionSDK.exit(this, callback);
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the session pause to Umeng analytics. onResume reports the matching resume.
        MobclickAgent.onPause(this);

    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashScreen");
        MobclickAgent.onResume(this);
    }

    protected void onDestroy() {
        // The banner, a pending reload and the interstitial timer are released before the
        // activity is torn down.
        handler.removeCallbacksAndMessages(null);
        if (timer != null) {
            timer.cancel();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * 延迟时间
     *
     * @param number 用户类型
     * @return 延迟多少毫秒
     */
    private int time(int number) {
        int time;
        if (number == 1) {
            time = 60000;
        } else {
            time = 30000;
        }
        return time;
    }
}
