/*
 * Shows upcoming football or basketball fixtures for one day, with seven date tabs and a calendar
 * picker for choosing that day. The stored preference current_match_type picks the sport: 1 drives
 * the football RecyclerView and 2 the basketball one, and the click, lifecycle and event handlers
 * read it again each time. selectedDate is shared by both sports, so tab clicks, picker choices,
 * resume, unhide and sport switches all reload the same day. Following a match sends a signed
 * request; on success the row is redrawn in place and EventBus events are posted, which this
 * fragment also receives to keep matching rows in step.
 */
package com.renvovio.sport.module.matchs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.BasketballMatchListAdapter;
import com.renvovio.sport.adapter.ScheduleAndResultMatchListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BasketballMatchFollowCountEventBean;
import com.renvovio.sport.bean.BasketballMatchFollowStateChangeBean;
import com.renvovio.sport.bean.BasketballMatchListInfo;
import com.renvovio.sport.bean.BasketballMatchSectionBean;
import com.renvovio.sport.bean.DateTitleBean;
import com.renvovio.sport.bean.FootballMatchFollowStateChangeBean;
import com.renvovio.sport.bean.InstantMatchListInfo;
import com.renvovio.sport.bean.MatchFollowCountEventBean;
import com.renvovio.sport.bean.MatchTypeChangeMessageBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.matchs.details.BasketballMatchDetailActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: <赛程比赛列表><br>
 */
