/*
 * Builds the discover tab of the home page: a banner carousel, a vertically flipping headline
 * strip, a looping pager of recommended matches, a two-column grid of latest records and a paged
 * news list. The initial load and pull-to-refresh fire the same five independent requests. Each
 * request signs the common parameters with its endpoint path, sends them asynchronously and then
 * fills its adapter and shows or hides its section. News paging keeps its state in pageNumber,
 * newsLoading and newsEnd, which the scroll listener reads before fetching the next page. Taps on
 * banners, headlines, records and news open detail screens chosen by a type code carried in each
 * item.
 */
package com.renvovio.sport.module.discover;

import com.orhanobut.logger.Logger;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvovio.sport.adapter.DiscoverLatestRecordAdapter;
import com.renvovio.sport.adapter.DiscoverNewsListAdapter;
import com.renvovio.sport.adapter.DiscoverRecommendMatchPagerAdapter;
import com.renvovio.sport.adapter.DiscoverHeadlineScrollAdapter;
import com.renvovio.sport.bean.ChangeMatchTabMessageInfo;
import com.renvovio.sport.bean.DiscoverBannerInfo;
import com.renvovio.sport.bean.DiscoverHeadlineInfo;
import com.renvovio.sport.bean.DiscoverLatestRecordInfo;
import com.renvovio.sport.bean.DiscoverNewsInfo;
import com.renvovio.sport.bean.InstantMatchListInfo;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.datas.team.TeamDataDetailActivity;
import com.renvovio.sport.module.expert.ExpertHomePageActivity;
import com.renvovio.sport.module.expert.PlanDetailActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.widget.TextSizePagerTitleView;
import com.renvovio.sport.widget.VerticalScrollLayout;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.renvovio.sport.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;

