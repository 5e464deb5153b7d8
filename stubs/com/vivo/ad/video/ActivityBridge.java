// Stand-in for the vivo ad SDK (an ad service): no ad network here.
// The player's side of the activity: BACK is held while the video plays.
package com.vivo.ad.video;

import android.util.Log;

public class ActivityBridge {
    boolean playing;

    public void onResume() {
        Log.d("VivoAd", "video resume");
    }

    public void onPause() {
        Log.d("VivoAd", "video pause");
    }

    public boolean onBackPressed() {
        return playing;
    }
}
