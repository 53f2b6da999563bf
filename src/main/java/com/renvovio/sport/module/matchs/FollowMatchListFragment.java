/*
 * Shows the logged-in user's followed football or basketball matches in one of two lists, choosing
 * the sport from the stored current_match_type value (1 football, 2 basketball). Loads are started
 * by lazy loading, visibility changes, resume, pull-to-refresh, sport-change events and a
 * main-thread handler. Each loader signs the common params, calls the API and turns the response
 * into section rows, some of them headers. Tapping a row logs an analytics event and opens a
 * detail screen. Tapping the follow icon sends a toggle request; on success it updates the row and
 * posts EventBus events, which this class also receives. The handler adds one to each football
 * row's elapsed time every minute and reloads the data five minutes after each load.
 */
package com.renvovio.sport.module.matchs;

import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.GallopSportApplication;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.BasketballMatchListAdapter;
import com.renvovio.sport.adapter.FollowMatchListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BasketballMatchFollowCountEventBean;
import com.renvovio.sport.bean.BasketballMatchFollowStateChangeBean;
import com.renvovio.sport.bean.BasketballMatchListInfo;
import com.renvovio.sport.bean.BasketballMatchSectionBean;
import com.renvovio.sport.bean.FollowMatchListInfo;
import com.renvovio.sport.bean.FootballMatchFollowStateChangeBean;
import com.renvovio.sport.bean.InstantAndFollowMatchSectionBean;
import com.renvovio.sport.bean.InstantMatchListInfo;
import com.renvovio.sport.bean.MatchFollowCountEventBean;
import com.renvovio.sport.bean.MatchTypeChangeMessageBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.module.matchs.details.BasketballMatchDetailActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The unchecked warnings come from the raw BaseQuickAdapter parameters in the click handlers and
 * the raw ApiCallback used by the follow toggles.
 */
@SuppressWarnings("unchecked")
public class FollowMatchListFragment extends LazyLoadFragment {

