/*
 * Shows a list of live matches for football or basketball, picking the sport from the stored
 * "current_match_type" preference (1 loads football, 2 basketball). The list loads at start-up, on
 * resume, when shown, on a swipe or a tap on the refresh icon, on a match-type change event and
 * every 5 minutes. Football loads page by page into one adapter and drops stale responses, while
 * basketball loads in one request into a second adapter; only the active sport's RecyclerView is
 * made visible. Socket events delivered through EventBus patch matching rows in place, and a
 * main-thread Handler advances football elapsed minutes every 60 seconds. Follow taps call the
 * server, flip the local flag on success and post the new state, which this fragment also
 * receives.
 */
package com.renvovio.sport.module.matchs;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.GallopSportApplication;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.BasketballMatchListAdapter;
import com.renvovio.sport.adapter.InstantMatchListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BasketballMatchFollowCountEventBean;
import com.renvovio.sport.bean.BasketballMatchFollowStateChangeBean;
import com.renvovio.sport.bean.BasketballMatchListInfo;
import com.renvovio.sport.bean.BasketballMatchSectionBean;
import com.renvovio.sport.bean.BasketballMatchSocketMessageBean;
import com.renvovio.sport.bean.FootballMatchFollowStateChangeBean;
import com.renvovio.sport.bean.InstantAndFollowMatchSectionBean;
import com.renvovio.sport.bean.InstantMatchListInfo;
import com.renvovio.sport.bean.MatchFollowCountEventBean;
import com.renvovio.sport.bean.MatchSocketMessageInfo;
import com.renvovio.sport.bean.MatchTypeChangeMessageBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.matchs.details.BasketballMatchDetailActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InstantMatchListFragment extends BaseFragment {

    @BindView(R.id.refresh_iv)
    ImageView refreshIv;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.basketball_recycler_view)
    RecyclerView basketballRecyclerView;
    /**
     * Football rows are section beans: either a header (isHeader) or a match held in field t, and
     * every handler here checks isHeader before reading t.
     */
    private InstantMatchListAdapter adapter;
    private BasketballMatchListAdapter basketballAdapter;
    /**
     * Next football page to request; a refresh resets it to 1 and showFootballList increments it
     * after each page it shows.
     */
    private int page;
    /**
     * Generation counter for football requests: each refresh increments it, and callbacks compare
     * their captured value with it, so a response from a request that a later refresh has
     * overtaken is ignored.
     */
    private int footballLoadId;
    /**
     * Empty view of the football adapter; showFootballList switches its text between a no-matches
     * tip and a loading tip.
     */
    private View emptyView;
    private TextView emptyTextView;


    /**
     * Basketball counterpart of emptyView, attached to basketballAdapter in initViews.
     */
    private View basketballEmptyView;
    private TextView basketballEmptyTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instant_match_list;
    }

    /**
     * Creates both adapters and both empty views, which initData, the load methods and the event
     * handlers all dereference.
     */
    @Override
    protected void initViews(View view) {

        EventBus.getDefault().register(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        // Inflated without a parent so it can be handed to the adapter as its empty view; the same
        // layout is inflated a second time for basketball because one View cannot sit in two
        // parents.
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.router_empty, null);
        // 用于设置空布局 的背景颜色
        emptyView.setBackgroundColor(ColorUtils.getColor(R.color.white));
        emptyTextView = emptyView.findViewById(R.id.tv_empty);
        basketballEmptyView = LayoutInflater.from(getSafeContext())
                .inflate(R.layout.router_empty, null);
        // 用于设置空布局 的背景颜色
        basketballEmptyView.setBackgroundColor(ColorUtils.getColor(R.color.white));
        basketballEmptyTextView = basketballEmptyView.findViewById(R.id.tv_empty);
        adapter = new InstantMatchListAdapter();
        // Registers the follow button as a child click target, so taps on it go to
        // onFootballChildClick rather than to the row click handler.
        adapter.addChildClickViewIds(R.id.tv_follow);

        //防止adapter.notifyxxx 闪烁
        ((androidx.recyclerview.widget.DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        ((androidx.recyclerview.widget.DefaultItemAnimator) basketballRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The basketball list gets its own layout manager and adapter; it is shown or hidden
        // against the football list by initListener and onMatchTypeChange.
        basketballRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        basketballAdapter = new BasketballMatchListAdapter();
        // Same follow-button registration as for football, routed to onBasketballChildClick.
        basketballAdapter.addChildClickViewIds(R.id.tv_follow);
        basketballAdapter.setEmptyView(basketballEmptyView);
        basketballRecyclerView.setAdapter(basketballAdapter);
        //防止adapter.notifyxxx 闪烁
        ((androidx.recyclerview.widget.DefaultItemAnimator) basketballRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    /**
     * Replays buffered socket effects only when football is active and the fragment is really on
     * screen, then reloads the active sport whenever isVisible() is true.
     */
    @Override
    public void onResume() {
        super.onResume();

        Logger.d("onResume   isVisible: " + isVisible() + " isVisibleToUser: " + getUserVisibleHint() +
                "  isHidden: " + isHidden());
        // Together these checks require the fragment to be added and shown, to be the page the
        // user is looking at, and not hidden by a fragment transaction.
        if (isVisible() && getUserVisibleHint() && !isHidden() &&
                SpUtils.getInt("current_match_type", 1) == 1
        ) {
            applyPendingSocketEvents();
        }


        // The reload runs even if the visibility-hint test above failed, as long as isVisible() is
        // true.
        if (isVisible()) {
            if (SpUtils.getInt("current_match_type", 1) == 1) {
                loadFootballMatches(true);
            } else if (SpUtils.getInt("current_match_type", 1) == 2) {
                loadBasketballMatches();
            }

        }


    }

    @Override
    protected void initData() {
        // Swipe-to-refresh goes through refreshMatches, which reads the sport from the preference
        // at the moment of the swipe.
        swipeLayout.setOnRefreshListener(this::refreshMatches);
        // Load-more is requested once the user scrolls to within 5 items of the end of the
        // football list.
        adapter.getLoadMoreModule()
                .setPreLoadNumber(5);
        // Load-more is configured on the football adapter alone; basketball has no paging.
        adapter.getLoadMoreModule()
                .setOnLoadMoreListener(this::loadMoreMatches);
        // The lambda parameter named adapter shadows the field and is the adapter that was
        // clicked.
        adapter.setOnItemClickListener((adapter, view, position) ->
                onFootballItemClick(adapter, view, position)
        );
        adapter.setOnItemChildClickListener((adapter, view, position) ->
                onFootballChildClick(adapter, view, position)
        );
        recyclerView.setAdapter(adapter);
        // The empty view is attached after the adapter is set on the RecyclerView.
        adapter.setEmptyView(emptyView);


        // Basketball row and follow-button clicks go to their own handlers, which cast rows to
        // BasketballMatchSectionBean.
        basketballAdapter.setOnItemClickListener((adapter, view, position) ->
                onBasketballItemClick(adapter, view, position)
        );
        basketballAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onBasketballChildClick(adapter, view, position)
        );
    }

    @Override
    protected void initListener() {
        // Any stored value other than 1 or 2 leaves both lists at their layout visibility and
        // starts no load.
        if (SpUtils.getInt("current_match_type", 1) == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            basketballRecyclerView.setVisibility(View.GONE);
            loadFootballMatches(true);
        } else if (SpUtils.getInt("current_match_type", 1) == 2) {
            recyclerView.setVisibility(View.GONE);
            basketballRecyclerView.setVisibility(View.VISIBLE);
            loadBasketballMatches();
        }
    }

    /**
     * 点击关注按钮 1、未关注切换到已关注；2、已关注切换到未关注
     */
    private void followFootballMatch(int position) {
        // The position is turned into a section bean now, because the list may change before the
        // callback runs; the callback finds the same bean again with indexOf.
        final InstantAndFollowMatchSectionBean section = adapter.getData().get(position);
        InstantMatchListInfo
                .MatchListBean match = section.t;

        ApiService apiService = ApiClient.getInstance()
                .create(ApiService.class);

        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchId", "" + match.getMatchId());
        // The status sent is the target state: "0" to unfollow a match whose isFollowed is 1, and
        // "1" for any other value.
        params.put("status", match.getIsFollowed() == 1 ? "0" : "1");
        // The signature covers every parameter collected so far, so all parameters must be put in
        // before this call and sign added after it.
        String sign = SignUtils.sign("/match/follow/",
                params
        );
        params.put("sign", sign);
        apiService.followMatch(params)
                .enqueue(
                        new ApiCallback() {
                            @Override
                            public void onFail(long errCode, String msg) {
                                ToastUtils.showToast(msg);
                            }

                            @Override
                            public void onSuccess(String msg, Object object) {
                                // The local flag flips only once the server accepts; on failure
                                // the row keeps its old state and a toast shows the message.
                                match.setIsFollowed(match.getIsFollowed() == 1 ? 0 : 1);

                                section.t = match;
                                // indexOf finds the row wherever it has moved; if a refresh
                                // replaced the list, index is -1 and no row is rebound, although
                                // the bean itself has already been flipped.
                                int index = adapter.getData().indexOf(section);
                                if (index >= 0) {
                                    adapter.setData(index, section);
                                }

                                Logger.d("postFollowCountChange:" + (match.getIsFollowed() == 1));
                                // Two events go out: one with only the new followed flag, and one
                                // that also carries the match id as a string;
                                // onFootballFollowStateChangeEvent in this fragment receives the
                                // second one and sets the same value again.
                                EventBus.getDefault()
                                        .post(new MatchFollowCountEventBean(match.getIsFollowed() == 1));
                                EventBus.getDefault()
                                        .post(new FootballMatchFollowStateChangeBean(match.getIsFollowed() == 1, "" + match.getMatchId()));
                            }
                        }
                );
    }

    private void loadFootballMatches(boolean isRefresh) {
        // A refresh restarts at page 1 and disables load-more, so no load-more starts during the
        // refresh, and a response from an older request is ignored. Success and failure both turn it back on.
        final int loadId = isRefresh ? ++footballLoadId : footballLoadId;
        // Example: refresh A takes id 1, then refresh B takes id 2; when A's response arrives
        // after B started, its loadId 1 differs from 2 and it is dropped. A load-more reuses the
        // current id, so it is dropped if a refresh began while it was in flight.
        if (isRefresh) {
            page = 1;
            adapter.getLoadMoreModule()
                    .setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        ApiService apiService = ApiClient.getInstance()
                .create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // -1 means no football filter is stored, so the request sends clientSelect "0" and leaves
        // out the filter fields; otherwise it sends the stored match type, the league string and
        // isAll as "1" or "0".
        int matchType = SpUtils.getInt("football_filter_instant_match_type", -1);
        if (matchType == -1) {
            params.put("clientSelect", "0");
        } else {
            params.put("clientSelect", "1");
            params.put("matchType",
                    "" + SpUtils.getInt("football_filter_instant_match_type", -1));
            params.put("league", SpUtils.getString("football_filter_instant_league", ""));
            params.put("isAll",
                    SpUtils.getBoolean("football_filter_instant_is_all", false) ? "1" : "0");

        }

        // The page size is fixed at 20; page is whatever showFootballList left it at, and 1 right
        // after a refresh.
        params.put("page", "" + page);
        params.put("pageSize", "20");
        String sign = SignUtils.sign("/match/instant/list/", params);
        params.put("sign", sign);

        apiService
                .getInstantMatchList(params)
                .enqueue(
                        new ApiCallback<InstantMatchListInfo>() {
                            @Override
                            public void onSuccess(
                                    String msg,
                                    InstantMatchListInfo instantMatchListInfo
                            ) {
                                // The callback can run after the host activity has gone, so each
                                // UI update is gated on a live activity as well as on the load
                                // generation.
                                if ((getActivity() != null)
                                        && !getActivity().isFinishing() && loadId == footballLoadId) {
                                    showFootballList(isRefresh, instantMatchListInfo);
                                    adapter.getLoadMoreModule()
                                            .setEnableLoadMore(true);
                                    swipeLayout.setRefreshing(false);
                                }

                            }

                            @Override
                            public void onFail(long errCode, String msg) {
                                if ((getActivity() != null)
                                        && !getActivity().isFinishing() && loadId == footballLoadId) {
                                    // Error code 2 shows no toast; every other failure shows the
                                    // server message.
                                    if (errCode != 2L) {
                                        ToastUtils.showToast(msg);
                                    }

                                    // A failed refresh re-enables load-more and stops the spinner
                                    // but keeps the old rows; a failed load-more marks the footer
                                    // as failed and leaves page unchanged, so the next attempt
                                    // asks for the same page again.
                                    if (isRefresh) {
                                        adapter.getLoadMoreModule()
                                                .setEnableLoadMore(true);
                                        if ((getActivity() != null)
                                                && !getActivity().isFinishing()) {
                                            swipeLayout.setRefreshing(false);
                                        }
                                    } else {
                                        adapter.getLoadMoreModule()
                                                .loadMoreFail();
                                    }
                                }
                            }
                        }
                );

        // Every football load, refresh or load-more, restarts the 300000 ms (5 minute)
        // auto-refresh timer; removing the pending message first keeps at most one in the queue.
        handler.removeMessages(MSG_TYPE_REFRESH);
        handler.sendEmptyMessageDelayed(MSG_TYPE_REFRESH, 300000);
    }

    /**
     * Builds section rows from one response: the matches from getMatchList first, then, if the
     * finished list is non-empty, a header followed by those finished matches.
     */
    private void showFootballList(boolean isRefresh, InstantMatchListInfo instantMatchListInfo) {
        int size;
        // A null match list counts as size 0; the finished list has its own null check below.
        if (instantMatchListInfo.getMatchList() == null) {
            size = 0;
        } else {
            size = instantMatchListInfo.getMatchList()
                    .size();
        }
        List<InstantAndFollowMatchSectionBean> instantMatchList = new ArrayList<>();
        // Both branches build the rows the same way. A refresh replaces the adapter contents and a
        // load-more appends to them, so a load-more page that carries finished matches appends its
        // own header.
        if (isRefresh) {
            if (size > 0) {
                for (InstantMatchListInfo.MatchListBean matchListBean : instantMatchListInfo.getMatchList()) {

                    instantMatchList.add(new InstantAndFollowMatchSectionBean(matchListBean));
                }
            }
            if ((instantMatchListInfo.getFinishedMatchList() != null) &&
                    (instantMatchListInfo.getFinishedMatchList()
                            .size() > 0)
            ) {
                instantMatchList.add(new InstantAndFollowMatchSectionBean(true, "已结束"));
                for (InstantMatchListInfo.MatchListBean matchListBean : instantMatchListInfo.getFinishedMatchList()) {

                    instantMatchList.add(new InstantAndFollowMatchSectionBean(matchListBean));
                }
            }
            // Replaces the whole football list with the rows built from this response.
            adapter.setNewInstance(instantMatchList);
        } else {
            if (size > 0) {
                for (InstantMatchListInfo.MatchListBean matchListBean : instantMatchListInfo.getMatchList()) {

                    instantMatchList.add(new InstantAndFollowMatchSectionBean(matchListBean));
                }
            }
            if ((instantMatchListInfo.getFinishedMatchList() != null) &&
                    (instantMatchListInfo.getFinishedMatchList()
                            .size() > 0)
            ) {
                instantMatchList.add(new InstantAndFollowMatchSectionBean(true, "已结束"));
                for (InstantMatchListInfo.MatchListBean matchListBean : instantMatchListInfo.getFinishedMatchList()) {

                    instantMatchList.add(new InstantAndFollowMatchSectionBean(matchListBean));
                }
            }
            adapter.addData(instantMatchList);
        }
        // Example: with pageCount 3, showing page 3 gives 3 >= 3, so the footer switches to its
        // end state. On a refresh, such as a single-page result with pageCount 1, passing true
        // hides that end footer. Otherwise loadMoreComplete lets the next scroll ask for page + 1.
        if (page >= instantMatchListInfo.getPageCount()) {
            // this time data were less to full pagesize,
            // so    isLoadEndMoreGone  :  The load more end is handle gone
            adapter.getLoadMoreModule()
                    .loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule()
                    .loadMoreComplete();
        }
        // Incremented after the end check, so the next load-more asks for the page after the one
        // just shown.
        page++;

        // Only a refresh that leaves the list empty shows the no-matches tip; in every other case
        // the text goes back to the loading tip, so the empty view reads as loading the next time
        // it appears before data arrives.
        if (isRefresh && (adapter.getData()
                .size() == 0)) {
            emptyTextView.setText(R.string.tip_no_match_info);
        } else {
            emptyTextView.setText(R.string.tip_loading);
        }
    }

    /**
     * Swipe handler: reloads the active sport from scratch; a football refresh restarts paging at
     * page 1.
     */
    private void refreshMatches() {

        if (
                SpUtils.getInt("current_match_type", 1) == 1
        ) {
            loadFootballMatches(true);
        } else if (
                SpUtils.getInt("current_match_type", 1) == 2
        ) {
            loadBasketballMatches();
        }

    }

    /**
     * Load-more path: keeps page and the current load id and appends the next page.
     */
    private void loadMoreMatches() {
        loadFootballMatches(false);
    }

    /**
     * Header rows only log; match rows send an analytics event and open the football detail
     * screen.
     */
    private void onFootballItemClick(BaseQuickAdapter adapter, View view, int position) {
        final InstantAndFollowMatchSectionBean section =
                (InstantAndFollowMatchSectionBean) adapter.getData()
                        .get(position);
        if (!section.isHeader) {
            Logger.d("跳转比赛详情");
            InstantMatchListInfo.MatchListBean
                    match = section.t;
            /* 友盟统计 */
            Map<String, Object> productMap = new HashMap<>();
            productMap.put(
                    "source",
                    StringUtils.getString(R.string.instant_tab_title)
            );
            // A liveType above 0 is reported as animation and exactly 2 as video, so a liveType of
            // 2 reports both.
            productMap.put("animation", (match.getLiveType() > 0) ? "YES" : "NO");
            productMap.put("video", (match.getLiveType() == 2) ? "YES" : "NO");
            // Analytics labels: status 0 is reported as not started, 6 as finished and any other
            // value as in progress; the same status-0 test picks the detail screen's first tab
            // below.
            if (match.getStatus() == 0) {
                productMap.put("status", "未开赛");
            } else if (match.getStatus() == 6) {
                productMap.put("status", "已结束");
            } else {
                productMap.put("status", "进行中");
            }

            MobclickAgent.onEventObject(getSafeContext(), "match11", productMap);

            Intent intent = new Intent(getSafeContext(), MatchDetailActivity.class);
            intent.putExtra("matchId", "" + match.getMatchId());
            // defaultTab carries a tab title string: status 0 opens on the analysis tab and every
            // other status on the live tab.
            if (match.getStatus() == 0) {
                intent.putExtra("defaultTab", StringUtils.getString(R.string.title_analyse));
            } else {
                intent.putExtra("defaultTab", StringUtils.getString(R.string.title_live));
            }
            // The plan tab is requested only when hasExpert equals 1.
            intent.putExtra("isShowPlanTab", match.getHasExpert() == 1);
            startActivity(intent);
        } else {
            Logger.d("点击头部");
        }

    }

    /**
     * Logged-out users get a toast and are sent to login, and no follow request is made.
     */
    private void onFootballChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (SpUtils.isLogin()) {
            InstantAndFollowMatchSectionBean
                    section = (InstantAndFollowMatchSectionBean) adapter.getData()
                    .get(position);
            followFootballMatch(position);

            /* 友盟统计 */
            Map<String, Object> productMap = new HashMap<>();
            productMap.put(
                    "tab",
                    StringUtils.getString(R.string.instant_tab_title)
            );
            // The follow request is asynchronous and flips isFollowed only in its callback, so the
            // value read here is still the old one: a followed match (1) logs isFollow "NO"
            // because the tap unfollows it.
            productMap.put("isFollow", (section.t.getIsFollowed() == 1) ? "NO" : "YES");

            MobclickAgent.onEventObject(getSafeContext(), "match8", productMap);

        } else {
            ToastUtils.showToast(R.string.tip_log_in);
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Basketball rows send analytics and open the basketball detail screen with only the match id;
     * header taps do nothing.
     */
    private void onBasketballItemClick(BaseQuickAdapter adapter, View view, int position) {
        final BasketballMatchSectionBean section =
                (BasketballMatchSectionBean) adapter.getData()
                        .get(position);
        if (!section.isHeader) {

            BasketballMatchListInfo.MatchesListBean.MatchBean
                    match = section.t;

            Logger.d("id: " + match.getId());
            Logger.json(new Gson().toJson(match));


            /* 友盟统计 */
            Map<String, Object> productMap = new HashMap<>();
            productMap.put(
                    "source",
                    StringUtils.getString(R.string.instant_tab_title)
            );
            // Flags are read by index, with element 0 as animation and element 1 as video, so the
            // list needs at least two entries.
            productMap.put("animation", (match.getFlags()
                    .get(0) == 1) ? "YES" : "NO");
            productMap.put("video", (match.getFlags()
                    .get(1) == 1) ? "YES" : "NO");
            // State 1 is reported as not started, 10 and above as ended, and anything else,
            // including values below 1, as in progress.
            if (match.getState() == 1) {
                productMap.put("status", "未开赛");
            } else if (match.getState() >= 10) {
                productMap.put("status", "已结束");
            } else {
                productMap.put("status", "进行中");
            }

            MobclickAgent.onEventObject(getSafeContext(), "basketball11", productMap);


            Intent intent = new Intent(getSafeContext(), BasketballMatchDetailActivity.class);
            intent.putExtra("matchId", "" + match.getId());
            startActivity(intent);
        }

    }

    /**
     * Follows the same pattern as the football child click: login check first, then the request,
     * then analytics.
     */
    private void onBasketballChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (SpUtils.isLogin()) {
            BasketballMatchSectionBean
                    section = (BasketballMatchSectionBean) adapter.getData()
                    .get(position);
            followBasketballMatch(position);
            /* 友盟统计 */
            Map<String, Object> productMap = new HashMap<>();
            productMap.put(
                    "tab",
                    StringUtils.getString(R.string.instant_tab_title)
            );
            // As with football, getFollow still holds the value from before the tap, because the
            // request only flips it in its callback.
            productMap.put("isFollow", (section.t.getFollow() == 1) ? "NO" : "YES");

            MobclickAgent.onEventObject(getSafeContext(), "basketball8", productMap);
        } else {
            ToastUtils.showToast(R.string.tip_log_in);
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Mirrors followFootballMatch for basketball: it reads from basketballAdapter, uses the
     * match's getId, sends the target state as "type" and signs over its own path.
     */
    private void followBasketballMatch(int position) {
        final BasketballMatchSectionBean
                section = (BasketballMatchSectionBean) basketballAdapter.getData()
                .get(position);
        BasketballMatchListInfo
                .MatchesListBean.MatchBean match = section.t;

        ApiService apiService = ApiClient.getInstance()
                .create(ApiService.class);

        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchId", "" + match.getId());
        params.put("type", (match.getFollow() == 1) ? "0" : "1");
        String sign = SignUtils.sign("/basketball/match/follows", params);
        params.put("sign", sign);
        apiService.followBasketballMatch(params)
                .enqueue(
                        new ApiCallback() {
                            @Override
                            public void onFail(long errCode, String msg) {
                                ToastUtils.showToast(msg);
                            }

                            @Override
                            public void onSuccess(String msg, Object object) {
                                // The flag flips only on success; failures leave the row unchanged
                                // and show the message.
                                match.setFollow((match.getFollow() == 1) ? 0 : 1);
                                section.t = match;
                                // Finds the bean again by indexOf, because a basketball reload
                                // replaces the list and can move or drop the row.
                                int index = basketballAdapter.getData().indexOf(section);
                                if (index >= 0) {
                                    basketballAdapter.setData(index, section);
                                }

                                Logger.d("postFollowCountChange:" + (match.getFollow() == 1));
                                // Posts the basketball count and state events;
                                // onBasketballFollowStateChangeEvent here receives the state event
                                // and applies the same value again.
                                EventBus.getDefault()
                                        .post(new BasketballMatchFollowCountEventBean(match.getFollow() == 1));

                                EventBus.getDefault()
                                        .post(new BasketballMatchFollowStateChangeBean(match.getFollow() == 1, "" + match.getId()));
                            }
                        }
                );

    }

    /**
     * Starts the 60-second elapsed-time clock; the tick re-posts itself, so the removal in
     * onDetach is what ends the loop.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d("onAttach");
        handler.sendEmptyMessageDelayed(MSG_TYPE_UPDATE_TIME, 60000);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.d("onDetach");
        handler.removeMessages(MSG_TYPE_UPDATE_TIME);
    }

    /**
     * Message codes handled by handler: a 60-second elapsed-time tick and a 5-minute data refresh.
     */
    private static final int MSG_TYPE_UPDATE_TIME = 0;
    private static final int MSG_TYPE_REFRESH = 1;
    /**
     * Number of ticks that ran while no live activity was present; the next tick that finds an
     * activity adds them to the elapsed times.
     */
    private int notUpdateTimes = 0;

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and may touch views and
     * adapters directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Catch-up example: if two ticks find no live activity, notUpdateTimes reaches 2,
                // and the next tick with an activity adds 2 + 1 = 3 minutes and resets the counter
                // to 0.
                case MSG_TYPE_UPDATE_TIME:
                    Logger.d("time update message,  notUpdateTimes : " + notUpdateTimes);
                    if ((getActivity() != null)
                            && !getActivity().isFinishing()) {
                        updateElapsedTime(notUpdateTimes + 1);
                        notUpdateTimes = 0;
                    } else {
                        notUpdateTimes++;
                    }
                    // 60S 更新一次
                    handler.sendEmptyMessageDelayed(MSG_TYPE_UPDATE_TIME, 60000);
                    break;
                // Sent by the load methods 5 minutes after each load; it reloads the active sport,
                // which in turn schedules the next refresh.
                case MSG_TYPE_REFRESH:
                    Logger.d("5 分钟刷新页面数据");
                    // The refresh is skipped when no activity is started or the fragment is not on
                    // screen; it is not posted again then, because only the load methods post it.
                    if ((GallopSportApplication.getStartedActivityCount() > 0)
                            && (getActivity() != null)
                            && !getActivity().isFinishing()
                            && isVisible()
                            && getUserVisibleHint()) {
                        if (SpUtils.getInt("current_match_type", 1) == 1
                        ) {
                            loadFootballMatches(true);
                        } else if (SpUtils.getInt("current_match_type", 1) == 2
                        ) {
                            loadBasketballMatches();
                        }

                    }
                    break;
            }
        }
    };

    /**
     * Adds minuteInterval to the elapsed time of every non-header row, whatever its status, and
     * rebinds each row one by one; for example, elapsed 30 with an interval of 3 becomes 33.
     */
    private void updateElapsedTime(int minuteInterval) {
        Logger.d("update time");
        if ((adapter != null) && (adapter.getData()
                .size() > 0)) {
            List<InstantAndFollowMatchSectionBean> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                InstantAndFollowMatchSectionBean section = list.get(i);
                if (!section.isHeader) {
                    InstantMatchListInfo.MatchListBean
                            match = section.t;
                    match.setElapsedTime(match.getElapsedTime() + minuteInterval);
                    section.t = match;
                    adapter.setData(i, section);
                }
            }
        }

    }

    /**
     * Ignores the event's content, re-reads current_match_type, then shows the matching list and
     * reloads it, the same as initListener.
     */
    @Subscribe(
            threadMode = org.greenrobot.eventbus.ThreadMode.MAIN
    )
    public void onMatchTypeChange(MatchTypeChangeMessageBean socketMessage) {
        Logger.d("onMatchTypeChange: " + "即时页 ");
        if (SpUtils.getInt("current_match_type", 1) == 1
        ) {
            recyclerView.setVisibility(View.VISIBLE);
            basketballRecyclerView.setVisibility(View.GONE);
            loadFootballMatches(true);
        } else if (SpUtils.getInt("current_match_type", 1) == 2
        ) {
            recyclerView.setVisibility(View.GONE);
            basketballRecyclerView.setVisibility(View.VISIBLE);
            loadBasketballMatches();
        }

    }

    /**
     * Applies a football follow change posted by any screen; this runs only when football is
     * active. The event id is compared as text against "" + the row's numeric id, and every row
     * with that id is updated.
     */
    @Subscribe(
            threadMode = org.greenrobot.eventbus.ThreadMode.MAIN
    )
    public void onFootballFollowStateChangeEvent(FootballMatchFollowStateChangeBean followStateChangeBean) {
        Logger.d("onFootballFollowStateChangeEvent:" + (followStateChangeBean.isFollow()));
        if (
                SpUtils.getInt("current_match_type", 1) == 1
        ) {
            List<InstantAndFollowMatchSectionBean> list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                InstantAndFollowMatchSectionBean section = list.get(i);
                if (!section.isHeader && followStateChangeBean.getMatchId()
                        .equals("" + section.t.getMatchId())) {
                    section.t.setIsFollowed(followStateChangeBean.isFollow() ? 1 : 0);
                    adapter.setData(i, section);
                }
            }
        }
    }

    /**
     * Basketball counterpart of onFootballFollowStateChangeEvent; it runs only when
     * current_match_type is 2 and matches on getId.
     */
    @Subscribe(
            threadMode = org.greenrobot.eventbus.ThreadMode.MAIN
    )
    public void onBasketballFollowStateChangeEvent(BasketballMatchFollowStateChangeBean followStateChangeBean) {
        Logger.d("onFollowCountChangeEvent:" + (followStateChangeBean.isFollow()));
        if (
                SpUtils.getInt("current_match_type", 1) == 2
        ) {
            List<BasketballMatchSectionBean> list = basketballAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                BasketballMatchSectionBean
                        section = list.get(i);
                if (!section.isHeader && followStateChangeBean.getMatchId()
                        .equals("" + section.t.getId())) {
                    section.t.setFollow(followStateChangeBean.isFollow() ? 1 : 0);
                    basketballAdapter.setData(i, section);
                }
            }
        }
    }

    /**
     * Replays buffered football socket effects when the page becomes the one shown to the user,
     * but starts no reload; onResume and onHiddenChanged do the reloading.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("setUserVisibleHint : " + isVisibleToUser + "  isResumed: " +
                isResumed() + "  isVisible: " + isVisible() + "  isHidden: " + isHidden());
        if (isVisibleToUser && isResumed() && isVisible() && !isHidden() &&
                SpUtils.getInt("current_match_type", 1) == 1) {
            applyPendingSocketEvents();
        }

    }

    /**
     * Reloads the active sport when the fragment is shown (isVisible() true after the change);
     * hiding it does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("onHiddenChange: " + hidden + "  isVisible: " +
                isVisible() + "  getUserVisibleHint: " + getUserVisibleHint());
        if (isVisible()) {
            if (SpUtils.getInt("current_match_type", 1) == 1
            ) {
                loadFootballMatches(true);
            } else if (SpUtils.getInt("current_match_type", 1) == 2
            ) {
                loadBasketballMatches();
            }

        }

    }

    /**
     * The basketball load has no paging and no load id, so each response replaces the whole list,
     * and overlapping requests apply in the order their responses arrive.
     */
    private void loadBasketballMatches() {
        swipeLayout.setRefreshing(true);

        ApiService apiService = ApiClient.getInstance()
                .create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // With nothing stored, the filter type defaults to 0 and the league ids to an empty
        // string.
        params.put("type",
                "" + SpUtils.getInt("basketball_filter_instant_match_type", 0)
        );
        params.put("eventIds",
                SpUtils.getString("basketball_filter_instant_league", "")
        );
        String sign = SignUtils.sign("/basketball/match/instants", params);
        params.put("sign", sign);
        apiService.getBasketballInstantMatches(params)
                .enqueue(new ApiCallback<BasketballMatchListInfo>() {
                    @Override
                    public void onSuccess(String msg, BasketballMatchListInfo matchListInfo) {
                        Logger.d("onSuccess ");
                        if ((getActivity() != null)
                                && !getActivity().isFinishing()) {
                            // Stops the spinner, then rebuilds the list from the response.
                            swipeLayout.setRefreshing(false);
                            showBasketballList(matchListInfo);
                        }
                    }

                    @Override
                    public void onFail(long errCode, String msg) {
                        Logger.d("onFail ");
                        if ((getActivity() != null)
                                && !getActivity().isFinishing()) {
                            swipeLayout.setRefreshing(false);
                            if (errCode != 2L) {
                                ToastUtils.showToast(msg);
                            }
                            // On failure the current rows stay; the no-matches tip is set only if
                            // the list was already empty.
                            if (basketballAdapter.getData().size() == 0) {
                                basketballEmptyTextView.setText(R.string.tip_no_match_info);
                            }
                        }
                    }
                });

        // Restarts the same 5-minute auto-refresh timer that football loads use.
        handler.removeMessages(MSG_TYPE_REFRESH);
        handler.sendEmptyMessageDelayed(MSG_TYPE_REFRESH, 300000);

    }

    /**
     * Rows come in a fixed order: ongoing matches, then not-started ones, then a header and the
     * ended matches, added only when there are any. getMatches() and its three lists are read with
     * no null checks, so the response is expected to carry them all.
     */
    private void showBasketballList(BasketballMatchListInfo matchListInfo) {
        List<BasketballMatchSectionBean> list = new ArrayList<>();
        list.clear();

        Logger.d("InstantBasketballList.Ongoings.size: " + matchListInfo.getMatches()
                .getOngoings()
                .size()
        );
        for (BasketballMatchListInfo.MatchesListBean.MatchBean matchBean : matchListInfo.getMatches()
                .getOngoings()) {
            list.add(new BasketballMatchSectionBean(matchBean));
        }

        Logger.d("InstantBasketballList.unStarts.size: " + matchListInfo.getMatches()
                .getUnStarts()
                .size()
        );
        for (BasketballMatchListInfo.MatchesListBean.MatchBean matchBean : matchListInfo.getMatches()
                .getUnStarts()) {
            list.add(new BasketballMatchSectionBean(matchBean));
        }


       if(matchListInfo.getMatches()
               .getEnds().size()>0){

           Logger.d("InstantBasketballList.ends.size: " + matchListInfo.getMatches()
                   .getEnds()
                   .size()
           );
           list.add(new BasketballMatchSectionBean(true, StringUtils.getString(R.string.matchs_state_end)));


           for (BasketballMatchListInfo.MatchesListBean.MatchBean matchBean : matchListInfo.getMatches()
                   .getEnds()) {
               list.add(new BasketballMatchSectionBean(matchBean));
           }

       }



        Logger.d("InstantBasketballList.size: " + list.size());
        // List type, events and teams are handed to the adapter before setNewInstance, so the new
        // rows bind with them.
        basketballAdapter.setListType(0);
        basketballAdapter.setEvents(matchListInfo.getEvents());
        basketballAdapter.setTeams(matchListInfo.getTeams());
        basketballAdapter.setNewInstance(list);
        // The same empty-text rule as football: the no-matches tip shows for an empty result, and
        // the loading tip otherwise.
        if (list.size() == 0) {
            basketballEmptyTextView.setText(R.string.tip_no_match_info);
        } else {
            basketballEmptyTextView.setText(R.string.tip_loading);
        }

    }

    /**
     * Being sticky, this subscriber also receives the most recent MatchSocketMessageInfo posted
     * before it registered. Each message updates every non-header row with the same match id,
     * found by a linear scan.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(MatchSocketMessageInfo socketMessage) {
        Logger.d("onEvent: " + socketMessage.getType() + "  matchId: " + socketMessage.getMatchId());
        List<InstantAndFollowMatchSectionBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            InstantAndFollowMatchSectionBean section = list.get(i);

            if (!section.isHeader) {
                InstantMatchListInfo.MatchListBean
                        match = section.t;
                if (match.getMatchId() == socketMessage.getMatchId()) {
                    Logger.d("hostName: " + match.getHostName() + "   guestName: " + match.getGuestName());
                    switch (socketMessage.getType()) {

                        // 1 开球
                        case 1:
                            Logger.d(match.getHostName() + "vs" + match.getGuestName() + "   " + "比赛开始");

                            // For a kick-off, status 1 starts the clock at 1 minute and status 3
                            // at 45; any other status leaves the elapsed time alone, and the
                            // status itself is copied in every case.
                            if (socketMessage.getStatus() == 1) {

                                //开赛时，系统更新时间
                                match.setElapsedTime(1);

                            } else if (socketMessage.getStatus() == 3) {
                                // 收到下半场开赛的消息， 时间手动设置为45；准确时间需要一分钟以后系统自动更新
                                match.setElapsedTime(45);
                            }

                            //开赛更改status
                            match.setStatus(socketMessage.getStatus());

                            break;

                        // 2 红卡
                        case 2:
                            // hostGuest 1 updates the host side and any other value the guest
                            // side; cards and corners are set to the message's current count
                            // rather than incremented, so a repeated message leaves the same
                            // value.
                            if (socketMessage.getHostGuest() == 1) {
                                Logger.d(match.getHostName() + "vs" + match.getGuestName() + "   " + "\n" +
                                        "之前主队红牌：" + match.getHostRedCard() + "  \n" +
                                        "改变后：" + socketMessage.getCurrentCount()
                                );
                                match.setHostRedCard(socketMessage.getCurrentCount());
                            } else {
                                Logger.d(match.getHostName() + "vs" + match.getGuestName() + "   " + "\n" +
                                        "之前客队红牌：" + match.getGuestRedCard() + "  \n" +
                                        "改变后：" + socketMessage.getCurrentCount()
                                );
                                match.setGuestRedCard(socketMessage.getCurrentCount());
                            }
                            break;
                        // 3 黄卡
                        case 3:
                            if (socketMessage.getHostGuest() == 1) {
                                Logger.d(match.getHostName() + "vs" + match.getGuestName() + "   " + "\n" +
                                        "之前主队黄牌：" + match.getHostYellowCard() + "  \n" +
                                        "改变后：" + socketMessage.getCurrentCount()
                                );
                                match.setHostYellowCard(socketMessage.getCurrentCount());
                            } else {
                                Logger.d(match.getHostName() + "vs" + match.getGuestName() + "   " + "\n" +
                                        "之前客队黄牌：" + match.getGuestYellowCard() + "  \n" +
                                        "改变后：" + socketMessage.getCurrentCount()
                                );
                                match.setGuestYellowCard(socketMessage.getCurrentCount());
                            }

                            break;
                        // 4 角球
                        case 4:
                            if (socketMessage.getHostGuest() == 1) {
                                Logger.d(match.getHostName() + "vs" + match.getGuestName() + "   " + "\n" +
                                        "之前主队角球：" + match.getHostCorner() + "  \n" +
                                        "改变后：" + socketMessage.getCurrentCount()
                                );
                                match.setHostCorner(socketMessage.getCurrentCount());
                            } else {
                                Logger.d(match.getHostName() + "vs" + match.getGuestName() + "   " + "\n" +
                                        "之前客队角球：" + match.getGuestCorner() + "  \n" +
                                        "改变后：" + socketMessage.getCurrentCount()
                                );
                                match.setGuestCorner(socketMessage.getCurrentCount());
                            }

                            break;
                        // 5 进球
                        case 5:
                            // A goal copies that side's score from the message, as an absolute
                            // value.
                            if (socketMessage.getHostGuest() == 1) {
                                Logger.d(match.getHostName() + "vs" + match.getGuestName() + "   " + "\n" +
                                        "之前主队进球：" + match.getHostScore() + "  \n" +
                                        "改变后：" + socketMessage.getHostScore()
                                );

                                match.setHostScore(socketMessage.getHostScore());

                            } else {
                                Logger.d(match.getHostName() + "vs" + match.getGuestName() + "   " + "\n" +
                                        "之前客队进球：" + match.getGuestScore() + "  \n" +
                                        "改变后：" + socketMessage.getGuestScore()
                                );
                                match.setGuestScore(socketMessage.getGuestScore());
                            }

                            break;
                        // 6 中场
                        case 6:
                            // Types 6 and 7 set fixed statuses 2 and 6; 6 is the status that the
                            // item click reports as finished.
                            match.setStatus(2);
                            Logger.d(match.getHostName() + "vs" + match.getGuestName() + "  " + "中场休息");
                            break;
                        // 7 完赛
                        case 7:
                            match.setStatus(6);
                            Logger.d(match.getHostName() + "vs" + match.getGuestName() + "  " + "比赛结束");
                            break;
                    }
                    // The row is rebound for every type, including an unlisted type that changed
                    // nothing.
                    section.t = match;
                    adapter.setData(i, section);

                    // Goals, and no other type, start the highlight at the row's current position.
                    if (socketMessage.getType() == 5) {
                        playScoreAnimation(socketMessage, i);
                    }

                }
            }
        }
    }

    /**
     * Replays messages buffered in the application object: for each match row, every buffered
     * message with its match id plays the highlight, whatever its type; field values are not
     * reapplied here. The buffer is cleared afterwards, even when nothing matched or the list was
     * empty.
     */
    private void applyPendingSocketEvents() {
        List<MatchSocketMessageInfo> socketMessageList =
                GallopSportApplication.getInstance()
                        .getMatchSocketMessages();
        int size = adapter.getData()
                .size();
        if ((size > 0) && (socketMessageList.size() > 0)) {
            for (int i = 0; i < size; i++) {

                InstantAndFollowMatchSectionBean section = adapter.getData()
                        .get(i);
                if (!section.isHeader) {
                    InstantMatchListInfo.MatchListBean match = section.t;
                    for (MatchSocketMessageInfo socketMessageInfo : socketMessageList) {
                        if (socketMessageInfo.getMatchId() == match.getMatchId()) {
                            playScoreAnimation(socketMessageInfo, i);
                        }
                    }

                }

            }

        }

        // 应用过数据之后，情况socket消息
        GallopSportApplication.getInstance()
                .clearMatchSocketMessages();


    }

    /**
     * Highlights one football row: the divider fades between 0.1 and 1.0 alpha at 500 ms per pass,
     * and with 11 repeats in REVERSE mode that is 12 passes, about 6 seconds. After that it is
     * hidden and the name text returns to its normal colour.
     */
    private void playScoreAnimation(MatchSocketMessageInfo socketMessage, int position) {
        TextView scoreTV;
        // hostGuest 1 tints the host name view, and any other value tints the guest name view.
        if (socketMessage.getHostGuest() == 1) {
            scoreTV = (TextView) adapter.getViewByPosition(position,
                    R.id.tv_host_name);
        } else {
            scoreTV = (TextView) adapter.getViewByPosition(position,
                    R.id.tv_guest_name);
        }

        final TextView scoreView = scoreTV;
        // getViewByPosition returns null when the row is not laid out, and then no animation
        // plays; the name view may be null on its own, and is then left untouched.
        View shadowView = adapter.getViewByPosition(position,
                R.id.inner_divider);
        if (shadowView != null) {
            // Clearing any running animation first makes a second goal restart the effect instead
            // of overlapping the first.
            shadowView.clearAnimation();
            if (scoreView != null) {
                scoreView.setTextColor(ColorUtils.getColor(R.color.sand_2));
            }


            shadowView.setVisibility(View.VISIBLE);
            AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
            aa.setDuration(500);
            aa.setRepeatCount(11);
            aa.setRepeatMode(Animation.REVERSE);
            aa.setAnimationListener(
                    new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // The tint is applied again when the animation starts, because
                            // rebinding the row between setup and start can reset the text colour.
                            if (scoreView != null) {
                                scoreView.setTextColor(ColorUtils.getColor(R.color.sand_2));
                            }

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Logger.d("阴影动画结束");
                            // When the animation ends the divider is hidden and the text colour
                            // restored, so a row looks normal again until the next goal.
                            shadowView.setVisibility(View.GONE);
                            if (scoreView != null) {
                                scoreView.setTextColor(ColorUtils.getColor(R.color.font_color_1));
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    }
            );
            shadowView.startAnimation(aa);    //动画开始
            Logger.d("阴影动画开始");
        }
    }

    /**
     * One bean can carry updates for several matches, and each update is applied to every matching
     * non-header row. State and seconds are copied directly, while quarter scores are compared
     * with the stored ones to mark which changed, for the adapter's animations.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(BasketballMatchSocketMessageBean socketMessageBean) {
        Logger.d("BasketballMatchSocketMessageBean: " + new Gson().toJson(socketMessageBean));
        List<BasketballMatchSectionBean> list = basketballAdapter.getData();
        for (BasketballMatchSocketMessageBean.DataBean messageBean : socketMessageBean.getData()) {

            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    BasketballMatchSectionBean section =
                            list.get(i);

                    if (!section.isHeader) {
                        BasketballMatchListInfo.MatchesListBean.MatchBean
                                match = section.t;
                        if (match.getId() == messageBean.getMatchId()) {

                            match.setState(messageBean.getState());
                            match.setSeconds(messageBean.getSeconds());


                            BasketballMatchListInfo.MatchesListBean.MatchBean.HostBean
                                    hostBean = match.getHost();
                            List<Boolean> booleans = new ArrayList<>();
                            boolean istotal = false;
                            // Example: stored host scores [20,18,0,0] and message scores
                            // [20,21,0,0] give flags [false,true,false,false] and a total
                            // animation of true. The loop runs over the stored list's length and
                            // reads the message list at the same indexes, so that list must be at
                            // least as long; values are compared with equals.
                            for (int j = 0; j < hostBean.getScores()
                                    .size(); j++) {
                                if (!hostBean.getScores()
                                        .get(j)
                                        .equals(messageBean.getHostScores()
                                                .get(j))) {
                                    booleans.add(j, true);
                                    istotal = true;
                                } else {
                                    booleans.add(j, false);
                                }
                            }
                            hostBean.setShowTotalScoreAnimate(istotal);
                            hostBean.setQuarterAnimateState(booleans);
                            // New scores replace the old ones only after the flags are computed,
                            // so the flags describe this update alone.
                            hostBean.setScores(messageBean.getHostScores());
                            match.setHost(hostBean);

                            BasketballMatchListInfo.MatchesListBean.MatchBean.AwayBean
                                    awayBean = match.getAway();
                            List<Boolean> awayBooleans = new ArrayList<>();
                            boolean awayIsTotal = false;
                            // The away side goes through the same comparison against the message's
                            // away scores, with its own flags and total.
                            for (int j = 0; j < awayBean.getScores()
                                    .size(); j++) {
                                if (!awayBean.getScores()
                                        .get(j)
                                        .equals(messageBean.getAwayScores()
                                                .get(j))) {
                                    awayBooleans.add(j, true);
                                    awayIsTotal = true;
                                } else {
                                    awayBooleans.add(j, false);
                                }
                            }
                            awayBean.setShowTotalScoreAnimate(awayIsTotal);
                            awayBean.setQuarterAnimateState(awayBooleans);
                            awayBean.setScores(messageBean.getAwayScores());
                            match.setAway(awayBean);


                            section.t = match;
                            Logger.d("hostBean.istotal: " + istotal + "   awayBean.istotal: " + awayIsTotal);
                            // Rebinding the row lets the adapter read the new animation flags.
                            basketballAdapter.setData(i, section);

                        }
                    }

                }
            }

        }
    }

    /**
     * Spins the icon three times (one pass plus 2 repeats of 500 ms, 1.5 seconds), scrolls the
     * active list to the top if it has rows, then reloads that sport.
     */
    @OnClick(R.id.refresh_iv)
    public void onViewClicked() {
        if (adapter != null) {

            refreshIv.clearAnimation();
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0,
                    360,
                    Animation.RELATIVE_TO_SELF,
                    0.5F,
                    Animation.RELATIVE_TO_SELF,
                    0.5F
            );
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setDuration(500);//设置动画持续时间
            rotateAnimation.setRepeatCount(2);//设置重复次数
            // fillAfter keeps the final rotation, and at 360 degrees that matches the starting
            // position.
            rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
            refreshIv.setAnimation(rotateAnimation);
            if (
                    SpUtils.getInt("current_match_type", 1) == 1
            ) {
                if (adapter.getData()
                        .size() > 0) {
                    recyclerView.scrollToPosition(0);
                }
                loadFootballMatches(true);
            } else if (
                    SpUtils.getInt("current_match_type", 1) == 2
            ) {
                if (basketballAdapter.getData()
                        .size() > 0) {
                    basketballRecyclerView.scrollToPosition(0);
                }
                loadBasketballMatches();
            }
        }
    }

    /**
     * Undoes the register call made in initViews, so no event handler runs after the views are
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault()
                .unregister(this);

    }
}
