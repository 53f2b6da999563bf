/*
 * Runs the launch screen: it fetches the start-up config, walks the user through the privacy
 * prompt and the camera and storage permissions, then counts down about four seconds before
 * opening MainActivity. initListener sends the config request and then, depending on a stored
 * privacy flag, either asks for permissions at once or shows the privacy dialog first. Each
 * permission outcome ends by starting countDownTimer, whose onFinish opens MainActivity and
 * finishes this screen. The config response fills initBean, which an ad click uses to report the
 * hit and open the advertised page above MainActivity.
 */
package com.renvovio.sport.module.home;

import com.orhanobut.logger.Logger;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BannerBusinessTypeBean;
import com.renvovio.sport.bean.InitBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.common.UrlConfig;
import com.renvovio.sport.module.base.ActivityStack;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.community.CommunityPostDetailActivity;
import com.renvovio.sport.module.discover.PlatformArticleDetailActivity;
import com.renvovio.sport.module.expert.ExpertHomePageActivity;
import com.renvovio.sport.module.expert.PlanDetailActivity;
import com.renvovio.sport.module.matchs.details.BasketballMatchDetailActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.module.my.GallopMoneyRechargeActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.PrivacyPoliceDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * 启动页面
 */
@Route(path = "/outer/launcher")
public class LauncherActivity extends BaseActivity {

    @BindView(R.id.adIv)
    ImageView adIv;
    @BindView(R.id.mSkipTime)
    TextView mSkipTime;

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    /**
     * The timer is created in initView but started only from the permission outcomes, so the
     * countdown does not run while the privacy or permission dialogs are still open.
     */
    private SkipCountDownTimer countDownTimer;

    /**
     * This stays null until the init request succeeds, and ad clicks do nothing while it is null.
     */
    private InitBean initBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public void initView() {
        ARouter.getInstance().inject(this);
        // The timer is set for four seconds in one-second steps. It is only built here, not
        // started.
        countDownTimer = new SkipCountDownTimer(4000, 1000);
    }

    @Override
    public void initListener() {
        // The config request is sent before the privacy choice and runs alongside the dialogs, so
        // the ad image may appear at any point during them.
        requestInitConfig();
        // The flag defaults to true, so the dialog appears until the user agrees once.
        // onPrivacyAgreed then stores false, and later launches go straight to the permission
        // request.
        if (!SpUtils.getBoolean("show_privacy_police_flag", true)) {
            requestPermissions();
        } else {
            PrivacyPoliceDialog dialog = new PrivacyPoliceDialog(activity);
            // Declining asks ActivityStack to finish its activities, and in that case the
            // countdown is never started.
            dialog.setOnNegetiveClickListener(v -> ActivityStack.getInstance().finishAll()).setOnPositiveClickListener(v -> onPrivacyAgreed(dialog, v));
            dialog.show();
        }
    }

    @Override
    protected void initData() {

    }


