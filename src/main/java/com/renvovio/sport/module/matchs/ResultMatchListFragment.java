/*
 * Shows finished football or basketball results for one chosen day, picking which list is visible
 * and which loader runs from the "current_match_type" preference (1 football, 2 basketball). A tab
 * row of the last six days plus today, and a date picker, both feed a date into
 * loadFootballResults or loadBasketballResults. These record it in selectedDate, build signed
 * request parameters from the sport's filter preferences and fill the matching adapter when the
 * response arrives. Choosing a date other than the one stored with the filter first resets that
 * sport's filter preferences. The visible list reloads for selectedDate when the fragment is
 * unhidden, resumed, or when a match type change arrives over EventBus.
 */
package com.renvovio.sport.module.matchs;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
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
import com.renvovio.sport.bean.BasketballMatchListInfo;
import com.renvovio.sport.bean.BasketballMatchSectionBean;
import com.renvovio.sport.bean.DateTitleBean;
import com.renvovio.sport.bean.InstantMatchListInfo;
import com.renvovio.sport.bean.MatchTypeChangeMessageBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.matchs.details.BasketballMatchDetailActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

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

public class ResultMatchListFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.basketball_rv)
    RecyclerView basketballRecyclerView;

    @BindView(R.id.indicator)
    MagicIndicator indicator;

    @BindView(R.id.calendar_iv)
    ImageView calendarIv;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Football list adapter; created in initViews but attached to the RecyclerView only in
     * initData, so initViews must run before initData.
     */
    private ScheduleAndResultMatchListAdapter resultAdapter;

    /**
     * Seven entries in order: index 0 is six days ago and index 6 is today, matching the tab index
     * passed to the click handler.
     */
    private List<DateTitleBean> dateTitles = new ArrayList<>();
    /**
     * Holds the selected tab state; handlePageSelected on it moves the indicator's selection to
     * the clicked tab.
     */
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();

    /**
     * Last requested date as yyyy-MM-dd, starting at today; each load overwrites it and later
     * reloads reuse it.
     */
    private String selectedDate = DateUtils.formatDate(TimeUtils.getNowDate(), "yyyy-MM-dd");
    /**
     * Empty view shared with the football adapter; emptyText inside it is retitled after every
     * successful football load.
     */
    private View emptyView;
    private TextView emptyText;
    private BasketballMatchListAdapter basketballAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_result_match_list;
    }

    @Override
    protected void initViews(View view) {
        EventBus.getDefault().register(this);

        // Pull to refresh is turned off, so the layout only serves as a loading spinner driven by
        // setRefreshing.
        swipeLayout.setEnabled(false);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));

        // Runs for i = -6 up to -1, adding the six past days oldest first; each title is the
        // month-day on one line and the weekday under it, while the stored date is yyyy-MM-dd.
        for (int i = -6; i < 0; i++) {
            dateTitles.add(new DateTitleBean(DateUtils.formatDate(TimeUtils.getDateByNow(i, TimeConstants.DAY), "MM-dd") + "\n"
                    + TimeUtils.getChineseWeek(TimeUtils.getDateByNow(i, TimeConstants.DAY)),
                    DateUtils.formatDate(TimeUtils.getDateByNow(i, TimeConstants.DAY), "yyyy-MM-dd")));
        }
        // Today's tab is appended last, so it always sits at index 6.
        dateTitles.add(new DateTitleBean("今天", DateUtils.formatDate(TimeUtils.getNowDate(), "yyyy-MM-dd")));

        CommonNavigator commonNavigator = new CommonNavigator(getSafeContext());
        commonNavigator.setLeftPadding(ConvertUtils.dp2px(20));
        commonNavigator.setRightPadding(ConvertUtils.dp2px(20));
        commonNavigator.setSmoothScroll(true);
        commonNavigator.setFollowTouch(false);
        commonNavigator.setEnablePivotScroll(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return dateTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999999));
                colorTransitionPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.colorAccent));
                colorTransitionPagerTitleView.setText(dateTitles.get(index).getTitle());
                colorTransitionPagerTitleView.setTextSize(10);
                colorTransitionPagerTitleView.setSingleLine(false);
                colorTransitionPagerTitleView.setLineSpacing(0, 1.1f);
                colorTransitionPagerTitleView.setOnClickListener((v) -> {
                    // The tab is marked selected before any data loads, so it stays highlighted
                    // even if the request fails.
                    ResultMatchListFragment.this.indicatorHelper.handlePageSelected(index);
                    // Any value other than 1 or 2 makes the click only select the tab, with no
                    // load.
                    if (SpUtils.getInt("current_match_type", 1) == 1) { //当前是足球页面

                        // Scrolls back to the top only when the list has items.
                        if (resultAdapter.getData().size() > 0) {
                            recyclerView.smoothScrollToPosition(0);
                        }
                        // When the tab's date differs from the date saved with the football
                        // filter, the filter returns to its defaults; a match type of -1 makes
                        // loadFootballResults send clientSelect 0.
                        if (!dateTitles.get(index).getDate().equals(SpUtils.getString("football_filter_result_current_date", ""))) {
                            SpUtils.putInt("football_filter_result_match_type", -1);
                            SpUtils.putString("football_filter_result_league", "");
                            SpUtils.putBoolean("football_filter_result_is_all", false);
                            SpUtils.putString("football_filter_result_current_date", "");
                        }
                        loadFootballResults(dateTitles.get(index).getDate());
                        Map<String, Object> map = new HashMap<>();
                        map.put("isCalendar", "NO");
                        // Day counts back from today: index 6 (today) gives 1 and index 0 gives 7.
                        map.put("day", "" + (7 - index));
                        MobclickAgent.onEventObject(getSafeContext(), "match10", map);
                    } else if (SpUtils.getInt("current_match_type", 1) == 2) { //当前是篮球页面
                        // Same reset as for football, but here the basketball default match type
                        // is 0 and there is no isAll flag.
                        if (!dateTitles.get(index).getDate().equals(SpUtils.getString("basketball_filter_result_current_date", ""))) {
                            SpUtils.putInt("basketball_filter_result_match_type", 0);
                            SpUtils.putString("basketball_filter_result_league", "");
                            SpUtils.putString("basketball_filter_result_current_date", "");
                        }
                        loadBasketballResults(dateTitles.get(index).getDate());
                        Map<String, Object> map = new HashMap<>();
                        map.put("isCalendar", "NO");
                        map.put("day", "" + (7 - index));
                        MobclickAgent.onEventObject(getSafeContext(), "basketball10", map);
                    }

                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator drawable is supplied; the selection shows only through the title
                // color change.
                return null;
            }

        });
        indicator.setNavigator(commonNavigator);
        indicatorHelper.attachMagicIndicator(indicator);
        // Starts with the last tab (today) selected, matching the load for today in initListener.
        indicator.onPageSelected(dateTitles.size() - 1);

        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));

        // Inflated without a parent; it becomes the football adapter's empty view in initData.
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_empty_view, null);
        emptyText = emptyView.findViewById(R.id.tv_empty_text);

        resultAdapter = new ScheduleAndResultMatchListAdapter("result");
        resultAdapter.addChildClickViewIds(R.id.iv_collect);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        basketballRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        basketballAdapter = new BasketballMatchListAdapter();
        basketballAdapter.addChildClickViewIds(R.id.iv_collect);
        basketballRecyclerView.setAdapter(basketballAdapter);
        // Registered by layout id, so showBasketballMatches reaches its text through
        // getEmptyLayout instead of a stored field.
        basketballAdapter.setEmptyView(R.layout.layout_empty_view);
    }

    @Override
    protected void initData() {
        // The football adapter gets its empty view and click listener here, before it is attached
        // to the RecyclerView.
        resultAdapter.setEmptyView(emptyView);
        resultAdapter.setOnItemClickListener((adapter, view, position) -> onFootballItemClick(adapter, view, position));
        recyclerView.setAdapter(resultAdapter);

        basketballAdapter.setOnItemClickListener((adapter, view, position) -> onBasketballItemClick(adapter, view, position));
    }


    @Override
    protected void initListener() {
        // First load is always for today; only one of the two lists is made visible, according to
        // the sport.
        if (SpUtils.getInt("current_match_type", 1) == 1) { //当前是足球赛事
            recyclerView.setVisibility(View.VISIBLE);
            basketballRecyclerView.setVisibility(View.GONE);

            loadFootballResults(DateUtils.formatDate(TimeUtils.getNowDate(), "yyyy-MM-dd"));
        } else if (SpUtils.getInt("current_match_type", 1) == 2) { //当前是篮球赛事
            recyclerView.setVisibility(View.GONE);
            basketballRecyclerView.setVisibility(View.VISIBLE);

            loadBasketballResults(DateUtils.formatDate(TimeUtils.getNowDate(), "yyyy-MM-dd"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews; a recreated view registers again there.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        Logger.d("onHiddenChange: " + hidden + "  isVisible: " + isVisible() + "  getUserVisibleHint: " + getUserVisibleHint());
        // Runs on both hide and show, but reloads only when the fragment is now visible, reusing
        // the last requested date.
        if (isVisible()) {
            if (SpUtils.getInt("current_match_type", 1) == 1) { //当前是足球赛事
                loadFootballResults(selectedDate);
            } else if (SpUtils.getInt("current_match_type", 1) == 2) { //当前是篮球赛事
                loadBasketballResults(selectedDate);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResume   isVisible: " + isVisible());
        // The empty check keeps a blank date from being requested on resume.
        if (isVisible() && !StringUtils.isEmpty(selectedDate)) {
            if (SpUtils.getInt("current_match_type", 1) == 1) { //当前是足球赛事
                loadFootballResults(selectedDate);
            } else if (SpUtils.getInt("current_match_type", 1) == 2) { //当前是篮球赛事
                loadBasketballResults(selectedDate);
            }
        }
    }

    /**
     * 获取足球赛果数据
     */
    private void loadFootballResults(String date) {
        // Both callbacks turn the spinner off again.
        swipeLayout.setRefreshing(true);
        // selectedDate changes before the request, so the new date is kept for later reloads even
        // if this request fails.
        selectedDate = date;

        Logger.d("selectedResultDate: " + selectedDate);
        // The chosen date is also written to preferences under its own key, separate from the
        // basketball one.
        SpUtils.putString("selectedResultDate", selectedDate);

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // A stored match type of -1 means no filter, giving clientSelect 0; any other value sends
        // clientSelect 1 with matchType, league and isAll ("1" only when the stored flag is true).
        if (SpUtils.getInt("football_filter_result_match_type", -1) == -1) {
            params.put("clientSelect", "0");
        } else {
            params.put("clientSelect", "1");

            params.put("matchType", "" + SpUtils.getInt("football_filter_result_match_type", -1));
            params.put("league", SpUtils.getString("football_filter_result_league", ""));
            params.put("isAll", !SpUtils.getBoolean("football_filter_result_is_all", false) ? "0" : "1");
        }
        params.put("pageType", "2");
        params.put("date", date);
        params.put("sclassid", "0");
        // The sign entry is computed from the path and the parameters put so far, so it has to
        // stay the last entry added.
        params.put("sign", SignUtils.sign("/match/schedules/list/", params));

        apiService.getMatchScheduleList(params).enqueue(new ApiCallback<InstantMatchListInfo>() {
            @Override
            public void onSuccess(String s, InstantMatchListInfo instantMatchListInfo) {
                // The response may arrive after the host activity is gone or finishing; in that
                // case nothing is touched.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The new list replaces the old one entirely; an empty result shows the empty
                    // view with the no_content text.
                    resultAdapter.setNewInstance(instantMatchListInfo.getMatchList());
                    swipeLayout.setRefreshing(false);

                    if (resultAdapter.getData().size() == 0) {
                        emptyText.setText(R.string.no_content);
                    } else {
                        emptyText.setText(R.string.footb_after);
                    }
                }
            }

            @Override
            public void onFail(long code, String message) {
                // On failure the previous list stays on screen and only the spinner and a toast
                // change.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    swipeLayout.setRefreshing(false);
                    ToastUtils.showToast(message);
                }
            }
        });
    }

    /**
     * 获取篮球赛果数据
     */
    private void loadBasketballResults(String date) {
        // Unlike the football loader, the date is stored before the spinner starts; both run
        // before the request is sent.
        selectedDate = date;

        swipeLayout.setRefreshing(true);

        Logger.d("selectedBasketballResultDate: " + selectedDate);
        SpUtils.putString("selectedBasketballResultDate", selectedDate);

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Falls back to type 0 and an empty eventIds when the basketball filter was never set or
        // has just been reset.
        params.put("type", "" + SpUtils.getInt("basketball_filter_result_match_type", 0));
        params.put("eventIds", SpUtils.getString("basketball_filter_result_league", ""));
        params.put("date", date);
        // Signed last, after every other parameter is in place.
        params.put("sign", SignUtils.sign("/basketball/match/ends", params));

        apiService.getBasketballEndedMatches(params).enqueue(new ApiCallback<BasketballMatchListInfo>() {
            @Override
            public void onSuccess(String s, BasketballMatchListInfo basketballMatchListInfo) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Logger.d("onSuccess ");
                    swipeLayout.setRefreshing(false);

                    // List building and the empty text are handled in showBasketballMatches, after
                    // the spinner stops.
                    showBasketballMatches(basketballMatchListInfo);
                }
            }

            @Override
            public void onFail(long code, String message) {
                // On failure the spinner stops and the message is shown. The list keeps its previous data.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Logger.d("onFail ");
                    swipeLayout.setRefreshing(false);
                    ToastUtils.showToast(message);
                }
            }
        });
    }

    private void onFootballItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast from the adapter's current data at the clicked position.
        InstantMatchListInfo.MatchListBean data = (InstantMatchListInfo.MatchListBean) adapter.getData().get(position);

        Map<String, Object> map = new HashMap<>();
        map.put("source", StringUtils.getString(R.string.schedule_result));
        // liveType above 0 marks animation; only liveType 2 also marks video, so liveType 1 gives
        // animation YES and video NO.
        map.put("animation", data.getLiveType() > 0 ? "YES" : "NO");
        map.put("video", data.getLiveType() == 2 ? "YES" : "NO");
        // Status 0 is logged as not started, 6 as ended, and any other value as in progress.
        if (data.getStatus() == 0) {
            map.put("status", "未开赛");
        } else if (data.getStatus() == 6) {
            map.put("status", "已结束");
        } else {
            map.put("status", "进行中");
        }
        MobclickAgent.onEventObject(getSafeContext(), "match11", map);

        Intent intent = new Intent(getSafeContext(), MatchDetailActivity.class);
        intent.putExtra("matchId", "" + data.getMatchId());

        // Matches not yet started open on the prediction tab; all others open on the statistics
        // tab.
        if (data.getStatus() == 0) {
            intent.putExtra("defaultTab", StringUtils.getString(R.string.match_prediction));
        } else {
            intent.putExtra("defaultTab", StringUtils.getString(R.string.match_statistics));
        }

        // The plan tab is requested only when hasExpert is exactly 1.
        intent.putExtra("isShowPlanTab", data.getHasExpert() == 1 ? true : false);
        startActivity(intent);
    }

    private void onBasketballItemClick(BaseQuickAdapter adapter, View view, int position) {
        BasketballMatchSectionBean bean = (BasketballMatchSectionBean) adapter.getData().get(position);
        // Header rows are ignored; only rows that wrap a match open the detail screen.
        if (!bean.isHeader) {
            BasketballMatchListInfo.MatchesListBean.MatchBean matchBean = (BasketballMatchListInfo.MatchesListBean.MatchBean) bean.t;
            Logger.d("id: " + matchBean.getId());
            Logger.json(new Gson().toJson(matchBean));

            Map<String, Object> map = new HashMap<>();
            map.put("source", StringUtils.getString(R.string.schedule_result));
            // Flag 0 drives animation and flag 1 drives video, each YES only when equal to 1; the
            // list must hold at least two entries.
            map.put("animation", (int) matchBean.getFlags().get(0) == 1 ? "YES" : "NO");
            map.put("video", (int) matchBean.getFlags().get(1) == 1 ? "YES" : "NO");
            // State 0 is not started, 10 or more is ended, and every other value counts as in
            // progress.
            if (matchBean.getState() == 0) {
                map.put("status", "未开赛");
            } else if (matchBean.getState() >= 10) {
                map.put("status", "已结束");
            } else {
                map.put("status", "进行中");
            }
            MobclickAgent.onEventObject(getSafeContext(), "basketball11", map);

            Intent intent = new Intent(getSafeContext(), BasketballMatchDetailActivity.class);
            intent.putExtra("matchId", "" + matchBean.getId());
            startActivity(intent);
        }

    }


    /**
     * Bound through the generated view binding, which debounces repeated taps.
     */
    @OnClick(R.id.calendar_iv)
    public void onViewClicked() {
        // The picker opens on the current date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getSafeContext(), (view, year, month, dayOfMonth) -> {
            onDateSelected(view, year, month, dayOfMonth);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


        // Selectable range runs from 29 days before now up to the current moment.
        datePickerDialog.getDatePicker().setMinDate(TimeUtils.getMillisByNow(-29, TimeConstants.DAY));
        datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        datePickerDialog.show();
    }

    private void onDateSelected(DatePicker view, int year, int month, int dayOfMonth) {
        Logger.d("year: " + year + " month:" + month + " dayOfMonth: " + dayOfMonth);
        Calendar instance = Calendar.getInstance();
        // The picker's month is zero-based, the same as Calendar's, so it is passed through
        // unchanged; the time of day stays at the current time, but only the date is formatted.
        instance.set(year, month, dayOfMonth);
        Logger.d("selectDate: " + DateUtils.formatMillis(instance.getTimeInMillis(), "yyyy-MM-dd"));

        if (SpUtils.getInt("current_match_type", 1) == 1) { //当前是足球页
            if (resultAdapter.getData().size() > 0) {
                recyclerView.smoothScrollToPosition(0);
            }

            // Same filter reset rule as a tab click, compared against the picked date formatted as
            // yyyy-MM-dd.
            if (!DateUtils.formatMillis(instance.getTimeInMillis(), "yyyy-MM-dd").equals(SpUtils.getString("football_filter_result_current_date", ""))) {
                SpUtils.putInt("football_filter_result_match_type", -1);
                SpUtils.putString("football_filter_result_league", "");
                SpUtils.putBoolean("football_filter_result_is_all", false);
                SpUtils.putString("football_filter_result_current_date", "");
            }
            loadFootballResults(DateUtils.formatMillis(instance.getTimeInMillis(), "yyyy-MM-dd"));

            Map<String, Object> map = new HashMap<>();
            map.put("isCalendar", "YES");
            // Unlike tab clicks, day comes from the time span between the picked moment and now
            // rather than from 7 - index.
            map.put("day", "" + TimeUtils.getTimeSpanByNow(instance.getTimeInMillis(), TimeConstants.DAY));
            MobclickAgent.onEventObject(getSafeContext(), "match10", map);
        } else if (SpUtils.getInt("current_match_type", 1) == 2) { //当前是篮球页
            if (!DateUtils.formatMillis(instance.getTimeInMillis(), "yyyy-MM-dd").equals(SpUtils.getString("basketball_filter_result_current_date", ""))) {
                SpUtils.putInt("basketball_filter_result_match_type", 0);
                SpUtils.putString("basketball_filter_result_league", "");
                SpUtils.putString("basketball_filter_result_current_date", "");
            }
            loadBasketballResults(DateUtils.formatMillis(instance.getTimeInMillis(), "yyyy-MM-dd"));

            Map<String, Object> map = new HashMap<>();
            map.put("isCalendar", "YES");
            map.put("day", "" + TimeUtils.getTimeSpanByNow(instance.getTimeInMillis(), TimeConstants.DAY));
            MobclickAgent.onEventObject(getSafeContext(), "basketball10", map);
        }
    }

    /**
     * Each ended match becomes one section item; events and teams are handed to the adapter
     * alongside as separate lists.
     */
    private void showBasketballMatches(BasketballMatchListInfo basketballMatchListInfo) {
        List<BasketballMatchSectionBean> basketballList = new ArrayList<>();
        // An empty ends list leaves basketballList empty, so the adapter shows its empty layout
        // with the no_content text.
        if (basketballMatchListInfo.getMatches().getEnds().size() > 0) {
            for (BasketballMatchListInfo.MatchesListBean.MatchBean matchBean : basketballMatchListInfo.getMatches().getEnds()) {
                basketballList.add(new BasketballMatchSectionBean(matchBean));
            }
        }

        Logger.d("basketballList.size: " + basketballList.size());

        // Page type, events and teams are all set before the new list is handed over.
        basketballAdapter.setPageType(2);
        basketballAdapter.setEvents(basketballMatchListInfo.getEvents());
        basketballAdapter.setTeams(basketballMatchListInfo.getTeams());
        basketballAdapter.setNewInstance(basketballList);
        // The empty layout exists because setEmptyView was called in initViews.
        TextView basketballEmptyText = basketballAdapter.getEmptyLayout().findViewById(R.id.tv_empty_text);
        if (basketballAdapter.getData().size() == 0) {
            basketballEmptyText.setText(R.string.no_content);
        } else {
            basketballEmptyText.setText(R.string.footb_after);
        }
    }

    /**
     * Delivered on the main thread because the handler changes view visibility; the event's
     * payload is not read, only the current match type preference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchTypeChange(MatchTypeChangeMessageBean matchTypeChangeMessageBean) {
        Logger.d("onMatchTypeChange: 赛果页 ");

        if (SpUtils.getInt("current_match_type", 1) == 1) { //当前是足球赛事
            recyclerView.setVisibility(View.VISIBLE);
            basketballRecyclerView.setVisibility(View.GONE);

            // Keeps the last requested date when switching sports.
            loadFootballResults(selectedDate);
        } else if (SpUtils.getInt("current_match_type", 1) == 2) { //当前是篮球赛事
            recyclerView.setVisibility(View.GONE);
            basketballRecyclerView.setVisibility(View.VISIBLE);

            loadBasketballResults(selectedDate);
        }
    }
}