    /**
     * The football list. Only one of the two lists is visible at a time, chosen by
     * current_match_type in loadData and onMatchTypeChange.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The basketball list, shown in place of recyclerView when current_match_type is 2.
     */
    @BindView(R.id.basketball_recyclerView)
    RecyclerView basketballRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Holds football rows. Header and match rows are mixed in one list, so a row must be checked
     * with isHeader before its t is read.
     */
    private FollowMatchListAdapter followAdapter;
    private BasketballMatchListAdapter basketballAdapter;
    /**
     * The football empty view, inflated without a parent and attached to followAdapter in
     * initData. The basketball adapter takes its empty layout by id instead.
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_followed_match_list;
    }

    @Override
    protected void initViews(View rootView) {
        // Registration is paired with the unregister in onDestroyView, so subscriptions follow the
        // view's lifetime.
        EventBus.getDefault().register(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.color_0667d7));
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.item_empty_match, null);
        emptyView.setBackgroundColor(ColorUtils.getColor(R.color.bg_split));
        followAdapter = new FollowMatchListAdapter();
        followAdapter.addChildClickViewIds(R.id.iv_followIcon);

        // The cast relies on RecyclerView's default animator being a DefaultItemAnimator. Turning
        // off change animations lets the per-row setData calls, such as the minute tick, redraw in
        // place without the change cross-fade.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        DefaultItemAnimator itemAnimatorBasketball = (DefaultItemAnimator) basketballRecyclerView.getItemAnimator();
        itemAnimatorBasketball.setSupportsChangeAnimations(false);

        basketballRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        basketballAdapter = new BasketballMatchListAdapter();
        basketballAdapter.addChildClickViewIds(R.id.iv_followIcon);
        basketballRecyclerView.setAdapter(basketballAdapter);
        // Unlike the football list, the basketball adapter is wired to its RecyclerView here, and
        // its click listeners are set in initData.
        basketballAdapter.setEmptyView(R.layout.item_empty_match);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // Pull-to-refresh reloads whichever sport current_match_type names at the moment of the
        // pull.
        swipeLayout.setOnRefreshListener(() -> refreshFollows());

        followAdapter.setEmptyView(emptyView);
        followAdapter.setOnItemClickListener((adapter, view, position) -> onFootballItemClick(adapter, view, position));
        followAdapter.setOnItemChildClickListener((adapter, view, position) -> onFootballChildClick(adapter, view, position));
        recyclerView.setAdapter(followAdapter);

        basketballAdapter.setOnItemClickListener((adapter, view, position) -> onBasketballItemClick(adapter, view, position));
        basketballAdapter.setOnItemChildClickListener((adapter, view, position) -> onBasketballChildClick(adapter, view, position));
    }

    /**
     * 篮球关注/取消关注
     */
    private void toggleBasketballFollow(int position) {
        // The row is read by position when the tap happens. The success callback then finds it
        // again by indexOf, because a refresh during the request may have replaced the list.
        BasketballMatchSectionBean sectionItem = basketballAdapter.getData().get(position);
        BasketballMatchListInfo.MatchesListBean.MatchBean match = sectionItem.t;
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchId", match.getId() + "");
        // 1=关注，0=取消关注
        params.put("type", (match.getFollow() == 1 ? "0" : "1"));
        // The signature is taken over the params map before the sign key itself is added, so any
        // parameter put after this line is not covered by it.
        String sign = SignUtils.sign("/basketball/match/follows", params);
        params.put("sign", sign);

        service.followBasketballMatch(params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                // The flag is flipped only after the server accepts, so a failed request leaves
                // the row unchanged and only shows the server message.
                match.setFollow(match.getFollow() == 1 ? 0 : 1);
                sectionItem.t = match;
                int index = basketballAdapter.getData().indexOf(sectionItem);
                // A row no longer in the list gives -1 and is skipped, so the mutated bean is not
                // written to the wrong position.
                if (index >= 0) {
                    basketballAdapter.setData(index, sectionItem);
                }

                Logger.d("postFollowCountChange:" + (match.getFollow() == 1));
                // The count event carries the new state (true means a follow was added). The
                // state-change event also reaches onBasketballFollowStateChangeEvent here, which
                // writes the same value again to any row with that id.
                EventBus.getDefault().post(new BasketballMatchFollowCountEventBean(match.getFollow() == 1));
                EventBus.getDefault().post(new BasketballMatchFollowStateChangeBean(match.getFollow() == 1, "" + match.getId()));
            }

            @Override
            public void onFail(long errorCode, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * 切换足球关注/非关注
     */
    private void toggleFootballFollow(int position) {
        InstantAndFollowMatchSectionBean sectionItem = followAdapter.getData().get(position);
        InstantMatchListInfo.MatchListBean match = sectionItem.t;

        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchId", match.getMatchId() + "");
        // Same inversion as the basketball toggle, but sent under the "status" key and signed
        // against the football follow path.
        params.put("status", match.getIsFollowed() == 1 ? "0" : "1");
        String sign = SignUtils.sign("/match/follow/", params);
        params.put("sign", sign);

        service.followMatch(params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String message, Object data) {
                match.setIsFollowed(match.getIsFollowed() == 1 ? 0 : 1);
                sectionItem.t = match;
                // A lookup by identity rather than the tapped position, so a list replaced
                // mid-request does not get the wrong row updated.
                int index = followAdapter.getData().indexOf(sectionItem);
                if (index >= 0) {
                    followAdapter.setData(index, sectionItem);
                }
                Logger.d("postFollowCountChange:" + (match.getIsFollowed() == 1));
                // The count event and the id-keyed state-change event are posted after the local
                // update. This fragment's own subscriber then sets the same flag on every row with
                // that match id.
                EventBus.getDefault().post(new MatchFollowCountEventBean(match.getIsFollowed() == 1));
                EventBus.getDefault().post(new FootballMatchFollowStateChangeBean(match.getIsFollowed() == 1, "" + match.getMatchId()));
            }

            @Override
            public void onFail(long errorCode, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Unlike the football loader, this one turns on the refresh spinner itself, so callers don't
     * set it before calling.
     */
    private void loadBasketballFollows() {
        swipeLayout.setRefreshing(true);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        String sign = SignUtils.sign("/basketball/match/follows", params);
        params.put("sign", sign);
        service.getBasketballFollowedMatches(params).enqueue(new ApiCallback<BasketballMatchListInfo>() {
            @Override
            public void onSuccess(String message, BasketballMatchListInfo data) {
                // The callback can arrive after the screen is gone. The check keeps it from
                // touching views or showing a toast once the activity is null or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    swipeLayout.setRefreshing(false);
                    showBasketballList(data);
                }
            }

            @Override
            public void onFail(long errorCode, String message) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    swipeLayout.setRefreshing(false);
                    ToastUtils.showToast(message);
                }
            }
        });

        // Removing first keeps a single pending refresh. Each load pushes the next automatic
        // reload to 300 × 1000 = 300000 ms, five minutes from now.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 300 * 1000);
    }

    /**
     * 加载足球所有关注的列表数据
     */
    private void loadFootballFollows() {
        // The spinner is turned on by the callers (setUserVisibleHint, loadData, onHiddenChanged)
        // when needed. The callback only turns it off.
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        String sign = SignUtils.sign("/match/follow/list/", params);
        params.put("sign", sign);
        service.getFollowMatchList(params).enqueue(new ApiCallback<FollowMatchListInfo>() {
            @Override
            public void onSuccess(String message, FollowMatchListInfo data) {
                showFootballList(data);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long errorCode, String message) {
                swipeLayout.setRefreshing(false);
                // Errors are only shown while the page is in front. When handleErrorCode reports
                // the code as handled, the not-logged-in text replaces the server message.
                if (isVisible() && getUserVisibleHint()) {
                    if (!handleErrorCode(errorCode)) {
                        ToastUtils.showToast(message);
                    } else {
                        ToastUtils.showToast(R.string.text_un_login);
                    }
                }
            }
        });

        // Same single pending five-minute reload as the basketball loader, restarted on every
        // football load.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 300 * 1000);
    }

    private void refreshFollows() {
        // A stored type of 1, or no stored value (default 1), loads football, and 2 loads
        // basketball. Any other value loads nothing, and the spinner stays as the swipe left it.
        if (SpUtils.getInt("current_match_type", 1) == 1) {
            loadFootballFollows();
        } else if (SpUtils.getInt("current_match_type", 1) == 2) {
            loadBasketballFollows();
        }
    }

    /**
     * 点击查看足球比赛详情
     */
    private void onFootballItemClick(BaseQuickAdapter adapter, View view, int position) {
        InstantAndFollowMatchSectionBean itemBean = (InstantAndFollowMatchSectionBean) adapter.getData().get(position);
        // Header rows carry a date or title and no match, so they only log.
        if (itemBean.isHeader) {
            Logger.d("点击头部");
        } else {
            Logger.d("跳转比赛详情");
            InstantMatchListInfo.MatchListBean matchItem = itemBean.t;
            Map<String, Object> map = new HashMap<>();
            map.put("source", StringUtils.getString(R.string.text_attention));
            // liveType above 0 counts as animation, and exactly 2 also counts as video. For
            // example, liveType 1 gives animation YES and video NO.
            map.put("animation", matchItem.getLiveType() > 0 ? "YES" : "NO");
            map.put("video", matchItem.getLiveType() == 2 ? "YES" : "NO");
            // Status 0 is logged as not started, 6 as ended, and any other value as in progress.
            if (matchItem.getStatus() == 0) {
                map.put("status", "未开赛");
            } else if (matchItem.getStatus() == 6) {
                map.put("status", "已结束");
            } else {
                map.put("status", "进行中");
            }
            MobclickAgent.onEventObject(getSafeContext(), "match11", map);

            Intent intent = new Intent(getSafeContext(), MatchDetailActivity.class);
            intent.putExtra("matchId", matchItem.getMatchId() + "");
            // A match that has not started opens on the odds tab, and any other status opens on
            // the news tab.
            if (matchItem.getStatus() == 0) {
                intent.putExtra("defaultTab", StringUtils.getString(R.string.item_game_oods_title));
            } else {
                intent.putExtra("defaultTab", StringUtils.getString(R.string.text_news));
            }
            // The plan tab is requested only when hasExpert equals 1.
            intent.putExtra("isShowPlanTab", matchItem.getHasExpert() == 1);
            startActivity(intent);
        }
    }

    /**
     * 足球关注/取消关注
     */
    private void onFootballChildClick(BaseQuickAdapter adapter, View view, int position) {
        InstantAndFollowMatchSectionBean itemBean = (InstantAndFollowMatchSectionBean) adapter.getData().get(position);
        // The request is only queued here, so the isFollow value below still reads the state
        // before the tap. A row followed before the tap (1) logs "NO", meaning it is being
        // unfollowed.
        toggleFootballFollow(position);

        Map<String, Object> map = new HashMap<>();
        map.put("tab", StringUtils.getString(R.string.text_attention));
        map.put("isFollow", itemBean.t.getIsFollowed() == 1 ? "NO" : "YES");
        MobclickAgent.onEventObject(getSafeContext(), "match8", map);
    }

    /**
     * 点击查看篮球比赛详情
     */
    private void onBasketballItemClick(BaseQuickAdapter adapter, View view, int position) {
        BasketballMatchSectionBean itemBean = (BasketballMatchSectionBean) adapter.getData().get(position);
        if (itemBean.isHeader) {
            // 点击头部
        } else {
            BasketballMatchListInfo.MatchesListBean.MatchBean matchItem = itemBean.t;
            Logger.d("id: " + matchItem.getId());

            Gson gson = new Gson();
            String json = gson.toJson(matchItem);
            Logger.json(json);

            Map<String, Object> map = new HashMap<>();
            map.put("source", StringUtils.getString(R.string.text_attention));
            // The flags list must hold at least two entries. Index 0 equal to 1 marks animation,
            // and index 1 equal to 1 marks video.
            map.put("animation", matchItem.getFlags().get(0) == 1 ? "YES" : "NO");
            map.put("video", matchItem.getFlags().get(1) == 1 ? "YES" : "NO");
            // State 1 is logged as not started, 10 or more as ended, and every other value as in
            // progress. For example, state 12 is ended and state 4 is in progress.
            if (matchItem.getState() == 1) {
                map.put("status", "未开赛");
            } else if (matchItem.getState() >= 10) {
                map.put("status", "已结束");
            } else {
                map.put("status", "进行中");
            }
            MobclickAgent.onEventObject(getSafeContext(), "basketball11", map);

            Intent intent = new Intent(getSafeContext(), BasketballMatchDetailActivity.class);
            intent.putExtra("matchId", matchItem.getId() + "");
            startActivity(intent);
        }
    }

    /**
     * 点击关注/取消关注
     */
    private void onBasketballChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Basketball toggles are sent only when logged in. Otherwise the user is sent to the login
        // screen and nothing is sent to the server.
        if (SpUtils.isLogin()) {
            BasketballMatchSectionBean itemBean = (BasketballMatchSectionBean) adapter.getData().get(position);
            toggleBasketballFollow(position);
            Map<String, Object> map = new HashMap<>();
            map.put("tab", StringUtils.getString(R.string.text_focus));
            // Read before the queued request returns, so it shows the direction of the tap: a
            // currently followed match logs "NO".
            map.put("isFollow", itemBean.t.getFollow() == 1 ? "NO" : "YES");
            MobclickAgent.onEventObject(getSafeContext(), "basketball8", map);
        } else {
            ToastUtils.showToast(R.string.text_un_login);
            openActivity(LoginActivity.class);
        }
    }

