package com.renvovio.sport.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.widget.HeaderView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import com.orhanobut.logger.Logger;

/**
 * WebView通用页
 *
 */
public class CommonWebViewActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    private AgentWeb agentWeb;

    /**
     * Returning true from shouldOverrideUrlLoading stops the WebView from loading the URL, and
     * nothing else here handles it, so matching links are only logged. Returning false loads the
     * link in place. Both overloads, the String one and the WebResourceRequest one, apply the same
     * test.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d("onPageFinished!!!");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.d("onPageStarted: " + url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger.d("onReceivedSslError: " + error.toString());
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("mWebViewClient shouldOverrideUrlLoading:" + url);
            if (url.startsWith("intent://") || url.endsWith(".apk")) {
                Logger.d("url:" + url);
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.d("shouldOverrideUrlLoading: " + request.getUrl().toString());
            // Only the end of the whole string is checked. A link ending in "/a.apk" is dropped,
            // while "/a.apk?v=1" does not end with ".apk" and loads.
            if (request.getUrl().toString().startsWith("intent://") || request.getUrl().toString().endsWith(".apk")) {
                Logger.d("url: " + request.getUrl().toString());
                return true;
            }
            return false;
        }
    };

    /**
     * The extra keys "url" and "title" must match the ones initView reads back.
     */
    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, CommonWebViewActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // The header is only titled, shown and wired to back handling when a non-empty title was
        // passed. onReceivedTitle later updates it only while it is visible.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("title"))) {
            header.setTitle(getIntent().getStringExtra("title"));
            header.setVisibility(View.VISIBLE);
            header.setLeftClickListener(this::onBackClicked);
        }
        // -1 is LayoutParams.MATCH_PARENT for both width and height. go() starts loading the "url"
        // extra.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CommonWebViewActivity.this);
                        builder.setMessage(message);
                        builder.setNegativeButton(R.string.confirms, (dialog, which) -> result.cancel());
                        builder.setPositiveButton(R.string.cancels, (dialog, which) -> result.confirm());
                        builder.setOnCancelListener(dialog -> result.cancel());
                        builder.create().show();
                        return true;
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Page titles replace the passed title only when the header was made
                        // visible in initView.
                        if (header.getVisibility() == View.VISIBLE) {
                            header.setTitle(title);
                        }
                    }
                })
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
        // Page scripts can call the WebAppInterface methods annotated with @JavascriptInterface
        // under this name. The interface holds this activity, so calls such as finish act on it.
        agentWeb.getJsInterfaceHolder().addJavaObject("gallop", new WebAppInterface(agentWeb, this));
    }

    @Override
    public void initListener() {

    }

    /**
     * agentWeb.back() returns true when it moved back in web history. The activity closes only
     * when there was no history or agentWeb is null. onBackPressed uses the same logic, so the
     * header arrow and system back behave alike.
     */
    private void onBackClicked(View view) {
        if (agentWeb == null || !agentWeb.back()) {
            finish();
        } else {
            Logger.d("canGoBack!!!!!!!!");
        }
    }

    @Override
    public void onBackPressed() {
        if (agentWeb == null || !agentWeb.back()) {
            finish();
        } else {
            Logger.d("canGoBack!!!!!!!!");
        }
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            // Lets AgentWeb release its WebView before the activity itself is destroyed.
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
        Logger.d("mAgentWeb.getWebCreator().get().getUrl()== " + agentWeb.getWebCreator().getWebView().getUrl());
    }

}
