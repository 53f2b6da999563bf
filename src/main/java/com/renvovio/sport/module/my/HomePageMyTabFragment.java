/*
 * Shows the signed-in user's personal tab. loadMyInfo sends a signed profile request, stores the
 * result in myInfo and passes it to updateUserInfo, which fills the bound views, badges and
 * role-dependent sections. The fetch runs from initListener, on pull-to-refresh, whenever the
 * fragment is shown again, and on resume once a first load has succeeded. Every tap goes through
 * onViewClicked, which does nothing until myInfo is set; otherwise it opens a screen, starts an
 * invite share, or asks the server for the expert application status to pick a screen. Each
 * profile fetch also asks the feedback SDK for its unread count, which drives the customer-service
 * badge.
 */
package com.renvovio.sport.module.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.ExpertInfo;
import com.renvovio.sport.bean.MyInfo;
import com.renvovio.sport.bean.ShareInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.CommonWebViewDSBridgeActivity;
import com.renvovio.sport.module.base.ActivityStack;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.community.CommunityUserDetailActivity;
import com.renvovio.sport.module.expert.ExpertHomePageActivity;
import com.renvovio.sport.module.expert.SelectMatchActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.module.mall.GallopMallActivity;
import com.renvovio.sport.module.mall.MallOrderListActivity;
import com.renvovio.sport.module.mall.MallShoppingCarActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.renvovio.sport.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageMyTabFragment extends BaseFragment {

    @BindView(R.id.mine_header_layout)
    RelativeLayout headerLayout;

    @BindView(R.id.avatar_iv)
    ImageView avatarIv;

    @BindView(R.id.user_info_layout)
    LinearLayout userInfoLayout;

    @BindView(R.id.user_name_tv)
    TextView userNameTv;

    @BindView(R.id.signature_tv)
    TextView signatureTv;

    @BindView(R.id.message_center_layout)
    RelativeLayout messageCenterLayout;

    @BindView(R.id.my_card_conversion_ticket_layout)
    LinearLayout couponLayout;

    @BindView(R.id.my_buy_record_layout)
    LinearLayout buyRecordLayout;

    @BindView(R.id.my_publish_record_layout)
    LinearLayout publishRecordLayout;

    @BindView(R.id.expect_account_layout)
    LinearLayout expectAccountLayout;

    @BindView(R.id.personal_data_layout)
    LinearLayout personalDataLayout;

    @BindView(R.id.expert_information_layout)
    LinearLayout expertInformationLayout;

    @BindView(R.id.share_reward_layout)
    LinearLayout shareRewardLayout;

    @BindView(R.id.push_setting_layout)
    LinearLayout pushSettingLayout;

    @BindView(R.id.customer_service_layout)
    RelativeLayout customerServiceLayout;

    @BindView(R.id.my_publish_plan_layout)
    LinearLayout publishPlanLayout;

    @BindView(R.id.expert_center_homepage_layout)
    LinearLayout expertHomepageLayout;

    @BindView(R.id.expert_service_layout)
    LinearLayout expertServiceLayout;

    @BindView(R.id.mall_order_manager_layout)
    RelativeLayout mallOrderManagermentLayout;

    @BindView(R.id.address_management_layout)
    LinearLayout addressManagementLayout;

    @BindView(R.id.user_center_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.customer_service_message_tv)
    TextView customizeServiceMessageTv;

    @BindView(R.id.gallop_icon)
    ImageView gallopIcon;

    @BindView(R.id.gallop_money_tv)
    TextView gallopMoneyTv;

    @BindView(R.id.message_count_tv)
    TextView messageCountTv;

    @BindView(R.id.gallop_coupon_tv)
    TextView gallopCouponTv;

    @BindView(R.id.gallop_money_layout)
    LinearLayout gallopMoneyLayout;

    @BindView(R.id.gallop_mall_layout)
    LinearLayout gallopMallLayout;

    @BindView(R.id.mall_order_message_tv)
    TextView mallOrderMessageTv;

    @BindView(R.id.shopping_car_layout)
    RelativeLayout shoppingCarLayout;

    @BindView(R.id.shopping_car_count_tv)
    TextView shoppingCarCountTv;

    /**
     * Last profile returned by loadMyInfo. It stays null until the first successful load, and
     * while it is null every tap in onViewClicked is ignored and onResume does not fetch.
     */
    private MyInfo myInfo;

    /**
     * Time in milliseconds of the last cart tap that actually opened the cart. It starts at 0, so
     * the first tap always passes the one-second check.
     */
    private long lastClickTime;

    /**
     * Shared by every invite share: success and cancel show fixed toasts, an error shows the
     * throwable's message, and onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * Fetches the invite share content and opens a share panel limited to the two WeChat targets.
     * A null body opens nothing, and a failure only shows the server message.
     */
    private void shareInvite() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        // The sign is computed from the path and the params already in the map, so it is added
        // last; a param put after this line could not affect it.
        params.put("sign", SignUtils.sign("/user/invite/", params));

        apiService.getInviteShare(params).enqueue(new ApiCallback<ShareInfo>() {
            @Override
            public void onSuccess(String message, ShareInfo shareInfo) {
                if (shareInfo != null) {
                    UMImage image;
                    // An empty or null icon falls back to a bundled drawable given by raw resource
                    // id; any other value is passed to UMImage as a string.
                    if (StringUtils.isEmpty(shareInfo.getIcon())) {
                        image = new UMImage(getSafeContext(), 2131624081);  //资源文件
                    } else {
                        image = new UMImage(getSafeContext(), shareInfo.getIcon());  //网络图片
                    }
                    UMWeb web = new UMWeb(shareInfo.getLink());
                    web.setTitle(shareInfo.getTitle());
                    web.setThumb(image);  //缩略图
                    web.setDescription(shareInfo.getContent());
                    // The panel is hosted by getActivity(), lists only WEIXIN and WEIXIN_CIRCLE,
                    // and reports back through shareListener.
                    new ShareAction(getActivity())
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(shareListener)
                            .open();
                }
            }

            @Override
            public void onFail(long errorCode, String message) {
                ToastUtils.showToast(message);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_my_tab;
    }

    @Override
    protected void initData() {
        // Pull-to-refresh goes through refreshData, which takes the same path as the first load.
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
    }

    /**
     * Only delegates to initListener, so a refresh runs the identical loadMyInfo request. The
     * spinner is stopped in loadMyInfo's callbacks, not here.
     */
    private void refreshData() {
        initListener();
    }

    @Override
    protected void initViews(View contentView) {
        // Adds a top margin equal to the status bar height so the header sits below the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(headerLayout);
        // Spinner color comes from a color resource given by raw id.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(2131099863));
    }

    @Override
    protected void initListener() {
        loadMyInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Visibility is then read through isVisible() instead of the hidden flag, and only the
        // visible case reloads.
        super.onHiddenChanged(hidden);
        if (isVisible()) {
            loadMyInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reloads only after a previous load has set myInfo; before that, resume does not
        // fetch.
        if (myInfo != null) {
            loadMyInfo();
        }
    }

    /**
     * Writes one profile into the views. Numbers become text by concatenation with an empty
     * string. The push and cart badges share one rule: for example 150 shows 99+, 5 shows 5, and 0
     * or a negative count hides the badge.
     */
    private void updateUserInfo(MyInfo info) {
        userNameTv.setText(info.getUserName());
        ImageLoader.loadAvatar(getSafeContext(), info.getAvatar(), avatarIv);
        signatureTv.setText(info.getSignature());
        gallopMoneyTv.setText("" + info.getGallopAccountAmount());
        gallopCouponTv.setText("" + info.getCouponAmount());

        // The gallop icon shows only when getGallopIndex is exactly 1; any other value hides it.
        if (info.getGallopIndex() == 1) {
            gallopIcon.setVisibility(View.VISIBLE);
        } else {
            gallopIcon.setVisibility(View.GONE);
        }

        // The role is read from SpUtils, not from info, so it reflects whatever was last stored,
        // for example by checkExpertStatus. Roles 3 and 7 get the publish record and expert
        // service sections and turn the expect-account row INVISIBLE, so it keeps its space. Every
        // other role sees that row and loses the two sections with GONE.
        if (SpUtils.getUserRole() == 3 || SpUtils.getUserRole() == 7) {
            publishRecordLayout.setVisibility(View.VISIBLE);
            expertServiceLayout.setVisibility(View.VISIBLE);
            expectAccountLayout.setVisibility(View.INVISIBLE);
        } else {
            publishRecordLayout.setVisibility(View.GONE);
            expertServiceLayout.setVisibility(View.GONE);
            expectAccountLayout.setVisibility(View.VISIBLE);
        }

        if (info.getPushMessageCount() > 99) {
            messageCountTv.setText("99+");
            messageCountTv.setVisibility(View.VISIBLE);
        } else if (info.getPushMessageCount() <= 0) {
            messageCountTv.setVisibility(View.GONE);
        } else {
            messageCountTv.setVisibility(View.VISIBLE);
            messageCountTv.setText("" + info.getPushMessageCount());
        }

        // The three order counters are summed into one badge with no 99+ cap. For example, 2
        // unpaid, 1 unshipped and 4 shipped show 7. A total of 0 or less hides it.
        int mallMessageCount = info.getNotPayedOrderCount() + info.getNotConsignedOrderCount() + info.getConsignedOrderCount();
        if (mallMessageCount <= 0) {
            mallOrderMessageTv.setVisibility(View.GONE);
        } else {
            mallOrderMessageTv.setVisibility(View.VISIBLE);
            mallOrderMessageTv.setText("" + mallMessageCount);
        }

        // Cart badge: above 99 shows 99+, 1 to 99 shows the number, and 0 or less hides it.
        if (info.getCartSkuCount() > 99) {
            shoppingCarCountTv.setText("99+");
            shoppingCarCountTv.setVisibility(View.VISIBLE);
        } else if (info.getCartSkuCount() > 0) {
            shoppingCarCountTv.setText("" + info.getCartSkuCount());
            shoppingCarCountTv.setVisibility(View.VISIBLE);
        } else {
            shoppingCarCountTv.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for the user's expert application, stores the returned role through SpUtils,
     * then opens a screen chosen by applyStatus. A status other than -1, 0, 1 or 2 opens nothing.
     */
    private void checkExpertStatus() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/acquire/expert/info/", params));

        apiService.getExpertInfo(params).enqueue(new ApiCallback<ExpertInfo>() {
            @Override
            public void onSuccess(String message, ExpertInfo expertInfo) {
                // Stored before navigating, so the next updateUserInfo shows or hides the expert
                // sections according to this role.
                SpUtils.setRole(expertInfo.getUserRole());
                switch (expertInfo.getApplyStatus()) {
                    case 1: //已申请
                        openActivity(ExpertApplySuccessActivity.class);
                        break;
                    // Statuses 2 and 0 open the same screen; the status and its result text go
                    // along in the bundle under applyStatus and applyResultDesc.
                    case 2: //申请拒绝
                    case 0: //申请中
                        Bundle b = new Bundle();
                        b.putInt("applyStatus", expertInfo.getApplyStatus());
                        b.putString("applyResultDesc", expertInfo.getApplyResultDesc());
                        openActivityWithBundle(ExpertApplyStatusActivity.class, b);
                        break;
                    case -1: //未申请
                        openActivity(ExpertApplyActivity.class);
                        break;
                }
            }

            @Override
            public void onFail(long errorCode, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Starts two independent requests, the signed profile fetch and the feedback SDK unread count.
     * Their callbacks can arrive in either order, and each one touches only its own views.
     */
    private void loadMyInfo() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/acquire/my/info/", params));

        apiService.getMyInfo(params).enqueue(new ApiCallback<MyInfo>() {
            @Override
            public void onSuccess(String message, MyInfo data) {
                // The response can arrive after the host activity is gone or finishing. Returning
                // here skips all view updates and navigation, and also leaves the refresh spinner
                // as it was.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                // myInfo is set before the views are filled, which also unlocks onViewClicked and
                // the reload in onResume.
                myInfo = data;
                updateUserInfo(data);
            }

            @Override
            public void onFail(long errorCode, String message) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showToast(message);
                // Two specific error codes finish the running MainActivity, then open a new
                // MainActivity and open LoginActivity last. Any other code only shows the toast.
                if (errorCode == 100000004 ||
                        errorCode == 100400004) {
                    ActivityStack.getInstance().finishActivity(MainActivity.class);
                    openActivity(MainActivity.class);
                    openActivity(LoginActivity.class);
                }
            }
        });

        // The unread count does not depend on the profile request and is requested even when that
        // request fails.
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onError(int code, String error) {
                // On error no new count is known, so the badge keeps its last text and its
                // visibility is decided from that text.
                if (customizeServiceMessageTv.getText().equals("0")) {
                    customizeServiceMessageTv.setVisibility(View.INVISIBLE);
                } else {
                    customizeServiceMessageTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(int count) {
                // A count of 0 or less hides the badge with INVISIBLE, so it keeps its layout
                // space and its old text; the text is replaced only for a positive count.
                if (count > 0) {
                    customizeServiceMessageTv.setVisibility(View.VISIBLE);
                    customizeServiceMessageTv.setText("" + count);
                } else {
                    customizeServiceMessageTv.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * One handler for all listed ids, dispatched on view.getId(). An id added to the annotation
     * needs a matching case, or it falls to default and does nothing. Every tap, settings
     * included, is ignored until the first profile load has set myInfo.
     */
    @OnClick({R.id.gallop_money_layout, R.id.my_card_conversion_ticket_layout, R.id.my_buy_record_layout,
            R.id.my_publish_record_layout, R.id.message_center_layout, R.id.expect_account_layout,
            R.id.personal_data_layout, R.id.share_reward_layout, R.id.push_setting_layout, R.id.customer_service_layout,
            R.id.setting_iv, R.id.my_publish_plan_layout, R.id.expert_center_homepage_layout, R.id.expert_information_layout,
            R.id.mall_order_manager_layout, R.id.address_management_layout, R.id.user_info_layout, R.id.shopping_car_layout,
            R.id.gallop_mall_layout, R.id.level_center_layout, R.id.expert_guide_layout})
    public void onViewClicked(View view) {
        if (myInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.setting_iv:
                openActivity(AppSettingActivity.class);
                break;
            case R.id.personal_data_layout:
                openActivity(PersonalDataActivity.class);
                break;
            case R.id.gallop_money_layout:  //赛马账户
                openActivity(GallopMoneyRechargeActivity.class);
                break;
            case R.id.my_card_conversion_ticket_layout: //我的卡劵
                openActivity(MyCouponListActivity.class);
                break;
            case R.id.my_buy_record_layout: //购买记录
                openActivity(MyBuyRecordActivity.class);
                break;
            case R.id.my_publish_record_layout: //发布记录
                openActivity(MyPublishRecordActivity.class);
                break;
            case R.id.expect_account_layout:    //期望账户
                // This row does not open a fixed screen: it asks the server first and navigates by
                // the application status.
                checkExpertStatus();
                break;
            case R.id.message_center_layout:    //消息中心
                if (myInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    // Reports an operation code before opening the list; the list receives type
                    // "2" in its bundle.
                    reportOperation("005004");
                    openActivityWithBundle(MessageListActivity.class, bundle);
                }
                break;
            case R.id.share_reward_layout:  //分享有奖
                shareInvite();
                break;
            case R.id.push_setting_layout:
                openActivity(PushSettingActivity.class);
                break;
            case R.id.customer_service_layout:  //在线客服
                // Extra info for the feedback SDK: the current time formatted by DateUtils, a
                // fixed visit path, and the stored user id. A JSONException only prints its trace,
                // so the feedback screen still opens with the fields put before the error.
                JSONObject extInfo = new JSONObject();
                try {
                    String loginTime = DateUtils.formatTime(System.currentTimeMillis());
                    extInfo.put("loginTime", loginTime);
                    extInfo.put("visitPath", "我的->在线客服");
                    extInfo.put("userId", SpUtils.getUserId());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                FeedbackAPI.setAppExtInfo(extInfo);
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.my_publish_plan_layout:
                openActivity(SelectMatchActivity.class);
                break;

            case R.id.expert_center_homepage_layout:    //专家主页
                // Logs an analytics event named expert9 with the source path, then opens the
                // expert page for the current user's own id.
                Map<String, Object> map = new HashMap<>();
                map.put("source", "我的-专家服务-我的主页");
                MobclickAgent.onEventObject(getSafeContext(), "expert9", map);

                Bundle bundle = new Bundle();
                bundle.putString("expertId", SpUtils.getUserId());
                openActivityWithBundle(ExpertHomePageActivity.class, bundle);
                break;
            case R.id.expert_information_layout:
                openActivity(ExpertApplySuccessActivity.class);
                break;
            case R.id.mall_order_manager_layout:    //商城订单管理
                if (myInfo == null) {
                    return;
                }
                // Passes the same three counts that make up the order badge, so the order list
                // gets the numbers the badge was built from.
                bundle = new Bundle();
                bundle.putInt("notPayCount", myInfo.getNotPayedOrderCount());
                bundle.putInt("notDeliverCount", myInfo.getNotConsignedOrderCount());
                bundle.putInt("deliveredCount", myInfo.getConsignedOrderCount());
                openActivityWithBundle(MallOrderListActivity.class, bundle);
                break;
            case R.id.address_management_layout:    //地址管理
                if (myInfo != null) {
                    openActivity(MallAddressManagerActivity.class);
                }
                break;
            case R.id.user_info_layout:
                bundle = new Bundle();
                // Expects the stored user id to be a decimal number, since it is parsed as a long
                // for authorUserId.
                bundle.putLong("authorUserId", Long.parseLong(SpUtils.getUserId()));
                openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
                break;

            case R.id.shopping_car_layout:  //进入购物车
                // ignore repeated taps within one second
                long time = System.currentTimeMillis();
                // Example: taps at 10000 ms and 10800 ms open the cart once, because 800 is not
                // above 1000. A tap at 11100 ms opens it again, since lastClickTime changed only
                // on the tap that opened it. A gap of exactly 1000 does not pass.
                if (time - lastClickTime > 1000) {
                    openActivity(MallShoppingCarActivity.class);
                    lastClickTime = time;
                }
                break;
            case R.id.gallop_mall_layout:   //赛马商城
                openActivity(GallopMallActivity.class);
                break;
            case R.id.level_center_layout:  //等级中心
                openActivity(LevelCenterActivity.class);
                break;
            case R.id.expert_guide_layout:    //专家指引
                // Opens the web page at myInfo's expert guide address, passing the app name string
                // as the last argument.
                CommonWebViewDSBridgeActivity.start(getSafeContext(), myInfo.getExpertGuide(), StringUtils.getString(R.string.app_name));
                break;
            default:
                break;
        }
    }


}
