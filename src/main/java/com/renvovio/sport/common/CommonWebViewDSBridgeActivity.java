/*
 * Hosts a web page in AgentWeb on a DSBridge DWebView, with an optional header title, and
 * registers a WebJsBridge under the name "gallop" for calls from the page's script. selectVideo
 * and selectPhoto each store the caller's CompletionHandler and open a single-item Matisse picker
 * on the main thread. onActivityResult then sends the picked file, chosen by request code, to
 * upload. The file address comes from UploadUtils before the upload starts; on success that same
 * address goes to the stored handler, and on failure the handler gets an empty string. Back moves
 * through the page history first, and pause, resume and destroy are passed on to AgentWeb's
 * lifecycle.
 */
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.GlideImageEngine;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.utils.UploadUtils;
import com.renvovio.sport.widget.HeaderView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import cn.ucloud.ufilesdk.Callback;
import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * DSBridge 网页通用页：网页经 WebJsBridge（"gallop"）调用原生，可向原生要一张图片或一段视频，
 * 选好后上传，把地址交回网页
 */
@Route(path = "/outer/webView")
public class CommonWebViewDSBridgeActivity extends BaseActivity {
    /**
     * Request codes passed to the picker and matched in onActivityResult to tell a video pick from
     * a photo pick; the only requirement is that they differ.
     */
    private static final int REQUEST_CODE_VIDEO = 1;
    private static final int REQUEST_CODE_PHOTO = 2;

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    @Autowired
    public String url;
    @Autowired
    public String title;

