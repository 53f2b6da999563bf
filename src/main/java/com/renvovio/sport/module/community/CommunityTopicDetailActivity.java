/*
 * Shows one community topic: it reads topicId from the launching intent, loads the topic, then
 * fills the header and builds two tabbed post lists. The follow button sends follow or unfollow
 * based on the loaded state and updates the button and cached topic on success. The floating
 * button opens the new-post screen for the topic, and both buttons send logged-out users to login.
 * As the app bar collapses, onAppBarOffsetChanged fades in the title bar and tints the toolbar and
 * status bar. The activity stays on the EventBus from initView until onDestroy and shows a goal
 * dialog for each GoalInformBean.
 */
package com.renvovio.sport.module.community;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.VisibleFragmentPagerAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommunityTopicFollowInfo;
import com.renvovio.sport.bean.CommunityTopicListInfo;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.DisplayUtils;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.GoalInformDialog;
import com.renvovio.sport.widget.TextSizePagerTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityTopicDetailActivity extends BaseActivity {

    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;

    @BindView(R.id.tv_empty_tips)
    TextView emptyTipsTv;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.iv_empty_icon)
    ImageView emptyIv;
    @BindView(R.id.topic_bg_iv)
    ImageView topicBgIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.layout)
    LinearLayout emptyLayout;
    @BindView(R.id.tv_toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.fl_activity)
    FrameLayout flActivity;
    @BindView(R.id.titleIndicator)
    MagicIndicator titleIndicator;
    @BindView(R.id.titleBar_layout)
    ButtonBarLayout titleBarLayout;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.white_back_iv)
    ImageView whiteBackIv;
    @BindView(R.id.subscribe_tv)
    TextView subscribeTv;
    @BindView(R.id.icon_layout)
    LinearLayout toolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.introduction_tv)
    TextView introductionTv;
    private VisibleFragmentPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;
    /**
     * Tab titles, index-aligned with the two fragments built in setupTabs (types 1 and 2).
     */
    private List<String> tabTitles = Arrays.asList(StringUtils.getString(2131821351), StringUtils.getString(2131821352));
    /**
     * Added to the status bar height as the extra offset in the fade math; nothing in this class
     * changes it from 0.
     */
    private int scrollOffset = 0;
    /**
     * Screen Y of the tab indicator, re-measured on every app bar offset change. While it is 0,
     * the fade logic is skipped.
     */
    private int titleIndicatorY = 0;
    /**
     * Read from the intent extra "topicId" in initView, defaulting to 0 when the extra is absent.
     */
    private long topicId = 0;
    /**
     * Set only when loadTopicInfo succeeds; until then the follow button does nothing.
     */
    private CommunityTopicListInfo.TopicsBean topicsBean;

    /**
     * followStatus 1 follows and 0 unfollows; the caller picks it from topicsBean's current state.
     */
    private void followTopic(int followStatus) {
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("topicId", "" + topicId);
        map.put("followStatus", "" + followStatus);
        String sign = SignUtils.sign("/community/topic/follow/", map);
        map.put("sign", sign);
        api.followCommunityTopic(map).enqueue(new ApiCallback<CommunityTopicFollowInfo>() {

            @Override
            public void onSuccess(String msg, CommunityTopicFollowInfo bean) {
                // On success the button and topicsBean's isFollowed are updated together, so the
                // next click sends the opposite status. A null reply leaves both as they were.
                if (bean != null) {
                    if (followStatus == 1) {
                        subscribeTv.setText(2131820626);
                        subscribeTv.setTextColor(ColorUtils.getColor(2131099812));
                        topicsBean.setIsFollowed(1);
                    } else {
                        subscribeTv.setText(2131821695);
                        subscribeTv.setTextColor(ColorUtils.getColor(2131099697));
                        topicsBean.setIsFollowed(0);
                    }
                }
                // The loading indicator is dismissed on every path, including a null reply.
                dismissLoading();
            }

            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });

    }

    private void loadTopicInfo() {
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("topicId", "" + topicId);
        String sign = SignUtils.sign("/community/topic/title/", map);
        map.put("sign", sign);
        api.getCommunityTopicTitle(map).enqueue(new ApiCallback<CommunityTopicListInfo.TopicsBean>() {

            @Override
            public void onSuccess(String msg, CommunityTopicListInfo.TopicsBean bean) {
                dismissLoading();
                // Cached before binding so the follow button can read its state.
                topicsBean = bean;
                bindTopic(bean);
            }

            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
                // Shows the empty layout; bindTopic hides it again on a later success.
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    private void setupTabs(CommunityTopicListInfo.TopicsBean topicsBean) {
        // Builds new fragment and adapter objects on each call, so every successful topic load
        // replaces the tabs.
        fragments = new ArrayList<>();
        fragments.add(CommunityTopicPostListFragment.newInstance(topicId, 1));
        fragments.add(CommunityTopicPostListFragment.newInstance(topicId, 2));
        pagerAdapter = new VisibleFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        // A limit of 2 keeps both tab pages alive when switching between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, the titles take their own width instead of dividing the bar
        // evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(ConvertUtils.dp2px(2));
                linePagerIndicator.setColors(ColorUtils.getColor(2131099697));
                // MODE_WRAP_CONTENT makes the underline as wide as the title text rather than the
                // whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return linePagerIndicator;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TextSizePagerTitleView clipPagerTitleView = new TextSizePagerTitleView(context);
                clipPagerTitleView.setText(tabTitles.get(index));
                clipPagerTitleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                clipPagerTitleView.setNormalColor(ColorUtils.getColor(2131099703));
                clipPagerTitleView.setSelectedColor(ColorUtils.getColor(2131099697));
                clipPagerTitleView.setPadding(ConvertUtils.dp2px(20), 0, ConvertUtils.dp2px(20), 0);
                clipPagerTitleView.setNormalTextSize(16);
                // The selected title grows from 16 to 18 as its color changes to the selected
                // color.
                clipPagerTitleView.setSelectedTextSize(18);
                // Clicking a title selects its page; ViewPagerHelper.bind below keeps the
                // indicator following swipes.
                clipPagerTitleView.setOnClickListener(view -> selectTab(index, view));
                return clipPagerTitleView;
            }
        });
        titleIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(titleIndicator, viewPager);
    }

    private void selectTab(int index, View view) {
        viewPager.setCurrentItem(index);
    }


    /**
     * i is the AppBarLayout's vertical offset: 0 when fully expanded, and more negative as it
     * collapses.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int i) {
        int[] titleIndicatorLoc = new int[2];
        titleIndicator.getLocationOnScreen(titleIndicatorLoc);
        titleIndicatorY = titleIndicatorLoc[1];
        if (titleIndicatorY != 0) {
            // Keeps only the RGB of colorPrimary; the toolbar tint below ORs a scroll-based alpha
            // into the top byte.
            int color = ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary) & 0x00ffffff;
            int offset = scrollOffset + DisplayUtils.getStatusBarHeight(context);
            Logger.d("i: " + i + "\t " + titleIndicatorY);
            // Example with titleIndicatorY 600, a 60 px status bar and scrollOffset 0: at i = -240
            // the fraction is min(240 + 60, 600) / 600 = 0.5. The title bar and dark back icon
            // therefore get alpha 0.5, and the white back icon is hidden.
            if (Math.abs(i) < titleIndicatorY) {
                if (i == 0) {
                    titleBarLayout.setAlpha(0);
                    backIv.setAlpha(0);
                    whiteBackIv.setVisibility(View.VISIBLE);
                } else {
                    titleBarLayout.setAlpha(Math.min(Math.abs(i) + offset, titleIndicatorY) * 1.0f / titleIndicatorY);
                    backIv.setAlpha(Math.min(Math.abs(i) + offset, titleIndicatorY) * 1.0f / titleIndicatorY);
                    whiteBackIv.setVisibility(View.INVISIBLE);
                }
                // From -300 downward, the toolbar and status bar are solid white with light mode
                // on, whichever outer branch runs.
                if (i <= -300) {
                    toolbar.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    BarUtils.setStatusBarColor(CommunityTopicDetailActivity.this, ContextCompat.getColor(CommunityTopicDetailActivity.this, R.color.white), false);
                    BarUtils.setStatusBarLightMode(activity, true);
                } else {
                    // The same example gives alpha min(300, 600) * 255 / 600 = 127, shifted into
                    // bits 24-31 of the masked primary color. The status bar gets white with that
                    // alpha.
                    toolbar.setBackgroundColor(color | ((Math.min(Math.abs(i) + offset, titleIndicatorY) * 255 / titleIndicatorY) << 24));
                    BarUtils.setStatusBarColor(CommunityTopicDetailActivity.this, ColorUtils.setAlphaComponent(ColorUtils.getColor(R.color.white), (Math.min(Math.abs(i) + offset, titleIndicatorY) * 255 / titleIndicatorY)), false);
                    BarUtils.setStatusBarLightMode(activity, true);
                    // When fully expanded, this overrides the tint just set with the header colors
                    // and turns status bar light mode off, matching initView.
                    if (i == 0) {
                        toolbar.setBackgroundColor(ColorUtils.getColor(2131100020));
                        BarUtils.setStatusBarColor(CommunityTopicDetailActivity.this, ColorUtils.getColor(2131100004), false);
                        BarUtils.setStatusBarLightMode(activity, false);
                    }
                }
            } else {
                // Once scrolled past the indicator's Y, only the -300 case changes anything;
                // otherwise the last colors stay.
                if (i <= -300) {
                    toolbar.setBackgroundColor(ColorUtils.getColor(R.color.white));
                    BarUtils.setStatusBarColor(CommunityTopicDetailActivity.this, ContextCompat.getColor(CommunityTopicDetailActivity.this, R.color.white), false);
                    BarUtils.setStatusBarLightMode(activity, true);
                }
            }
        }
    }

    private void bindTopic(CommunityTopicListInfo.TopicsBean topicsBean) {
        // Tabs are built from the loaded topic, so the post lists exist only after a successful
        // load.
        setupTabs(topicsBean);
        emptyLayout.setVisibility(View.GONE);
        // The toolbar title and the header name both show the topic name prefixed with "#".
        toolbarTitle.setText("#" + topicsBean.getName());
        nameTv.setText("#" + topicsBean.getName());
        introductionTv.setText(topicsBean.getDescription());

        // Uses the same text and colors as followTopic, so the button looks the same whether the
        // state came from the load or a click.
        if (topicsBean.getIsFollowed() == 1) {
            subscribeTv.setText(2131820626);
            subscribeTv.setTextColor(ColorUtils.getColor(2131099812));
        } else {
            subscribeTv.setText(2131821695);
            subscribeTv.setTextColor(ColorUtils.getColor(2131099697));
        }
        int[] titleIndicatorLoc = new int[2];
        titleIndicator.getLocationOnScreen(titleIndicatorLoc);
        // An initial value only; the offset listener re-measures it on every change and does
        // nothing while it is 0.
        titleIndicatorY = titleIndicatorLoc[1];
        Logger.d("getLatestRecommendYPosition: " + titleIndicatorY);
        ImageLoader.loadImage(activity, topicsBean.getBackgroundPic(), ImageLoader.defaultOptions(), topicBgIv);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 目标达成通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean goalPlanInfo) {
        Logger.d("onEvent: " + goalPlanInfo);
        // Each event creates and shows a new dialog, stored in informDialog.
        informDialog = new GoalInformDialog(context, goalPlanInfo);
        informDialog.show();
    }

    @Override
    protected void initData() {
        // Routes every app bar offset change to the fade and tint logic.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, final int i) -> {
            onAppBarOffsetChanged(appBarLayout, i);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_topic_detail;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Starts with the expanded-header look: status bar color from resources and light mode
        // off.
        BarUtils.setStatusBarColor(CommunityTopicDetailActivity.this, ContextCompat.getColor(CommunityTopicDetailActivity.this, 2131100004), false);
        BarUtils.setStatusBarLightMode(CommunityTopicDetailActivity.this, false);

        DisplayUtils.fitStatusBar(activity, toolbarLayout);
        DisplayUtils.fitStatusBar(activity, whiteBackIv);
        if (getIntent() != null)
            topicId = getIntent().getExtras().getLong("topicId", 0);
        // The title bar and dark back icon start fully transparent, matching what the offset
        // listener sets at i = 0.
        titleBarLayout.setAlpha(0);
        backIv.setAlpha(0);
    }

    @Override
    public void initListener() {
        // Loading the topic is the only start-up request; the tabs and header follow from its
        // success.
        loadTopicInfo();
    }

    @OnClick({R.id.subscribe_tv, R.id.back_iv, R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.subscribe_tv:
                // Following needs a login, so logged-out users go to LoginActivity instead. A
                // click before the topic has loaded is ignored.
                if (SpUtils.isLogin()) {
                    if (topicsBean != null) {
                        // Sends the opposite of the cached state: followed (1) unfollows with 0,
                        // and otherwise follows with 1.
                        if (topicsBean.getIsFollowed() == 1) {
                            followTopic(0);
                        } else {
                            followTopic(1);
                        }
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.fab:
                if (SpUtils.isLogin()) {
                    Bundle bundle = new Bundle();
                    // Passes the same topicId to the new-post screen under the key "topicId".
                    bundle.putLong("topicId", topicId);
                    openActivityWithBundle(CommunityNewPostActivity.class, bundle);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }
    }
}
