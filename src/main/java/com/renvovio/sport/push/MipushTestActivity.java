/*
 * Handles a click on a push notification, which reaches it through the Umeng notify-click base
 * activity, and turns the message payload into navigation to one app screen. onMessage parses the
 * intent's body extra into a UMessage and reads its custom JSON into a CommonMessageBean. It then
 * switches on the push type inside one of four branches, chosen by whether ActivityStack reports a
 * current activity and whether SpUtils reports a login. When no activity is current, MainActivity
 * is started before the target, so the target opens above the home screen. Expert-application
 * pushes go through navigateExpertApply, which fetches the user's expert info asynchronously and
 * picks the screen from the reply.
 */
package com.renvovio.sport.push;

import com.google.gson.Gson;
import com.renvovio.sport.module.home.LauncherActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommonMessageBean;
import com.renvovio.sport.bean.ExpertInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.module.base.ActivityStack;
import com.renvovio.sport.module.community.CommunityPostDetailActivity;
import com.renvovio.sport.module.community.CommunityTopicDetailActivity;
import com.renvovio.sport.module.discover.PlatformArticleDetailActivity;
import com.renvovio.sport.module.expert.ExpertHomePageActivity;
import com.renvovio.sport.module.expert.PlanDetailActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.module.mall.MallProductDetailActivity;
import com.renvovio.sport.module.matchs.details.BasketballMatchDetailActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.module.my.ExpertApplyActivity;
import com.renvovio.sport.module.my.ExpertApplyStatusActivity;
import com.renvovio.sport.module.my.ExpertApplySuccessActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.module.my.MyCouponListActivity;
import com.renvovio.sport.module.my.TransactionListActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;
import com.renvovio.sport.R;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields of its own. Every decision reads fresh state on each message: the delivered
 * intent, the login flag in SpUtils and the current activity in ActivityStack.
 */
