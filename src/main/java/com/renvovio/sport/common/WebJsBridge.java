/*
 * Exposes native functions to JavaScript in a WebView through @JavascriptInterface methods that a
 * DSBridge page calls with one argument. Some methods also take a CompletionHandler, which they
 * use to answer the page later. Bridge methods report login state and credentials from SpUtils,
 * open native activities from numeric or JSON arguments, delete uploaded media, resize the WebView
 * and start a product-sharing flow. The sharing flow runs getShareInfo, showShareDialog and
 * onShareOptionClick in turn, and ends either in a poster request or a WeChat mini-program message
 * sent after Glide loads a cover image. Bridge calls arrive on a WebView background thread, so
 * several methods post their UI work with runOnUiThread.
 */
package com.renvovio.sport.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.JsUserInfo;
import com.renvovio.sport.bean.ProductShareInMiniProgramInfo;
import com.renvovio.sport.bean.ShareProductPosterInfo;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.community.CommunityPostDetailActivity;
import com.renvovio.sport.module.community.CommunityUserDetailActivity;
import com.renvovio.sport.module.mall.MallCheckstandActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.module.my.NbaInjuredActivity;
import com.renvovio.sport.module.my.OfficialRecommendActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.utils.UploadUtils;
import com.renvovio.sport.widget.ShareProductDialog;
import com.renvovio.sport.widget.ShareProductPosterDialog;
import com.just.agentweb.AgentWeb;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/***
 * 网页Js桥接
 */
public class WebJsBridge {
    /**
     * Host activity used to start intents and to finish the page. Several methods check its
     * concrete type to reach hooks that only that activity has.
     */
    private Activity context;
    /**
     * Stays null with the one-argument constructor. In that case canBack always answers false and
     * resize leaves the layout alone.
     */
    private WebView webView;

    public WebJsBridge(Activity context) {
        this.context = context;
    }

    public WebJsBridge(Activity context, WebView web) {
        this.context = context;
        this.webView = web;
    }

    public WebJsBridge(Activity context, AgentWeb agentWeb) {
        this.context = context;
        // Takes the WebView that AgentWeb created, so resize and canBack act on the view AgentWeb
        // shows.
        this.webView = agentWeb.getWebCreator().getWebView();
    }