//首页-发现-tab
public class HomePageDiscoverTabFragment extends BaseFragment {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.scroll_headline_layout)
    VerticalScrollLayout scrollHeadlineLayout;

    @BindView(R.id.all_match_tv)
    TextView allMatchTv;

    @BindView(R.id.more_result_tv)
    TextView moreResultTv;

    @BindView(R.id.latest_record_recycler_view)
    RecyclerView latestRecordRecyclerView;

    @BindView(R.id.news_recycler_view)
    RecyclerView newsRecyclerView;

    @BindView(R.id.recommend_match_layout)
    LinearLayout recommendMatchLayout;

    @BindView(R.id.latest_record_layout)
    LinearLayout latestRecordLayout;

    @BindView(R.id.news_layout)
    LinearLayout newsLayout;

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    @BindView(R.id.headline_layout)
    LinearLayout headlineLayout;

    @BindView(R.id.recommend_match_indicator)
    MagicIndicator recommendMatchIndicator;

    @BindView(R.id.recommend_match_viewpager)
    ViewPager recommendMatchViewpager;

    /**
     * Feeds scrollHeadlineLayout; its data is replaced wholesale each time headlines load
     * successfully.
     */
    private DiscoverHeadlineScrollAdapter headlineAdapter;
    private DiscoverLatestRecordAdapter latestRecordAdapter;
    private DiscoverNewsListAdapter newsListAdapter;
    private DiscoverRecommendMatchPagerAdapter recommendMatchPagerAdapter;
    /**
     * Next news page to request. It is reset to 1 on refresh and incremented by updateNewsList
     * after every successful response, so after a refresh's first page it is 2.
     */
    private int pageNumber;
    /**
     * True from sending a news request until either of its callbacks runs, so the scroll listener
     * cannot start a second, overlapping page request.
     */
    private boolean newsLoading;
    /**
     * Set when the latest page held fewer than 10 items; it blocks further scroll-triggered paging
     * until a refresh response recomputes it.
     */
    private boolean newsEnd;
    /**
     * Holds the most recent recommended match list from the server; it is replaced on each
     * non-empty response.
     */
    private List<InstantMatchListInfo.MatchListBean> matchList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_discover_homepage;
    }

    /**
     * Sets up widgets and creates the adapters. initListeners registers listeners on these
     * adapters, so they must exist before it runs.
     */
    @Override
    protected void initViews(View view) {
        // Content slides down with the header while pulling; the header is a material spinner
        // tinted with the primary color and has no bezier wave.
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        MaterialHeader header = new MaterialHeader(getHostContext()).setShowBezierWave(false).setColorSchemeResources(R.color.colorPrimary);
        smartRefreshLayout.setRefreshHeader(header);

        banner.setAllowUserScrollable(true);

        // Latest records are laid out two per row.
        latestRecordRecyclerView.setLayoutManager(new GridLayoutManager(getHostContext(), 2));
        latestRecordAdapter = new DiscoverLatestRecordAdapter();
        latestRecordRecyclerView.setAdapter(latestRecordAdapter);

        newsRecyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        // Separates news rows with a 1.5 dp line in the page divider color.
        newsRecyclerView.addItemDecoration(new DividerItemDecoration(getHostContext(), 0, ConvertUtils.dp2px(1.5f), ColorUtils.getColor(R.color.line_page_divider_color), true));
        newsListAdapter = new DiscoverNewsListAdapter();
        newsRecyclerView.setAdapter(newsListAdapter);

        headlineAdapter = new DiscoverHeadlineScrollAdapter();
        scrollHeadlineLayout.setAdapter(headlineAdapter);
    }

    /**
     * All five requests run at once and may complete in any order; each touches only its own
     * section, except banners and news, which both end the refresh animation.
     */
    @Override
    protected void loadData() {
        loadBanners();
        loadHeadlines();
        loadRecommendMatches();
        loadLatestRecords();
        loadNews(true);
    }

    @Override
    protected void initListeners() {
        // Repeats the initial load. loadNews(true) resets paging to page 1, so the news list is
        // replaced rather than appended.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadBanners();
            loadHeadlines();
            loadRecommendMatches();
            loadLatestRecords();
            loadNews(true);
        });

        // This callback only logs; actual news paging is driven by the scroll listener below.
        newsListAdapter.setOnLoadMoreListener(() -> Logger.d("onLoadMoreListener!!!"), newsRecyclerView);

        //滑动到底部时加载更多资讯
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is reached when scrollY equals the content height minus the viewport
            // height; for example, 3000 px of content in an 1800 px viewport triggers at scrollY
            // 1200.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) && !newsLoading && !newsEnd) {
                loadNews(false);
            }
        });

        // On a banner tap, sends an analytics event with the image URL and link, reports the view
        // to the server, then navigates according to skipType.
        banner.setDelegate((BGABanner.Delegate<ImageView, DiscoverBannerInfo.BannerListBean>) (banner, itemView, model, position) -> {
            Map<String, Object> map = new HashMap<>();
            map.put("imgUrl", model.getImgUrl());
            map.put("link", model.getLink());
            MobclickAgent.onEventObject(getHostContext(), "discover1", map);

            // The view report is fire-and-forget; navigation does not wait for it.
            recordBannerView(model.getId());
            switch (model.getSkipType()) {
                case 1://1.即时比分详情
                    Intent intent = new Intent(getHostContext(), MatchDetailActivity.class);
                    // The banner link is used as the match id, and the screen opens on the odds
                    // tab.
                    intent.putExtra("matchId", model.getLink());
                    intent.putExtra("defaultTab", StringUtils.getString(R.string.sr_odds));
                    startActivity(intent);
                    break;
                case 2://2.资讯详情
                    // Only textType 0 opens the article screen; any other text type does nothing.
                    if (model.getTextType() == 0) {
                        PlatformArticleDetailActivity.start(getHostContext(), model.getTextId());
                    }
                    break;
                case 3://3.专家主页
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("expertId", model.getLink() + "");
                    openActivity(ExpertHomePageActivity.class, bundle1);
                    break;
                case 4://4.方案详情
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("planId", model.getLink() + "");
                    openActivity(PlanDetailActivity.class, bundle2);
                    break;
                case 5://5.球队主页
                    Bundle bundleSkip = new Bundle();
                    bundleSkip.putString("teamId", model.getLink() + "");
                    bundleSkip.putInt("defaultTab", 0);
                    openActivity(TeamDataDetailActivity.class, bundleSkip);
                    break;
                case 6://6.web
                    // The link opens in the in-app web view, titled with the app name.
                    CommonWebViewActivity.start(getHostContext(), model.getLink(), StringUtils.getString(R.string.app_name));
                    break;
                case 7://7.跳转App内部
                    // The link is handed to CommonParams.openLink for in-app routing; unknown
                    // skipType values fall through without navigating.
                    CommonParams.openLink(getHostContext(), model.getLink());
                    break;
                default:
                    break;
            }
        });

        // Binds each banner page by loading its image URL center-cropped, using the same default
        // image as placeholder and error image, without a crossfade.
        banner.setAdapter((BGABanner.Adapter<ImageView, DiscoverBannerInfo.BannerListBean>) (banner, itemView, model, position) -> Glide.with(getHostContext())
                .load(model.getImgUrl())
                .apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.icon_default_image_match).error(R.drawable.icon_default_image_match).centerCrop()).dontAnimate())
                .into(itemView));

        latestRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter's current data by position, so it reflects the
            // latest setNewData.
            DiscoverLatestRecordInfo.MatchListBean matchListBean = (DiscoverLatestRecordInfo.MatchListBean) adapter.getData().get(position);

            Intent intentFundResult = new Intent(getHostContext(), MatchDetailActivity.class);
            // The numeric id is concatenated to a string, since matchId is passed as a string
            // extra on every path in this class.
            intentFundResult.putExtra("matchId", matchListBean.getMatchId() + "");
            intentFundResult.putExtra("defaultTab", StringUtils.getString(R.string.sr_fund_result));
            startActivity(intentFundResult);
        });

        newsListAdapter.setOnItemClickListener((adapter, view, position) -> {
            DiscoverNewsInfo.NewsListBean newsListBean = (DiscoverNewsInfo.NewsListBean) adapter.getData().get(position);

            //0:外链（webview打开），1:文章
            switch (newsListBean.getTextFormat()) {
                case 0:
                    CommonWebViewActivity.start(getHostContext(), newsListBean.getUrl(), StringUtils.getString(R.string.app_name));
                    break;
                case 1:
                    // Articles open only for textType 0, the same rule the banner path applies.
                    if (newsListBean.getTextType() == 0) {
                        PlatformArticleDetailActivity.start(getHostContext(), newsListBean.getTextId());
                    }
                    break;
                default:
                    break;
            }
        });

        headlineAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Headline types other than 1 and 2 are ignored. Ids are converted to strings for the
            // target screens.
            DiscoverHeadlineInfo.HeadlineListBean headlineListBean = (DiscoverHeadlineInfo.HeadlineListBean) adapter.getData().get(position);
            //1:专家主页 2:方案主页
            switch (headlineListBean.getType()) {
                case 1://1:专家详情
                    Bundle expertBundle = new Bundle();
                    expertBundle.putString("expertId", headlineListBean.getId() + "");
                    openActivity(ExpertHomePageActivity.class, expertBundle);
                    break;
                case 2://2:方案详情
                    Bundle planDetailBundle = new Bundle();
                    planDetailBundle.putString("planId", headlineListBean.getId() + "");
                    openActivity(PlanDetailActivity.class, planDetailBundle);
                    break;
            }
        });
    }

    /**
     * Flipping runs only while the fragment is visible after the change and stops otherwise, so
     * the headline strip does not animate while hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isVisible()) {
            scrollHeadlineLayout.startFlipping();
        } else {
            scrollHeadlineLayout.stopFlipping();
        }
    }

    /*加载Banner*/
    private void loadBanners() {
        // Shows only the header animation; the banner or news callback later calls finishRefresh
        // to close it.
        smartRefreshLayout.autoRefreshAnimationOnly();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> map = CommonParams.getCommonParams();
        // The signature covers the common parameters and this path; sign is added afterwards, so
        // it is not part of the signed content. Every request here follows the same order.
        String sign = SignUtils.sign("/discover/banners/", map);
        map.put("sign", sign);
        apiService.getDiscoverBanners(map).enqueue(new ApiCallback<DiscoverBannerInfo>() {
            @Override
            public void onSuccess(String code, DiscoverBannerInfo object) {
                // Passing null for the second argument leaves the banner without tip texts.
                banner.setData(object.getBannerList(), null);
                // Banner and news both call finishRefresh, so the header closes when the first of
                // them finishes.
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFail(long errorCode, String errorMessage) {
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    /*加载头条*/
    private void loadHeadlines() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> map = CommonParams.getCommonParams();
        String sign = SignUtils.sign("/headlines/list/", map);
        map.put("sign", sign);
        apiService.getHeadlineList(map).enqueue(new ApiCallback<DiscoverHeadlineInfo>() {
            @Override
            public void onSuccess(String code, DiscoverHeadlineInfo object) {
                // A null, empty or failed response hides the whole headline section instead of
                // showing an empty strip.
                if (object != null && object.getHeadlineList() != null && object.getHeadlineList().size() > 0) {
                    headlineAdapter.setData(object.getHeadlineList());
                    headlineLayout.setVisibility(View.VISIBLE);
                } else {
                    headlineLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(long errorCode, String errorMessage) {
                headlineLayout.setVisibility(View.GONE);
            }
        });
    }

    /*推荐赛事列表*/
    private void loadRecommendMatches() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> map = CommonParams.getCommonParams();
        String sign = SignUtils.sign("/match/recommend/list/", map);
        map.put("sign", sign);
        apiService.getRecommendMatchList(map).enqueue(new ApiCallback<InstantMatchListInfo>() {
            @Override
            public void onSuccess(String code, InstantMatchListInfo object) {
                // A null, empty or failed response hides the recommended match section.
                if (object != null && object.getMatchList() != null && object.getMatchList().size() > 0) {
                    recommendMatchLayout.setVisibility(View.VISIBLE);
                    matchList.clear();
                    matchList = object.getMatchList();

                    // Builds a looping page list for the pager. For example, server list [A,B,C]
                    // becomes [C,A,B,C,A]: pages 1 to 3 are the real matches, and pages 0 and 4
                    // are wrap-around copies.
                    List<InstantMatchListInfo.MatchListBean> finalList = new ArrayList<>();
                    finalList.addAll(object.getMatchList());//原数据列表

                    // With a single match no copies are added, so the pager has one page and does
                    // not loop.
                    if (object.getMatchList().size() > 1) {
                        finalList.add(0, object.getMatchList().get(object.getMatchList().size() - 1));//首部插一个尾部的模型
                        finalList.add(object.getMatchList().get(0));//尾部插一个首部的模型
                    }

                    recommendMatchPagerAdapter = new DiscoverRecommendMatchPagerAdapter(getHostContext(), finalList);
                    // The indicator shows one dot per real match because getCount uses the server
                    // list size, not finalList. Each dot uses the selected and normal drawables,
                    // and getIndicator returns null, so no separate indicator is drawn.
                    CommonNavigator commonNavigator = new CommonNavigator(getHostContext());
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            return object.getMatchList().size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, int index) {
                            TextSizePagerTitleView titleView = new TextSizePagerTitleView(context);
                            titleView.setSelectDrawable(R.layout.layout_discover_tab_select);
                            titleView.setNormalDrawable(R.drawable.shape_match_tab_point_normal);
                            return titleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            return null;
                        }
                    });
                    recommendMatchIndicator.setNavigator(commonNavigator);

                    // Removes listeners from an earlier load so repeated refreshes do not stack
                    // several wrap listeners on the same pager.
                    recommendMatchViewpager.clearOnPageChangeListeners();
                    recommendMatchViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        private int currentPosition;

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            Logger.d("onPageSelected: " + position);
                            currentPosition = position;
                            if (finalList.size() > 1) {
                                // Maps a pager position to a dot. With [C,A,B,C,A] and count 5,
                                // positions 0 and 3 select dot 2, positions 1 and 4 select dot 0,
                                // and position 2 selects dot 1 via position minus 1.
                                if (currentPosition == 0 || (currentPosition == recommendMatchViewpager.getAdapter().getCount() - 2)) {
                                    recommendMatchIndicator.onPageSelected(object.getMatchList().size() - 1);
                                } else if (currentPosition == 1 || (currentPosition == recommendMatchViewpager.getAdapter().getCount() - 1)) {
                                    recommendMatchIndicator.onPageSelected(0);
                                } else {
                                    recommendMatchIndicator.onPageSelected(position - 1);
                                }
                            } else {
                                // With one page, the pager position is the dot index.
                                recommendMatchIndicator.onPageSelected(position);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            Logger.d("onPageScrollStateChanged: " + currentPosition);
                            // The scroll state is forwarded so the indicator can animate alongside
                            // the pager.
                            recommendMatchIndicator.onPageScrollStateChanged(state);
                            switch (state) {
                                // Once the swipe settles on a copy, the pager jumps without
                                // animation to the real page showing the same match: position 0
                                // goes to count minus 2, and the last position goes to 1. Waiting
                                // for idle lets the swipe finish first.
                                case ViewPager.SCROLL_STATE_IDLE:
                                    if (finalList.size() > 1) {
                                        if (currentPosition == 0) {
                                            recommendMatchViewpager.setCurrentItem(recommendMatchViewpager.getAdapter().getCount() - 2, false);
                                        } else if (currentPosition == recommendMatchViewpager.getAdapter().getCount() - 1) {
                                            recommendMatchViewpager.setCurrentItem(1, false);
                                        }
                                    }
                                    break;
                            }
                        }
                    });
                    // The adapter is set after the listener is attached. The pager then starts on
                    // page 1, the first real match, and dot 0 is selected to match; with a single
                    // page, ViewPager clamps the item to 0.
                    recommendMatchViewpager.setAdapter(recommendMatchPagerAdapter);
                    recommendMatchViewpager.setCurrentItem(1);
                    recommendMatchIndicator.onPageSelected(0);
                } else {
                    recommendMatchLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(long errorCode, String errorMessage) {
                recommendMatchLayout.setVisibility(View.GONE);
            }
        });
    }

    /*最新战绩*/
    private void loadLatestRecords() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> map = CommonParams.getCommonParams();
        String sign = SignUtils.sign("/match/latest/record/", map);
        map.put("sign", sign);
        apiService.getLatestMatchRecord(map).enqueue(new ApiCallback<DiscoverLatestRecordInfo>() {
            @Override
            public void onSuccess(String code, DiscoverLatestRecordInfo object) {
                if (object != null && object.getMatchList() != null && object.getMatchList().size() > 0) {
                    // Replaces the grid contents with the new list.
                    latestRecordAdapter.setNewData(object.getMatchList());
                    latestRecordLayout.setVisibility(View.VISIBLE);
                } else {
                    latestRecordLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(long errorCode, String errorMessage) {
                latestRecordLayout.setVisibility(View.GONE);
            }
        });
    }

    /*记录Banner被点击*/
    private void recordBannerView(long bannerId) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> map = CommonParams.getCommonParams();
        map.put("bannerId", bannerId + "");
        map.put("infoType", "1");
        String sign = SignUtils.sign("/banner/view/info/", map);
        map.put("sign", sign);
        apiService.recordBannerView(map).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String code, Object object) {
            }

            @Override
            public void onFail(long errorCode, String errorMessage) {
            }
        });
    }

    /*资讯*/
    private void loadNews(boolean refresh) {
        // A refresh restarts at page 1 and disables adapter load-more while the request is in
        // flight; the callbacks re-enable it.
        if (refresh) {
            pageNumber = 1;
            newsListAdapter.setEnableLoadMore(false);
            smartRefreshLayout.autoRefreshAnimationOnly();
        }

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> map = CommonParams.getCommonParams();
        // Set before sending and cleared in both callbacks, so the scroll listener skips triggers
        // while the request is outstanding.
        newsLoading = true;
        map.put("page", pageNumber + "");
        // The page size of 10 must match the threshold in updateNewsList that detects the last
        // page.
        map.put("pageSize", "10");
        String sign = SignUtils.sign("/news/list/", map);
        map.put("sign", sign);
        apiService.getNewsList(map).enqueue(new ApiCallback<DiscoverNewsInfo>() {
            @Override
            public void onSuccess(String code, DiscoverNewsInfo object) {
                newsLoading = false;
                if (object != null) {
                    updateNewsList(refresh, object.getNewsList());

                    // The section is hidden only when a refresh returns no items; an empty
                    // load-more page leaves the list already shown visible.
                    if (!(refresh && (object.getNewsList() == null || object.getNewsList().size() <= 0))) {
                        newsLayout.setVisibility(View.VISIBLE);
                    } else {
                        newsLayout.setVisibility(View.GONE);
                    }
                } else {
                    newsLayout.setVisibility(View.GONE);
                }
                newsListAdapter.setEnableLoadMore(true);
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFail(long errorCode, String errorMessage) {
                newsLoading = false;
                // A failed refresh hides the section and closes the header. A failed load-more
                // keeps the shown items, marks load-more as failed and leaves pageNumber
                // unchanged, so the next bottom scroll retries the same page.
                if (refresh) {
                    newsLayout.setVisibility(View.GONE);
                    newsListAdapter.setEnableLoadMore(true);
                    smartRefreshLayout.finishRefresh();
                } else {
                    newsListAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Advances pageNumber and applies one page of news. A page with fewer than 10 items, including
     * null, marks the end: 7 items set newsEnd and call loadMoreEnd, while 10 items call
     * loadMoreComplete, so the next bottom scroll requests the following page.
     */
    private void updateNewsList(boolean refresh, List<DiscoverNewsInfo.NewsListBean> feedsListBeans) {
        pageNumber++;
        int size = feedsListBeans == null ? 0 : feedsListBeans.size();
        newsEnd = size < 10;
        if (refresh) {
            // A refresh replaces the list even with null; a load-more page is appended only when
            // it is non-empty.
            newsListAdapter.setNewData(feedsListBeans);
        } else {
            if (size > 0) {
                newsListAdapter.addData(feedsListBeans);
            }
        }
        if (size < 10) {
            newsListAdapter.loadMoreEnd(refresh);
        } else {
            newsListAdapter.loadMoreComplete();
        }
    }

    /**
     * Both buttons switch the main tab to index 0. More results also posts
     * ChangeMatchTabMessageInfo(2) on the default EventBus for any subscriber to act on.
     */
    @OnClick({R.id.all_match_tv, R.id.more_result_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_match_tv:
                switchMainTab(0);
                break;

            case R.id.more_result_tv:
                switchMainTab(0);
                EventBus.getDefault().post(new ChangeMatchTabMessageInfo(2));
                break;
        }
    }
}
