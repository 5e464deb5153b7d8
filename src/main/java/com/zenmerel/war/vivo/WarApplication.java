/*
 * Initializes Umeng analytics with logging turned off, and the vivo union SDK, once per process in
 * Application.onCreate, which runs before any activity starts.
 */
package com.zenmerel.war.vivo;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class WarApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //友盟
        //第一个参数是上下文，第二个参数是应用申请的Appkey，第三个参数是渠道信息，第四个参数设备类型，第五个参数是Push推送的密钥（暂不需要输入）
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "xiaomi", UMConfigure.DEVICE_TYPE_PHONE, null);
        // 关闭日志输出
        UMConfigure.setLogEnabled(false);

        VivoUnionSDK.initSdk(this, "YOUR_VIVO_APP_ID", false);
    }
}
