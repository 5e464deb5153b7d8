// Stand-in for the vivo ad SDK (an ad service): no ad network here.
// The player goes through start, completion (after DURATION ms) and close.
package com.vivo.ad.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class VideoAdResponse {
    public static final int DURATION = 15000;
    private final VideoAdListener listener;
    private final ActivityBridge bridge;

    public VideoAdResponse(VideoAdListener listener, ActivityBridge bridge) {
        this.listener = listener;
        this.bridge = bridge;
    }

    public void playVideoAD(Activity activity) {
        bridge.playing = true;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                listener.onVideoStart();
            }
        });
        handler.postDelayed(new Runnable() {
            public void run() {
                bridge.playing = false;
                listener.onVideoCompletion();
                listener.onVideoCloseAfterComplete();
            }
        }, DURATION);
    }
}