    /**
     * 展示篮球事件列表项
     */
    private void showBasketballList(BasketballMatchListInfo data) {
        // Rows are ordered ongoing, then not started, with no headers. Finished matches follow
        // under one title header, and the header is added only when that group is not empty.
        List<BasketballMatchSectionBean> matchSectionList = new ArrayList<>();
        matchSectionList.clear();

        // 添加滚球比赛
        Logger.d("FollowBasketballList.Ongoings.size: " + data.getMatches().getOngoings().size());
        for (BasketballMatchListInfo.MatchesListBean.MatchBean matchItem : data.getMatches().getOngoings()) {
            matchSectionList.add(new BasketballMatchSectionBean(matchItem));
        }

        // 添加未开赛比赛
        Logger.d("FollowBasketballList.unStarts.size: " + data.getMatches().getUnStarts().size());
        for (BasketballMatchListInfo.MatchesListBean.MatchBean matchItem : data.getMatches().getUnStarts()) {
            matchSectionList.add(new BasketballMatchSectionBean(matchItem));
        }

        if (data.getMatches().getEnds().size() > 0) {
            // 添加标题
            Logger.d("FollowBasketballList.ends.size: " + data.getMatches().getEnds().size());
            matchSectionList.add(new BasketballMatchSectionBean(true, StringUtils.getString(R.string.text_basketball_end)));
            for (BasketballMatchListInfo.MatchesListBean.MatchBean matchItem : data.getMatches().getEnds()) {
                matchSectionList.add(new BasketballMatchSectionBean(matchItem));
            }
        }
        Logger.d("FollowBasketballList.size: " + matchSectionList.size());
        // List type, events and teams are handed to the adapter before setNewInstance replaces its
        // rows.
        basketballAdapter.setListType(3);
        basketballAdapter.setEvents(data.getEvents());
        basketballAdapter.setTeams(data.getTeams());
        basketballAdapter.setNewInstance(matchSectionList);
    }

