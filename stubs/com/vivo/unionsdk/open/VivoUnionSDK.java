// Stand-in for the vivo store SDK (sign-in service): init is recorded, exit is a
// plain confirm / cancel dialog.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class VivoUnionSDK {
    public static String appId;

    public static void initSdk(Context context, String id, boolean debug) {
        appId = id;
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        if (appId == null) {
            throw new IllegalStateException("initSdk not called");
        }
        new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                }).show();
    }
}
