// Stand-in for the vivo ad SDK (an ad service): no ad network here.
// The banner answers no fill; its view is a plain placeholder, and tapping it
// closes the banner, as the SDK's close button does.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {
    private final TextView view;

    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        view = new TextView(activity);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                destroy();
                listener.onAdClosed();
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onAdFailed(new VivoAdError("no ad"));
            }
        });
    }

    public void setRefresh(int seconds) {
    }

    public View getAdView() {
        return view;
    }

    public void destroy() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