public class MipushTestActivity extends UmengNotifyClickActivity {


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = new View(this);
        view.setBackgroundColor(Color.TRANSPARENT);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        setContentView(view);
    }


    @Override
    public void onMessage(Intent intent) {
        // The base class handling runs first, before any routing below starts another activity.
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Logger.d("mipush: " + body);
        try {
            // A body that is not a JSON object throws here and jumps to the catch at the end. That
            // skips the finish call, so this transparent activity stays open.
            JSONObject obj = new JSONObject(body);
            final UMessage msg = new UMessage(obj);
            Logger.d("mipush,msg_custom: " + msg.custom);
            if (!StringUtils.isEmpty(msg.custom)) {
                // A new Gson instance maps the custom JSON onto CommonMessageBean. Each case below
                // reads only the getters its push type needs, e.g. getPlanId for plan pushes,
                // getMatchId for match pushes and getLink for web pushes.
                CommonMessageBean commonMessageBean = new com.google.gson.Gson().fromJson(msg.custom, CommonMessageBean.class);
                ActivityStack currentActivity = ActivityStack.getInstance();
                // A non-null current activity is taken to mean that an app screen is already open.
                // Targets are then started straight on top of it, without opening MainActivity
                // first.
                if (currentActivity.currentActivity() != null) {//在应用内
                    Logger.d("in application!");
                    if (SpUtils.isLogin()) {//已登录
                        // Logged-in users can reach every listed type here, including the account
                        // screens for coupons, transactions, expert application and the feedback
                        // center. Any type not listed falls to default, opens nothing and just
                        // reaches finish.
                        switch (commonMessageBean.getPushType()) {
                            case 10000001:
                            case 10000002:
                            case 10000003:
                                // An analytics event named expert9 is sent with a fixed source
                                // value before the expert home page opens. Each click on these
                                // three push types therefore records one event.
                                Map<String, Object> expert9EventValue = new HashMap<>();
                                expert9EventValue.put("source", "消息推送");
                                MobclickAgent.onEventObject(this, "expert9", expert9EventValue);
                                Intent expert9Intent = new Intent(this, ExpertHomePageActivity.class);
                                Bundle expert9Bundle = new Bundle();
                                // The expert id is passed as a String under the key expertId
                                // inside an extras bundle, not as a direct intent extra.
                                expert9Bundle.putString("expertId", commonMessageBean.getExpertId());
                                expert9Intent.putExtras(expert9Bundle);
                                startActivity(expert9Intent);
                                break;
                            case 10040001:
                                Intent couponIntent = new Intent(MipushTestActivity.this, MyCouponListActivity.class);
                                startActivity(couponIntent);
                                break;
                            case 10060001:
                                // Builds the extra fields attached to the feedback session: the
                                // current time formatted by DateUtils, a fixed visit path for this
                                // push entry, and the user id from SpUtils. JSONObject.put throws
                                // only for a null key or a non-finite number. If it did throw, the
                                // partly filled object would still be passed on below.
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("loginTime", DateUtils.formatTime(System.currentTimeMillis()));
                                    object.put("visitPath", "推送通知-客服回馈通知");
                                    object.put("userId", SpUtils.getUserId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The fields are set before openFeedbackActivity, so the center
                                // opens with them already attached. Swapping these two calls would
                                // open it without them.
                                FeedbackAPI.setAppExtInfo(object);//保存自定义字段
                                FeedbackAPI.openFeedbackActivity();//打开客服中心
                                break;
                            case 10000004:
                            case 10000005:
                                Intent returnPlanIntent = new Intent(this, PlanDetailActivity.class);
                                Bundle returnPlayBundle = new Bundle();
                                // Appending an empty string makes the plan id a String. For a null
                                // id this yields the four-letter text null rather than a missing
                                // value, which differs from case 10010003, where getPlanId() is
                                // passed unchanged.
                                returnPlayBundle.putString("planId", commonMessageBean.getPlanId() + "");
                                returnPlanIntent.putExtras(returnPlayBundle);
                                startActivity(returnPlanIntent);
                                break;
                            case 10010003:
                            case 10010005:
                                Intent planDetailIntent = new Intent(this, PlanDetailActivity.class);
                                Bundle planDetailBundle = new Bundle();
                                // getPlanId() goes in as is, so a null id arrives as a null extra.
                                // The concatenation used for 10000004 would instead give the text
                                // null.
                                planDetailBundle.putString("planId", commonMessageBean.getPlanId());
                                planDetailIntent.putExtras(planDetailBundle);
                                startActivity(planDetailIntent);
                                break;
                            case 10010002:
                            case 10010004:
                                startActivity(new Intent(MipushTestActivity.this, TransactionListActivity.class));
                                break;
                            case 10020001:
                            case 10020003:
                                // These types open no fixed screen. navigateExpertApply first asks
                                // the server for the user's application status, and the screen
                                // opens only when that call returns.
                                navigateExpertApply(MipushTestActivity.this);
                                break;
                            case 10020002:
                                // Opens getLink() in the shared web view through its start helper,
                                // with the app name from resources as the title.
                                CommonWebViewActivity.start(MipushTestActivity.this, commonMessageBean.getLink(), StringUtils.getString(R.string.app_name));
                                break;
                            case 10030001:
                            case 10030002:
                            case 10030003:
                            case 10030004:
                            case 10030005:
                            case 10030006:
                            case 10030007:
                                Intent matchIntent = new Intent(MipushTestActivity.this, MatchDetailActivity.class);
                                // The match detail gets the match id in whatever type getMatchId
                                // returns. The default tab is passed as the localized
                                // match_analysis string, a tab label rather than an index.
                                matchIntent.putExtra("matchId", commonMessageBean.getMatchId());
                                matchIntent.putExtra("defaultTab", StringUtils.getString(R.string.match_analysis));
                                startActivity(matchIntent);
                                break;
                            case 10050001:
                                // Starts the web view directly with only a url extra and no title,
                                // unlike case 10020002, which goes through the start helper with
                                // the app name.
                                Intent webIntent = new Intent(this, CommonWebViewActivity.class);
                                webIntent.putExtra("url", commonMessageBean.getLink());
                                startActivity(webIntent);
                                break;
                            case 10050002:
                                PlatformArticleDetailActivity.start(MipushTestActivity.this, commonMessageBean.getTextId());
                                break;
                            case 10050003:
                                Intent productDetailIntent = new Intent(this, MallProductDetailActivity.class);
                                Bundle productDetailBundle = new Bundle();
                                // productId is stored with putLong, so the receiver must read it
                                // with getLong. Reading the key as an int or a String returns that
                                // getter's default instead.
                                productDetailBundle.putLong("productId", commonMessageBean.getProductId());
                                productDetailIntent.putExtras(productDetailBundle);
                                startActivity(productDetailIntent);
                                break;
                            case 10050004:
                                CommunityPostDetailActivity.start(MipushTestActivity.this, commonMessageBean.getPostId());
                                break;
                            case 10050005:
                                Intent topicIntent = new Intent(this, CommunityTopicDetailActivity.class);
                                Bundle topicBundle = new Bundle();
                                // topicId is also stored as a long, so the same rule as productId
                                // applies.
                                topicBundle.putLong("topicId", commonMessageBean.getTopicId());
                                topicIntent.putExtras(topicBundle);
                                startActivity(topicIntent);
                                break;
                            case 10070001:
                            case 10070002:
                            case 10070003:
                                Intent nba = new Intent(MipushTestActivity.this, BasketballMatchDetailActivity.class);
                                // Concatenation turns the basketball match id into a String, while
                                // the football detail above receives getMatchId() unchanged. The
                                // two receivers therefore get differently typed extras under the
                                // same key.
                                nba.putExtra("matchId", commonMessageBean.getMatchId() + "");
                                startActivity(nba);
                                break;
                            default:
                                break;
                        }
                    } else {//未登录
                        // Logged-out users are routed only for the types listed here: plan, match,
                        // article, product, post, topic, web link and basketball pushes. Coupon,
                        // transaction, feedback, expert and any unknown types fall to default.
                        switch (commonMessageBean.getPushType()) {
                            case 10000004:
                            case 10000005:
                                Intent planDetailIntent = new Intent(MipushTestActivity.this, PlanDetailActivity.class);
                                Bundle planDetailBundle = new Bundle();
                                planDetailBundle.putString("planId", commonMessageBean.getPlanId() + "");
                                planDetailIntent.putExtras(planDetailBundle);
                                startActivity(planDetailIntent);
                                break;
                            case 10030001:
                            case 10030002:
                            case 10030003:
                            case 10030004:
                            case 10030005:
                            case 10030006:
                            case 10030007:
                                Intent detailIntent = new Intent(MipushTestActivity.this, MatchDetailActivity.class);
                                detailIntent.putExtra("matchId", commonMessageBean.getMatchId());
                                detailIntent.putExtra("defaultTab", StringUtils.getString(R.string.match_analysis));
                                startActivity(detailIntent);
                                break;
                            case 10050002:
                                PlatformArticleDetailActivity.start(MipushTestActivity.this, commonMessageBean.getTextId());
                                break;
                            case 10050003:
                                Intent productDetailIntent = new Intent(this, MallProductDetailActivity.class);
                                Bundle productDetailBundle = new Bundle();
                                productDetailBundle.putLong("productId", commonMessageBean.getProductId());
                                productDetailIntent.putExtras(productDetailBundle);
                                startActivity(productDetailIntent);
                                break;
                            case 10050004:
                                CommunityPostDetailActivity.start(MipushTestActivity.this, commonMessageBean.getPostId());
                                break;
                            case 10050005:
                                Intent topicIntent = new Intent(this, CommunityTopicDetailActivity.class);
                                Bundle topicBundle = new Bundle();
                                topicBundle.putLong("topicId", commonMessageBean.getTopicId());
                                topicIntent.putExtras(topicBundle);
                                startActivity(topicIntent);
                                break;
                            case 10050001:
                                Intent webIntent = new Intent(this, CommonWebViewActivity.class);
                                webIntent.putExtra("url", commonMessageBean.getLink());
                                startActivity(webIntent);
                                break;
                            case 10070001:
                            case 10070002:
                            case 10070003:
                                Intent nba = new Intent(MipushTestActivity.this, BasketballMatchDetailActivity.class);
                                nba.putExtra("matchId", commonMessageBean.getMatchId() + "");
                                startActivity(nba);
                                break;
                            default:
                                // Every unlisted type, including one the app doesn't know, sends a
                                // logged-out user to LoginActivity. The logged-in switch above
                                // ignores unknown types instead.
                                startActivity(new Intent(MipushTestActivity.this, LoginActivity.class));
                                break;
                        }
                    }
                } else {//不在应用内,回到首页，在首页的基础之上进行跳转
                    Logger.d("not in application!");
                    // Every case in this switch starts MainActivity and then the target in the
                    // same call. The target lands above the home screen, so going back from it
                    // leads to MainActivity with standard launch modes.
                    if (SpUtils.isLogin()) {//已登录
                        switch (commonMessageBean.getPushType()) {
                            case 10010003:
                            case 10010005:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                Intent detailIntent = new Intent(MipushTestActivity.this, PlanDetailActivity.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putString("planId", commonMessageBean.getPlanId());
                                detailIntent.putExtras(bundle2);
                                startActivity(detailIntent);
                                break;
                            case 10030001:
                            case 10030002:
                            case 10030003:
                            case 10030004:
                            case 10030005:
                            case 10030006:
                            case 10030007:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                Intent matchIntent = new Intent(MipushTestActivity.this, MatchDetailActivity.class);
                                matchIntent.putExtra("matchId", commonMessageBean.getMatchId());
                                matchIntent.putExtra("defaultTab", StringUtils.getString(R.string.match_analysis));
                                startActivity(matchIntent);
                                break;
                            case 10050002:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                // The article start helper runs after MainActivity is requested,
                                // so the article still ends up on top.
                                PlatformArticleDetailActivity.start(MipushTestActivity.this, commonMessageBean.getTextId());
                                break;
                            case 10050003:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                Intent productDetailIntent = new Intent(this, MallProductDetailActivity.class);
                                Bundle productDetailBundle = new Bundle();
                                productDetailBundle.putLong("productId", commonMessageBean.getProductId());
                                productDetailIntent.putExtras(productDetailBundle);
                                startActivity(productDetailIntent);
                                break;
                            case 10050004:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                CommunityPostDetailActivity.start(MipushTestActivity.this, commonMessageBean.getPostId());
                                break;
                            case 10050005:
                                startActivity(new Intent(this, MainActivity.class));
                                Intent topicIntent = new Intent(this, CommunityTopicDetailActivity.class);
                                Bundle topicBundle = new Bundle();
                                topicBundle.putLong("topicId", commonMessageBean.getTopicId());
                                topicIntent.putExtras(topicBundle);
                                startActivity(topicIntent);
                                break;
                            case 10050001:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                Intent webIntent = new Intent(this, CommonWebViewActivity.class);
                                webIntent.putExtra("url", commonMessageBean.getLink());
                                startActivity(webIntent);
                                break;
                            case 10000001:
                            case 10000002:
                            case 10000003:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                Map<String, Object> expert9EventValue = new HashMap<>();
                                expert9EventValue.put("source", "消息推送");
                                MobclickAgent.onEventObject(this, "expert9", expert9EventValue);
                                Intent expert9Intent = new Intent(this, ExpertHomePageActivity.class);
                                Bundle expert9Bundle = new Bundle();
                                expert9Bundle.putString("expertId", commonMessageBean.getExpertId());
                                expert9Intent.putExtras(expert9Bundle);
                                startActivity(expert9Intent);
                                break;
                            case 10000004:
                            case 10000005:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                Intent returnIntent = new Intent(this, PlanDetailActivity.class);
                                Bundle returnBundle = new Bundle();
                                returnBundle.putString("planId", commonMessageBean.getPlanId() + "");
                                returnIntent.putExtras(returnBundle);
                                startActivity(returnIntent);
                                break;
                            case 10010002:
                            case 10010004:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                // Two starts in a row: the home screen first, then the transaction
                                // list above it.
                                startActivity(new Intent(MipushTestActivity.this, TransactionListActivity.class));
                                break;
                            case 10020001:
                            case 10020003:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                // navigateExpertApply returns before its reply arrives, so finish
                                // below runs first. The application screen is started later from
                                // the callback, after MainActivity has been requested here.
                                navigateExpertApply(MipushTestActivity.this);
                                break;
                            case 10020002:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                CommonWebViewActivity.start(MipushTestActivity.this, commonMessageBean.getLink(), StringUtils.getString(R.string.app_name));
                                break;
                            case 10040001:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                Intent couponIntent = new Intent(MipushTestActivity.this, MyCouponListActivity.class);
                                startActivity(couponIntent);
                                break;
                            case 10060001:
                                // The home screen is requested first, then the feedback fields are
                                // set before the center opens, in the same order as the in-app
                                // case.
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("loginTime", DateUtils.formatTime(System.currentTimeMillis()));
                                    object.put("visitPath", "推送通知-客服回馈通知");
                                    object.put("userId", SpUtils.getUserId());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                FeedbackAPI.setAppExtInfo(object);//保存自定义字段
                                FeedbackAPI.openFeedbackActivity();//打开客服中心
                                break;
                            case 10070001:
                            case 10070002:
                            case 10070003:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                Intent nba = new Intent(MipushTestActivity.this, BasketballMatchDetailActivity.class);
                                nba.putExtra("matchId", commonMessageBean.getMatchId() + "");
                                startActivity(nba);
                                break;
                            // Unknown types for a logged-in user open nothing, not even
                            // MainActivity, so the click only finishes this activity.
                            default:
                                break;
                        }
                    } else {//未登录
                        // Lists the same content types as the in-app logged-out switch, each
                        // preceded by MainActivity. Account screens such as coupons or feedback
                        // are not reachable here.
                        switch (commonMessageBean.getPushType()) {
                            case 10000004:
                            case 10000005:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                Intent detailIntent = new Intent(MipushTestActivity.this, PlanDetailActivity.class);
                                Bundle bundle2 = new Bundle();
                                // The same concatenation as in the other plan cases: a null id
                                // arrives as the text null.
                                bundle2.putString("planId", commonMessageBean.getPlanId() + "");
                                detailIntent.putExtras(bundle2);
                                startActivity(detailIntent);
                                break;
                            case 10030001:
                            case 10030002:
                            case 10030003:
                            case 10030004:
                            case 10030005:
                            case 10030006:
                            case 10030007:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                Intent matchIntent = new Intent(MipushTestActivity.this, MatchDetailActivity.class);
                                matchIntent.putExtra("matchId", commonMessageBean.getMatchId());
                                matchIntent.putExtra("defaultTab", StringUtils.getString(R.string.match_analysis));
                                startActivity(matchIntent);
                                break;
                            case 10050002:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                PlatformArticleDetailActivity.start(MipushTestActivity.this, commonMessageBean.getTextId());
                                break;
                            case 10050003:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                Intent productDetailIntent = new Intent(this, MallProductDetailActivity.class);
                                Bundle productDetailBundle = new Bundle();
                                productDetailBundle.putLong("productId", commonMessageBean.getProductId());
                                productDetailIntent.putExtras(productDetailBundle);
                                startActivity(productDetailIntent);
                                break;
                            case 10050004:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                CommunityPostDetailActivity.start(MipushTestActivity.this, commonMessageBean.getPostId());
                                break;
                            case 10050005:
                                startActivity(new Intent(this, MainActivity.class));
                                Intent topicIntent = new Intent(this, CommunityTopicDetailActivity.class);
                                Bundle topicBundle = new Bundle();
                                topicBundle.putLong("topicId", commonMessageBean.getTopicId());
                                topicIntent.putExtras(topicBundle);
                                startActivity(topicIntent);
                                break;
                            case 10050001:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                Intent webIntent = new Intent(this, CommonWebViewActivity.class);
                                webIntent.putExtra("url", commonMessageBean.getLink());
                                startActivity(webIntent);
                                break;
                            case 10070001:
                            case 10070002:
                            case 10070003:
                                startActivity(new Intent(MipushTestActivity.this, MainActivity.class));
                                Intent nba = new Intent(MipushTestActivity.this, BasketballMatchDetailActivity.class);
                                nba.putExtra("matchId", commonMessageBean.getMatchId() + "");
                                startActivity(nba);
                                break;
                            default:
                                // With no app screen open and no login, unlisted types start
                                // LauncherActivity. The in-app logged-out branch opens
                                // LoginActivity for them, and logged-in users get nothing.
                                startActivity(new Intent(MipushTestActivity.this, LauncherActivity.class));
                                break;
                        }
                    }
                }
            }
            // Reached after every route and also when custom is empty. The routed screens have
            // already been requested, so finishing takes this blank activity off the back stack,
            // and going back from the target doesn't land on it.
            finish();
        } catch (JSONException e) {
            // A body that is not valid JSON is logged here and nothing is opened. A custom payload
            // that Gson can't parse throws JsonSyntaxException, which this catch doesn't take.
            Logger.e("小米处理友盟推送报错:" + e.getMessage());
        }
    }

    /**
     * Fetches the current user's expert application info and opens the screen that matches it. The
     * context is used only to build the intents. The request runs asynchronously, so nothing opens
     * until the callback fires, and a failure opens no screen.
     */
    private void navigateExpertApply(final Context context) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // Starts from the shared common parameters that the signed request needs. The sign entry
        // is added to this same map afterwards.
        Map<String, String> params = CommonParams.getCommonParams();
        // The signature is computed over the request path and the params before sign itself is put
        // in the map, so the signed input never contains its own result. Adding sign first would
        // change what is signed.
        String sign = SignUtils.sign("/acquire/expert/info/", params);
        params.put("sign", sign);
        // enqueue returns at once. Exactly one of onSuccess or onFail runs later, through
        // ApiCallback.
        apiService.getExpertInfo(params).enqueue(new ApiCallback<ExpertInfo>() {
            @Override
            public void onSuccess(String message, ExpertInfo data) {
                // The role from the reply is stored before any screen is chosen, so it is updated
                // even when applyStatus matches no case and nothing opens.
                SpUtils.setRole(data.getUserRole());
                // Status 0 and status 2 share the status screen, 1 opens the success screen, and
                // -1 opens the application form. Any other value, e.g. 3, only updates the stored
                // role.
                switch (data.getApplyStatus()) {
                    case 0:
                    case 2:
                        Bundle bundle = new Bundle();
                        // The status screen receives both the numeric status and the server's
                        // result text, so one screen serves both 0 and 2 and can tell them apart.
                        bundle.putInt("applyStatus", data.getApplyStatus());
                        bundle.putString("applyResultDesc", data.getApplyResultDesc());
                        Intent statusIntent = new Intent(context, ExpertApplyStatusActivity.class);
                        statusIntent.putExtras(bundle);
                        startActivity(statusIntent);
                        break;
                    case 1:
                        startActivity(new Intent(context, ExpertApplySuccessActivity.class));
                        break;
                    case -1:
                        Intent commonIntent = new Intent(context, ExpertApplyActivity.class);
                        startActivity(commonIntent);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFail(long code, String message) {
                // On failure the server's message is shown as a toast. The stored role is left
                // unchanged and no screen opens.
                ToastUtils.showToast(message);
            }
        });
    }
}