    /**
     * 展示足球事件列表项
     */
    private void showFootballList(FollowMatchListInfo info) {
        List<InstantAndFollowMatchSectionBean> matchSectionList = new ArrayList<>();

        // 进行中
        if (info.getProgressList().size() > 0) {
            for (FollowMatchListInfo.ProgressListBean progressItem : info.getProgressList()) {
                if (!TimeUtils.isToday(progressItem.getDate())) {
                    matchSectionList.add(new InstantAndFollowMatchSectionBean(true, DateUtils.formatDate(progressItem.getDate(), "yyyy-MM-dd")));
                }
                for (InstantMatchListInfo.MatchListBean matchItem : progressItem.getMatchList()) {
                    matchSectionList.add(new InstantAndFollowMatchSectionBean(matchItem));
                }
            }
        }

        // 未开赛
        if (info.getNotStartList().size() > 0) {
            for (FollowMatchListInfo.NotStartListBean notStartItem : info.getNotStartList()) {
                if (!TimeUtils.isToday(notStartItem.getDate())) {
                    matchSectionList.add(new InstantAndFollowMatchSectionBean(true, DateUtils.formatDate(notStartItem.getDate(), "yyyy-MM-dd")));
                }
                for (InstantMatchListInfo.MatchListBean matchItem : notStartItem.getMatchList()) {
                    matchSectionList.add(new InstantAndFollowMatchSectionBean(matchItem));
                }
            }
        }

        // 已结束
        if (info.getFinishedList().size() > 0) {
            // 添加标题
            matchSectionList.add(new InstantAndFollowMatchSectionBean(true, "已结束"));
            // Finished matches from every date share the single title header above, with no
            // per-date headers.
            for (FollowMatchListInfo.FinishedListBean finishedItem : info.getFinishedList()) {
                for (InstantMatchListInfo.MatchListBean matchItem : finishedItem.getMatchList()) {
                    matchSectionList.add(new InstantAndFollowMatchSectionBean(matchItem));
                }
            }
        }

        // Replaces the whole football list, so positions held from earlier taps no longer match
        // this data.
        followAdapter.setNewInstance(matchSectionList);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the view is already shown, which keeps a hint that arrives before the
        // view exists from loading. A user who is not logged in is sent to login instead.
        if (isVisibleToUser) {
            Logger.d("用户可见");
            if (isVisible()) {
                if (SpUtils.isLogin()) {
                    if (SpUtils.getInt("current_match_type", 1) == 1) {
                        // The football loader doesn't start the spinner itself, so it is started
                        // here. The basketball loader starts its own.
                        swipeLayout.setRefreshing(true);
                        loadFootballFollows();
                    } else if (SpUtils.getInt("current_match_type", 1) == 2) {
                        loadBasketballFollows();
                    }
                } else {
                    ToastUtils.showToast(R.string.text_un_login);
                    openActivity(LoginActivity.class);
                }
            }
        } else {
            Logger.d("用户不可见");
        }
    }

