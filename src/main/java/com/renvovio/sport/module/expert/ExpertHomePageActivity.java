/*
 * Shows one expert's profile page by loading the expert's details, then using the returned sport
 * field to request a paged plan list and a short league statistics list, and binding all of it
 * into the header and two lists. expertInfo stays null until a details call succeeds, so each path
 * that reads it (paging, league stats, share, subscribe and the league detail link) either runs
 * from that success callback or checks for null first. Plan paging starts from the scroll listener
 * when the nested scroll view reaches its bottom, and shares pageNo, isLoadingMore and
 * hasMorePlans as state. Pull-to-refresh reloads everything from page one. Subscribe and
 * unsubscribe flip the button style and the cached flags, so the next tap takes the other path.
 */
package com.renvovio.sport.module.expert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.ExpertHomePagePlanListAdapter;
import com.renvovio.sport.adapter.ExpertPlanLeagueStatisticListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.ExpertHomePageInfo;
import com.renvovio.sport.bean.ExpertPlanLeagueStatisticInfo;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.bean.PlanInfo;
import com.renvovio.sport.bean.ShareInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.HighlightTextUtils;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.GoalInformDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/outer/expert")
public class ExpertHomePageActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.headerLayout)
    LinearLayout headerLayout;
    @BindView(R.id.shareIv)
    ImageView shareIv;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.expertTypeIv)
    ImageView expertTypeIv;
    @BindView(R.id.subscribeTv)
    TextView subscribeTv;
    @BindView(R.id.avatarIv)
    ImageView avatarIv;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.introductionTv)
    TextView introductionTv;
    @BindView(R.id.publishOrderCountTv)
    TextView publishOrderCountTv;
    @BindView(R.id.fansCountTv)
    TextView fansCountTv;
    @BindView(R.id.recentRecommendTv)
    TextView recentRecommendTv;
    @BindView(R.id.latestContinueRedTv)
    TextView latestContinueRedTv;
    @BindView(R.id.hitTheTargetRateTv)
    TextView hitTheTargetRateTv;
    @BindView(R.id.sevenDayProfitRateTv)
    TextView sevenDayProfitRateTv;
    @BindView(R.id.recentSevenDetailLayout)
    LinearLayout recentSevenDetailLayout;
    @BindView(R.id.leagueStatisticLayout)
    LinearLayout leagueStatisticLayout;
    @BindView(R.id.leagueStatisticRecyclerView)
    RecyclerView leagueStatisticRecyclerView;
    @BindView(R.id.moreLeagueRecordLayout)
    LinearLayout moreLeagueRecordLayout;
    @BindView(R.id.leagueStatisticLine)
    View leagueStatisticLine;
    @BindView(R.id.leagueStatisticView)
    View leagueStatisticView;

    /**
     * Backs the plan list inside the nested scroll view. Its load-more module only tracks footer
     * state here: enabled, complete, end or failed.
     */
    private ExpertHomePagePlanListAdapter planListAdapter;
    private ExpertPlanLeagueStatisticListAdapter leagueStatisticAdapter;
    /**
     * Next page number to request. A refresh resets it to 1, and each successful load advances it
     * once, so it holds 2 after the first page arrives.
     */
    private int pageNo;
    /**
     * Details from the last successful info call, null until then. The later requests and the
     * subscribe button read the sport field, user id and subscription flag from it.
     */
    private ExpertHomePageInfo expertInfo;
    /**
     * Set when a scroll-triggered page request starts and cleared when it returns. Repeated scroll
     * events at the bottom therefore don't send duplicate requests for the same page.
     */
    private boolean isLoadingMore;
    /**
     * Becomes false once a page returns fewer than 20 plans. That stops further scroll-triggered
     * loads until a refresh brings back a full page.
     */
    private boolean hasMorePlans = true;

    /**
     * Sent as the expertId parameter of the info, plan list, league and share requests. It is
     * filled from the "expertId" launch extra.
     */
    @Autowired
    public String expertId = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each GoalInformBean posted while the activity is registered.
     * Each event replaces informDialog with a new dialog built from the event and shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean goalInformBean) {
        Logger.d("onEvent: " + goalInformBean);
        informDialog = new GoalInformDialog(context, goalInformBean);
        informDialog.show();
    }

    /**
     * Dispatches taps by view id. Share and the league detail link do nothing until expertInfo has
     * loaded. Subscribe sends logged-out users to the login screen and otherwise performs the
     * opposite of the current isSubscribed state.
     */
    @OnClick({R.id.avatarIv, R.id.subscribeTv, R.id.backIv, R.id.shareIv, R.id.moreLeagueRecordLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.shareIv:
                if (expertInfo != null) {
                    share();
                }
                break;
            case R.id.moreLeagueRecordLayout:
                if (expertInfo == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("expertId", expertId);
                // Passes the expert's sport field as matchType, along with the id, to the league
                // detail screen.
                bundle.putInt("matchType", expertInfo.getInfo().getExpertBase().getField());
                openActivityWithBundle(ExpertLeagueStatisticDetailActivity.class, bundle);
                break;
            case R.id.subscribeTv:
                if (SpUtils.isLogin()) {
                    if (expertInfo != null) {
                        // An isSubscribed value of 1 means subscribed, so a tap unsubscribes. Both
                        // calls update this flag on success, so the next tap toggles back. Both
                        // send the expert base userId rather than expertId.
                        if (expertInfo.getIsSubscribed() == 1) {
                            unsubscribe(expertInfo.getInfo().getExpertBase().getUserId());
                        } else {
                            subscribe(expertInfo.getInfo().getExpertBase().getUserId());
                        }
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Needs planListAdapter from initView; if run before it, getLoadMoreModule would throw a
     * NullPointerException.
     */
    @Override
    public void initListener() {
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        // Paging is driven by the scroll listener when the scroll view reaches its bottom
        planListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> { });
        planListAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        planListAdapter.setOnItemClickListener((adapter, view, position) -> onPlanItemClick(adapter, view, position));
        // Pull-to-refresh reloads the expert details, which in turn reload page one of the plans
        // and the league statistics. The spinner is stopped in those callbacks.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    @Override
    public void initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(headerLayout);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(2131100020), false);
        BarUtils.setStatusBarLightMode(this, false);
        // ARouter's injector sets expertId from the intent's "expertId" extra. The bundle lookup
        // below then overwrites it, defaulting to "" when the key is absent.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            expertId = bundle.getString("expertId", "");
        }
        // The title starts fully transparent and fades in as the page scrolls (see
        // onScrollChanged).
        toolbarTitle.setAlpha(0.0f);

        // Moves the content down with the header during a pull and uses a Material spinner in the
        // app's red without the bezier wave.
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        MaterialHeader header = new MaterialHeader(this);
        header.setShowBezierWave(false);
        header.setColorSchemeResources(R.color.color_FFF21820);
        smartRefreshLayout.setRefreshHeader(header);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, ConvertUtils.dp2px(1), ColorUtils.getColor(R.color.color_FFE7E7E7)));
        planListAdapter = new ExpertHomePagePlanListAdapter();
        // Registers each row's avatarIv as a child click target on the adapter.
        planListAdapter.addChildClickViewIds(R.id.avatarIv);
        recyclerView.setAdapter(planListAdapter);
        // This view is shown whenever the adapter's data is empty, for example after a refresh
        // returns no plans.
        planListAdapter.setEmptyView(R.layout.layout_empty_view_bg_transparent);

        // The league list gets its own linear layout and adapter, and its rows are filled by
        // loadLeagueStatistic.
        leagueStatisticAdapter = new ExpertPlanLeagueStatisticListAdapter();
        leagueStatisticRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        leagueStatisticRecyclerView.setAdapter(leagueStatisticAdapter);
    }

    @Override
    public void initData() {
        // Only the details are requested at start. The plan and league requests need the sport
        // field, so they are chained from the details success callback.
        loadExpertInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_home_page;
    }

    /**
     * Requests the expert's details with the common parameters plus expertId, signed over
     * "/plan/expert/info/". The sign entry is added last so that its computation sees every other
     * parameter.
     */
    private void loadExpertInfo() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> commonParams = CommonParams.getCommonParams();
        commonParams.put("expertId", expertId);
        commonParams.put("sign", SignUtils.sign("/plan/expert/info/", commonParams));
        apiService.getExpertHomePage(commonParams)
                .enqueue(new ApiCallback<ExpertHomePageInfo>() {
                    @Override
                    public void onSuccess(String msg, ExpertHomePageInfo data) {
                        // Responses that arrive after the activity starts finishing are ignored,
                        // so the views of a closing screen are never touched.
                        if (!isFinishing()) {
                            dismissLoading();
                            // Stored before the two loads because loadPlanList and
                            // loadLeagueStatistic read the sport field from expertInfo. On the
                            // first load they would otherwise dereference null.
                            expertInfo = data;
                            loadPlanList(true);
                            loadLeagueStatistic();
                            bindExpertInfo(data);
                        }
                    }

                    @Override
                    public void onFail(long code, String msg) {
                        if (!isFinishing()) {
                            dismissLoading();
                            ToastUtils.showToast(msg);
                            // On failure the empty layout is shown and the refresh spinner is
                            // stopped here, because no plan request follows to stop it.
                            emptyLayout.setVisibility(View.VISIBLE);
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                });
    }

    /**
     * A field value of 1 selects the football mark and football prize stats. Any other value
     * selects basketball for both.
     */
    private void bindExpertInfo(ExpertHomePageInfo expertHomePageInfo) {
        emptyLayout.setVisibility(View.GONE);
        toolbarTitle.setText(expertHomePageInfo.getInfo().getExpertBase().getExpertName());
        expertTypeIv.setImageResource(expertHomePageInfo.getInfo().getExpertBase().getField() == 1 ? R.drawable.img_football_mark : R.drawable.img_basketball_mark);
        ImageLoader.loadImage(context, expertHomePageInfo.getInfo().getExpertBase().getExpertAvatar(), avatarIv);
        nameTv.setText(expertHomePageInfo.getInfo().getExpertBase().getExpertName());
        introductionTv.setText(expertHomePageInfo.getInfo().getExpertBase().getIntroduction());
        // Appending "" turns the count into a String before it is passed to setText.
        fansCountTv.setText(expertHomePageInfo.getInfo().getExpertBase().getFollowCount() + "");
        publishOrderCountTv.setText(expertHomePageInfo.getInfo().getExpertBase().getReleasePlanCnt() + "");
        // Uses the same three styles as the subscribe and unsubscribe success callbacks, so the
        // initial look and the toggled look stay in step.
        if (expertHomePageInfo.getIsSubscribed() == 1) {
            subscribeTv.setText(R.string.tv_shared);
            subscribeTv.setTextColor(ColorUtils.getColor(R.color.color_FFffFFFF));
            subscribeTv.setBackgroundResource(R.drawable.bg_subscribed);
        } else {
            subscribeTv.setText(R.string.tv_subscribe);
            subscribeTv.setTextColor(ColorUtils.getColor(R.color.color_FF2E2E2E));
            subscribeTv.setBackgroundResource(R.drawable.bg_tv_subscribe_unselected);
        }

        bindMatchPrize(expertHomePageInfo.getInfo().getExpertBase().getField() == 1 ?
                expertHomePageInfo.getInfo().getFootballPrize() :
                expertHomePageInfo.getInfo().getBasketballPrize());
    }

    /**
     * With no prize data, every stat shows zero, the streak label is hidden and the league section
     * is collapsed.
     */
    private void bindMatchPrize(ExpertHomePageInfo.InfoBean.MatchPrizeBean matchPrizeBean) {
        if (matchPrizeBean != null) {
            // Shows plans and hits as planCnt, then 中, then redCnt, so 10 plans with 6 hits become
            // "10中6", with "中" passed as the mark text.
            recentRecommendTv.setText(HighlightTextUtils.getHighlightText(matchPrizeBean.getPlanCnt() + "中" + matchPrizeBean.getRedCnt(), "中", 35, 12));
            // A plan count of zero is handled first, so the rate below never divides by zero.
            if (matchPrizeBean.getPlanCnt() == 0) {
                hitTheTargetRateTv.setText(HighlightTextUtils.getHighlightText("0%", "%", 35, 15));
            } else {
                // Computes the ratio of hits to plans; for example, 3 hits in 4 plans gives 0.75.
                // HighlightTextUtils.format turns that into the text shown before "%".
                double hitRate = (double) matchPrizeBean.getRedCnt() / matchPrizeBean.getPlanCnt();
                hitTheTargetRateTv.setText(HighlightTextUtils.getHighlightText(HighlightTextUtils.format(hitRate) + "%", "%", 35, 15));
            }
            sevenDayProfitRateTv.setText(HighlightTextUtils.getHighlightText(HighlightTextUtils.format(matchPrizeBean.getSevenProfit()) + "%", "%", 35, 15));
            // The streak label is visible only for 2 or more in a row. INVISIBLE, unlike GONE,
            // keeps its space in the layout.
            latestContinueRedTv.setVisibility(matchPrizeBean.getLastContinueCnt() >= 2 ? View.VISIBLE : View.INVISIBLE);
            // The text is set even while the label is hidden, giving "1 连红" for a streak of one.
            latestContinueRedTv.setText(matchPrizeBean.getLastContinueCnt() + " 连红");
            // A null or empty list leaves the previous badges in place. Otherwise the old badges
            // are cleared before rebuilding, so a refresh does not duplicate them.
            if (matchPrizeBean.getSevenRedList() != null && matchPrizeBean.getSevenRedList().size() > 0) {
                recentSevenDetailLayout.removeAllViews();
                // Walks the list from its last element, so the last entry becomes the first child.
                // For [1,0,1,1], badges are added as 1,1,0,1.
                for (int i = matchPrizeBean.getSevenRedList().size() - 1; i >= 0; i--) {
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_tv_seven_red, null);
                    TextView tv = view.findViewById(R.id.redTv);
                    // Each badge is sized in code to 23dp by 23dp.
                    tv.setWidth(ConvertUtils.dp2px(23));
                    tv.setHeight(ConvertUtils.dp2px(23));
                    int redState = matchPrizeBean.getSevenRedList().get(i);
                    // State 0 gets the broken text on gray and state 1 the hit text on red. Any
                    // other value keeps the inflated layout's own text and background.
                    switch (redState) {
                        case 0:
                            tv.setText(R.string.str_broken_red);
                            tv.setBackgroundResource(R.drawable.bg_circle_hit_gray);
                            break;
                        case 1:
                            tv.setText(R.string.hits);
                            tv.setBackgroundResource(R.drawable.bg_circle_hit_red);
                            break;
                        default:
                            break;
                    }
                    recentSevenDetailLayout.addView(view);
                }
            }
        } else {
            recentRecommendTv.setText(HighlightTextUtils.getHighlightText("0中0", "中", 35, 12));
            hitTheTargetRateTv.setText(HighlightTextUtils.getHighlightText("0%", "%", 35, 15));
            sevenDayProfitRateTv.setText(HighlightTextUtils.getHighlightText("0%", "%", 35, 15));
            latestContinueRedTv.setVisibility(View.INVISIBLE);
            leagueStatisticLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A refresh restarts at page 1 and disables load more until the response arrives. Each request
     * asks for 20 plans of the expert's sport field, with an empty type.
     */
    private void loadPlanList(boolean isFromRefresh) {
        if (isFromRefresh) {
            pageNo = 1;
            planListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> commonParams = CommonParams.getCommonParams();
        commonParams.put("expertId", expertId);
        commonParams.put("page", String.valueOf(pageNo));
        commonParams.put("pageSize", "20");
        // Dereferences expertInfo, so callers reach this only after the details have loaded.
        commonParams.put("field", expertInfo.getInfo().getExpertBase().getField() + "");
        commonParams.put("type", "");
        // Signed last, over "/plan/specialist/list/", so the signature includes the page and field
        // values.
        commonParams.put("sign", SignUtils.sign("/plan/specialist/list/", commonParams));
        apiService.getSpecialistPlanList(commonParams)
                .enqueue(new ApiCallback<PlanInfo>() {
                    @Override
                    public void onSuccess(String msg, PlanInfo data) {
                        // isLoadingMore is cleared even when the activity is finishing, so the
                        // guard is released whenever a paged request returns. A refresh never sets
                        // it.
                        if (!isFromRefresh) {
                            isLoadingMore = false;
                        }
                        if (!isFinishing()) {
                            // onPlanListLoaded counts a null list as zero plans.
                            onPlanListLoaded(isFromRefresh, data.getData());
                            planListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            // Also called after scroll-triggered pages, when no refresh is
                            // running.
                            smartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFail(long code, String msg) {
                        if (!isFinishing()) {
                            ToastUtils.showToast(msg);
                            // A failed refresh keeps the old list, re-enables load more and stops
                            // the spinner. A failed page clears the guard and marks the footer
                            // failed without advancing pageNo, so the next bottom reach retries
                            // the same page.
                            if (isFromRefresh) {
                                planListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                smartRefreshLayout.finishRefresh();
                            } else {
                                isLoadingMore = false;
                                planListAdapter.getLoadMoreModule().loadMoreFail();
                            }
                        }
                    }
                });
    }

    /**
     * Asks for the first 3 league rows of the expert's sport. When rows come back, all four league
     * views are shown; with no rows, null data or failure, all four are hidden.
     */
    private void loadLeagueStatistic() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> commonParams = CommonParams.getCommonParams();
        commonParams.put("expertId", expertId);
        commonParams.put("field", expertInfo.getInfo().getExpertBase().getField() + "");
        commonParams.put("page", "1");
        commonParams.put("pageSize", "3");
        commonParams.put("sign", SignUtils.sign("/plan/expert/league/", commonParams));
        apiService.getExpertPlanLeagueStatistic(commonParams)
                .enqueue(new ApiCallback<ExpertPlanLeagueStatisticInfo>() {
                    @Override
                    public void onSuccess(String msg, ExpertPlanLeagueStatisticInfo data) {
                        if (!isFinishing()) {
                            if (data != null && data.getExpertLeagueList().size() > 0) {
                                leagueStatisticAdapter.setNewInstance(data.getExpertLeagueList());
                                leagueStatisticRecyclerView.setVisibility(View.VISIBLE);
                                leagueStatisticLayout.setVisibility(View.VISIBLE);
                                leagueStatisticLine.setVisibility(View.VISIBLE);
                                leagueStatisticView.setVisibility(View.VISIBLE);
                            } else {
                                leagueStatisticLayout.setVisibility(View.GONE);
                                leagueStatisticRecyclerView.setVisibility(View.GONE);
                                leagueStatisticLine.setVisibility(View.GONE);
                                leagueStatisticView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFail(long code, String msg) {
                        if (!isFinishing()) {
                            leagueStatisticLayout.setVisibility(View.GONE);
                            leagueStatisticRecyclerView.setVisibility(View.GONE);
                            leagueStatisticLine.setVisibility(View.GONE);
                            leagueStatisticView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Fades the toolbar title in over the first 100px, with alpha equal to scrollY/100. For
     * example, scrollY 40 gives 0.4, and from 100 on the alpha stays at 1.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Logger.d("scrollx: " + scrollX + "\t" + "scrollY: " + scrollY + "\t" + "oldScrollX: " + oldScrollX + "\t" + "oldScrollY: " + oldScrollY);
        if (scrollY < 100) {
            toolbarTitle.setAlpha(Math.abs(scrollY) * 1.0f / 100);
        } else {
            toolbarTitle.setAlpha(1.0f);
        }
        // Loads the next page only when scrolled exactly to the bottom; with a 2000px child in an
        // 800px view, that is scrollY 1200. It also requires loaded details, more pages and no
        // request already in flight.
        if (expertInfo != null && hasMorePlans && !isLoadingMore
                && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            // Set before the call so scroll events that arrive while the request runs are ignored.
            isLoadingMore = true;
            loadPlanList(false);
        }
    }

    /**
     * Opens plan detail for the tapped row, passing planId as a string and a flag marking this
     * page as the origin.
     */
    private void onPlanItemClick(BaseQuickAdapter adapter, View view, int position) {
        PlanInfo.DataBean dataBean = (PlanInfo.DataBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("planId", dataBean.getPlanId() + "");
        bundle.putBoolean("isFromExpertHomepage", true);
        openActivityWithBundle(PlanDetailActivity.class, bundle);
    }

    /**
     * Ignores refreshLayout, because the spinner is stopped by the plan list or details callbacks.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadExpertInfo();
    }

    /**
     * pageNo advances on every success, including refreshes: a refresh sets it to 1 and the first
     * page makes it 2. A refresh replaces the list, and a later page is appended only when it is
     * non-empty.
     */
    private void onPlanListLoaded(boolean isFromRefresh, List<PlanInfo.DataBean> lists) {
        pageNo++;
        int loadSize = (lists == null ? 0 : lists.size());
        if (isFromRefresh) {
            planListAdapter.setNewInstance(lists);
        } else if (loadSize > 0) {
            planListAdapter.addData(lists);
        }

        // A full page of 20 means more may follow; for example, 20 keeps paging on, while 7 stops
        // it and ends the footer, passing isFromRefresh through to loadMoreEnd.
        hasMorePlans = loadSize >= 20;
        if (loadSize < 20) {
            planListAdapter.getLoadMoreModule().loadMoreEnd(isFromRefresh);
        } else {
            planListAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Share callbacks show a fixed toast on result and on cancel, and the throwable's message on
     * error. The start callback does nothing.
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
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享取消");

        }
    };

    /**
     * Fetches share content for the expert, then opens the share panel limited to the WEIXIN and
     * WEIXIN_CIRCLE targets, with a web link, title, description and thumbnail. A field of 0 is
     * sent as "1", and any other value as "2".
     */
    private void share() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> commonParams = CommonParams.getCommonParams();
        commonParams.put("expertId", expertId);
        commonParams.put("field", expertInfo.getInfo().getExpertBase().getField() == 0 ? "1" : "2");
        commonParams.put("sign", SignUtils.sign("/plan/expert/share/", commonParams));
        apiService.getExpertPlanShare(commonParams)
                .enqueue(new ApiCallback<ShareInfo>() {
                    @Override
                    public void onSuccess(String msg, ShareInfo result) {
                        if (!isFinishing()) {
                            UMImage image = null;
                            // An empty icon URL falls back to the bundled app icon as the
                            // thumbnail.
                            if (StringUtils.isEmpty(result.getIcon())) {
                                image = new UMImage(activity, R.drawable.img_app_icon);

                            } else {
                                image = new UMImage(activity, result.getIcon());
                            }
                            UMWeb web = new UMWeb(result.getLink());
                            web.setTitle(result.getTitle());
                            web.setThumb(image);
                            web.setDescription(result.getContent());
                            new ShareAction(activity)
                                    .withMedia(web)
                                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(shareListener)
                                    .open();
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFail(long code, String msg) {
                        if (!isFinishing()) {
                            ToastUtils.showToast(msg);
                            dismissLoading();

                        }
                    }
                });
    }

    /**
     * Sends the expert's user id as expertId, signed over "/subscribe/expert/". On success it
     * styles the button as subscribed and sets isPush and isSubscribed to 1, so the next tap
     * unsubscribes; on failure it shows a toast and passes the code to handleErrorCode.
     */
    private void subscribe(long userId) {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> commonParams = CommonParams.getCommonParams();
        commonParams.put("expertId", userId + "");
        commonParams.put("sign", SignUtils.sign("/subscribe/expert/", commonParams));
        apiService.subscribeExpert(commonParams)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, Object result) {
                        subscribeTv.setText(R.string.tv_shared);
                        subscribeTv.setTextColor(ColorUtils.getColor(R.color.color_FFffFFFF));
                        subscribeTv.setBackgroundResource(R.drawable.bg_subscribed);
                        expertInfo.setIsPush(1);
                        expertInfo.setIsSubscribed(1);
                        dismissLoading();

                    }

                    @Override
                    public void onFail(long code, String msg) {
                        dismissLoading();
                        ToastUtils.showToast(msg);
                        handleErrorCode(code);
                    }
                });
    }

    /**
     * Mirrors subscribe for "/cancel/subscribe/expert/". Success restores the unsubscribed style
     * and sets both flags to 0, while failure only shows a toast.
     */
    private void unsubscribe(long userId) {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> commonParams = CommonParams.getCommonParams();
        commonParams.put("expertId", userId + "");
        commonParams.put("sign", SignUtils.sign("/cancel/subscribe/expert/", commonParams));
        apiService.cancelSubscribeExpert(commonParams)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onSuccess(String msg, Object result) {
                        subscribeTv.setText(R.string.tv_subscribe);
                        subscribeTv.setTextColor(ColorUtils.getColor(R.color.color_FF2E2E2E));
                        subscribeTv.setBackgroundResource(R.drawable.bg_tv_subscribe_unselected);
                        expertInfo.setIsPush(0);
                        expertInfo.setIsSubscribed(0);
                        dismissLoading();

                    }

                    @Override
                    public void onFail(long code, String msg) {
                        dismissLoading();
                        ToastUtils.showToast(msg);

                    }
                });
    }
}
