// Stand-in for the vivo ad SDK (an ad service): no ad network here.
// The splash ad answers no fill, posted on the main thread.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    public VivoSplashAd(Activity activity, final SplashAdListener listener, final SplashAdParams params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onNoAD(new AdError("no ad for " + params.posId));
            }
        });
    }
}
