/*
 * Launch screen that shows a vivo splash ad and then opens MainActivity. On API 23 and later it
 * first asks for phone state, storage and fine location permissions, and loads the ad only once
 * all of them are granted. A refusal shows a non-cancelable dialog whose buttons either open the
 * app's settings page or quit, and both end the process. Ad callbacks lead to toNextActivity,
 * directly on failure or through next() on dismissal. canJump delays that jump while the activity
 * is paused: onPause clears it, onResume sets it, and next() jumps only if it is already set.
 */
package com.zenmerel.war.vivo;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.util.VADLog;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity implements SplashAdListener {
    private static final String TAG = "SplashActivity";
    protected VivoSplashAd vivoSplashAd;
    /**
     * Set by onResume and by next(), and cleared by onPause.
     */
    public boolean canJump = false;
    protected SplashAdParams.Builder builder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permissions exist from API 23. Older versions grant them at install, so the ad
        // loads at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD(this, Contans.SPLASH_ID, this);
        }
    }


    private void checkAndRequestPermission() {
        // Only permissions not yet granted are requested. If none are missing, the ad loads
        // immediately.
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        List<String> needPermissionList = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needPermissionList.add(permission);
            }
        }

        if (!needPermissionList.isEmpty()) {
            // Request code 1 is matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, needPermissionList.toArray(new String[needPermissionList.size()]), 1);
        } else {
            fetchSplashAD(this, Contans.SPLASH_ID, this);
        }

    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which Android delivers when the request is cancelled, is ignored.
        if (requestCode == 1 && grantResults.length > 0) {
            List<String> needRequestPermissionList = new ArrayList<>();
            List<String> grantedPermissionList = new ArrayList<>();
            int i = 0;

            // Each grantResults[i] belongs to permissions[i], so both arrays are walked with the
            // same index.
            while (i < grantResults.length) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissionList.add(permissions[i]);
                } else {
                    grantedPermissionList.add(permissions[i]);
                }

                ++i;
            }

            // A single refusal is enough to show the dialog instead of the ad.
            if (needRequestPermissionList.isEmpty()) {
                fetchSplashAD(this, Contans.SPLASH_ID, this);
            } else {
                // Title, message and button texts are looked up by resource name at runtime with
                // getIdentifier, so those strings must exist in this package.
                AlertDialog.Builder builder = (new AlertDialog.Builder(this)).setTitle(this.getResources().getIdentifier("app_name", "string", this.getPackageName())).setMessage(this.getResources().getIdentifier("lyn_dialog_message", "string", this.getPackageName())).setPositiveButton(this.getResources().getIdentifier("lyn_dialog_set_btn", "string", this.getPackageName()), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's page in system settings, then finishes and exits the
                        // process, so the next launch checks the permissions again.
                        Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        mIntent.setData(Uri.parse("package:" + SplashActivity.this.getPackageName()));
                        SplashActivity.this.startActivity(mIntent);
                        SplashActivity.this.finish();
                        System.exit(0);
                    }
                }).setNegativeButton(this.getResources().getIdentifier("lyn_dialog_cancel_btn", "string", this.getPackageName()), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SplashActivity.this.finish();
                        System.exit(0);
                    }
                });
                // Not cancelable, so the user must choose one of the two buttons.
                builder.setCancelable(false);
                builder.create().show();
            }
        }

    }

    protected void fetchSplashAD(Activity activity, String posId, SplashAdListener adListener) {
        VivoAdManager.getInstance().init(this, "YOUR_VIVO_MEDIA_ID");
        // Any exception while building the request skips the ad and opens MainActivity directly.
        try {

            this.builder = new SplashAdParams.Builder(posId);
            // The fetch timeout is 3000 ms. The app title and description are passed to the SDK
            // with the request.
            this.builder.setFetchTimeout(3000);
            this.builder.setAppTitle("战争进化史");
            this.builder.setAppDesc("占领敌方洞穴！");
            SplashAdParams splashAdParams = this.builder.build();
            this.vivoSplashAd = new VivoSplashAd(activity, adListener, splashAdParams);
        } catch (Exception e) {
            Log.e("----------", "error", e);
            e.printStackTrace();
            this.toNextActivity();
        }

    }


    /**
     * Goes through next() so the jump waits until the activity is resumed.
     */
    public void onADDismissed() {
        VADLog.d(TAG, "onADDismissed");
        this.next();
    }

    /**
     * On failure the game opens at once, whatever canJump holds.
     */
    public void onNoAD(AdError adError) {
        VADLog.d(TAG, "onNoAD:" + adError.getErrorMsg());
        this.toNextActivity();
    }

    public void onADPresent() {
        VADLog.d(TAG, "onADPresent");
    }

    public void onADClicked() {
        VADLog.d(TAG, "onADClicked");
    }


    /**
     * Example: the ad closes while another window covers the splash. canJump is false, so next()
     * only sets it, and the following onResume calls next() again, which now opens the game.
     */
    private void next() {
        if (this.canJump) {
            this.toNextActivity();
        } else {
            this.canJump = true;
        }

    }

    private void toNextActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so Back in the game does not return to
        // it.
        finish();
    }

    protected void onPause() {
        super.onPause();
        this.canJump = false;
    }

    protected void onResume() {
        super.onResume();
        // canJump being true here means the ad was dismissed while the activity was paused.
        if (this.canJump) {
            this.next();
        }

        this.canJump = true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK and HOME are consumed so the splash cannot be left early.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || super.onKeyDown(keyCode, event);
    }
}
