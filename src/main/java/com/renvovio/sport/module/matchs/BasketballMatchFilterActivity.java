/*
 * Lets the user choose which basketball leagues one of the three match lists shows, listed in a
 * three-column grid under letter headers for the chosen tab. Selecting a tab other than the one
 * loaded calls loadEvents, and showEvents turns the response into header rows and event rows.
 * toggleLeague and onSelectAllChanged flip each event bean's selected flag in place, and
 * updateCount recomputes the select-all box and the match total after every change. confirm writes
 * the tab type, the chosen ids and, for schedule and results, the list day to SpUtils under
 * prefix(), then finishes. matchType is the shared state telling which tab's list is on screen; it
 * changes only when a load succeeds.
 */
package com.renvovio.sport.module.matchs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.BasketballMatchFilterLeagueListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BasketballMatchFilterLeagueInfo;
import com.renvovio.sport.bean.BasketballMatchFilterSectionListBean;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.HighlightTextUtils;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.GoalInformDialog;
import com.renvovio.sport.widget.HeaderView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 篮球赛事筛选. pageType "0" is instant scores, "1" schedule and "2" results; the choice is saved
 * under that page's basketball_filter_* keys, which the match lists read when they load.
 * Tabs: 全部 (type 0), 重要 (1), 竞彩 (2).
 */
public class BasketballMatchFilterActivity extends BaseActivity {
    private HeaderView header;
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private AppCompatCheckBox checkBox;

