// Stand-in for the vivo ad SDK (an ad service): no ad network here.
// loadAd answers through the listener, posted on the main thread: no fill,
// unless a test's own call has set fill.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;

public class VivoVideoAd {
    public static boolean fill;
    private final VideoAdListener listener;
    private final ActivityBridge bridge = new ActivityBridge();

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final boolean hasAd = fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (hasAd) {
                    listener.onAdLoad(new VideoAdResponse(listener, bridge));
                } else {
                    listener.onAdFailed("no ad");
                }
            }
        });
    }

    public ActivityBridge getActivityBridge() {
        return bridge;
    }
}
