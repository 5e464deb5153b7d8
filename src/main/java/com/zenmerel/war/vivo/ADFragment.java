/*
 * Shows one vivo native ad as a title-less dialog. onCreate hides the host window's navigation bar
 * and starts the ad request, with this fragment as its listener. onCreateView inflates the layout
 * and sends clicks on the app area, icon, action label and close button to onClick. When ads
 * arrive, the first response fills the icon, title, description and action label, and is reported
 * as exposed against the inflated view. A failed request or an empty list dismisses the dialog.
 * Clicks on the three ad views go to the stored response, and the close view dismisses the dialog.
 */
package com.zenmerel.war.vivo;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.List;

@SuppressLint("ValidFragment")
public class ADFragment extends DialogFragment implements NativeAdListener, View.OnClickListener {

    public static final String TAG = "ADFragment";
    private ImageView icon,close;
    private TextView title, desc, web;
    private RelativeLayout appArea;
    /**
     * The ad picked in onADLoaded. It is null until then, which is why onClick checks it before
     * forwarding a click.
     */
    private NativeResponse response;
    /**
     * Root view from onCreateView. It is passed to onExposured so the exposure is reported for the
     * whole dialog content.
     */
    public View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title bar, and the addialog theme styles the rest of
        // the dialog window.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.addialog);
        // Runs before the ad request and changes the host activity's window, not this dialog's
        // window.
        hideBottomUIMenu();

        // The request uses the interstitial slot id from Contans. Because this fragment is the
        // listener, the result arrives in onADLoaded or onNoAD.
        NativeAdParams.Builder builder = new NativeAdParams.Builder(Contans.INSERT_ID);
        NativeAdParams nativeAdParams = builder.build();
        VivoNativeAd nativeAd = new VivoNativeAd(getActivity(), nativeAdParams, this);
        //发起广告请求，加载广告。
        nativeAd.loadAd();

    }


    /**
     * On API 12 to 18 only the navigation bar is hidden. From API 19 the immersive flags also lay
     * content out behind the bars and make the navigation bar translucent. On API 11 and below
     * nothing changes.
     */
    public void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            // LAYOUT_STABLE and the two LAYOUT_ flags keep the content from shifting when bars
            // appear or disappear. IMMERSIVE keeps the bar hidden until the user swipes in from
            // the edge.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view in its own dialog.
        view = inflater.inflate(R.layout.fragment_ad, container, false);
        icon = view.findViewById(R.id.ad_icon);
        title = view.findViewById(R.id.ad_title);
        desc = view.findViewById(R.id.ad_desc);
        close = view.findViewById(R.id.ad_close);
        web = view.findViewById(R.id.ad_web);
        appArea = view.findViewById(R.id.ad_app);
        title.setTextColor(Color.BLACK);
        desc.setTextColor(Color.BLACK);
        // The three ad views share one branch in onClick. The close view dismisses the dialog.
        appArea.setOnClickListener(this);
        web.setOnClickListener(this);
        icon.setOnClickListener(this);
        close.setOnClickListener(this);
        return view;
    }

    @Override
    public void onADLoaded(List<NativeResponse> list) {
        // The dialog may be closed and detached before the ad arrives.
        if (getActivity() == null) {
            return;
        }
        // A null or empty list closes the dialog. Otherwise only the first entry is used.
        if (list == null || list.size() == 0) {
            this.dismiss();
            Log.w(TAG, "onADLoaded: 没有广告返回");
            return;
        }
        response = list.get(0);
        // Types 1 and 2 are filled the same way except for the action label. For type 2 the label
        // depends on getAPPStatus, and any other status keeps the layout's text. Any other ad type
        // leaves the views as they were inflated.
        if (response.getAdType() == 1) {
            //曝光
            response.onExposured(view);

            //加载并展示图片
            Glide.with(getActivity())
                    .load(response.getIconUrl())
                    .into(icon);
            title.setText(response.getTitle());
            desc.setText(response.getDesc());
            web.setText("查看详情");

        } else if (response.getAdType() == 2) {
            if (response.getAPPStatus() == 0) {
                web.setText("点击安装");
            } else if (response.getAPPStatus() == 1) {
                web.setText("查看详情");
            }
            //曝光
            response.onExposured(view);

            //加载并展示图片
            Glide.with(getActivity())
                    .load(response.getIconUrl())
                    .into(icon);
            title.setText(response.getTitle());
            desc.setText(response.getDesc());

        }

    }

    @Override
    public void onNoAD(AdError adError) {
        // Closes the still-empty dialog when the request fails.
        this.dismiss();
        Log.w(TAG, "onNoAD: 广告加载失败" + adError.toString());
    }

    @Override
    public void onClick(View v) {
        // The app area, icon and action label fall through to one case, so they all report the
        // same click on the response.
        switch (v.getId()) {
            case R.id.ad_app:
            case R.id.ad_icon:
            case R.id.ad_web:
                if (response != null)
                    response.onClicked(v);
                break;

            case R.id.ad_close:
                dismiss();
                break;
        }
    }
}