    private DWebView webView;
    private AgentWeb agentWeb;
    /**
     * Handlers of the latest pending request of each kind; a new request of the same kind replaces
     * the stored handler, so only the latest one gets the result.
     */
    private CompletionHandler<String> videoHandler;
    private CompletionHandler<String> photoHandler;

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d("onPageFinished!!!");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.d("onPageStarted: " + url);
        }

        // Any certificate error cancels the load instead of continuing it.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger.d("onReceivedSslError: " + error.toString());
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.d("shouldOverrideUrlLoading: " + request.getUrl().toString());
            if (request.getUrl().toString().startsWith("intent://") || request.getUrl().toString().endsWith(".apk")) {
                return true;
            }
            return false;
        }
    };

    /**
     * Launches the page with url and title extras, the same keys that initView reads.
     */
    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, CommonWebViewDSBridgeActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web_view_dsbridge;
    }

    @Override
    public void initView() {
        // Both values are read straight from the Intent extras, overwriting whatever the fields
        // held. A missing title gives null, which StringUtils.isEmpty treats as empty, so the
        // header is hidden.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (!StringUtils.isEmpty(title)) {
            header.setTitle(title);
            header.setVisibility(View.VISIBLE);
            header.setLeftClickListener(v -> onBackPressed());
        } else {
            header.setVisibility(View.GONE);
        }
        // The DWebView is built first and handed to AgentWeb through setWebView, so the bridge
        // object can later be added to the same view that loads the page.
        webView = new DWebView(activity);
        // LayoutParams(-1, -1) is MATCH_PARENT for width and height, so the web view fills
        // linearLayout.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new WebChromeClient() {
                    // Shows the page's alert in an app dialog, and returning true tells the
                    // WebView the alert is handled. Every way of closing the dialog, including the
                    // back key through the cancel listener, resolves the JsResult, so the page's
                    // script is not left waiting.
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CommonWebViewDSBridgeActivity.this);
                        builder.setMessage(message);
                        builder.setNegativeButton(R.string.confirms, (dialog, which) -> result.cancel());
                        builder.setPositiveButton(R.string.cancels, (dialog, which) -> result.confirm());
                        builder.setOnCancelListener(dialog -> result.cancel());
                        builder.create().show();
                        return true;
                    }

                    // Page titles replace the header text only while the header is visible, which
                    // is when a title was passed in; with no title the header stays hidden.
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        if (header.getVisibility() == View.VISIBLE) {
                            header.setTitle(title);
                        }
                    }
                })
                .setWebView(webView)
                .createAgentWeb()
                .ready()
                .go(url);
        // The bridge is exposed to the page's script under the namespace "gallop".
        webView.addJavascriptObject(new WebJsBridge(activity, agentWeb), "gallop");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * 网页要一段视频：从相册选一段，上传后把地址交回网页
     */
    public void selectVideo(CompletionHandler<String> handler) {
        // The handler is stored before the picker opens because the result arrives later in
        // onActivityResult. runOnUiThread starts the picker on the main thread, whichever thread
        // this method is called from.
        videoHandler = handler;
        runOnUiThread(() -> pick(MimeType.ofVideo(), REQUEST_CODE_VIDEO));
    }

    /**
     * 网页要一张图片：从相册选一张，上传后把地址交回网页
     */
    public void selectPhoto(CompletionHandler<String> handler) {
        // Only JPEG and PNG images are offered for picking.
        photoHandler = handler;
        runOnUiThread(() -> pick(MimeType.of(MimeType.JPEG, MimeType.PNG), REQUEST_CODE_PHOTO));
    }

    /**
     * Configures Matisse for one item of one media type, without numbered checks, with Glide
     * thumbnails at 0.85 scale; forResult tags the result with requestCode so onActivityResult can
     * route it.
     */
    private void pick(java.util.Set<MimeType> types, int requestCode) {
        SelectionCreator creator = Matisse.from(activity).choose(types);
        creator.countable(false);
        creator.theme(R.style.Matisse_Zhihu);
        creator.showSingleMediaType(true);
        creator.maxSelectable(1);
        creator.gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size));
        creator.restrictOrientation(-1);
        creator.thumbnailScale(0.85f);
        creator.imageEngine(new GlideImageEngine());
        creator.forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing data or an empty path list returns without calling any
        // handler.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths.isEmpty()) {
            return;
        }
        // Only the first path is used, which matches maxSelectable(1).
        File file = new File(paths.get(0));
        // A result is uploaded only when its request code matches and the handler for that kind
        // has been set. Videos use TYPE_VIDEO and an address built from the file name; photos use
        // type 6 and an address built from the file.
        if (requestCode == REQUEST_CODE_VIDEO && videoHandler != null) {
            upload(file, UploadUtils.TYPE_VIDEO, UploadUtils.getVideoUrl(file.getName()), videoHandler, R.string.video_upload_failed);
        } else if (requestCode == REQUEST_CODE_PHOTO && photoHandler != null) {
            upload(file, 6, UploadUtils.getImageUrl(file), photoHandler, R.string.upload_failed);
        }
    }

    /**
     * 上传选好的文件，成功时把它的地址交回网页；失败时提示，交回空地址
     */
    private void upload(File file, int type, String fileUrl, CompletionHandler<String> handler, int failedText) {
        // The loading indicator stays up until either callback dismisses it. onSuccess ignores the
        // response body and returns the address that was fixed before the upload.
        showLoading();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                Logger.d("upload success: " + fileUrl);
                dismissLoading();
                handler.complete(fileUrl);
            }

            // On failure the page still gets an answer, an empty string, after a toast showing
            // failedText.
            @Override
            public void onFail(JSONObject error) {
                Logger.d("upload failed: " + error);
                dismissLoading();
                ToastUtils.showToast(failedText);
                handler.complete("");
            }

            @Override
            public void onProcess(long progress) {
            }
        };
        // The type decides the upload call: video uploads also pass the file name, and every other
        // type goes through uploadFile.
        if (type == UploadUtils.TYPE_VIDEO) {
            UploadUtils.uploadVideo(type, context, file.getName(), file, callback);
        } else {
            UploadUtils.uploadFile(type, context, file, callback);
        }
    }

    @Override
    public void onBackPressed() {
        // agentWeb.back() returns false when there is no page history to go back to, and only then
        // is the activity closed; a null agentWeb, before initView has built it, also closes the
        // activity.
        if (agentWeb == null || !agentWeb.back()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Each lifecycle hook passes the event to AgentWeb before calling super, and checks for
        // null in case the view was never built.
        if (agentWeb != null) {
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
    }
}