public class ScheduleMatchListFragment extends BaseFragment {
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_calendar)
    ImageView calendarIv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * List used while basketball is active; initListener and onMatchTypeChange make exactly one of
     * the two lists visible.
     */
    @BindView(R.id.basketball_recyclerView)
    RecyclerView basketballRecyclerView;
    /**
     * Date tab strip; it is driven only by tab clicks through indicatorHelper, not by a ViewPager.
     */
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    //fragment顶部tab数据
    private List<DateTitleBean> dateTitles = new ArrayList<>();
    //空布局
    private View footballEmptyView;
    /**
     * Inflated in initViews from the same empty_view layout as the football one; each has its own
     * text view, so each sport can show its own message.
     */
    private View basketballEmptyView;
    /**
     * Both adapters are created in initViews and stay null until it has run.
     */
    private ScheduleAndResultMatchListAdapter footballAdapter;
    private BasketballMatchListAdapter basketballAdapter;

    private TextView footballEmptyText;
    private TextView basketballEmptyText;


    /**
     * Tracks the tab strip's selected index; tab clicks call handlePageSelected on it so the
     * clicked date is highlighted.
     */
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    /**
     * Day currently shown, as yyyy-MM-dd; both load methods overwrite it, and resume, unhide and
     * sport switches reload it.
     */
    private String selectedDate;


    /**
     * Starts on today's date, so onResume's non-empty check passes before any tab or picker is
     * used.
     */
    public ScheduleMatchListFragment() {
        selectedDate = DateUtils.formatDate(TimeUtils.getNowDate(), "yyyy-MM-dd");
    }

    /**
     * 添加或者取消篮球关注
     */
    private void toggleBasketballFollow(int position) {
        // position must index into basketballAdapter's current data; the section bean and its
        // match are captured here so the callback can update them later.
        BasketballMatchSectionBean basketballMatchSectionBean = basketballAdapter.getData().get(position);
        BasketballMatchListInfo.MatchesListBean.MatchBean matchBean = basketballMatchSectionBean.t;
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("matchId", matchBean.getId() + "");
        // type is the action wanted: 0 unfollows a followed match (follow == 1), and 1 follows one
        // that is not followed.
        map.put("type", matchBean.getFollow() == 1 ? "0" : "1");
        // The sign is computed from the endpoint path and the parameters already in the map, so it
        // is added after every other entry.
        map.put("sign", SignUtils.sign("/basketball/match/follows", map));
        service.followBasketballMatch(map).enqueue(new ApiCallback() {
            @Override
            public void onFail(long code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String message, Object data) {
                // The local flag flips only after the server accepts, e.g. follow 0 becomes 1.
                matchBean.setFollow(matchBean.getFollow() == 1 ? 0 : 1);
                basketballMatchSectionBean.t = matchBean;
                // The bean is looked up again instead of reusing position, since a reload may have
                // replaced the list while the request ran; a result of -1 means the row is gone
                // and nothing is redrawn.
                int index = basketballAdapter.getData().indexOf(basketballMatchSectionBean);
                if (index >= 0) {
                    basketballAdapter.setData(index, basketballMatchSectionBean);
                }
                Logger.d("postFollowCountChange:" + (matchBean.getFollow() == 1));
                // One event carries the follow-count change and the other the new state with the
                // match id; this fragment's own onBasketballFollowStateChangeEvent receives the
                // second and sets the same value again.
                EventBus.getDefault().post(new BasketballMatchFollowCountEventBean(matchBean.getFollow() == 1));
                EventBus.getDefault().post(new BasketballMatchFollowStateChangeBean(matchBean.getFollow() == 1, matchBean.getId() + ""));
            }
        });
    }

    /**
     * 添加或者取消足球关注
     */
    private void toggleFootballFollow(int position) {
        // Reads the row at position from footballAdapter's current data; the bean is captured for
        // the callback.
        InstantMatchListInfo.MatchListBean matchListBean = footballAdapter.getData().get(position);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        map.put("matchId", matchListBean.getMatchId() + "");
        // status 0 asks to unfollow a followed match (isFollowed == 1), 1 asks to follow.
        map.put("status", matchListBean.getIsFollowed() == 1 ? "0" : "1");
        map.put("sign", SignUtils.sign("/match/follow/", map));
        service.followMatch(map).enqueue(new ApiCallback() {
            @Override
            public void onFail(long code, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String message, Object data) {
                matchListBean.setIsFollowed(matchListBean.getIsFollowed() == 1 ? 0 : 1);
                // A reload during the request may have dropped this bean; indexOf then returns -1
                // and nothing is redrawn.
                int index = footballAdapter.getData().indexOf(matchListBean);
                if (index >= 0) {
                    footballAdapter.setData(index, matchListBean);
                }

                Logger.d("postFollowCountChange:" + (matchListBean.getIsFollowed() == 1));

                //发送关注数量变化
                EventBus.getDefault().post(new MatchFollowCountEventBean(matchListBean.getIsFollowed() == 1));
                //发送关注状态变化
                EventBus.getDefault().post(new FootballMatchFollowStateChangeBean(matchListBean.getIsFollowed() == 1, matchListBean.getMatchId() + ""));
            }
        });
    }

    /**
     * 加载篮球赛程数据
     */
    private void loadBasketballSchedule(String date) {
        // The date is stored before the request, so a resume or sport switch during loading
        // reloads the same day.
        selectedDate = date;
        swipeLayout.setRefreshing(true);
        Logger.d("selectedBasketballScheduleDate: " + date);
        // Persists the day under a basketball-specific key, separate from the football one.
        SpUtils.putString("selectedBasketballScheduleDate", date);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> map = CommonParams.getCommonParams();
        // Filters come from preferences; with nothing chosen, match type defaults to 0 and league
        // ids to an empty string.
        map.put("type", "" + SpUtils.getInt("basketball_filter_schedule_match_type", 0));
        map.put("eventIds", SpUtils.getString("basketball_filter_schedule_league", ""));
        map.put("date", date);
        map.put("sign", SignUtils.sign("/basketball/match/unStarts", map));
        service.getBasketballUnstartedMatches(map).enqueue(new ApiCallback<BasketballMatchListInfo>() {
            @Override
            public void onSuccess(String message, BasketballMatchListInfo data) {
                // The response can arrive after the screen is gone; views are touched only while
                // the activity is still alive.
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                //清空滑动状态
                Logger.d("onSuccess ");
                // Stops the spinner started at the top of the load before the list is rebuilt.
                swipeLayout.setRefreshing(false);
                renderBasketballList(data);
            }

            @Override
            public void onFail(long code, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                Logger.d("onFail ");
                swipeLayout.setRefreshing(false);
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * 加载足球赛程数据
     */
    private void loadFootballSchedule(String date) {
        // The spinner is shown programmatically, since pull-to-refresh is disabled in initViews.
        swipeLayout.setRefreshing(true);

        selectedDate = date;
        Logger.d("selectedScheduleDate: " + date);
        SpUtils.putString("selectedScheduleDate", date);
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // A stored match type of -1 is the no-filter state; any other value sends the stored match
        // type and league, with isAll true sent as 1 and false as 0.
        if (SpUtils.getInt("football_filter_schedule_match_type", -1) == -1) {
            //clientSelect  0:不筛选所有全部 其他值:根据筛选逻辑
            params.put("clientSelect", "0");
        } else {
            params.put("clientSelect", "1");
            params.put("matchType", SpUtils.getInt("football_filter_schedule_match_type", -1) + "");
            params.put("league", SpUtils.getString("football_filter_schedule_league", ""));
            params.put("isAll", SpUtils.getBoolean("football_filter_schedule_is_all", false) ? "1" : "0");
        }
        // pageType and sclassid go out as the same fixed values on every request.
        params.put("pageType", "1");
        params.put("date", date);
        params.put("sclassid", "0");
        params.put("sign", SignUtils.sign("/match/schedules/list/", params));
        service.getMatchScheduleList(params).enqueue(new ApiCallback<InstantMatchListInfo>() {
            @Override
            public void onSuccess(String message, InstantMatchListInfo data) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                // setNewInstance replaces the whole list with the response, so rows from the
                // previous day are dropped.
                footballAdapter.setNewInstance(data.getMatchList());
                swipeLayout.setRefreshing(false);
                // The empty view attached to this adapter gets its text from the result: an empty
                // list shows the no-schedule message, and a non-empty one leaves the other message
                // set.
                if (footballAdapter.getData().size() == 0) {
                    footballEmptyText.setText(R.string.schedule_no_data);
                } else {
                    footballEmptyText.setText(R.string.data_exception);
                }
            }

            @Override
            public void onFail(long code, String errorMsg) {
                if (getActivity() == null || getActivity().isFinishing())
                    return;
                ToastUtils.showToast(errorMsg);
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 点击足球项
     */
    private void onFootballItemClick(BaseQuickAdapter adapter, View view, int position) {
        //进入比赛详情
        InstantMatchListInfo.MatchListBean matchListBean = (InstantMatchListInfo.MatchListBean) adapter.getData().get(position);

        // Analytics event match11 records animation as liveType above 0 and video as liveType
        // exactly 2, e.g. liveType 1 gives animation YES and video NO.
        Map<String, Object> params = new HashMap<>();
        params.put("source", StringUtils.getString(R.string.sport));
        params.put("animation", matchListBean.getLiveType() > 0 ? "YES" : "NO");
        params.put("video", matchListBean.getLiveType() == 2 ? "YES" : "NO");
        // Status 0 is reported as not started, 6 as finished, and any other value as in progress.
        if (matchListBean.getStatus() == 0) {
            params.put("status", "未开赛");
        } else if (matchListBean.getStatus() == 6) {
            params.put("status", "已结束");
        } else {
            params.put("status", "进行中");
        }
        MobclickAgent.onEventObject(getSafeContext(), "match11", params);

        Intent intent = new Intent(getSafeContext(), MatchDetailActivity.class);
        intent.putExtra("matchId", matchListBean.getMatchId() + "");
        // Not-started matches open the detail screen on one default tab and all others on a
        // different one.
        if (matchListBean.getStatus() == 0) {
            intent.putExtra("defaultTab", StringUtils.getString(R.string.text_instant));
        } else {
            intent.putExtra("defaultTab", StringUtils.getString(R.string.match_tab_instant));
        }
        // The plan tab is shown only when hasExpert is 1.
        intent.putExtra("isShowPlanTab", matchListBean.getHasExpert() == 1);
        startActivity(intent);
    }

    /**
     * 点击关注足球项
     */
    private void onFootballItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //关注比赛
        if (SpUtils.isLogin()) {
            //已登录状态
            InstantMatchListInfo.MatchListBean matchListBean = (InstantMatchListInfo.MatchListBean) adapter.getData().get(position);
            //点击关注
            toggleFootballFollow(position);

            // isFollowed still holds the old value here, because the request's callback runs
            // later; a followed match (1) is therefore reported as isFollow NO, the action being
            // taken.
            Map<String, Object> params = new HashMap<>();
            params.put("tab", StringUtils.getString(R.string.sport));
            params.put("isFollow", matchListBean.getIsFollowed() == 1 ? "NO" : "YES");
            MobclickAgent.onEventObject(getSafeContext(), "match8", params);
        } else {
            //没有登陆
            ToastUtils.showToast(R.string.hint_login_get);
            // Without a login the user gets a hint and the login screen, and no request is sent.
            openActivity(LoginActivity.class);
        }
    }

    /**
     * 点击篮球项
     */
    private void onBasketballItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Basketball rows are section beans, and header rows open nothing.
        BasketballMatchSectionBean basketballMatchSectionBean = (BasketballMatchSectionBean) adapter.getData().get(position);
        if (!basketballMatchSectionBean.isHeader) {
            //进入比赛详情
            BasketballMatchListInfo.MatchesListBean.MatchBean matchBean = basketballMatchSectionBean.t;
            Logger.d("id: " + matchBean.getId());
            Logger.json(new Gson().toJson(matchBean));
            Map<String, Object> params = new HashMap<>();
            params.put("source", StringUtils.getString(R.string.sport));
            // flags index 0 marks animation and index 1 video; a value of 1 is reported as YES.
            params.put("animation", matchBean.getFlags().get(0) == 1 ? "YES" : "NO");
            params.put("video", matchBean.getFlags().get(1) == 1 ? "YES" : "NO");
            // State 1 is not started, 10 or more is finished, and anything else is in progress,
            // e.g. state 4 is reported as in progress.
            if (matchBean.getState() == 1) {
                params.put("status", "未开赛");
            } else if (matchBean.getState() >= 10) {
                params.put("status", "已结束");
            } else {
                params.put("status", "进行中");
            }
            MobclickAgent.onEventObject(getSafeContext(), "basketball11", params);

            Intent intent = new Intent(getSafeContext(), BasketballMatchDetailActivity.class);
            // Only the match id is passed, as a string; the detail screen opens on its own default
            // tab.
            intent.putExtra("matchId", matchBean.getId() + "");
            startActivity(intent);
        }
    }

    /**
     * 点击关注篮球项
     */
    private void onBasketballItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //关注比赛
        if (SpUtils.isLogin()) {
            //已登录状态
            BasketballMatchSectionBean basketballMatchSectionBean = (BasketballMatchSectionBean) adapter.getData().get(position);
            //点击关注
            toggleBasketballFollow(position);

            Map<String, Object> params = new HashMap<>();
            params.put("tab", StringUtils.getString(R.string.sport));
            // As on the football path, the flag is read before the asynchronous toggle completes,
            // so it reports the action being taken.
            params.put("isFollow", basketballMatchSectionBean.t.getFollow() == 1 ? "NO" : "YES");
            MobclickAgent.onEventObject(getSafeContext(), "basketball8", params);
        } else {
            //没有登陆
            ToastUtils.showToast(R.string.hint_login_get);
            // Not logged in: a hint and the login screen, with no request.
            openActivity(LoginActivity.class);
        }
    }

    /**
     * 日期选择变化 根据选择日期加载相应的赛程结果
     */
    private void onDatePicked(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        Logger.d("year: " + year + " month:" + monthOfYear +
                " dayOfMonth: " + dayOfMonth);

        // getInstance starts from now and set changes only the date fields, so the time of day
        // stays the current one; monthOfYear is zero-based, as Calendar expects.
        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.set(year, monthOfYear, dayOfMonth);

        Logger.d("selectDate: " + DateUtils.formatMillis(selectCalendar.getTimeInMillis(), "yyyy-MM-dd"));
        // 1 takes the football branch and 2 the basketball one; any other value ignores the pick.
        if (SpUtils.getInt("current_match_type", 1) == 1) {
            if (footballAdapter.getData().size() > 0) {
                // Scrolls back to the top only when there are rows to scroll.
                recyclerView.smoothScrollToPosition(0);
            }
            // Filters are tied to the date stored with them: when the picked day differs, the
            // filter keys return to their no-filter values and the stored date is cleared, so the
            // request below goes out unfiltered.
            if (!DateUtils.formatMillis(selectCalendar.getTimeInMillis(), "yyyy-MM-dd").equals(SpUtils.getString("football_filter_schedule_current_date", ""))) {
                SpUtils.putInt("football_filter_schedule_match_type", -1);
                SpUtils.putString("football_filter_schedule_league", "");
                SpUtils.putBoolean("football_filter_schedule_is_all", false);
                SpUtils.putString("football_filter_schedule_current_date", "");
            }
            loadFootballSchedule(DateUtils.formatMillis(selectCalendar.getTimeInMillis(), "yyyy-MM-dd"));

            Map<String, Object> params = new HashMap<>();
            params.put("isCalendar", "YES");
            // day is the distance between the picked time and now, in whole days.
            params.put("day", "" + TimeUtils.getTimeSpanByNow(selectCalendar.getTimeInMillis(), TimeConstants.DAY));
            MobclickAgent.onEventObject(getSafeContext(), "match9", params);
        } else if (SpUtils.getInt("current_match_type", 1) == 2) {
            // Same rule as football, using the basketball filter keys.
            if (!DateUtils.formatMillis(selectCalendar.getTimeInMillis(), "yyyy-MM-dd").equals(SpUtils.getString("basketball_filter_schedule_current_date", ""))) {
                // This resets the basketball match type to 0, as the tab-click path does.
                SpUtils.putInt("basketball_filter_schedule_match_type", 0);
                SpUtils.putString("basketball_filter_schedule_league", "");
                SpUtils.putString("basketball_filter_schedule_current_date", "");
            }
            loadBasketballSchedule(DateUtils.formatMillis(selectCalendar.getTimeInMillis(), "yyyy-MM-dd"));

            Map<String, Object> params = new HashMap<>();
            params.put("isCalendar", "YES");
            params.put("day", "" + TimeUtils.getTimeSpanByNow(selectCalendar.getTimeInMillis(), TimeConstants.DAY));
            MobclickAgent.onEventObject(getSafeContext(), "basketball9", params);
        }
    }

    /**
     * 渲染篮球UI
     */
    private void renderBasketballList(BasketballMatchListInfo basketballMatchListInfo) {
        // Only the unStarts list from the response is used, and each match is wrapped in a section
        // bean.
        List<BasketballMatchSectionBean> basketballList = new ArrayList<>();
        for (BasketballMatchListInfo.MatchesListBean.MatchBean matchBean : basketballMatchListInfo.getMatches().getUnStarts()) {
            basketballList.add(new BasketballMatchSectionBean(matchBean));
        }
        Logger.d("basketballList.size: " + basketballList.size());

        //1:未开赛
        basketballAdapter.setListType(1);
        // Events and teams are handed to the adapter before setNewInstance, so rows can use them
        // when the new list binds.
        basketballAdapter.setEvents(basketballMatchListInfo.getEvents());
        basketballAdapter.setTeams(basketballMatchListInfo.getTeams());
        basketballAdapter.setNewInstance(basketballList);

        // Same message choice as the football list, applied to the basketball empty view.
        if (basketballList.size() == 0) {
            basketballEmptyText.setText(R.string.schedule_no_data);
        } else {
            basketballEmptyText.setText(R.string.data_exception);
        }
    }

    /**
     * 设置适配器和点击监听
     */
    @Override
    protected void initData() {
        // Uses footballAdapter and footballEmptyView created in initViews, so initViews must
        // already have run.
        footballAdapter.setEmptyView(footballEmptyView);
        footballAdapter.setOnItemClickListener((adapter, view, position) -> onFootballItemClick(adapter, view, position));
        footballAdapter.setOnItemChildClickListener((adapter, view, position) -> onFootballItemChildClick(adapter, view, position));

        // The basketball adapter is attached in initViews; only its listeners are set here.
        recyclerView.setAdapter(footballAdapter);

        basketballAdapter.setOnItemClickListener((adapter, view, position) -> onBasketballItemClick(adapter, view, position));
        basketballAdapter.setOnItemChildClickListener((adapter, view, position) -> onBasketballItemChildClick(adapter, view, position));
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews(View view) {
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Disables pull-to-refresh; the spinner appears only when a load sets it.
        swipeLayout.setEnabled(false);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Seven tabs: index 0 is today, labelled 今天, and indexes 1 to 6 are the following days,
        // each labelled with month and day above the Chinese weekday name; each tab also keeps its
        // full yyyy-MM-dd date for requests.
        dateTitles.add(new DateTitleBean("今天", DateUtils.formatDate(TimeUtils.getNowDate(), "yyyy-MM-dd")));
        for (int i = 1; i < 7; i++) {
            dateTitles.add(new DateTitleBean(DateUtils.formatDate(TimeUtils.getDateByNow(i, TimeConstants.DAY), "MM-dd")
                    + "\n" + TimeUtils.getChineseWeek(TimeUtils.getDateByNow(i, TimeConstants.DAY)), DateUtils.formatDate(TimeUtils.getDateByNow(i, TimeConstants.DAY), "yyyy-MM-dd")));
        }

        CommonNavigator navigator = new CommonNavigator(getSafeContext());
        navigator.setLeftPadding(ConvertUtils.dp2px(20));
        navigator.setRightPadding(ConvertUtils.dp2px(20));
        navigator.setSmoothScroll(true);
        // Tab selection comes only from clicks, not from swiping content, and pivot scroll keeps
        // the selected tab in view.
        navigator.setFollowTouch(false);
        navigator.setEnablePivotScroll(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dateTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selected tab shows only through its title color.
                return null;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(R.color.text_black_light));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.colorPrimary));
                titleView.setText(dateTitles.get(index).getTitle());
                titleView.setTextSize(10);
                // Multi-line text lets the date and the weekday sit on two lines.
                titleView.setSingleLine(false);
                titleView.setLineSpacing(0, 1.1f);
                titleView.setOnClickListener(v -> {
                    // Highlights the tab before loading; the analytics day below is the tab index,
                    // 0 for today.
                    indicatorHelper.handlePageSelected(index);
                    if (SpUtils.getInt("current_match_type", 1) == 1) {
                        if (footballAdapter.getData().size() > 0) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                        // A tab date that differs from the date stored with the filter resets the
                        // football filter keys, so only a filter set for this day survives.
                        if (!dateTitles.get(index).getDate().equals(SpUtils.getString("football_filter_schedule_current_date", ""))) {
                            SpUtils.putInt("football_filter_schedule_match_type", -1);
                            SpUtils.putString("football_filter_schedule_league", "");
                            SpUtils.putBoolean("football_filter_schedule_is_all", false);
                            SpUtils.putString("football_filter_schedule_current_date", "");
                        }
                        loadFootballSchedule(dateTitles.get(index).getDate());

                        Map<String, Object> params = new HashMap<>();
                        params.put("isCalendar", "NO");
                        params.put("day", "" + index);
                        MobclickAgent.onEventObject(getSafeContext(), "match9", params);
                    } else if (SpUtils.getInt("current_match_type", 1) == 2) {
                        // The same reset rule for basketball, using the basketball keys.
                        if (!dateTitles.get(index).getDate().equals(SpUtils.getString("basketball_filter_schedule_current_date", ""))) {
                            SpUtils.putInt("basketball_filter_schedule_match_type", 0);
                            SpUtils.putString("basketball_filter_schedule_league", "");
                            SpUtils.putString("basketball_filter_schedule_current_date", "");
                        }
                        loadBasketballSchedule(dateTitles.get(index).getDate());

                        Map<String, Object> params = new HashMap<>();
                        params.put("isCalendar", "NO");
                        params.put("day", "" + index);
                        MobclickAgent.onEventObject(getSafeContext(), "basketball9", params);
                    }
                });
                return titleView;
            }
        });

        indicator.setNavigator(navigator);
        // Binds the helper to the strip so handlePageSelected updates the highlighted tab.
        indicatorHelper.attachMagicIndicator(indicator);

        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        // Inflated without a parent, since the adapter hosts it as its empty view.
        footballEmptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.empty_view, null);
        footballEmptyText = footballEmptyView.findViewById(R.id.text);

        basketballEmptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.empty_view, null);
        basketballEmptyText = basketballEmptyView.findViewById(R.id.text);
        footballAdapter = new ScheduleAndResultMatchListAdapter("schedule");
        footballAdapter.addChildClickViewIds(R.id.iv_follow);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        ((DefaultItemAnimator) basketballRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        basketballRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        basketballAdapter = new BasketballMatchListAdapter();
        basketballAdapter.addChildClickViewIds(R.id.iv_follow);
        // Unlike the football list, the basketball empty view and adapter are attached here rather
        // than in initData.
        basketballAdapter.setEmptyView(basketballEmptyView);
        basketballRecyclerView.setAdapter(basketballAdapter);
    }

    /**
     * 按当前比赛类型加载今天的赛程
     */
    @Override
    protected void initListener() {
        // Shows the list for the stored sport and loads today's schedule; values other than 1 or 2
        // load nothing.
        if (SpUtils.getInt("current_match_type", 1) == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            basketballRecyclerView.setVisibility(View.GONE);
            loadFootballSchedule(DateUtils.formatDate(TimeUtils.getNowDate(), "yyyy-MM-dd"));
        } else if (SpUtils.getInt("current_match_type", 1) == 2) {
            recyclerView.setVisibility(View.GONE);
            basketballRecyclerView.setVisibility(View.VISIBLE);
            loadBasketballSchedule(DateUtils.formatDate(TimeUtils.getNowDate(), "yyyy-MM-dd"));
        }
    }

    /**
     * 监听关注状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBasketballFollowStateChangeEvent(BasketballMatchFollowStateChangeBean basketballMatchFollowStateChangeBean) {
        Logger.d("onFollowCountChangeEvent:" + basketballMatchFollowStateChangeBean.isFollow());
        // Applied only while basketball is active; the hidden sport's rows are not touched.
        if (SpUtils.getInt("current_match_type", 1) == 2) {
            List<BasketballMatchSectionBean> datas = basketballAdapter.getData();
            // Every non-header row with the event's match id is updated, so duplicate rows of one
            // match all change.
            for (int i = 0; i < datas.size(); i++) {
                BasketballMatchSectionBean basketballMatchSectionBean = datas.get(i);
                if (!basketballMatchSectionBean.isHeader && basketballMatchFollowStateChangeBean.getMatchId().equals(basketballMatchSectionBean.t.getId() + "")) {
                    basketballMatchSectionBean.t.setFollow(basketballMatchFollowStateChangeBean.isFollow() ? 1 : 0);
                    basketballAdapter.setData(i, basketballMatchSectionBean);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events once the view is destroyed, matching the register in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听关注状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFootballFollowStateChangeEvent(FootballMatchFollowStateChangeBean matchFollowStateChangeBean) {
        Logger.d("onFootballFollowStateChangeEvent:" + matchFollowStateChangeBean.isFollow());
        // Applied only while football is active.
        if (SpUtils.getInt("current_match_type", 1) == 1) {
            List<InstantMatchListInfo.MatchListBean> datas = footballAdapter.getData();
            for (int i = 0; i < datas.size(); i++) {
                InstantMatchListInfo.MatchListBean matchListBean = datas.get(i);
                // Match ids are compared as strings, the form in which the events carry them.
                if (matchFollowStateChangeBean.getMatchId().equals(matchListBean.getMatchId() + "")) {
                    matchListBean.setIsFollowed(matchFollowStateChangeBean.isFollow() ? 1 : 0);
                    footballAdapter.setData(i, matchListBean);
                }
            }
        }
    }

    /**
     * onHiddenChanged方法在fragment显示或者隐藏时调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("onHiddenChange: " + hidden + "  " + "isVisible: " + isVisible() + "  getUserVisibleHint: " + getUserVisibleHint());
        // Hiding triggers no load; becoming visible reloads selectedDate for the current sport.
        if (isVisible()) {
            if (SpUtils.getInt("current_match_type", 1) == 1) {
                loadFootballSchedule(selectedDate);
            } else if (SpUtils.getInt("current_match_type", 1) == 2) {
                loadBasketballSchedule(selectedDate);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchTypeChange(MatchTypeChangeMessageBean messageBean) {
        Logger.d("onMatchTypeChange: 赛程页 ");
        // Switches the visible list to the newly stored sport and reloads the shared selectedDate
        // for it.
        if (SpUtils.getInt("current_match_type", 1) == 1) {
            recyclerView.setVisibility(View.VISIBLE);
            basketballRecyclerView.setVisibility(View.GONE);
            loadFootballSchedule(selectedDate);
        } else if (SpUtils.getInt("current_match_type", 1) == 2) {
            recyclerView.setVisibility(View.GONE);
            basketballRecyclerView.setVisibility(View.VISIBLE);
            loadBasketballSchedule(selectedDate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResume" + "   " + "isVisible: " + isVisible());
        // Reloads only while visible and when a date is known.
        if (isVisible() && !StringUtils.isEmpty(selectedDate)) {
            if (SpUtils.getInt("current_match_type", 1) == 1) {
                loadFootballSchedule(selectedDate);
            } else if (SpUtils.getInt("current_match_type", 1) == 2) {
                loadBasketballSchedule(selectedDate);
            }
        }
    }


    /**
     * 选择日历
     */
    @OnClick(R.id.iv_calendar)
    public void onViewClicked() {
        // The picker opens on today.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getSafeContext(), (view, year, monthOfYear, dayOfMonth) -> onDatePicked(view, year, monthOfYear, dayOfMonth), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is the current time and the maximum 30 days ahead, so earlier days cannot be
        // picked.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(TimeUtils.getMillisByNow(30, TimeConstants.DAY));
        datePickerDialog.show();
    }

    @Override
    protected int getLayoutId() {
        // This layout supplies the swipe layout, calendar icon, both lists and the indicator bound
        // above.
        return R.layout.layout_swipe_recyclerview_indicator;
    }
}
