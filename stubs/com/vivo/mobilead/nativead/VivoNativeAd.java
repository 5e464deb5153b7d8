// Stand-in for the vivo ad SDK (an ad service): no ad network here.
// loadAd answers through the listener, posted on the main thread: no fill,
// unless a test's own call has set ads.
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

public class VivoNativeAd {
    public static List<NativeResponse> ads;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final List<NativeResponse> fill = ads;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (fill == null) {
                    listener.onNoAD(new AdError("no ad"));
                } else {
                    listener.onADLoaded(fill);
                }
            }
        });
    }
}