    @JavascriptInterface
    public boolean isLogin(Object msg) {
        Logger.d("isLogin");
        //是否需要跳到登录页面
        if (!SpUtils.isLogin()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
        // startActivity returns without waiting for the login screen, so a caller who was logged
        // out still gets false here.
        return SpUtils.isLogin();
    }

    @JavascriptInterface
    public String getPlatform(Object msg) {
        Logger.d("getPlatform");
        return "Android";
    }

    @JavascriptInterface
    public String getToken(Object msg) {
        Logger.d("getToken");
        return SpUtils.getToken();
    }

    @JavascriptInterface
    public String getSid(Object msg) {
        Logger.d("getSid");
        return SpUtils.getSid();
    }

    @JavascriptInterface
    public String getUserInfo(Object msg) {
        Logger.d("getUserInfo");
        // Sends sid and token as one JSON string, with field names taken from JsUserInfo.
        return new Gson().toJson(new JsUserInfo(SpUtils.getSid(), SpUtils.getToken()));
    }

    @JavascriptInterface
    public void close(Object msg) {
        Logger.d("close");
        // Runs directly on the bridge thread, while finish() posts the same call to the UI thread.
        context.finish();
    }

    @JavascriptInterface
    public void finish(Object msg) {
        Logger.d("finish");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        });
    }

    @JavascriptInterface
    public void canBack(Object msg, CompletionHandler<Boolean> dsCallback) {
        Logger.d("canBack");
        context.runOnUiThread(() -> replyCanGoBack(dsCallback));
    }

    private void replyCanGoBack(CompletionHandler<Boolean> dsCallback) {
        // A missing WebView counts as having no history to go back to.
        if (webView != null && webView.canGoBack()) {
            Logger.d("true");
            dsCallback.complete(true);
        } else {
            Logger.d("false");
            dsCallback.complete(false);
        }
    }

    @JavascriptInterface
    public void goLogin(Object msg) {
        Logger.d("goLogin");
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void getVideoFromNative(Object videoPath, CompletionHandler<String> dsCallback) {
        Logger.d("getVideoFromNative " + videoPath);
        if (context instanceof CommonWebViewDSBridgeActivity) {
            ((CommonWebViewDSBridgeActivity) context).selectVideo(dsCallback);
        }
    }

    @JavascriptInterface
    public void deleteVideo(Object videoUrl) {
        Logger.d("deleteImage: " + videoUrl);
        // The argument must be a String URL. The delete outcome is only logged, and the page is
        // never told whether it worked.
        UploadUtils.deleteImage(7, (String) videoUrl, new cn.ucloud.ufilesdk.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                Logger.d("deleteVideo success " + videoUrl);
            }

            @Override
            public void onFail(JSONObject error) {
                Logger.d("deleteVideo fail " + error);
            }

            @Override
            public void onProcess(long uploaded) {

            }
        });
    }

    @JavascriptInterface
    public void getPhotoFromNative(Object imagePath, CompletionHandler<String> dsCallback) {
        Logger.d("getPhotoFromNative " + imagePath);
        // Like getVideoFromNative, this forwards the handler only when the host can select photos.
        if (context instanceof CommonWebViewDSBridgeActivity) {
            ((CommonWebViewDSBridgeActivity) context).selectPhoto(dsCallback);
        }
    }

    @JavascriptInterface
    public void deleteImage(Object imageUrl) {
        Logger.d("deleteImage: " + imageUrl);
        // Same flow as deleteVideo, but passes 6 instead of 7 as the first argument. The result is
        // only logged.
        UploadUtils.deleteImage(6, (String) imageUrl, new cn.ucloud.ufilesdk.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                Logger.d("deleteImage success " + imageUrl);
            }

            @Override
            public void onFail(JSONObject error) {
                Logger.d("deleteImage fail " + error);
            }

            @Override
            public void onProcess(long uploaded) {

            }
        });
    }

    @JavascriptInterface
    public void goNative(Object type) {
        Logger.d("goNative: " + type);
        // The argument is cast to int, so the page must send an integer number. 1 opens
        // OfficialRecommendActivity, 2 opens NbaInjuredActivity, and any other value does nothing.
        switch ((int) type) {
            case 1:
                context.startActivity(new Intent(context, OfficialRecommendActivity.class));
                break;
            case 2:
                context.startActivity(new Intent(context, NbaInjuredActivity.class));
                break;
        }
    }

    @JavascriptInterface
    public void goCheckstand(Object orderDetailMap) {
        Logger.d("goCheckstand: " + orderDetailMap);
        // Expects a JSON string such as {"orderId":12,"money":9.9}, which gives the long 12 and
        // the double 9.9 below. A missing key throws at get(...).
        JsonObject map = new Gson().fromJson((String) orderDetailMap, JsonObject.class);
        Intent intent = new Intent(context, MallCheckstandActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", map.get("orderId").getAsLong());
        bundle.putDouble("money", map.get("money").getAsDouble());
        // The source is fixed at 3 for checkouts that start from the web page.
        bundle.putInt("source", 3);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Finishing after launch takes the web page off the back stack, so backing out of the
        // checkout skips it.
        context.finish();
    }

    @JavascriptInterface
    public void shareProduct(Object id) {
        Logger.d("shareProduct " + id);
        // The id must be a String. It starts the share flow, which shows a dialog only if the
        // share-info request succeeds.
        getShareInfo((String) id);
    }

    @JavascriptInterface
    public void goMatch(Object match) {
        // String.valueOf accepts the JSON whether the bridge passes it as a string or as another
        // object. It must contain matchId and matchStatus.
        JsonObject info = new Gson().fromJson(String.valueOf(match), JsonObject.class);
        String matchId = info.get("matchId").getAsString();
        int matchStatus = info.get("matchStatus").getAsInt();
        Logger.d("matchId: " + matchId + "  matchStatus: " + matchStatus);
        Intent intent = new Intent(context, MatchDetailActivity.class);
        intent.putExtra("matchId", matchId);
        // Status 0 opens the match_data tab. Any other status opens match_data_diary.
        if (matchStatus == 0) {
            intent.putExtra("defaultTab", StringUtils.getString(R.string.match_data));
        } else {
            intent.putExtra("defaultTab", StringUtils.getString(R.string.match_data_diary));
        }
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void goUserHomePage(Object userId) {
        Logger.d("goUserHomePage: " + userId);
        Intent intent = new Intent(context, CommunityUserDetailActivity.class);
        Bundle bundle = new Bundle();
        // The user id must arrive as a decimal string, which is parsed to a long.
        bundle.putLong("authorUserId", Long.parseLong((String) userId));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void cancelAccount(Object msg) {
        Logger.d("cancelAccount");
        // Logout runs on the UI thread. The page itself stays open.
        context.runOnUiThread(() -> SpUtils.logout());
    }

    @JavascriptInterface
    public void postSuccessNotice(Object postId) {
        Logger.d("postSuccessNotice: " + postId);
        // Clears the saved image and video links before the new post opens.
        SpUtils.putString("community_post_image_link", "");
        SpUtils.putString("community_post_video_link", "");
        context.runOnUiThread(() -> openPostDetail(postId));
    }

    private void openPostDetail(Object postId) {
        Intent intent = new Intent(context, CommunityPostDetailActivity.class);
        // The post id must be a JSON number. longValue truncates it, so 123.0 becomes 123.
        intent.putExtra("postId", ((Number) postId).longValue());
        context.startActivity(intent);
        // Finishing after launch replaces the current page with the post detail.
        context.finish();
    }

    @JavascriptInterface
    public void resize(Object height) {
        Logger.d("resize: " + height);
        context.runOnUiThread(() -> resizeWebView(height));
    }

    private void resizeWebView(Object height) {
        Logger.d("height: " + height);
        if (null != webView) {
            // The height is scaled by screen density: 300 at density 3.0 gives 900 px. The width
            // is set to the full screen width in pixels.
            webView.setLayoutParams(new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, (int) (((Number) height).floatValue() * context.getResources().getDisplayMetrics().density)));
            // On the post detail page, once the content height is known, this sets isLoading and
            // refreshes whether comments show.
            if (context instanceof CommunityPostDetailActivity) {
                ((CommunityPostDetailActivity) context).isLoading = true;
                ((CommunityPostDetailActivity) context).refreshCommentVisibility();
            }
        }
        Logger.d("height dp: " + (int) (((Number) height).floatValue() * context.getResources().getDisplayMetrics().density));
    }

    @JavascriptInterface
    public void openWebView(Object info) {
        Logger.d("openWebView: " + info);
        // Gson parses the JSON into a plain HashMap. showNavTitle is read through its string form,
        // so a boolean true or the string "true" both set the title to app_name, and anything else
        // gives an empty title.
        Map<String, Object> map = new Gson().fromJson((String) info, HashMap.class);
        Logger.d("url: " + map.get("url") + "\tshowNavTitle: " + map.get("showNavTitle"));
        CommonWebViewDSBridgeActivity.start(context, (String) map.get("url"), Boolean.parseBoolean(String.valueOf(map.get("showNavTitle"))) ? StringUtils.getString(R.string.app_name) : "");
    }

    @JavascriptInterface
    public void hideLoading(Object msg) {
        Logger.d("hideLoading");
        // Dismissal goes through BaseActivity on the UI thread. Other host types ignore this call.
        context.runOnUiThread(this::dismissLoading);
    }

    private void dismissLoading() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissLoading();
        }
    }

    /**
     * Shows a toast for each share result: a fixed message for success and cancel, and the
     * throwable's message for errors. onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast(throwable.getMessage());
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * Shows loading, requests the poster and opens ShareProductPosterDialog for a non-null result.
     * Loading is dismissed on both success and failure.
     */
    private void getProductPoster(String productId) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading();
        }
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> params = CommonParams.getCommonParams();
        params.put("productId", productId);
        // The signature covers the common params plus productId, so productId must be added before
        // signing and sign itself added last.
        params.put("sign", SignUtils.sign("/product/share/pic/", params));
        apiService.getProductShareInPicture(params).enqueue(new ApiCallback<ShareProductPosterInfo>() {
            @Override
            public void onSuccess(String msg, ShareProductPosterInfo result) {
                if (null != result) {
                    new ShareProductPosterDialog(context, result).show();
                }
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissLoading();
                }
            }

            @Override
            public void onFail(long code, String msg) {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissLoading();
                }
            }
        });
    }

    /**
     * Fetches mini-program share info without a loading indicator. A failure shows nothing to the
     * user.
     */
    private void getShareInfo(String productId) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> params = CommonParams.getCommonParams();
        params.put("productId", productId);
        // Signed the same way as the poster request, but with the wechat share path.
        params.put("sign", SignUtils.sign("/product/share/wechat/", params));
        apiService.getProductShareInMiniProgram(params).enqueue(new ApiCallback<ProductShareInMiniProgramInfo>() {
            @Override
            public void onSuccess(String msg, ProductShareInMiniProgramInfo result) {
                if (null != result) {
                    showShareDialog(productId, result);
                }
            }

            @Override
            public void onFail(long code, String msg) {

            }
        });
    }

    private void showShareDialog(String productId, ProductShareInMiniProgramInfo shareInfo) {
        ShareProductDialog dialog = new ShareProductDialog(context);
        // The listener gets the dialog and the clicked view, and routing is done by the view's id.
        dialog.setOnItemClickListener((dialog1, v) -> onShareOptionClick(shareInfo, productId, dialog1, v))
                .show();
    }

    private void onShareOptionClick(ProductShareInMiniProgramInfo shareInfo, String productId, ShareProductDialog dialog1, View v) {
        // generate_poster starts the poster request, and to_send_wx_to_friend sends a mini-program
        // card. Neither branch dismisses the dialog here.
        switch (v.getId()) {
            case R.id.generate_poster:
                getProductPoster(productId);
                break;
            case R.id.to_send_wx_to_friend:
                // 通过WXAPIFactory工厂，获取IWXAPI的实例
                IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
                // 初始化一个WXMiniProgramObject
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                // 兼容低版本的网页链接
                miniProgramObj.webpageUrl = "http://www.sports.example";
                // 正式版:0，测试版:1，体验版:2
                miniProgramObj.miniprogramType = shareInfo.getMiniProgramType();
                // 小程序原始id
                miniProgramObj.userName = shareInfo.getUserName();
                // 小程序页面路径
                miniProgramObj.path = shareInfo.getPath();
                // 用WXMiniProgramObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                // 小程序消息title
                msg.title = shareInfo.getTitle();
                // 小程序消息desc
                msg.description = "";
                // The message is sent only from onResourceReady, so nothing reaches WeChat until
                // the cover image has loaded.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                requestBuilder.load(shareInfo.getHeadImg());
                requestBuilder.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // 小程序消息封面图片
                        msg.thumbData = CommonParams.bitmapToBytes(Bitmap.createScaledBitmap(bitmap, 150, 150, true), true);
                        // The request is built inside the image callback, so msg and wxApi are
                        // captured there and the thumbnail is filled in before sending.
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("miniProgram");
                        req.message = msg;
                        // WXSceneSession sends the card to a chat, not to moments.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        // 调用api接口，发送数据到微信
                        wxApi.sendReq(req);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

                break;
        }
    }

    private String buildTransaction(final String type) {
        // Gives the type followed by the current epoch milliseconds, for example "miniProgram"
        // plus that number. A null type gives only the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
