// Stand-in for the vivo ad SDK (an ad service): no ad network here.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(VivoAdError adError);

    void onAdClick();

    void onAdClosed();
}
