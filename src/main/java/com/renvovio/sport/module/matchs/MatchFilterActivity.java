/*
 * Lets the user choose which leagues to filter by, one match category per tab, and saves that
 * choice in preferences under keys picked by the calling page: "0" instant, "1" schedule, "2"
 * result. onResume loads the category last saved for the page. showLeagueList turns the response
 * into letter headers and league cells, records matchType and selects the matching tab. A tab
 * change reloads only when the new tab differs from matchType. Item taps and the select-all
 * checkbox flip each league's selected flag inside the adapter's own items. The confirm button
 * collects the selected ids into a comma list, saves it and finishes. Goal notices from the event
 * bus open a dialog.
 */
package com.renvovio.sport.module.matchs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.adapter.MatchFilterLeagueListAdapter;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.bean.MatchFilterLeagueListInfo;
import com.renvovio.sport.bean.MatchFilterSectionListBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.HighlightTextUtils;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.GoalInformDialog;
import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.widget.sidebar.QuickSideBarView;
import com.renvovio.sport.widget.sidebar.listener.OnQuickSideBarTouchListener;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchFilterActivity extends BaseActivity {

    /**
     * Page code read in initView. It chooses the preference keys, the request date and the
     * analytics source. It defaults to "0" when the extras have no pageType.
     */
    private String pageType;
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.checkbox)
    AppCompatCheckBox checkBox;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.filter_layout)
    LinearLayout filterLayout;
    @BindView(R.id.side_bar_tips_tv)
    TextView sideBarTipsTv;
    @BindView(R.id.side_bar_view)
    QuickSideBarView sideBarView;
    private GridLayoutManager layoutManager;
    /**
     * Tab captions indexed by tab position. They are also sent as the analytics tab label, so
     * their order must match the positions used as matchType.
     */
    String[] tabTitles = {StringUtils.getString(2131820617), StringUtils.getString(2131821187), StringUtils.getString(2131821274), StringUtils.getString(2131821068), StringUtils.getString(2131821641)};
    private MatchFilterLeagueListAdapter adapter;
    /**
     * Category of the list currently shown, as the server returned it. -1 stands for the first
     * tab. onTabSelected compares it with the tab position so that it does not reload a list that
     * is already shown.
     */
    private int matchType;
    /**
     * Count of league cells in the current list, headers excluded. The select-all box is ticked
     * only when the selected count equals this count.
     */
    private int totalLeagueCount = 0;
    /**
     * Inflated once in initView and given to the adapter in initData. It is shown when the list
     * has no items.
     */
    private View emptyView;

    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        // Every selected id is appended with a leading comma and the first character is stripped
        // afterwards. For example, ids 7 and 12 give ",7,12", which is saved as "7,12".
        StringBuilder stringBuilder = new StringBuilder();
        boolean isAllSelected = checkBox.isChecked();
        int selectedLeagueCount = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            MatchFilterSectionListBean sectionListBean = adapter.getData().get(i);
            // Header rows carry only a letter and no league, so they are skipped before
            // sectionListBean.t is read.
            if (sectionListBean.isHeader) {
                continue;
            }
            MatchFilterLeagueListInfo.LeaguesBean.LeagueBean leagueBean = sectionListBean.t;
            if (leagueBean.getSelected() == 1) {
                ++selectedLeagueCount;
                stringBuilder.append(",").append(leagueBean.getLeagueId());
            }
        }

        // With nothing selected, only a toast is shown and the activity stays open. The analytics
        // event below is still sent either way.
        if (selectedLeagueCount <= 0) {
            // 未选择赛事
            ToastUtils.showToast(2131821357);
        } else {
            saveSelection(isAllSelected, StringUtils.isTrimEmpty(stringBuilder.toString()) ? "" : stringBuilder.substring(1));
        }

        // 友盟统计事件
        Map<String, Object> map = new HashMap<>();
        if ("1".equals(pageType)) {
            // 赛程
            map.put("source", StringUtils.getString(2131821563));
        } else if ("2".equals(pageType)) {
            map.put("source", StringUtils.getString(2131821577));
        } else {
            map.put("source", StringUtils.getString(2131821212));
        }
        // Uses the tab that is currently selected. This can differ from matchType when the last
        // load failed.
        map.put("tab", tabTitles[tabLayout.getSelectedTabPosition()]);
        MobclickAgent.onEventObject(context, "match6", map);
    }

    /**
     * Writes the category, the id list and the select-all flag under the current page's keys.
     * Schedule and result pages also copy the date the list was loaded for. A pageType outside
     * "0", "1" and "2" saves nothing, but the activity still finishes.
     */
    private void saveSelection(boolean isAll, String ids) {
        // The tab of the list shown, which may not be the tab selected when its load failed; a
        // matchType of -1 shows the first tab, as in showLeagueList.
        int shownType = matchType == -1 ? 0 : matchType;
        if ("1".equals(pageType)) {
            // 赛程
            SpUtils.putInt("football_filter_schedule_match_type", shownType);
            SpUtils.putString("football_filter_schedule_league", ids);
            SpUtils.putBoolean("football_filter_schedule_is_all", isAll);
            SpUtils.putString("football_filter_schedule_current_date", SpUtils.getString("selectedScheduleDate", ""));
        } else if ("2".equals(pageType)) {
            // 赛果
            SpUtils.putInt("football_filter_result_match_type", shownType);
            SpUtils.putString("football_filter_result_league", ids);
            SpUtils.putBoolean("football_filter_result_is_all", isAll);
            SpUtils.putString("football_filter_result_current_date", SpUtils.getString("selectedResultDate", ""));
        } else if ("0".equals(pageType)) {
            // 即时比分
            SpUtils.putInt("football_filter_instant_match_type", shownType);
            SpUtils.putString("football_filter_instant_league", ids);
            SpUtils.putBoolean("football_filter_instant_is_all", isAll);
        }
        activity.finish();
    }

    /**
     * 根据类型加载对应赛事列表
     * @param ballType 赛事类型，对应 tab 位置
     */
    private void loadLeagues(int ballType) {
        // Requests the leagues of one category for the current page. ballType is sent as
        // matchType, and -1 is passed through unchanged when no category was saved.
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchType", ballType +"");
        if ("1".equals(pageType)) {
            params.put("date", SpUtils.getString("selectedScheduleDate", ""));
        } else if ("2".equals(pageType)) {
            params.put("date", SpUtils.getString("selectedResultDate", ""));
        } else {
            // Any page other than "1" or "2" sends an empty date.
            params.put("date", "");
        }
        params.put("pageType", pageType);
        String path = "/match/screen/list/";
        // The sign is computed after every other parameter is added, so it covers matchType, date
        // and pageType. A parameter put after this point would not be signed.
        params.put("sign", SignUtils.sign(path, params));
        apiService
                .getMatchScreenList(params)
                .enqueue(new ApiCallback<MatchFilterLeagueListInfo>() {
                    @Override
                    public void onSuccess(String message, MatchFilterLeagueListInfo leagueListInfo) {
                        // showLeagueList updates matchType before it selects a tab. The
                        // onTabSelected callback that follows therefore sees no change and does
                        // not start a second load.
                        showLeagueList(leagueListInfo);
                        dismissLoading();

                    }

                    @Override
                    public void onFail(long code, String message) {
                        dismissLoading();
                        ToastUtils.showToast(message);
                        // After a failure the old list and matchType stay as they were, while the
                        // tab the user picked stays selected.
                        handleErrorCode(code);
                    }
                });
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so goal notices reach onEvent only while
        // the activity exists.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            pageType = getIntent().getExtras().getString("pageType", "0");
        }
        header.setTitle(2131821283);
        header.showBackButton();

        // 选中时下划线颜色
        tabLayout.setSelectedTabIndicatorColor(context.getResources().getColor(R.color.white));
        // One tab per caption, added in order, so a tab's position equals its index in tabTitles.
        for (int i = 0; i < tabTitles.length; i++) {
            final TabLayout.Tab tab = tabLayout.newTab();
            if (tab != null) {
                tab.setText(tabTitles[i]);
            }
            tabLayout.addTab(tab);
        }

        // Three league cells per row.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_match_filter_empty, null);
        adapter = new MatchFilterLeagueListAdapter();
    }

    @Override
    protected void initData() {
        adapter.setEmptyView(emptyView);
        // Item clicks go to toggleLeagueSelection, which also handles header taps.
        adapter.setOnItemClickListener((baseAdapter, v, position) -> toggleLeagueSelection(baseAdapter, v, position));
        recyclerView.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Logger.d("tab selected: " + tab.getPosition());
                // Loads only when the tab differs from the shown category. This stops a loop when
                // showLeagueList selects the tab itself.
                if (matchType != tab.getPosition()) {
                    loadLeagues(tab.getPosition());

                    // 友盟事件统计
                    Map<String, Object> map = new HashMap<>();
                    map.put("tab", tabTitles[tab.getPosition()] + "");
                    MobclickAgent.onEventObject(context, "match3", map);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // matchType still starts at 0, so this selection of tab 0 does not load anything. The
        // first load comes from onResume.
        tabLayout.getTabAt(0).select();

        // Both presses and programmatic setChecked calls reach this listener. onSelectAllChanged
        // filters out the programmatic ones.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onSelectAllChanged(buttonView, isChecked);
        });

        sideBarView.setOnQuickSideBarTouchListener(new OnQuickSideBarTouchListener() {
            @Override
            public void onTouchStateChanged(boolean selected) {
                sideBarTipsTv.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onLetterChanged(String letter, int position, float y) {
                sideBarTipsTv.setText(letter);
                Logger.d("letter:" + letter);
                // contains and indexOf compare by equals with a newly built header for the letter.
                // Finding a header therefore depends on how MatchFilterSectionListBean defines
                // equality. Letters with no header, as in lists without headers, do not scroll.
                if (adapter.getData().contains(new MatchFilterSectionListBean(true, letter))) {
                    Logger.d("contains " + letter);
                    // Scrolls so that the header lands at the top of the list instead of merely
                    // coming into view.
                    RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(context);
                    smoothScroller.setTargetPosition(adapter.getData().indexOf(new MatchFilterSectionListBean(true, letter)));
                    layoutManager.startSmoothScroll(smoothScroller);
                }

                // 友盟事件统计
                MobclickAgent.onEvent(context, "match4");
            }
        });
    }



    /**
     * Sets every league cell to the checkbox's new state and relabels the box with the total match
     * count.
     */
    private void onSelectAllChanged(CompoundButton checkBox, boolean isChecked) {
        // Only real presses act. toggleLeagueSelection and showLeagueList call setChecked too, and
        // without this check the per-league choices would all be overwritten.
        if (!checkBox.isPressed()) return;
        int selectedLeagueCount = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            MatchFilterSectionListBean sectionListBean = adapter.getData().get(i);
            if (sectionListBean.isHeader) {
                continue;
            }
            MatchFilterLeagueListInfo.LeaguesBean.LeagueBean leagueBean = sectionListBean.t;
            leagueBean.setSelected(isChecked ? 1 : 0);
            sectionListBean.t = leagueBean;
            adapter.setData(i, sectionListBean);
            // Adds up each league's number string. For example, numbers "3" and "5" give a label
            // of 8 when checked. A non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            selectedLeagueCount += Integer.valueOf(leagueBean.getNumber());
        }

        // 友盟事件统计
        MobclickAgent.onEvent(context, "match5");

        if (isChecked) {
            // 选中
            checkBox.setText(HighlightTextUtils.getHighlightText(context, "已选"+ selectedLeagueCount +"场", selectedLeagueCount + "", 2131099815, 2131099954));
        } else {
            checkBox.setText(HighlightTextUtils.getHighlightText(context, "已选0场", "0", 2131099815, 2131099954));
        }
    }

    /**
     * Flips one league's flag, then recounts every cell to set the box and the label. A header tap
     * changes nothing but still recounts.
     */
    private void toggleLeagueSelection(BaseQuickAdapter baseAdapter, View v, int position) {
        MatchFilterSectionListBean sectionListBean = adapter.getData().get(position);
        if (!sectionListBean.isHeader) {
            MatchFilterLeagueListInfo.LeaguesBean.LeagueBean leagueBean = sectionListBean.t;
            leagueBean.setSelected(leagueBean.getSelected() == 1 ? 0 : 1);
            sectionListBean.t = leagueBean;
            adapter.setData(position, sectionListBean);
        }

        int selectedLeagueCount = 0;
        int selectedLeagueNumCount = 0;
        for (MatchFilterSectionListBean sectionListBean1 : adapter.getData()) {
            if (!sectionListBean1.isHeader) {
                MatchFilterLeagueListInfo.LeaguesBean.LeagueBean leagueBean = sectionListBean1.t;
                if (leagueBean.getSelected() == 1) {
                    ++selectedLeagueCount;
                    selectedLeagueNumCount += Integer.valueOf(leagueBean.getNumber());
                }
            }
        }

        // Ticks select-all only when every league cell is selected; 4 of 5 selected unticks it. An
        // empty list gives 0 of 0 and ticks it. The call is not a press, so onSelectAllChanged
        // ignores it.
        if (selectedLeagueCount != totalLeagueCount) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
        // The label shows the sum of the selected leagues' numbers, not how many leagues are
        // selected.
        checkBox.setText(HighlightTextUtils.getHighlightText(context, "已选"+ selectedLeagueNumCount +"场", selectedLeagueNumCount + "", 2131099815, 2131099954));
    }

    /**
     * For a matchType of 0 or -1, the leagues are grouped under letter headers and the side bar is
     * shown. For a positive matchType, no headers are added and the side bar is hidden, though its
     * letters are still set.
     */
    private void showLeagueList(MatchFilterLeagueListInfo leagueListInfo) {
        if (leagueListInfo.getMatchType() > 0) {
            sideBarView.setVisibility(View.GONE);
        } else {
            sideBarView.setVisibility(View.VISIBLE);
        }
        List<String> letters = new ArrayList<>();
        List<MatchFilterSectionListBean> data = new ArrayList<>();
        // Reset before counting so that the total reflects only this response.
        totalLeagueCount = 0;
        int selectedLeagueCount = 0;
        int selectedLeagueNumCount = 0;
        for (MatchFilterLeagueListInfo.LeaguesBean leaguesBean : leagueListInfo.getLeagues()) {

            totalLeagueCount += leaguesBean.getLeague().size();
            letters.add(leaguesBean.getLetter());
            if (leagueListInfo.getMatchType() <= 0) {
                MatchFilterSectionListBean sectionListBean = new MatchFilterSectionListBean(true, leaguesBean.getLetter());
                data.add(sectionListBean);
            }
            for (MatchFilterLeagueListInfo.LeaguesBean.LeagueBean leagueBean : leaguesBean.getLeague()) {
                if (leagueBean.getSelected() == 1) {
                    ++selectedLeagueCount;
                    // Builds the label from the server's selected flags, so a saved selection
                    // shows as soon as the list is loaded.
                    selectedLeagueNumCount += Integer.valueOf(leagueBean.getNumber());
                }
                data.add(new MatchFilterSectionListBean(leagueBean));
            }
        }

        Logger.d("selectedCount: " + selectedLeagueCount + "  totalLeagueCount: " + totalLeagueCount);
        if (selectedLeagueCount != totalLeagueCount) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
        checkBox.setText(HighlightTextUtils.getHighlightText(context, "已选"+ selectedLeagueNumCount +"场", selectedLeagueNumCount + "", 2131099815, 2131099954));

        // Must be set before the tab is selected, so that onTabSelected sees a match and does not
        // reload.
        matchType = leagueListInfo.getMatchType();

        // -1 maps to tab 0. Any other value is used directly as a tab position, so it has to be
        // between 0 and 4.
        if (leagueListInfo.getMatchType() == -1) {
            tabLayout.getTabAt(0).select();
        } else {
            tabLayout.getTabAt(leagueListInfo.getMatchType()).select();
        }
        sideBarView.setLetters(letters);
        // Replaces the adapter's items with the new list. Later toggles change these beans in
        // place.
        adapter.setNewInstance(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_filter;
    }

    @Override
    public void initListener() {

    }

    /**
     * Aligns the target item's top with the top of the list. The horizontal preference -1 is the
     * value of LinearSmoothScroller.SNAP_TO_START.
     */
    public class PositionSmoothScroller extends LinearSmoothScroller {
        PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return -1;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean bean) {
        Logger.d("onEvent: " + bean);
        informDialog = new GoalInformDialog(context, bean);
        informDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume, using the category saved for this page, or -1 for the first tab
        // when nothing is saved. Other page codes load nothing.
        switch (pageType) {
            case "0":
                // 即时比分
                loadLeagues(SpUtils.getInt("football_filter_instant_match_type", -1));
                break;
            case "1":
                // 赛程
                loadLeagues(SpUtils.getInt("football_filter_schedule_match_type", -1));
                break;
            case "2":
                // 赛果
                loadLeagues(SpUtils.getInt("football_filter_result_match_type", -1));
                break;
        }
    }


}
