// Stand-in for the vivo ad SDK (an ad service): no ad network here.
// One native ad; exposure and clicks are only logged.
package com.vivo.ad.nativead;

import android.util.Log;
import android.view.View;

public class NativeResponse {
    private final int adType;
    private final int appStatus;
    private final String title;
    private final String desc;
    private final String iconUrl;

    public NativeResponse(int adType, int appStatus, String title, String desc, String iconUrl) {
        this.adType = adType;
        this.appStatus = appStatus;
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
    }

    public int getAdType() {
        return adType;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void onExposured(View view) {
        Log.i("VivoAd", "exposure " + title);
    }

    public void onClicked(View view) {
        Log.i("VivoAd", "click " + title);
    }
}
