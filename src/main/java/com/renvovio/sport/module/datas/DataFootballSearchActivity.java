/*
 * Runs a football data search screen that has two states: a panel of past keywords, and a tabbed
 * pager of four result pages. A keyboard search or a tap on a past keyword moves that keyword to
 * the front of the history. The history is then saved to preferences as one '&'-joined string, the
 * keyword is saved, and an event carrying the current page index is posted so the matching result
 * page reloads. Emptying the input or clearing the history reloads the stored history and hides
 * the results again. initView must run before initData, because initData attaches listeners to
 * adapters that initView creates.
 */
package com.renvovio.sport.module.datas;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.BadgeTabAdapter;
import com.renvovio.sport.adapter.SearchHistoryLabelAdapter;
import com.renvovio.sport.adapter.VisibleFragmentPagerAdapter;
import com.renvovio.sport.bean.DataFootballSearchMessageBean;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.google.android.flexbox.FlexboxLayoutManager;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 * 赛相关搜索
 */
public class DataFootballSearchActivity extends BaseActivity {
    @BindView(R.id.backIV)
    ImageView backIV;
    @BindView(R.id.searchContentInput)
    EditText searchContentInput;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.clearHistoryIv)
    ImageView clearHistoryIv;
    @BindView(R.id.labelRecyclerView)
    RecyclerView labelRecyclerView;
    @BindView(R.id.historySearchLayout)
    LinearLayout historySearchLayout;
    /**
     * Titles follow the order of the four fragments added in initView: the total page, then types
     * 1, 2 and 3.
     */
    private List<String> tabTitles = Arrays.asList(StringUtils.getString(R.string.data_page_title), StringUtils.getString(R.string.communication_url_title_league),
            StringUtils.getString(R.string.title_activity_team_data), StringUtils.getString(R.string.title_activity_data_player));

    private BadgeTabAdapter tabAdapter;
    private CommonNavigator commonNavigator;

    private VisibleFragmentPagerAdapter pagerAdapter;
    /**
     * Holds the most recent keyword first and at most 8 entries after a search; this same list
     * object is handed to historyAdapter.
     */
    private List<String> searchHistory = new ArrayList<>(); // 搜索历史标签

    private SearchHistoryLabelAdapter historyAdapter;

    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {
        // tab点击
        tabAdapter.setOnClickListener((view, index) -> onTabClick(view, index));

        // 设置软键盘的监听
        searchContentInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        // 增加输入框的监听
        searchContentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully emptied input switches back to the history panel; typing new text
                // leaves the results visible.
                if (StringUtils.isEmpty(s)) {
                    loadSearchHistory();
                }
            }
        });

        // 设置历史标签的点击
        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));
    }

    private boolean isInputNotEmpty() {
        // Whitespace-only input counts as empty and shows a toast, so no search runs.
        if (StringUtils.isTrimEmpty(searchContentInput.getText().toString())) {
            ToastUtils.showToast(R.string.please_input_keyword);
            return false;
        }
        return true;
    }

    public void selectTab(int index) {
        viewPager.setCurrentItem(index);
    }

    private void onTabClick(View view, int index) {
        Logger.d("index: " + index);
        viewPager.setCurrentItem(index);
    }

    /**
     * Always returns false, so the editor action is not consumed here, even after a search.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // 如果是点击搜索
        if(actionId == EditorInfo.IME_ACTION_SEARCH && isInputNotEmpty()){
            // 将软键盘消失
            KeyboardUtils.hideSoftInput(activity);
            // 对搜索标签的集合进行相应的操作
            if (!searchContentInput.getText().toString().contains("&")) {
                // '&' is the stored separator, so a keyword containing it is still searched but
                // not recorded. Removing before inserting keeps entries unique: with history [a,
                // b], searching b gives [b, a].
                searchHistory.remove(searchContentInput.getText().toString());
                searchHistory.add(0, searchContentInput.getText().toString());
            }
            // 超过8个删除最后一个
            if (searchHistory.size() > 8) {
                // Each search adds at most one entry, so dropping index 8 trims a 9-entry list
                // back to 8 and loses the oldest.
                searchHistory.remove(8);
            }
            // 保存在本地
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : searchHistory) {
                stringBuilder.append("&");
                stringBuilder.append(s);
            }
            // The list always holds at least one entry here, so the text starts with "&" and
            // substring(1) drops it: [x, a] becomes "x&a".
            String saveLabel = stringBuilder.substring(1);
            SpUtils.putString("data_search_history_label", saveLabel);
            Logger.d("save_label: " + SpUtils.getString("data_search_history_label", ""));
            // 显示搜索结果
            showSearchResult();
        }
        return false;
    }

    // 历史记录单项点击事件
    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // setSelection puts the cursor after the text. The text is non-empty, so the watcher does
        // not reload the history.
        searchContentInput.setText(searchHistory.get(position));
        searchContentInput.setSelection(searchHistory.get(position).length());
        // 将点击的标签移到搜索标签的最前面
        searchHistory.remove(searchContentInput.getText().toString());
        // The tapped label only moves to the front and adds no entry, so no size cap is needed
        // here.
        searchHistory.add(0, searchContentInput.getText().toString());

        // 保存在本地
        StringBuilder stringBuilder = new StringBuilder();
        for (String s : searchHistory) {
            stringBuilder.append("&");
            stringBuilder.append(s);
        }
        // Uses the same '&'-joined format as the search path, and loadSearchHistory reads it back.
        String saveLabel = stringBuilder.substring(1);
        SpUtils.putString("data_search_history_label", saveLabel);
        Logger.d("click_save_label: " + SpUtils.getString("data_search_history_label", ""));
        // 展示结果
        showSearchResult();
    }

    /**
     * 展示查询的结果
     */
    private void showSearchResult() {
        // The keyword goes into preferences because the result pages read it from there when they
        // request data; the event does not carry it.
        historySearchLayout.setVisibility(View.GONE);
        indicator.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // The posted page index also serves as the search type: index 0 holds the total page, so
        // indices 1 to 3 match the sub-pages of types 1 to 3.
        Logger.d("显示页面");
        // 记录搜索关键词
        SpUtils.putString("data_football_search_keyword", searchContentInput.getText().toString());
        // 发布消息
        EventBus.getDefault().post(new DataFootballSearchMessageBean(viewPager.getCurrentItem()));
        Logger.d("发布搜索结果消息");
    }

    @OnClick({R.id.backIV,R.id.clearHistoryIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIV:
                finish();
                break;
            case R.id.clearHistoryIv: // 清除历史记录
                // Storing an empty value makes the isEmpty check in loadSearchHistory hide the
                // history panel.
                SpUtils.putString("data_search_history_label", "");
                loadSearchHistory();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_football_search_data_layout;
    }

    @Override
    public void initView() {

        // 设置搜索标签
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        // Labels flow in rows and wrap onto new lines.
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        labelRecyclerView.setLayoutManager(flexboxLayoutManager);
        historyAdapter = new SearchHistoryLabelAdapter();
        labelRecyclerView.setAdapter(historyAdapter);
        // 查找是否有搜索历史
        loadSearchHistory();

        // 设置导航tab
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four tabs across the indicator's width.
        commonNavigator.setAdjustMode(true);
        tabAdapter = new BadgeTabAdapter(tabTitles);
        commonNavigator.setAdapter(tabAdapter);
        indicator.setNavigator(commonNavigator);
        // This binding keeps the indicator and the pager in step, so selectTab and switchPage move
        // the indicator as well.
        ViewPagerHelper.bind(indicator, viewPager);
        fragments.add(DataFootballSearchTotalFragment.newInstance());
        fragments.add(DataFootballSearchSubFragment.newInstance(1));
        fragments.add(DataFootballSearchSubFragment.newInstance(2));
        fragments.add(DataFootballSearchSubFragment.newInstance(3));
        pagerAdapter = new VisibleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initListener() {

    }

    /**
     * 搜索历史
     */
    private void loadSearchHistory() {
        indicator.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        // Reverses the save format: 'x&a' splits into [x, a].
        String history = SpUtils.getString("data_search_history_label", "");
        Logger.d("data_search_history_label: " + history);
        String[] historys = history.split("&");
        searchHistory.clear();
        searchHistory.addAll(Arrays.asList(historys));
        indicator.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        // The panel shows only when a non-empty history string is stored.
        if (!StringUtils.isEmpty(history) && searchHistory.size() > 0) {
            historySearchLayout.setVisibility(View.VISIBLE);
            historyAdapter.setNewInstance(searchHistory);
        } else {
            historySearchLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Same effect as selectTab.
     */
    public void switchPage(int pageNumber) {
        viewPager.setCurrentItem(pageNumber);
    }
}
