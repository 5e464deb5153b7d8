// Stand-in for the vivo ad SDK (an ad service): no ad network here.
package com.vivo.mobilead.util;

import android.util.Log;

public class VADLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
