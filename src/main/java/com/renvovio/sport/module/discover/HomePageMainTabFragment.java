/*
 * Builds a home screen with a collapsing header and a paged plan list below it. The header holds
 * an image banner, a scrolling headline marquee, a horizontal strip of recommended matches and a
 * two-page hot-expert pager. initViews creates the adapters and the popup, and initData then
 * attaches listeners to them, so initViews has to run before initData. initListener and
 * pull-to-refresh fire the same five loads. The filter fields sportType, selectedLeague, playType
 * and matchSelectType are read into the request by every loadPlans call, and page tracks the next
 * page to fetch. Banner clicks and headline clicks both go through handleBannerLink, which
 * switches on link type and then on business type.
 */
package com.renvovio.sport.module.discover;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.adapter.DiscoverRecommendMatchAdapter;
import com.renvovio.sport.adapter.HomepageMainPlanListAdapter;
import com.renvovio.sport.adapter.VisibleFragmentPagerAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BannerBusinessTypeBean;
import com.renvovio.sport.bean.HomePageTabBannerInfo;
import com.renvovio.sport.bean.HomepageMainHotExpertMatchTypeChangeBean;
import com.renvovio.sport.bean.HomepageTabSwitchBean;
import com.renvovio.sport.bean.InstantMatchListInfo;
import com.renvovio.sport.bean.PlanInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.community.CommunityPostDetailActivity;
import com.renvovio.sport.module.expert.ExpertHomePageActivity;
import com.renvovio.sport.module.expert.PlanDetailActivity;
import com.renvovio.sport.module.matchs.details.BasketballMatchDetailActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.module.my.GallopMoneyRechargeActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.CapsuleRecyclerViewPopup;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.EmptyPopup;
import com.renvovio.sport.widget.LoadMoreView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;
import com.renvovio.sport.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 首页
 */
