/*
 * Shows a web page in a centered dialog 70% of the screen wide, with a close button and a strip
 * whose width follows the loading progress. The URL goes from the constructor into the fragment
 * arguments, onCreate reads it into mUrl, and initView sets up the web view through initWebview
 * before loading it. The chrome client resizes the strip for each progress step and hides it at
 * 100. Downloads started by the page are handed to another activity through a view intent.
 */
package com.pritania.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.listener.OnFastClickListener;
import com.pritania.util.DeviceUtils;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebRuleTipNewDialog extends DialogFragment {

    /**
     * Read from the arguments in onCreate; null when the no-argument constructor was used, and
     * then nothing is loaded.
     */
    private String mUrl;
    private WebView mWebview;
    /**
     * Progress strip that the chrome client in initWebview resizes and hides.
     */
    private View mViewProgress;

    public WebRuleTipNewDialog() {

    }

    /**
     * Keeps the URL in the arguments Bundle rather than a field, so it comes back with the
     * fragment's arguments when the framework recreates the fragment through the no-argument
     * constructor.
     */
    public WebRuleTipNewDialog(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString("url");
        }
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_web_rule_tip_new, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mWebview = view.findViewById(R.id.webview);
        mViewProgress = view.findViewById(R.id.progress_view);

        ImageView btnClose = view.findViewById(R.id.iv_close);


        // Clients and settings are installed before loadUrl, so the first page already reports
        // progress to the strip and loads with these settings.
        initWebview();
        if (!TextUtils.isEmpty(mUrl)) {
            mWebview.loadUrl(mUrl);
        }

        btnClose.setOnClickListener(new OnFastClickListener() {
            @Override
            public void onViewClick(View view) {
                dismissAllowingStateLoss();
            }
        });
    }

    private void initWebview() {

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // Returning false lets the web view load every link itself, inside the dialog.
                return false;
            }

        });

        // The web view's width, 70% of the screen as set in onStart, captured once and read by
        // the progress callback. Example: a 1080 px screen gives 756, and progress 40 a 302 px
        // strip.
        int width = (int) (DeviceUtils.getScreenWidth(getContext()) * 0.7);
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Skips the update when the strip was not found in the layout.
                if (mViewProgress == null) return;
                //这里对加载进度条进度处理
                if (newProgress == 100) {
                    //加载完毕进度条消失
                    mViewProgress.setVisibility(View.GONE);
                } else {
                    //更新进度
                    mViewProgress.setVisibility(View.VISIBLE);
                    // New LayoutParams carry no constraints, so the three below are set again to
                    // keep the strip under the title and aligned to the web view; the height is
                    // copied from the current params.
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width * newProgress / 100, mViewProgress.getLayoutParams().height);
                    params.topToBottom = R.id.iv_dialog_title;
                    params.startToStart = R.id.webview;
                    params.endToEnd = R.id.webview;
                    mViewProgress.setLayoutParams(params);
                }
                // Called after the strip update in both branches.
                super.onProgressChanged(view, newProgress);

            }

        });
        // The page's downloads are not handled in the app: the URL is passed in an ACTION_VIEW
        // intent to whichever activity accepts it.
        mWebview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });

        // JavaScript, DOM storage, geolocation and an app cache with no size limit are enabled;
        // zoom is turned off by setSupportZoom(false) even though built-in zoom controls are set;
        // the page gets a wide viewport and narrow-column layout.
        WebSettings webSetting = mWebview.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        //设置是否允许移动网页中应用缓存。
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Creates the cookie sync manager for this context and then syncs cookies once.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.8f;//调整透明度
        // 70% of the screen width, the same factor initWebview uses for the progress strip's full
        // width.
        params.width = (int) (dm.widthPixels * 0.7);
        window.setAttributes(params);
    }


}