    private void requestInitConfig() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The signature is computed over the common params before the sign entry is added, so the
        // signature does not cover itself.
        String sign = SignUtils.sign("/gallop/init/", params);
        params.put("sign", sign);
        apiService.initGallop(params).enqueue(new ApiCallback<InitBean>() {
            @Override
            public void onSuccess(String message, InitBean result) {
                // A response that arrives after the launcher has started finishing is dropped
                // whole, including the SpUtils writes below.
                if (result != null && !isFinishing()) {
                    initBean = result;
                    // 加载广告
                    if (!StringUtils.isEmpty(initBean.getStartAdvertisementContent())) {
                        ImageLoader.loadImage(context, result.getStartAdvertisementContent(), adIv);
                    }
                    SpUtils.putString("customerServiceTel", result.getCustomerServiceTel());
                    SpUtils.putString("customerServiceQQ", result.getCustomerServiceQQ());
                    SpUtils.putString("customerServiceTime", result.getCustomerServiceTime());
                    SpUtils.saveLikeText(result.getLikeText());
                    SpUtils.saveLikeIconUrl(UrlConfig.likeIconUrl);
                    SpUtils.saveUnlikeIconUrl(UrlConfig.unlikeIconUrl);
                    SpUtils.saveHybridH5Domain(result.getHybridH5Domain());
                    SpUtils.putLong("community_hot_default_topic_id", result.getEventTopicId());
                    SpUtils.putString("community_hot_name", result.getEventTopicName());
                }
            }

            // On failure nothing is stored and initBean stays null, while the countdown continues
            // as normal.
            @Override
            public void onFail(long code, String message) {
            }
        });
    }

    /**
     * 用户同意隐私协议
     */
    private void onPrivacyAgreed(PrivacyPoliceDialog dialog, View v) {
        // The flag is stored before the dialog closes so that later launches skip the privacy
        // dialog.
        SpUtils.putBoolean("show_privacy_police_flag", false);
        dialog.dismiss();
        requestPermissions();
    }

    class SkipCountDownTimer extends CountDownTimer {

        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            com.orhanobut.logger.Logger.d("millisUntilFinished: " + millisUntilFinished);
            // Adding 500 rounds to the nearest second, so 3998 ms remaining shows "跳过 4" and 1004
            // ms shows "跳过 1".
            mSkipTime.setText("跳过 " + ((millisUntilFinished + 500) / 1000));
        }

        @Override
        public void onFinish() {
            // onFinish is also called by hand on skip and ad clicks. Once the activity is
            // finishing or destroyed it must not open MainActivity again.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            openActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 设置权限
        if (requestCode == 400) {
            // Request code 400 matches the one passed by gotoPermissionSetting, so this handles
            // the return from the permission settings. The countdown starts whether or not access
            // was granted, with a toast when it is still missing.
            if (AndPermission.hasPermissions(context, Permission.Group.CAMERA, Permission.Group.STORAGE)) {
                countDownTimer.start();
            } else {
                ToastUtils.showToast(2131821443);
                countDownTimer.start();
            }
        }
    }

    private void gotoPermissionSetting(DialogInterface dialog, int which) {
        AndPermission.with(context)
                .runtime()
                .setting().start(400);
    }

    /**
     * Proceeds without the permissions by showing the toast and starting the countdown.
     * showSettingDialog also calls it directly, with a null dialog.
     */
    private void onPermissionRefused(DialogInterface dialog, int which){
        ToastUtils.showToast(2131821443);
        countDownTimer.start();
    }

    private void onPermissionsGranted(List list) {
        countDownTimer.start();
    }

    private void showSettingDialog(List list) {
        // Only the storage group is checked here. If that permission is always denied, the
        // settings prompt is skipped and the launcher proceeds without it.
        if (AndPermission.hasAlwaysDeniedPermission(context, Permission.Group.STORAGE)) {
            onPermissionRefused(null, 0);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.LauncherAlertDialog);
        builder.setTitle(2131821734);
        builder.setMessage(2131821119);
        builder.setCancelable(false);
        // The positive button opens the app's permission settings, whose return is handled in
        // onActivityResult; the negative button proceeds without the permissions.
        builder.setPositiveButton(2131821702, (dialog, which) -> gotoPermissionSetting(dialog, which));
        builder.setNegativeButton(2131820748, (dialog, which) -> onPermissionRefused(dialog, which));
        builder.create().show();
    }

    private void requestPermissions() {
        AndPermission.with(this).runtime()
                .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                .rationale((context, permissions, executor) -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.LauncherAlertDialog);
                    builder.setTitle(2131821734);
                    builder.setMessage(2131821119);
                    builder.setCancelable(false);
                    // Both buttons of this dialog call executor.execute(); the negative one also shows
                    // the toast.
                    builder.setPositiveButton(2131821702, (dialog, which) -> executor.execute());
                    builder.setNegativeButton(2131820748, (dialog, which) -> {
                        ToastUtils.showToast(2131821443);
                        executor.execute();
                    });
                    builder.create().show();
                }).onGranted(permissions -> {
            // Each branch from here ends by starting countDownTimer: directly when granted, or on
            // denial through showSettingDialog, and through onActivityResult if the user opens the
            // settings.
            onPermissionsGranted(permissions);
        }).onDenied(permissions -> showSettingDialog(permissions))
                .start();
    }

    @OnClick({R.id.adIv, R.id.mSkipTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adIv:
                // 跳转
                if (initBean != null) {
                    // The hit is reported before navigating, and the result of that report is
                    // never checked.
                    statisticAdClick(initBean.getStartAdvertisementId());// 统计广告点击事件
                    handleAdJump(initBean);
                }
                break;
            case R.id.mSkipTime:
                //跳过
                countDownTimer.onFinish();
                // onFinish has already navigated by this point. cancel stops further ticks and the
                // timer's own later finish, which the guard in onFinish would ignore anyway.
                countDownTimer.cancel();
                break;
        }
    }

    /**
     * 处理广告跳转
     */
    private void handleAdJump(InitBean initBean) {
        // 广告跳转
        if (!StringUtils.isTrimEmpty(initBean.getStartAdvertisementLinkType())) {
            // Each branch calls onFinish first, which opens MainActivity and finishes the
            // launcher, and then starts the target page so it sits above MainActivity. A blank or
            // whitespace-only link type skips all of this, and the countdown carries on.
            switch (initBean.getStartAdvertisementLinkType()) {
                case "ARTICLE":
                    countDownTimer.onFinish();
                    // 文章跳转到详情页
                    BannerBusinessTypeBean articleBannerBusinessType = new Gson()
                            .fromJson(initBean.getStartAdvertisementLinkTo(), BannerBusinessTypeBean.class);
                    // The link target is a JSON string that Gson turns into a
                    // BannerBusinessTypeBean; only its textId is used here.
                    PlatformArticleDetailActivity.start(context, articleBannerBusinessType.getTextId());
                    break;
                case "APP_PAGE":
                    //先回首页，再跳转
                    countDownTimer.onFinish();
                    // The business type picks the in-app page. A type not listed here leaves the
                    // user on MainActivity only.
                    switch (initBean.getStartAdvertisementBusinessType()) {
                        case "EXPERT":
                            // 专家主页
                            BannerBusinessTypeBean expertBean = new Gson().fromJson(initBean.getStartAdvertisementLinkTo(), BannerBusinessTypeBean.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("expertId", expertBean.getExpertId() + "");
                            openActivityWithBundle(ExpertHomePageActivity.class, bundle);
                            break;
                        case "MATCH":
                            // 比赛
                            BannerBusinessTypeBean matchBean = new Gson().fromJson(initBean.getStartAdvertisementLinkTo(), BannerBusinessTypeBean.class);
                            // A field value of 1 opens the football detail with a preset default
                            // tab, and 2 opens the basketball detail. Any other value opens
                            // nothing beyond MainActivity.
                            if (matchBean.getField() == 1) {
                                // 足球
                                Intent intent = new Intent(context, MatchDetailActivity.class);
                                // Ids are passed as strings by concatenation, so a matchId of 1234
                                // arrives as "1234".
                                intent.putExtra("matchId", "" + matchBean.getMatchId());
                                intent.putExtra("defaultTab", StringUtils.getString(2131820862));
                                startActivity(intent);
                            } else if (matchBean.getField() == 2) {
                                //篮球
                                Intent intent = new Intent(context, BasketballMatchDetailActivity.class);
                                intent.putExtra("matchId", "" + matchBean.getMatchId());
                                startActivity(intent);
                            }
                            break;
                        case "PLAN":
                            // 方案管理
                            BannerBusinessTypeBean planBean = new Gson().fromJson(initBean.getStartAdvertisementLinkTo(), BannerBusinessTypeBean.class);
                            Bundle b = new Bundle();
                            b.putString("planId", "" + planBean.getPlanId());
                            openActivityWithBundle(PlanDetailActivity.class, b);
                            break;
                        case "POST":
                            //帖子
                            BannerBusinessTypeBean postBannerBusinessType = new Gson()
                                    .fromJson(initBean.getStartAdvertisementLinkTo(), BannerBusinessTypeBean.class);
                            CommunityPostDetailActivity.start(context, postBannerBusinessType.getPostId());
                            break;
                        // This case needs no link data, so linkTo is not parsed.
                        case "RECHARGE_PAGE":
                            // 飞驰币充值页面
                            openActivity(GallopMoneyRechargeActivity.class);
                            break;
                    }
                    break;
                case "URL":
                    // 跳转到外链
                    countDownTimer.onFinish();
                    // For URL links, linkTo is the address itself rather than JSON, and the page
                    // is shown with the app name as its title.
                    CommonWebViewActivity.start(context, initBean.getStartAdvertisementLinkTo(), StringUtils.getString(R.string.app_name));
                    break;
                case "NOT_LINKED":
                    // 不走任何跳转，直接进入首页
                    countDownTimer.onFinish();
                    break;
                // Unknown link types still leave the launcher for MainActivity, the same as
                // NOT_LINKED.
                default:
                    countDownTimer.onFinish();
            }
        }
    }

    /**
     * 统计广告点击事件
     */
    private void statisticAdClick(long advertisement_id) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The signed path carries the ad id, so an id of 12 is signed as "/start/images/12/hits/",
        // which matches the id passed to the call.
        String sign = SignUtils.sign("/start/images/" + advertisement_id + "/hits/", params);
        params.put("sign", sign);
        // Both callbacks are empty: the click report is fire-and-forget, and a failure does not
        // affect navigation.
        apiService.statisticLauncherAdClick(advertisement_id, params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String message, Object result) {

            }

            @Override
            public void onFail(long code, String message) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to mSkipTime and stops the timer's own
        // onFinish from firing after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
