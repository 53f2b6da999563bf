/*
 * Object exposed to page JavaScript, where the methods annotated with @JavascriptInterface can be
 * called from scripts. Those calls arrive off the main thread, so the ones that touch the
 * activity's state or views (cancelAccount, finish, resize) post their work with runOnUiThread.
 * The others read values from SpUtils or start activities directly. resize needs the two-argument
 * constructor, because it uses agent's WebView, and agent stays null with the one-argument
 * constructor. showProgressDialog and hideProgressDialog are not exposed to scripts and share a
 * lazily created LoadingDialog.
 */
package com.renvovio.sport.common;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.module.my.NbaInjuredActivity;
import com.renvovio.sport.module.my.OfficialRecommendActivity;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.LoadingDialog;
import com.just.agentweb.AgentWeb;

import com.orhanobut.logger.Logger;

public class WebAppInterface {
    private Activity context;
    private AgentWeb agent;
    private LoadingDialog loadingDialog;

    public WebAppInterface(Activity context) {
        this.context = context;
    }

    public WebAppInterface(AgentWeb agent, Activity activity) {
        this.agent = agent;
        this.context = activity;
    }

    private void setWebViewHeight(float height) {
        Logger.d("height: " + height);
        // The page passes a height in dp, which is multiplied by screen density and truncated to
        // whole pixels. For example, 200 at density 3.0 gives 600 px. The width is always the full
        // screen width in pixels.
        agent.getWebCreator().getWebView().setLayoutParams(new FrameLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, (int) ((height) * context.getResources().getDisplayMetrics().density)));
        Logger.d("height dp: " + (int) ((height) * context.getResources().getDisplayMetrics().density));
    }

    @JavascriptInterface
    public String callAndroid(int test) {
        ToastUtils.showToast("JS 调用 Android 成功");
        return "JS 调用 Android 成功,参数: " + test;
    }

    @JavascriptInterface
    public void cancelAccount() {
        Logger.d("cancelAccount");
        context.runOnUiThread(() -> {
            SpUtils.logout();
        });
    }

    @JavascriptInterface
    public void finish() {
        Logger.d("js.finish");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                context.finish();
            }
        });
    }

    @JavascriptInterface
    public String getSid() {
        Logger.d("getSid");
        return SpUtils.getUserId();
    }

    @JavascriptInterface
    public String getToken() {
        Logger.d("getToken");
        return SpUtils.getToken();
    }

    @JavascriptInterface
    public void goMatch(String matchId, int matchStatus) {
        Logger.d("matchId: " + matchId + "  matchStatus: " + matchStatus);
        Intent intent = new Intent(context, MatchDetailActivity.class);
        intent.putExtra("matchId", matchId);
        // Status 0 opens the match with the tab named by default_tab_match_liveToken; any other
        // status opens the analysis tab.
        if (matchStatus == 0) {
            intent.putExtra("defaultTab", StringUtils.getString(R.string.default_tab_match_liveToken));
        } else {
            intent.putExtra("defaultTab", StringUtils.getString(R.string.default_tab_match_Analysis));
        }
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void goNative(int type) {
        Logger.d("type: " + type);
        // 1 opens OfficialRecommendActivity and 2 opens NbaInjuredActivity; any other value is
        // ignored.
        switch (type) {
            case 1:
                context.startActivity(new Intent(context, OfficialRecommendActivity.class));
                break;
            case 2:
                context.startActivity(new Intent(context, NbaInjuredActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * loadingDialog is created only in showProgressDialog, so this must follow a show call or it
     * throws on null.
     */
    public void hideProgressDialog() {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @JavascriptInterface
    public void resize(final float height) {
        context.runOnUiThread(() -> setWebViewHeight(height));
    }

    public void showProgressDialog() {
        // One dialog is created on first show and reused by every later show and hide.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

}
