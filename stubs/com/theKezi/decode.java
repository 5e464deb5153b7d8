// Stand-in for the publisher's remote ad switch: the user type comes from the
// system property decode.number (default 0).
package com.theKezi;

import android.app.Activity;
import android.content.Context;

public class decode {
    public static void init(Context context, Activity activity, String sourceId, String channelId) {
    }

    public static int getNumber() {
        return Integer.getInteger("decode.number", 0);
    }
}