    @Override
    public void loadData() {
        // The lazy first load also sets which of the two lists is visible, which the visibility
        // and resume paths don't do.
        if (SpUtils.isLogin()) {
            if (SpUtils.getInt("current_match_type", 1) == 1) {
                swipeLayout.setRefreshing(true);
                // 显示足球界面，隐藏篮球界面
                recyclerView.setVisibility(View.VISIBLE);
                basketballRecyclerView.setVisibility(View.GONE);
                loadFootballFollows();
            } else if (SpUtils.getInt("current_match_type", 1) == 2) // 显示篮球列表
            {
                recyclerView.setVisibility(View.GONE);
                basketballRecyclerView.setVisibility(View.VISIBLE);
                loadBasketballFollows();
            }
        } else {
            ToastUtils.showToast(R.string.text_un_login);
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d("onAttach");
        // Starts the one-minute elapsed-time tick. The handler case 0 keeps rescheduling it, and
        // onDetach cancels it.
        handler.sendEmptyMessageDelayed(0, 60 * 1000);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.d("onDetach");
        handler.removeMessages(0);
    }

    /**
     * Bound to the main looper, so the list updates and API calls it starts run on the UI thread.
     * Message 0 is the one-minute tick and message 1 is the five-minute reload.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 每分钟更新比赛进行时间
                    Logger.d("time update message: " + msg.what);
                    // Returning here without rescheduling ends the tick chain once the activity is
                    // gone.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    updateElapsedTime();
                    handler.sendEmptyMessageDelayed(0, 60 * 1000);
                    break;
                case 1:
                    // 5分钟刷新页面数据
                    Logger.d("5 分钟刷新页面数据");
                    // Reloads only while the app has a started activity and this page is in front.
                    // The chosen loader schedules the next message 1, so when these checks fail no
                    // further automatic reload is queued.
                    if (GallopSportApplication.getStartedActivityCount() > 0 && getActivity() != null
                            && !getActivity().isFinishing() && isVisible() && getUserVisibleHint()) {
                        if (SpUtils.getInt("current_match_type", 1) == 1) {
                            loadFootballFollows();
                        } else if (SpUtils.getInt("current_match_type", 1) == 2) {
                            loadBasketballFollows();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void updateElapsedTime() {
        Logger.d("update time");
        // Each non-null match row gets one minute added, to match the 60 s tick; for example, 45
        // becomes 46. Header rows, whose t is null, are skipped.
        if (followAdapter != null && followAdapter.getData().size() > 0) {
            List<InstantAndFollowMatchSectionBean> list = followAdapter.getData();
            for (int i = 0; i < list.size(); i++) {
                InstantAndFollowMatchSectionBean instantAndFollowMatchSectionBean = list.get(i);
                if (instantAndFollowMatchSectionBean != null && instantAndFollowMatchSectionBean.t != null) {
                    instantAndFollowMatchSectionBean.t.setElapsedTime(instantAndFollowMatchSectionBean.t.getElapsedTime() + 1);
                    followAdapter.setData(i, instantAndFollowMatchSectionBean);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResume   isVisible: " + isVisible() + "   isDataInitiated: " + isDataLoaded + "  isVisibleToUser: " + isVisibleToUser);
        // isDataLoaded leaves the first load to loadData, so resume only refreshes a page that has
        // already loaded and is in front.
        if (SpUtils.isLogin() && isDataLoaded && isVisible() && isVisibleToUser) {
            if (SpUtils.getInt("current_match_type", 1) == 1) {
                loadFootballFollows();
            } else if (SpUtils.getInt("current_match_type", 1) == 2) {
                loadBasketballFollows();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("follow onHiddenChanged: " + hidden + "  isvisible: " + isVisible() + "  getUserVisibleHint: " + getUserVisibleHint());
        // Reacts to show and hide transactions only when the page ends up visible, and sends a
        // user who is not logged in to login.
        if (isVisible() && getUserVisibleHint()){
            if (SpUtils.isLogin()) {
                if (SpUtils.getInt("current_match_type", 1) == 1) {
                    swipeLayout.setRefreshing(true);
                    loadFootballFollows();
                } else if (SpUtils.getInt("current_match_type", 1) == 2) {
                    loadBasketballFollows();
                }
            } else {
                ToastUtils.showToast(R.string.text_un_login);
                openActivity(LoginActivity.class);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchTypeChange(MatchTypeChangeMessageBean event) {
        Logger.d("onMatchTypeChange: 关注页 ");
        // Swaps which list is visible to match the newly stored sport, then loads it. Login is not
        // checked on this path.
        if (SpUtils.getInt("current_match_type", 1) == 1) {
            // 显示足球界面，隐藏篮球界面
            recyclerView.setVisibility(View.VISIBLE);
            basketballRecyclerView.setVisibility(View.GONE);
            loadFootballFollows();
        } else if (SpUtils.getInt("current_match_type", 1) == 2) {
            // 显示篮球列表
            recyclerView.setVisibility(View.GONE);
            basketballRecyclerView.setVisibility(View.VISIBLE);
            loadBasketballFollows();
        }
    }

    /**
     * 足球更新关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFootballFollowStateChangeEvent(FootballMatchFollowStateChangeBean event) {
        Logger.d("onFootballFollowStateChangeEvent:" + event.isFollow());
        // Applies only while football is the current sport. Every non-header row whose match id,
        // compared as a string, equals the event id gets the new flag, so duplicate rows stay in
        // step.
        if (SpUtils.getInt("current_match_type", 1) == 1) {
            List<InstantAndFollowMatchSectionBean> loginInfo = followAdapter.getData();
            for (int i = 0; i < loginInfo.size(); i++) {
                InstantAndFollowMatchSectionBean itemBean = loginInfo.get(i);
                if (!itemBean.isHeader && event.getMatchId().equals(itemBean.t.getMatchId() + "")) {
                    itemBean.t.setIsFollowed(event.isFollow() ? 1 : 0);
                    followAdapter.setData(i, itemBean);
                }
            }
        }
    }

    /**
     * 篮球更新关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasketballFollowStateChangeEvent(BasketballMatchFollowStateChangeBean event) {
        Logger.d("onFollowCountChangeEvent:" + event.isFollow());
        // The basketball version of the same update. It is skipped unless basketball is current,
        // and the ids are compared as strings against each row's getId.
        if (SpUtils.getInt("current_match_type", 1) == 2) {
            List<BasketballMatchSectionBean> loginInfo = basketballAdapter.getData();
            for (int i = 0; i < loginInfo.size(); i++) {
                BasketballMatchSectionBean itemBean = loginInfo.get(i);
                if (!itemBean.isHeader && event.getMatchId().equals(itemBean.t.getId() + "")) {
                    itemBean.t.setFollow(event.isFollow() ? 1 : 0);
                    basketballAdapter.setData(i, itemBean);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