public class HomePageMainTabFragment extends BaseFragment {
    /**
     * loadPlans sends an empty "field" value when this is 0, so the list is not narrowed to one
     * sport.
     */
    private int sportType = 0; // 足球 1； 篮球 2  全部 0
    /**
     * loadLeagues copies this into a final local when it sends the request. The callback therefore
     * opens the popup for the sport that was tapped, even if the field changes before the response
     * arrives.
     */
    private int leagueSportType = 0; // sport whose league popup was requested
    /**
     * Holds the next page number to request. A refreshing loadPlans sets it to 1, and showPlans
     * increments it only after a successful response. After the first page of 20 arrives it is 2,
     * and a failed load-more retries the same page.
     */
    private int page;
    /**
     * Holds football league names from the last non-empty league response. onFilterItemSelected
     * looks up football picks here by their id minus 1001.
     */
    private List<String> footballLeagues;
    /**
     * Holds basketball league names from the last non-empty league response. Basketball picks are
     * looked up here by their id minus 2001.
     */
    private List<String> basketballLeagues;
    /**
     * Holds the last classified app bar position. It stays null until the first offset callback,
     * and it is compared before each status-bar change so the mode is switched only on a
     * transition.
     */
    private AppBarState appBarState;
    private DiscoverRecommendMatchAdapter recommendMatchAdapter;
    private HomepageMainPlanListAdapter planAdapter;
    /**
     * initViews inflates this without a parent, and planAdapter shows it when its list is empty.
     */
    private View emptyView;
    /**
     * Each filter tap and each league callback builds a new popup and stores it here, so only the
     * latest popup is held.
     */
    CapsuleRecyclerViewPopup filterPopup;
    /**
     * This popup is created on the first banner failure with code 1 or 2 and then reused for later
     * failures.
     */
    private EmptyPopup emptyPopup;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.banner)
    BGABanner banner;
    /**
     * onHeadlineClick looks up items here by marquee position. The list is replaced only by a
     * non-empty headline response.
     */
    private List<HomePageTabBannerInfo> headlines = new ArrayList<>();
    @BindView(R.id.recommended_match_layout)
    LinearLayout recommendMatchLayout;
    @BindView(R.id.event_type_football_layout)
    LinearLayout eventTypeFootballLayout;
    @BindView(R.id.event_type_football_tv)
    TextView eventTypeFootballTv;
    @BindView(R.id.event_type_basketball_layout)
    LinearLayout eventTypeBasketballLayout;
    @BindView(R.id.event_type_basketball_tv)
    TextView eventTypeBasketballTv;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    /**
     * These are the two sport labels that highlightFilter recolours, one of them red and the
     * others grey.
     */
    @BindViews({R.id.event_type_football_tv, R.id.event_type_basketball_tv})
    List<TextView> filterViews;
    @BindView(R.id.play_type_tv)
    TextView playTypeTv;
    @BindView(R.id.recommend_match_recycler_view)
    RecyclerView recommendMatchRecyclerView;
    @BindView(R.id.more_result_tv)
    TextView moreResultTv;
    @BindView(R.id.headline_marquee_view)
    MarqueeView<HomePageTabBannerInfo> headlineMarqueeView;
    @BindView(R.id.headline_layout)
    LinearLayout headlineLayout;
    @BindView(R.id.play_type_layout)
    LinearLayout playTypeLayout;
    @BindView(R.id.hot_expert_indicator)
    MagicIndicator hotExpertIndicator;
    @BindView(R.id.hot_expert_view_pager)
    ViewPager hotExpertViewPager;
    /**
     * The navigator's tab count comes from this list, and title i labels pager page i of
     * hotExpertFragments.
     */
    private List<String> tabTitles = Arrays.asList(StringUtils.getString(R.string.discover_match), StringUtils.getString(R.string.discover_expert));
    /**
     * The pager shows these fragments, built with types 1 and 2 and placed at pages 0 and 1.
     */
    private List<BaseFragment> hotExpertFragments;
    private VisibleFragmentPagerAdapter hotExpertPagerAdapter;
    @BindView(R.id.content_recycler_view)
    RecyclerView contentRecyclerView;
    @BindView(R.id.total_tv)
    TextView totalTv;
    /**
     * Sent as the "type" parameter. It stays empty unless the wait-settlement filter is picked,
     * which sets it to "3".
     */
    private String playType = "";
    /**
     * Kept in step with the pager by both onPageSelected and the tab clicks, using the mapping
     * page 0 to 1 and any other page to 2. Each full load posts it on the EventBus.
     */
    private int hotExpertType = 1; // 热门专家：第一页 1，第二页 2
    /**
     * 0 means no hit filter and is sent as an empty string. The hit filter sets 1 and the not-hit
     * filter sets 2.
     */
    private int matchSelectType = 0;

    /**
     * An empty string means no league filter. A league pick stores the league's display name here.
     */
    private String selectedLeague = "";

    /**
     * Sorts the app bar offset into fully open, fully closed, or anywhere in between.
     */
    private enum AppBarState {
        EXPANDED,
        COLLAPSED,
        INTERMEDIATE
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_maintab;
    }

    @Override
    protected void initData() {
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> onRefresh(refreshLayout));
        banner.setDelegate((BGABanner.Delegate<ImageView, HomePageTabBannerInfo>) (banner, imageView, data, position) -> onBannerClick(banner, imageView, data, position));
        banner.setAdapter((BGABanner.Adapter<ImageView, HomePageTabBannerInfo>) (banner, imageView, data, position) -> loadBannerImage(banner, imageView, data, position));
        recommendMatchAdapter.setOnItemClickListener((adapter, view, position) -> onRecommendMatchClick(adapter, view, position));
        headlineMarqueeView.setOnItemClickListener((position, textView) -> onHeadlineClick(position, textView));
        smartRefreshLayout.setOnLoadMoreListener((refreshLayout -> onLoadMore(refreshLayout)));
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // The adapter's own load-more listener does nothing. Paging runs through the refresh
        // layout's load-more and onLoadMore, and the adapter module only shows the end footer set
        // in showPlans.
        planAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
        });
        planAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom);
        planAdapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        // The empty view appears whenever the plan list is set to nothing, for example after a
        // refresh that returns no rows.
        planAdapter.setEmptyView(emptyView);
        planAdapter.setOnItemClickListener((adapter, view, position) -> onPlanClick(adapter, view, position));
        planAdapter.setOnItemChildClickListener((adapter, view, position) -> onPlanChildClick(adapter, view, position));
        contentRecyclerView.setAdapter(planAdapter);
        // Forwards each pager callback to the magic indicator so the underline follows swipes,
        // since the pager and indicator are not otherwise linked.
        hotExpertViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                hotExpertIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                hotExpertIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                hotExpertIndicator.onPageSelected(position);
                // Page 0 maps to type 1 and any other page to type 2. onTabClicked uses the same
                // mapping.
                hotExpertType = position == 0 ? 1 : 2;
            }
        });
        // An offset of 0 means fully expanded. An offset whose absolute value is at least the
        // total scroll range means fully collapsed. For example, with a range of 600, an offset of
        // -600 collapses the bar and turns light status-bar mode on, while -300 counts as
        // intermediate.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                if (appBarState != AppBarState.EXPANDED) {
                    appBarState = AppBarState.EXPANDED;
                    BarUtils.setStatusBarLightMode(getActivity(), false);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (appBarState != AppBarState.COLLAPSED) {
                    BarUtils.setStatusBarLightMode(getActivity(), true);
                    appBarState = AppBarState.COLLAPSED;
                }
            } else {
                // On entering the intermediate range, the mode of the state being left is
                // re-applied, so the status bar keeps its last end-state look until the bar
                // reaches an end again. The state check keeps this from running on every pixel of
                // scroll. When the state is still null, no mode is set.
                if (appBarState != AppBarState.INTERMEDIATE) {
                    if (appBarState == AppBarState.COLLAPSED) {
                        BarUtils.setStatusBarLightMode(getActivity(), true);
                    } else if (appBarState == AppBarState.EXPANDED) {
                        BarUtils.setStatusBarLightMode(getActivity(), false);
                    }
                    appBarState = AppBarState.INTERMEDIATE;
                }
            }
        });
    }

    /**
     * Runs the same five loads as initListener. Only the banner callback ends the refresh header
     * animation.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadBanners();
        loadHeadlines();
        // Broadcasts the current hot-expert page type on the EventBus with each full reload.
        EventBus.getDefault().post(new HomepageMainHotExpertMatchTypeChangeBean(hotExpertType));
        loadRecommendMatches();
        loadPlans(true);
    }

    /**
     * Every request follows the same pattern: take the common params, add a signature computed
     * over them with the endpoint path, then enqueue. The banner callback ends the pull-to-refresh
     * animation on both success and failure.
     */
    private void loadBanners() {
        // Shows the refresh header animation without firing the refresh listener. This gives the
        // first load from initListener a spinner without calling onRefresh again.
        smartRefreshLayout.autoRefreshAnimationOnly();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        // The signature covers the params present at the moment it is computed, so it has to be
        // the last entry added.
        params.put("sign", SignUtils.sign("/advertisement/banner", params));
        apiService.getAdvertisementBanners(params)
                .enqueue(new ApiCallback<List<HomePageTabBannerInfo>>() {
                    @Override
                    public void onFail(long code, String message) {
                        // The callback can arrive after the host activity has finished. It returns
                        // before touching any views in that case.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Only codes 1 and 2 bring up the full-screen empty popup with the
                        // server's message. Any other failure just stops the refresh animation.
                        if (code == 1 || code == 2) {
                            if (emptyPopup == null) {
                                emptyPopup = new EmptyPopup(HomePageMainTabFragment.this)
                                        .setOnClickListener(v -> onEmptyPopupClick(v));
                                emptyPopup.setMessage(message);
                                // Dismissing the popup calls initListener, which reloads the
                                // banner, headlines, hot experts, recommended matches and plans.
                                emptyPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        initListener();
                                    }
                                });
                            }
                            emptyPopup.showPopupWindow(0, 0);
                        }
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(String message, List<HomePageTabBannerInfo> data) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // The second argument is null, so the banner gets no tip texts.
                        banner.setData(data, null);
                        smartRefreshLayout.finishRefresh();
                    }

                    private void onEmptyPopupClick(View v) {
                        emptyPopup.dismiss();
                    }
                });
    }

    private void loadHeadlines() {
        // The marquee stops flipping while the request is in flight, and onSuccess restarts it
        // with the new list.
        headlineMarqueeView.startWithList(null);
        headlineMarqueeView.stopFlipping();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/advertisement/headline", params));
        apiService.getAdvertisementHeadlines(params)
                .enqueue(new ApiCallback<List<HomePageTabBannerInfo>>() {
                    @Override
                    public void onFail(long code, String message) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        headlineLayout.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSuccess(String message, List<HomePageTabBannerInfo> data) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // INVISIBLE hides the row but keeps its layout space, so the collapsing
                        // header's height does not change.
                        if (data == null || data.isEmpty()) {
                            headlineLayout.setVisibility(View.INVISIBLE);
                        } else {
                            Logger.d("data.size = " + data.size());
                            // The list is stored before the marquee starts so that click positions
                            // match the items being shown.
                            headlines = data;
                            headlineMarqueeView.setTypeface(Typeface.DEFAULT_BOLD);
                            headlineMarqueeView.startWithList(data);
                            headlineLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The collapsing toolbar has an explicit height, so showing or hiding the recommended strip
     * adjusts that height by the strip's height plus 10dp. For example, a 300px strip at 3x
     * density removes 300 + 30 = 330px when hidden.
     */
    private void loadRecommendMatches() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/match/recommend/list/", params));
        apiService.getRecommendMatchList(params)
                .enqueue(new ApiCallback<InstantMatchListInfo>() {
                    @Override
                    public void onFail(long code, String message) {
                        // The height is subtracted only while the strip is still visible, so
                        // repeated failures do not shrink the header more than once.
                        if (recommendMatchLayout.getVisibility() == View.VISIBLE) {
                            ViewGroup.LayoutParams layoutParams = collapsingToolbarLayout.getLayoutParams();
                            layoutParams.height -= recommendMatchLayout.getHeight() + ConvertUtils.dp2px(10);
                            collapsingToolbarLayout.setLayoutParams(layoutParams);
                        }
                        recommendMatchLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(String message, InstantMatchListInfo data) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (data == null || data.getMatchList() == null || data.getMatchList().size() <= 0) {
                            if (recommendMatchLayout.getVisibility() == View.VISIBLE) {
                                ViewGroup.LayoutParams layoutParams = collapsingToolbarLayout.getLayoutParams();
                                layoutParams.height -= recommendMatchLayout.getHeight() + ConvertUtils.dp2px(10);
                                collapsingToolbarLayout.setLayoutParams(layoutParams);
                            }
                            recommendMatchLayout.setVisibility(View.GONE);
                            return;
                        }
                        // The height is added back only when the strip comes back from GONE, which
                        // mirrors the subtraction in the empty and failure paths.
                        if (recommendMatchLayout.getVisibility() == View.GONE) {
                            ViewGroup.LayoutParams layoutParams = collapsingToolbarLayout.getLayoutParams();
                            layoutParams.height += recommendMatchLayout.getHeight() + ConvertUtils.dp2px(10);
                            collapsingToolbarLayout.setLayoutParams(layoutParams);
                        }
                        recommendMatchAdapter.setNewInstance(data.getMatchList());
                        recommendMatchLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Loads the item's content value into the banner image with Glide, centre-cropped. The same
     * default drawable is used as both placeholder and error image.
     */
    private void loadBannerImage(BGABanner banner, ImageView imageView, HomePageTabBannerInfo data, int position) {
        com.bumptech.glide.Glide.with(getSafeContext())
                .load(data.getContent())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.drawable.bg_default_match_team_logo)
                        .error(R.drawable.bg_default_match_team_logo)
                        .dontAnimate()
                        .centerCrop())
                .into(imageView);
    }

    /**
     * Reports the view to the server first, then navigates. The report is not awaited, so
     * navigation does not depend on it.
     */
    private void onBannerClick(BGABanner banner, ImageView imageView, HomePageTabBannerInfo data, int position) {
        reportBannerView(data.getId());
        handleBannerLink(data);
    }

    /**
     * Every recommended match opens MatchDetailActivity on the race-profile tab, with the match id
     * passed as a string.
     */
    private void onRecommendMatchClick(BaseQuickAdapter adapter, View view, int position) {
        InstantMatchListInfo.MatchListBean data = (InstantMatchListInfo.MatchListBean) adapter.getData().get(position);
        Intent intent = new Intent(getSafeContext(), MatchDetailActivity.class);
        intent.putExtra("matchId", "" + data.getMatchId());
        intent.putExtra("defaultTab", StringUtils.getString(R.string.race_profile));
        startActivity(intent);
    }

    /**
     * The guard covers clicks before any headline response has arrived.
     */
    private void onHeadlineClick(int position, TextView textView) {
        if (headlines == null || headlines.isEmpty()) {
            return;
        }
        handleBannerLink(headlines.get(position));
    }

    /**
     * A link type of APP_PAGE or ARTICLE means linkTo holds JSON that is parsed into
     * BannerBusinessTypeBean. A link type of URL means linkTo is used as the address itself. Any
     * link type or business type not listed here does nothing.
     */
    private void handleBannerLink(HomePageTabBannerInfo data) {
        switch (data.getLinkType()) {
            case "APP_PAGE":
                switch (data.getBusinessType()) {
                    case "POST": {
                        BannerBusinessTypeBean bannerBusinessTypeBean = new Gson().fromJson(data.getLinkTo(), BannerBusinessTypeBean.class);
                        CommunityPostDetailActivity.start(getSafeContext(), bannerBusinessTypeBean.getPostId());
                    }
                    break;
                    case "MATCH": {
                        BannerBusinessTypeBean bannerBusinessTypeBean = new Gson().fromJson(data.getLinkTo(), BannerBusinessTypeBean.class);
                        // A field of 1 opens the football detail screen on the guide-pick tab, and
                        // 2 opens the basketball detail screen. Any other value opens nothing.
                        if (bannerBusinessTypeBean.getField() == 1) {
                            Intent intent = new Intent(getSafeContext(), MatchDetailActivity.class);
                            intent.putExtra("matchId", "" + bannerBusinessTypeBean.getMatchId());
                            intent.putExtra("defaultTab", StringUtils.getString(R.string.guide_pick));
                            startActivity(intent);
                        } else if (bannerBusinessTypeBean.getField() == 2) {
                            Intent intent = new Intent(getSafeContext(), BasketballMatchDetailActivity.class);
                            intent.putExtra("matchId", "" + bannerBusinessTypeBean.getMatchId());
                            startActivity(intent);
                        }
                    }
                    break;
                    case "PLAN": {
                        BannerBusinessTypeBean bannerBusinessTypeBean = new Gson().fromJson(data.getLinkTo(), BannerBusinessTypeBean.class);
                        Bundle bundle = new Bundle();
                        // Numeric ids are turned into strings with "" + because the detail screens
                        // read them as string extras.
                        bundle.putString("planId", "" + bannerBusinessTypeBean.getPlanId());
                        openActivityWithBundle(PlanDetailActivity.class, bundle);
                    }
                    break;
                    case "EXPERT": {
                        BannerBusinessTypeBean bannerBusinessTypeBean = new Gson().fromJson(data.getLinkTo(), BannerBusinessTypeBean.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("expertId", "" + bannerBusinessTypeBean.getExpertId());
                        openActivityWithBundle(ExpertHomePageActivity.class, bundle);
                    }
                    break;
                    case "RECHARGE_PAGE": {
                        // The recharge page needs no id, so linkTo is not parsed here.
                        openActivity(GallopMoneyRechargeActivity.class);
                    }
                    break;
                }
                break;
            case "URL":
                // The URL opens in the shared web view screen, titled with the app name.
                CommonWebViewActivity.start(getSafeContext(), data.getLinkTo(), StringUtils.getString(R.string.app_name));
                break;
            case "ARTICLE":
                // Articles are opened by the textId field of the parsed linkTo.
                BannerBusinessTypeBean bannerBusinessTypeBean = new Gson().fromJson(data.getLinkTo(), BannerBusinessTypeBean.class);
                PlatformArticleDetailActivity.start(getSafeContext(), bannerBusinessTypeBean.getTextId());
                break;
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the page stored in page without resetting it, so the result is appended to the
        // list.
        loadPlans(false);
    }

    private void onPlanClick(BaseQuickAdapter adapter, View view, int position) {
        // The plan's id is passed as a string extra under "planId" to the plan detail screen.
        PlanInfo.DataBean data = (PlanInfo.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("planId", "" + data.getPlanId());
        openActivityWithBundle(PlanDetailActivity.class, bundle);
    }

    /**
     * Fires only for the expert head image registered in initViews. It records the "expert9"
     * analytics event with a source attribute, then opens that plan author's expert page.
     */
    private void onPlanChildClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("source", "\u9996\u9875\u5217\u8868");
        MobclickAgent.onEventObject(getSafeContext(), "expert9", params);

        PlanInfo.DataBean data = (PlanInfo.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("expertId", "" + data.getUserId());
        openActivityWithBundle(ExpertHomePageActivity.class, bundle);
    }

    /**
     * The what argument chooses the item set. 2 gives result filters with ids 4, 5, 6 and 9. 10
     * gives football leagues: 1000 for all, then 1001 + i. 11 gives basketball leagues: 2000 for
     * all, then 2001 + i. Any other value adds no items. For example, leagues [A, B] under 10 get
     * ids 1001 and 1002. The football block stays below 2000 only while there are fewer than 999
     * leagues.
     */
    private CapsuleRecyclerViewPopup createFilterPopup(int what, List<String> leagues) {
        CapsuleRecyclerViewPopup.Builder builder = new CapsuleRecyclerViewPopup.Builder(getActivity());
        switch (what) {
            case 2:
                builder.addItem(4, getSafeContext().getResources().getString(R.string.all));
                builder.addItem(5, getSafeContext().getResources().getString(R.string.hit));
                builder.addItem(6, getSafeContext().getResources().getString(R.string.not_hit));
                builder.addItem(9, getSafeContext().getResources().getString(R.string.wait_settlement));
                break;
            case 10:
                builder.addItem(1000, getSafeContext().getResources().getString(R.string.race_type_all));
                if (leagues != null && leagues.size() > 0) {
                    for (int i = 0; i < leagues.size(); i++) {
                        builder.addItem(1001 + i, leagues.get(i));
                    }
                }
                break;
            case 11:
                builder.addItem(2000, getSafeContext().getResources().getString(R.string.basketball_match_profile_scope));
                if (leagues != null && leagues.size() > 0) {
                    for (int i = 0; i < leagues.size(); i++) {
                        builder.addItem(2001 + i, leagues.get(i));
                    }
                }
                break;
        }
        CapsuleRecyclerViewPopup popup = builder.build();
        // The listener captures this popup, so onFilterItemSelected dismisses the popup that was
        // actually clicked.
        popup.setOnListPopupItemClickListener(id -> onFilterItemSelected(popup, id));
        return popup;
    }

    /**
     * Decodes the item id from createFilterPopup into filter fields, updates the label look, and
     * reloads from page 1. Result filters set matchSelectType and playType, while league items set
     * sportType and selectedLeague. The popup is dismissed afterwards in every case, including ids
     * that change nothing.
     */
    private void onFilterItemSelected(CapsuleRecyclerViewPopup popup, int id) {
        Logger.d("what: " + id);
        // Any pick greys the "total" label, since a filter is now in effect.
        totalTv.setTextColor(ColorUtils.getColor(R.color.c4c4c4));
        switch (id) {
            // "All" restores the normal arrow and colour, because no result filter is active.
            case 4:
                playTypeTv.setText(R.string.all);
                matchSelectType = 0;
                playType = "";
                playTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getSafeContext().getResources().getDrawable(R.drawable.ic_filter_arrow_normal), null);
                playTypeTv.setTextColor(ColorUtils.getColor(R.color.play_type_text_normal));
                loadPlans(true);
                break;
            case 5:
                playTypeTv.setText(R.string.hit);
                matchSelectType = 1;
                playType = "";
                playTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getSafeContext().getResources().getDrawable(R.drawable.ic_filter_arrow_selected), null);
                playTypeTv.setTextColor(ColorUtils.getColor(R.color.cf54143));
                loadPlans(true);
                break;
            case 6:
                playTypeTv.setText(R.string.not_hit);
                matchSelectType = 2;
                playType = "";
                playTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getSafeContext().getResources().getDrawable(R.drawable.ic_filter_arrow_selected), null);
                playTypeTv.setTextColor(ColorUtils.getColor(R.color.cf54143));
                loadPlans(true);
                break;
            // Wait-settlement uses playType "3" and clears matchSelectType, so it cannot be
            // combined with the hit or not-hit filters.
            case 9:
                playTypeTv.setText(R.string.wait_settlement);
                matchSelectType = 0;
                playType = "3";
                playTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getSafeContext().getResources().getDrawable(R.drawable.ic_filter_arrow_selected), null);
                playTypeTv.setTextColor(ColorUtils.getColor(R.color.cf54143));
                loadPlans(true);
                break;
            // "All leagues" still narrows the list to football by setting sportType, but clears
            // the league name.
            case 1000:
                eventTypeFootballTv.setText(R.string.race_type_all);
                selectedLeague = "";
                sportType = 1;
                highlightFilter(R.id.event_type_football_tv);
                eventTypeFootballTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getSafeContext().getResources().getDrawable(R.drawable.ic_league_arrow_selected), null);
                loadPlans(true);
                break;
            case 2000:
                eventTypeBasketballTv.setText(R.string.basketball_match_profile_scope);
                selectedLeague = "";
                sportType = 2;
                highlightFilter(R.id.event_type_basketball_tv);
                eventTypeBasketballTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getSafeContext().getResources().getDrawable(R.drawable.ic_league_arrow_selected), null);
                loadPlans(true);
                break;
            default:
                // Ids 1001 to 1999 index footballLeagues by id minus 1001. For example, id 1003
                // selects footballLeagues.get(2). The list is the same one the popup was built
                // from, because loadLeagues stores it before building.
                if (id > 1000 && id < 2000) {
                    if (id > 1000 && id < 2000 && footballLeagues.size() > 0) {
                        sportType = 1;
                        eventTypeFootballTv.setText(footballLeagues.get(id - 1001));
                        selectedLeague = footballLeagues.get(id - 1001);
                        highlightFilter(R.id.event_type_football_tv);
                        eventTypeFootballTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getSafeContext().getResources().getDrawable(R.drawable.ic_league_arrow_selected), null);
                        loadPlans(true);
                    }
                } else if (id > 2000) {
                    // Basketball league items carry ids 2001 + i, so id 2001 maps to
                    // basketballLeagues.get(0). The id range decides the sport.
                    if (id > 2000 && basketballLeagues.size() > 0) {
                        sportType = 2;
                        eventTypeBasketballTv.setText(basketballLeagues.get(id - 2001));
                        selectedLeague = basketballLeagues.get(id - 2001);
                        highlightFilter(R.id.event_type_basketball_tv);
                        eventTypeBasketballTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getSafeContext().getResources().getDrawable(R.drawable.ic_league_arrow_selected), null);
                        loadPlans(true);
                    }
                }
                break;
        }
        // Dismissed after every branch, including the ones with no match.
        popup.dismiss();
    }

    @Override
    protected void initViews(View rootView) {
        // The content moves down with the pull-down header instead of being covered by it.
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        MaterialHeader materialHeader = new MaterialHeader(getSafeContext());
        materialHeader.setShowBezierWave(false);
        materialHeader.setColorSchemeResources(R.color.refresh_header);
        smartRefreshLayout.setRefreshHeader(materialHeader);
        InternalClassics<ClassicsFooter> classicsFooter = new ClassicsFooter(getSafeContext());
        classicsFooter.setSpinnerStyle(com.scwang.smartrefresh.layout.constant.SpinnerStyle.Scale);
        smartRefreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) classicsFooter);
        banner.setAllowUserScrollable(true);
        // Recommended matches scroll sideways, while the plan list below scrolls vertically.
        recommendMatchRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext(), LinearLayoutManager.HORIZONTAL, false));
        recommendMatchAdapter = new DiscoverRecommendMatchAdapter();
        recommendMatchRecyclerView.setAdapter(recommendMatchAdapter);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        contentRecyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), LinearLayoutManager.HORIZONTAL, ConvertUtils.dp2px(1), ColorUtils.getColor(R.color.clear_divider), false));
        // Inflated with no parent so the plan adapter can attach it as its empty view.
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_no_data, null);
        planAdapter = new HomepageMainPlanListAdapter();
        // Registers the expert head image so that taps on it reach onPlanChildClick instead of
        // onPlanClick.
        planAdapter.addChildClickViewIds(R.id.expert_head_iv);
        // 1 matches no case in createFilterPopup, so this popup has no items. Each tap handler
        // builds a new popup before showing one.
        filterPopup = createFilterPopup(1, null);
        hotExpertFragments = new ArrayList<>();
        hotExpertFragments.add(HotExpertFragment.newInstance(1));
        hotExpertFragments.add(HotExpertFragment.newInstance(2));
        // The child fragment manager is used because the pages live inside this fragment.
        hotExpertPagerAdapter = new VisibleFragmentPagerAdapter(getChildFragmentManager(), hotExpertFragments);
        // A limit of 2 covers both pages, so neither page is destroyed when switching.
        hotExpertViewPager.setOffscreenPageLimit(2);
        hotExpertViewPager.setAdapter(hotExpertPagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getSafeContext());
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(ColorUtils.getColor(R.color.indicator_red));
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(ConvertUtils.dp2px(3));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ColorUtils.getColor(R.color.c686868));
                colorTransitionPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.indicator_red));
                colorTransitionPagerTitleView.setTextSize(15);
                colorTransitionPagerTitleView.setTypeface(null, Typeface.BOLD);
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                // Each title handles its own click with the index it was created for.
                colorTransitionPagerTitleView.setOnClickListener(v -> onTabClicked(index, v));
                return colorTransitionPagerTitleView;
            }

            private void onTabClicked(int index, View v) {
                // Sets the type before changing the page, using the same mapping that
                // onPageSelected applies.
                hotExpertType = index == 0 ? 1 : 2;
                hotExpertViewPager.setCurrentItem(index);
            }
        });
        hotExpertIndicator.setNavigator(commonNavigator);
    }

    @Override
    protected void initListener() {
        loadBanners();
        loadHeadlines();
        EventBus.getDefault().post(new HomepageMainHotExpertMatchTypeChangeBean(hotExpertType));
        loadRecommendMatches();
        loadPlans(true);
    }

    /**
     * Reads the filter fields into a signed request for one page of 20 plans. For example,
     * basketball with the hit filter on page 3 sends field "2", matchSelectType "1", page "3" and
     * pageSize "20". A refresh resets page to 1 and re-enables the layout's load-more, which an
     * earlier short page may have switched off.
     */
    private void loadPlans(boolean refresh) {
        // The adapter's load-more is switched off until showPlans decides whether to show the end
        // footer.
        planAdapter.getLoadMoreModule().setEnableLoadMore(false);
        if (refresh) {
            page = 1;
            smartRefreshLayout.setEnableLoadMore(true);
        }
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        params.put("field", sportType == 0 ? "" : "" + sportType);
        params.put("type", playType);
        params.put("selectedLeague", selectedLeague);
        params.put("matchSelectType", matchSelectType == 0 ? "" : "" + matchSelectType);
        params.put("page", "" + page);
        // This page size has to match the 20 that showPlans uses to detect the last page.
        params.put("pageSize", "20");
        params.put("sign", SignUtils.sign("/plan/recommend/list/v2/", params));
        apiService.getRecommendPlanList(params)
                .enqueue(new ApiCallback<PlanInfo>() {
                    @Override
                    public void onFail(long code, String message) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        ToastUtils.showToast(message);
                        dismissLoading();
                        // Only a load-more failure marks the adapter footer as failed and stops
                        // the footer spinner.
                        if (!refresh) {
                            planAdapter.getLoadMoreModule().loadMoreFail();
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(String message, PlanInfo data) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        smartRefreshLayout.finishLoadMore();
                        // A null response body is passed on as null, and showPlans counts it as
                        // zero rows.
                        showPlans(refresh, data.getData());
                    }
                });
    }

    /**
     * page++ runs only here, after a response, so a failed request keeps the same page number. A
     * refresh replaces the list and shows a toast when it is empty, while a load-more appends only
     * non-empty pages. Fewer than 20 rows marks the last page: pull-up loading is disabled, and
     * the adapter shows its end footer through loadMoreEnd(false). Exactly 20 rows keeps pull-up
     * loading on.
     */
    private void showPlans(boolean refresh, List<PlanInfo.DataBean> dataBeans) {
        page++;
        int size = dataBeans == null ? 0 : dataBeans.size();
        Logger.d("size: " + size);
        if (refresh) {
            planAdapter.setNewInstance(dataBeans);
            if (size <= 0) {
                ToastUtils.showToast(R.string.tip_match_list_empty);
            }
        } else {
            if (size > 0) {
                planAdapter.addData(dataBeans);
            }
        }

        if (size < 20) {
            smartRefreshLayout.setEnableLoadMore(false);
            planAdapter.getLoadMoreModule().setEnableLoadMore(true);
            planAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            planAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
    }

    @OnClick({R.id.more_result_tv, R.id.event_type_football_layout, R.id.event_type_basketball_layout, R.id.play_type_layout, R.id.total_tv, R.id.clickable_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.event_type_football_layout:
                leagueSportType = 1;
                loadLeagues();
                break;
            case R.id.event_type_basketball_layout:
                leagueSportType = 2;
                loadLeagues();
                break;
            case R.id.play_type_layout:
                // The result-filter popup is rebuilt on every tap and anchored under the tapped
                // layout.
                filterPopup = createFilterPopup(2, null);
                filterPopup.showPopupWindow(view);
                break;
            // Resets every filter field and label to its default and highlights none of the
            // sports. It then reloads from page 1 with the "total" label in red.
            case R.id.total_tv:
                sportType = 0;
                matchSelectType = 0;
                playTypeTv.setText(R.string.play_type);
                playTypeTv.setTextColor(getSafeContext().getResources().getColor(R.color.play_type_text_normal));
                playTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, getSafeContext().getResources().getDrawable(R.drawable.ic_filter_arrow_normal), null);
                selectedLeague = "";
                eventTypeFootballTv.setText(R.string.race_type);
                eventTypeBasketballTv.setText(R.string.basketball_match_profile);
                playType = "";
                highlightFilter(-1);
                totalTv.setTextColor(ColorUtils.getColor(R.color.cf54143));
                loadPlans(true);
                break;
            case R.id.more_result_tv:
                openMainTab(2);
                break;
            case R.id.clickable_view:
                openMainTab(1);
                // After openMainTab(1), posts a HomepageTabSwitchBean with 1 when the current
                // hot-expert page is 0 and 2 when it is 1.
                if (hotExpertViewPager.getCurrentItem() == 0) {
                    EventBus.getDefault().post(new HomepageTabSwitchBean(1, 1));
                } else if (hotExpertViewPager.getCurrentItem() == 1) {
                    EventBus.getDefault().post(new HomepageTabSwitchBean(1, 2));
                }
                break;
        }
    }

    /**
     * The label whose view id equals id gets red text and a red arrow, and all others get grey
     * ones. Passing -1 matches neither label, so both turn grey.
     */
    private void highlightFilter(int id) {
        for (TextView textView : filterViews) {
            if (id == textView.getId()) {
                textView.setTextColor(getSafeContext().getResources().getColor(R.color.cf54143));
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSafeContext().getResources().getDrawable(R.drawable.ic_arrow_down_red), null);
            } else {
                textView.setTextColor(getSafeContext().getResources().getColor(R.color.c4c4c4));
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSafeContext().getResources().getDrawable(R.drawable.ic_arrow_down_gray), null);
            }
        }
    }

    /**
     * Fetches league names for the sport in leagueSportType and opens that sport's league popup
     * under its layout. A failure still opens the popup with only its "all" item. An empty
     * response does the same and leaves the cached list untouched, so no league id can index into
     * it.
     */
    public void loadLeagues() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        final int requestedSportType = leagueSportType;
        params.put("field", "" + requestedSportType);
        params.put("sign", SignUtils.sign("/plan/league/list/", params));
        apiService.getPlanLeagueList(params)
                .enqueue(new ApiCallback<List<String>>() {
                    @Override
                    public void onFail(long code, String message) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // The requested sport decides which popup and anchor are used.
                        if (requestedSportType == 1) {
                            filterPopup = createFilterPopup(10, null);
                            filterPopup.showPopupWindow(eventTypeFootballLayout);
                        } else if (requestedSportType == 2) {
                            filterPopup = createFilterPopup(11, null);
                            filterPopup.showPopupWindow(eventTypeBasketballLayout);
                        }
                    }

                    @Override
                    public void onSuccess(String message, List<String> data) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (requestedSportType == 1) {
                            if (data != null && data.size() > 0) {
                                footballLeagues = data;
                                filterPopup = createFilterPopup(10, data);
                            } else {
                                filterPopup = createFilterPopup(10, null);
                            }
                            filterPopup.showPopupWindow(eventTypeFootballLayout);
                        } else if (requestedSportType == 2) {
                            if (data != null && data.size() > 0) {
                                basketballLeagues = data;
                                filterPopup = createFilterPopup(11, data);
                            } else {
                                filterPopup = createFilterPopup(11, null);
                            }
                            filterPopup.showPopupWindow(eventTypeBasketballLayout);
                        }
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isVisible()) {
            if (appBarState == AppBarState.COLLAPSED) {
                BarUtils.setStatusBarLightMode(getActivity(), true);
            } else if (appBarState == AppBarState.EXPANDED) {
                BarUtils.setStatusBarLightMode(getActivity(), false);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping is tied to start and stop, so the marquee only runs while the fragment is
        // started.
        headlineMarqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        headlineMarqueeView.stopFlipping();
    }

    /**
     * Records a banner view with infoType "1". Both outcomes are ignored, so a failed report does
     * not affect the navigation that follows it.
     */
    private void reportBannerView(long id) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        params.put("bannerId", "" + id);
        params.put("infoType", "1");
        params.put("sign", SignUtils.sign("/banner/view/info/", params));
        apiService.recordBannerView(params)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onFail(long code, String message) {

                    }

                    @Override
                    public void onSuccess(String message, Object o) {

                    }
                });
    }
}