    /**
     * Order must match the tab positions, since a tab's position is used both as the request type
     * and as the index into this array for analytics.
     */
    private final String[] tabTitles = {StringUtils.getString(2131820617), StringUtils.getString(2131821343), StringUtils.getString(2131821274)};
    private BasketballMatchFilterLeagueListAdapter adapter;
    private String pageType = "0";
    /** The type of the list on screen; -1 before the first load. */
    private int matchType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_filter;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; onEvent below is the subscriber EventBus
        // needs for registration to succeed.
        EventBus.getDefault().register(this);
        header = findViewById(R.id.header);
        tabLayout = findViewById(R.id.tab_layout);
        recyclerView = findViewById(R.id.rv);
        checkBox = findViewById(R.id.checkbox);
        findViewById(R.id.side_bar_view).setVisibility(View.GONE);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Without a pageType extra the page keeps "0", the instant list.
            pageType = getIntent().getExtras().getString("pageType", "0");
        }
        header.setTitle(2131821283);
        header.showBackButton();
        for (String title : tabTitles) {
            // Tabs are added unselected, so nothing loads until initListener selects one and
            // onTabSelected fires.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BasketballMatchFilterLeagueListAdapter();
        adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_match_filter_empty, null));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        adapter.setOnItemClickListener((baseAdapter, view, position) -> toggleLeague(position));
        checkBox.setOnCheckedChangeListener(this::onSelectAllChanged);
        findViewById(R.id.confirm_btn).setOnClickListener(v -> confirm());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips the request when that tab's list is already on screen; on the first
                // selection matchType is still -1, so the saved tab always loads.
                if (matchType != tab.getPosition()) {
                    loadEvents(tab.getPosition());
                    Map<String, Object> map = new HashMap<>();
                    map.put("tab", tabTitles[tab.getPosition()]);
                    // Analytics records the title of the tab the user switched to.
                    MobclickAgent.onEventObject(context, "basketball3", map);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initListener() {
        // The type saved for this page opens first; a value outside the tabs opens 全部.
        int saved = SpUtils.getInt(prefix() + "match_type", 0);
        // select() on an unselected tab triggers onTabSelected, which performs the first load.
        tabLayout.getTabAt(saved >= 0 && saved < tabTitles.length ? saved : 0).select();
    }

    /** basketball_filter_instant_ / _schedule_ / _result_ */
    private String prefix() {
        if ("1".equals(pageType)) {
            return "basketball_filter_schedule_";
        } else if ("2".equals(pageType)) {
            return "basketball_filter_result_";
        }
        // Any pageType other than "1" or "2" falls back to the instant keys.
        return "basketball_filter_instant_";
    }

    /** The day the schedule or result list shows; the instant list has none. */
    private String listDate() {
        if ("1".equals(pageType)) {
            return SpUtils.getString("selectedBasketballScheduleDate", "");
        } else if ("2".equals(pageType)) {
            return SpUtils.getString("selectedBasketballResultDate", "");
        }
        // The instant page, and any other pageType, sends an empty date.
        return "";
    }

    private void loadEvents(int type) {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("type", "" + type);
        params.put("date", listDate());
        params.put("pageType", pageType);
        // The sign covers the common params plus type, date and pageType; it is added last so it
        // is not part of what it signs.
        params.put("sign", SignUtils.sign("/basketball/match/filter/events", params));
        apiService.getBasketballMatchFilterEvents(params).enqueue(new ApiCallback<BasketballMatchFilterLeagueInfo>() {
            @Override
            public void onSuccess(String msg, BasketballMatchFilterLeagueInfo info) {
                dismissLoading();
                // matchType changes only on success, so after a failed load it still names the
                // list actually shown.
                matchType = type;
                // A null response becomes an empty list, which shows the empty view and unchecks
                // the box.
                showEvents(info == null ? null : info.getEvents());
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
     * Events grouped under a header row for each first letter, in the order the server sends them.
     */
    private void showEvents(List<BasketballMatchFilterLeagueInfo.LeagueBean> events) {
        List<BasketballMatchFilterSectionListBean> data = new ArrayList<>();
        String letter = null;
        if (events != null) {
            for (BasketballMatchFilterLeagueInfo.LeagueBean event : events) {
                // A header row is added only when the letter differs from the previous event's, so
                // the server order decides grouping: letters A, A, B, A give headers A, B, A; an
                // event with a null letter joins the group above it.
                if (event.getLetter() != null && !event.getLetter().equals(letter)) {
                    letter = event.getLetter();
                    data.add(new BasketballMatchFilterSectionListBean(true, letter));
                }
                data.add(new BasketballMatchFilterSectionListBean(event));
            }
        }
        // Replacing the data invalidates the old count, so the box and label are recalculated
        // right away.
        adapter.setNewInstance(data);
        updateCount();
    }

    private void toggleLeague(int position) {
        BasketballMatchFilterSectionListBean bean = adapter.getData().get(position);
        // Header rows carry no event and ignore taps.
        if (bean.isHeader) {
            return;
        }
        // 1 means selected; 1 becomes 0 and any other value becomes 1.
        bean.t.setSelected(bean.t.getSelected() == 1 ? 0 : 1);
        // setData re-binds just this row so its selected look updates.
        adapter.setData(position, bean);
        updateCount();
    }

    /**
     * Only a tap on the box selects or clears every event; the box following the list is no tap.
     */
    private void onSelectAllChanged(CompoundButton button, boolean isChecked) {
        // updateCount calls setChecked, which fires this listener too; without the pressed check,
        // deselecting one event would uncheck the box and then clear every other event.
        if (!button.isPressed()) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            BasketballMatchFilterSectionListBean bean = adapter.getData().get(i);
            if (!bean.isHeader) {
                bean.t.setSelected(isChecked ? 1 : 0);
                adapter.setData(i, bean);
            }
        }
        updateCount();
    }

    /** The box is checked when every event is selected; the label counts their matches. */
    private void updateCount() {
        int events = 0;
        int selected = 0;
        int matches = 0;
        for (BasketballMatchFilterSectionListBean bean : adapter.getData()) {
            if (bean.isHeader) {
                continue;
            }
            events++;
            if (bean.t.getSelected() == 1) {
                selected++;
                try {
                    // matchCount arrives as a string; a non-numeric or null value throws
                    // NumberFormatException, is logged and adds nothing.
                    matches += Integer.parseInt(bean.t.getMatchCount());
                } catch (NumberFormatException e) {
                    Logger.d("matchCount: " + bean.t.getMatchCount());
                }
            }
        }
        // An empty list leaves the box unchecked instead of counting zero of zero as all selected.
        checkBox.setChecked(events > 0 && selected == events);
        // Two selected events with match counts 5 and 3 give the label 已选8场, with the number part
        // highlighted.
        checkBox.setText(HighlightTextUtils.getHighlightText(context, "已选" + matches + "场", matches + "", R.color.color_00a7, R.color.color_0132));
    }

    /**
     * Saves the tab, the selected event ids ("1,2") and, for schedule and results, the day they
     * belong to; then closes. With nothing selected it only asks for a choice.
     */
    private void confirm() {
        StringBuilder ids = new StringBuilder();
        for (BasketballMatchFilterSectionListBean bean : adapter.getData()) {
            if (!bean.isHeader && bean.t.getSelected() == 1) {
                // Each id is prefixed with a comma: ids 3 and 7 give ",3,7", and substring(1)
                // below saves "3,7".
                ids.append(",").append(bean.t.getId());
            }
        }
        // With nothing selected, no key is written and the page stays open.
        if (ids.length() == 0) {
            ToastUtils.showToast(2131821357);
            return;
        }
        // matchType, not the tab position, is saved, so the stored type is the one whose events
        // produced these ids.
        SpUtils.putInt(prefix() + "match_type", matchType);
        SpUtils.putString(prefix() + "league", ids.substring(1));
        if (!"0".equals(pageType)) {
            // Only the schedule and result pages store the day read by listDate alongside the ids.
            SpUtils.putString(prefix() + "current_date", listDate());
        }
        Map<String, Object> map = new HashMap<>();
        // Analytics records the title of the tab selected at confirm time.
        map.put("tab", tabTitles[tabLayout.getSelectedTabPosition()]);
        MobclickAgent.onEventObject(context, "basketball6", map);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initView so the bus drops this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean bean) {
        Logger.d("onEvent: " + bean);
        // informDialog is reassigned for each goal notification, so it refers to the latest dialog
        // shown.
        informDialog = new GoalInformDialog(context, bean);
        informDialog.show();
    }
}
