/*
 * Shows a web page inside the app with a title bar, a loading progress bar, and back navigation
 * through the page history. initView reads an optional address and title from the launching
 * intent. initWebView then configures the WebView, loads the page, and keeps followed links in the
 * same view. A progress client drives the bar up to 100. Both the hardware back key and the
 * toolbar arrow step back in history before leaving the screen.
 */
package com.fensazo.wangcai.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bill.jn.nm.R;

public class BrowserUsActivity extends BaseActivity {
    @BindView(R.id.ub_back)
    ImageView ubBack;
    @BindView(R.id.ub_title_tv)
    TextView ubTitleTv;
    @BindView(R.id.ub_title)
    RelativeLayout ubTitle;
    @BindView(R.id.ub_progressBarLoading)
    ProgressBar ubProgressBarLoading;
    @BindView(R.id.b_webView)
    WebView bWebView;

    /**
     * Default page, used when the intent has no non-empty "URL" extra.
     */
    private String url = "http://cdn.example/policy/privacy_policy.html";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_up_browser);
        ButterKnife.bind(this);
        try {
            String originUrl = getIntent().getStringExtra("URL");
            if (!TextUtils.isEmpty(originUrl)) {
                url = originUrl;
            }
            String name = getIntent().getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                ubTitleTv.setText(name);
            }
        } catch (Exception e) {
            // If reading the extras throws, the default address is restored, even when a passed
            // one had already been taken.
            url = "http://cdn.example/policy/privacy_policy.html";
        }
        initWebView();

    }
    private void initWebView() {
        ubProgressBarLoading.setMax(100);

        WebSettings webSettings = bWebView.getSettings();
        webSettings.setUseWideViewPort(true);   //自适应
        webSettings.setJavaScriptEnabled(true); //支持js
        webSettings.setSupportZoom(true);
        bWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        //指定浏览器加载的网页
        bWebView.loadUrl(app.sdk.library.core.context.AppContext.serverUrl(url));
        bWebView.setWebChromeClient(new ProgressChromeClient());
        bWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用自己的浏览器，WebView必须设置WebViewClient方法，否则使用手机默认浏览器
                view.loadUrl(url);
                // The followed link gets a fresh progress client, like the first page.
                view.setWebChromeClient(new ProgressChromeClient());
                // Returning true tells the WebView this link was handled here, since loadUrl above
                // already started it; false would let the WebView load it itself.
                return true;
            }
        });
    }
    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar is checked for null because unbinding clears this field, and page loads may
            // still report progress afterwards.
            if (null != ubProgressBarLoading) {
                ubProgressBarLoading.setProgress(newProgress);
                // At 100 the page has finished loading, so the bar is hidden.
                if (newProgress == 100) {
                    ubProgressBarLoading.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one page back while there is history; with none left, it falls through to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && bWebView.canGoBack()) {
            bWebView.goBack();
            return true; // 已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ub_back)
    public void onViewClicked() {
        // The toolbar arrow mirrors the back key: it steps back in history and leaves the screen
        // only from the first page.
        if (bWebView.canGoBack()) {
            bWebView.goBack();
        } else {
            finish();
        }

    }
}
