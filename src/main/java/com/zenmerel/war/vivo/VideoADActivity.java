/*
 * Full-screen activity that loads one vivo rewarded video and closes itself when the video ends or
 * fails. onCreate reads the unlock flag and key from the intent and starts the load, with this
 * activity as listener. When a response arrives, the SDK's ActivityBridge is stored and receives
 * this activity's resume, pause and Back events while the video plays. On completion, if unlocking
 * was requested and a key is present, the key is sent to Unity. Load, network and video errors,
 * closing and the frequency limit each finish the activity.
 */
package com.zenmerel.war.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class VideoADActivity extends Activity implements VideoAdListener {


    private VivoVideoAd mVivoVideoAd;
    private ActivityBridge mActivityBridge;
    /**
     * 播放完成后是否解锁
     */
    private boolean isUnLock;
    /**
     * 解锁内容的标识
     */
    private String data;
    private final String TAG = "lyn_game_log";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content is set on the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        // showVideoAD always puts both extras. For a video without unlock, data is null.
        final Bundle extras = intent.getExtras();
        isUnLock = extras.getBoolean("isUnLock");
        data = extras.getString("data");

        /**
         * 请求广告的Builder类定义。
         */
        VideoAdParams.Builder builder = new VideoAdParams.Builder("YOUR_VIDEO_AD_ID");

        VideoAdParams videoAdParams = builder.build();

        mVivoVideoAd = new VivoVideoAd(this, videoAdParams, this);
        mVivoVideoAd.loadAd();
    }



    private void setActivityBridge(ActivityBridge bridge) {
        mActivityBridge = bridge;
    }


    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VideoScreen");
        MobclickAgent.onResume(this);
        // The bridge is null until onAdLoad, so lifecycle events before the video starts are not
        // forwarded.
        if (mActivityBridge != null) {
            mActivityBridge.onResume();
        }
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoScreen");
        MobclickAgent.onPause(this);
        if (mActivityBridge != null) {
            mActivityBridge.onPause();
        }
    }

    public void onBackPressed() {
        if (mActivityBridge != null) {
            // A true result means the SDK handled Back itself, so the activity stays open.
            boolean disable = mActivityBridge.onBackPressed();
            if (disable) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAdLoad(VideoAdResponse response) {
        // A null response is ignored.
        if (response != null) {
            setActivityBridge(mVivoVideoAd.getActivityBridge());
            response.playVideoAD(VideoADActivity.this);
        }
    }

    @Override
    public void onAdFailed(String errorMsg) {
        Log.w(TAG, "onAdFailed: " + errorMsg);
        finish();
    }

    @Override
    public void onNetError(String errorMsg) {
        Log.w(TAG, "onNetError: " + errorMsg);
        finish();
    }

    @Override
    public void onRequestLimit() {

    }

    /**
     * 点击视频下载完成后关闭，直接退出
     */
    @Override
    public void onVideoCloseAfterComplete() {
        finish();
    }

    /**
     * 视频播放完成，解锁对应内容
     */
    @Override
    public void onVideoCompletion() {
        // Example: data "GeneralsMode" sends UnlockMode to Generals and also SingleUnLock to
        // GeneralSelection, while any other key sends only the first message. The activity is not
        // finished here.
        if (isUnLock && data != null) {
            UnityPlayer.UnitySendMessage("Generals", "UnlockMode", data);
            if ("GeneralsMode".equals(data)) {
                UnityPlayer.UnitySendMessage("GeneralSelection", "SingleUnLock", data);
            }
        }
    }

    /**
     * 视频加载错误
     */
    @Override
    public void onVideoError(String errorMsg) {
        Log.w(TAG, "onVideoError: ");
        finish();
    }

    /**
     * 视频关闭 回到自己的页面
     *
     * @param type 表示关闭类型
     */
    @Override
    public void onVideoClose(int type) {
        finish();
    }

    @Override
    public void onVideoStart() {

    }

    /**
     * 触发频控时关闭
     */
    @Override
    public void onFrequency() {
        finish();
    }
}
