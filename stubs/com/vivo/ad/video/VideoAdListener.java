// Stand-in for the vivo ad SDK (an ad service): no ad network here.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad(VideoAdResponse response);

    void onAdFailed(String errorMsg);

    void onNetError(String errorMsg);

    void onRequestLimit();

    void onVideoCloseAfterComplete();

    void onVideoCompletion();

    void onVideoError(String errorMsg);

    void onVideoClose(int type);

    void onVideoStart();

    void onFrequency();
}
