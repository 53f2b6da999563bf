/*
 * Runs the community search screen: with empty input it shows the saved search history, and on a
 * search it rebuilds a two-tab pager of post and user result fragments. History lives in
 * historyLabels and is persisted as one "&"-joined string under the key
 * community_search_history_label. Every change rewrites that string, and queryHistoryLabels reads
 * it back and appends a clear-all row when any label exists. initView has to run before
 * initListener, because initListener attaches listeners to the historyAdapter that initView
 * creates.
 */
package com.renvovio.sport.module.community;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.CommunitySearchHistoryListAdapter;
import com.renvovio.sport.adapter.VisibleFragmentPagerAdapter;
import com.renvovio.sport.bean.CommunitySearchKeywordMessageBean;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.TextSizePagerTitleView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * 社区搜索界面
 */
public class CommunitySearchActivity extends BaseActivity {

    @BindView(R.id.search_content_input)
    EditText searchContentInput;

    @BindView(R.id.tv_cancel)
    TextView cancelTv;

    @BindView(R.id.search_result_layout)
    LinearLayout searchResultLayout;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.empty_iv)
    ImageView emptyIv;
    @BindView(R.id.tv_empty_tips)
    TextView emptyTipsTv;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    @BindView(R.id.history_search_recyclerView)
    RecyclerView historySearchRecyclerView;

    /**
     * Both are replaced on each performSearch call; index 0 is the post results fragment and index
     * 1 the user results fragment.
     */
    private VisibleFragmentPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments;


    /**
     * Order must match the fragment order built in performSearch, and getCount uses this list's
     * size, so adding a result page needs a title here too.
     */
    private List<String> tabTitles = Arrays.asList(StringUtils.getString(R.string.label_search_1), StringUtils.getString(R.string.label_search_2));

    // 历史搜索标签
    private List<String> historyLabels = new ArrayList<>();

    /**
     * Shows historyLabels; positions passed to its click callbacks are used directly as indexes
     * into that list.
     */
    private CommunitySearchHistoryListAdapter historyAdapter;

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        historySearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 1 dp divider between history rows in the color_decoration color.
        historySearchRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0,
                ConvertUtils.dp2px(1), ColorUtils.getColor(R.color.color_decoration)));
        historyAdapter = new CommunitySearchHistoryListAdapter();
        // The adapter reports child clicks only for ids registered here; these two are the cases
        // onHistoryChildClick switches on.
        historyAdapter.addChildClickViewIds(R.id.tv_delete_all_history, R.id.iv_delete_item);
        historySearchRecyclerView.setAdapter(historyAdapter);
        // Builds the pager and tabs with an empty keyword, which skips the EventBus post.
        // queryHistoryLabels then hides the result layout again, so the screen opens on the
        // history list or the empty state.
        performSearch("", 0);
        queryHistoryLabels();
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cancel_tv) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_activity_search;
    }

    @Override
    public void initListener() {
        // The lambda's return value is what the editor receives, so onSearchAction decides whether
        // the action counts as handled.
        searchContentInput.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));

        searchContentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the input switches back from results to the history or empty view,
                // because queryHistoryLabels resets all three visibilities.
                if (StringUtils.isEmpty(s)) {
                    queryHistoryLabels();
                }
            }
        });

        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));
        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> onHistoryChildClick(adapter, view, position));
    }

    /**
     * 选择标签
     */
    private void selectPage(int index, View view) {
        // The view argument is unused; ViewPagerHelper.bind makes the indicator follow the page
        // change.
        viewPager.setCurrentItem(index);
    }

    private boolean checkInputNotEmpty() {
        // Whitespace-only text counts as empty; the user sees a toast and no search runs.
        if (StringUtils.isTrimEmpty(searchContentInput.getText().toString())) {
            ToastUtils.showToast(R.string.tips_input_search_content);
            return false;
        }
        return true;
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Because of short-circuiting, the emptiness toast only appears for the IME search action,
        // not for other editor actions.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && checkInputNotEmpty()) {
            KeyboardUtils.hideSoftInput(activity);

            // save label
            if (!searchContentInput.getText().toString().contains("&")) {
                // Removing the first equal entry and re-inserting at 0 moves a repeated search to
                // the front instead of duplicating it.
                historyLabels.remove(searchContentInput.getText().toString());
                historyLabels.add(0, searchContentInput.getText().toString());
            }
            // One entry at index 11 is removed. For example, 10 stored labels plus the clear-all
            // row make 11; searching "run" makes 12, and removing index 11 drops the clear-all
            // row, so 11 labels get saved.
            if (historyLabels.size() > 11) {
                historyLabels.remove(11);
            }

            StringBuilder labels = new StringBuilder();

            // Blank labels and the clear-all row are skipped. For example, ["run", "yoga",
            // clear-all] builds "&run&yoga", and substring(1) below stores "run&yoga".
            for (String label : historyLabels) {
                if (!StringUtils.isTrimEmpty(label) && !StringUtils.getString(R.string.clear_all_search_history).equals(label)) {
                    labels.append("&");
                    labels.append(label);
                }
            }
            if (labels.length() > 0) {
                SpUtils.putString("community_search_history_label", labels.substring(1));
            } else {
                SpUtils.putString("community_search_history_label", "");
            }


            Logger.d("save_label: " + SpUtils.getString("community_search_history_label", ""));


            searchResultLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            historySearchRecyclerView.setVisibility(View.GONE);
            // The current tab index is passed so that a new search stays on the tab the user was
            // viewing.
            performSearch(searchContentInput.getText().toString(), viewPager.getCurrentItem());
            Logger.d("content: " + searchContentInput.getText().toString());
        }
        // Returns false even after running a search, reporting the action as not consumed.
        return false;
    }

    /**
     * 搜索跳转，用搜索内容创建结果页面
     */
    private void performSearch(String content, int tabIndex) {
        searchResultLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        historySearchRecyclerView.setVisibility(View.GONE);

        // New fragment instances are created with the keyword as their argument on every call.
        fragments = new ArrayList<>();
        fragments.add(CommunitySearchPostFragment.newInstance(content));
        fragments.add(CommunitySearchUserFragment.newInstance(content));
        pagerAdapter = new VisibleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator fragmentNavigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their own width instead of being stretched to share
        // the bar.
        fragmentNavigator.setAdjustMode(false);
        fragmentNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(ConvertUtils.dp2px(3));
                indicator.setColors(ColorUtils.getColor(R.color.color_accent));
                // In wrap-content mode the 3 dp line is as wide as the selected title's content.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                TextSizePagerTitleView titleView = new TextSizePagerTitleView(context);
                titleView.setText(tabTitles.get(i));
                titleView.setNormalColor(ColorUtils.getColor(R.color.color_gray_400));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.color_gray_900));
                titleView.setPadding(ConvertUtils.dp2px(20), 0, ConvertUtils.dp2px(20), 0);
                // A selected title grows from 16 to 18 and changes from the gray 400 color to gray
                // 900.
                titleView.setNormalTextSize(16);
                titleView.setSelectedTextSize(18);
                // Captures this tab's index i so a tap on the title opens the matching page.
                titleView.setOnClickListener((view) -> selectPage(i, view));
                return titleView;
            }
        });
        indicator.setNavigator(fragmentNavigator);
        // Keeps the indicator in step with the pager's swipes and page changes.
        ViewPagerHelper.bind(indicator, viewPager);
        // Must run after setAdapter, because the pager has no pages to select before an adapter is
        // set.
        viewPager.setCurrentItem(tabIndex);
        // The pager keeps the pages it made first (found again by tag), so they take the new text from this event.
        if (!StringUtils.isTrimEmpty(content)) {
            EventBus.getDefault().post(new CommunitySearchKeywordMessageBean(content));
        }
    }

    /**
     * 点击搜索历史item
     */
    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Moves the cursor to the end of the filled-in text.
        searchContentInput.setText(historyLabels.get(position));
        searchContentInput.setSelection(historyLabels.get(position).length());
        // save label
        historyLabels.remove(searchContentInput.getText().toString());
        historyLabels.add(0, searchContentInput.getText().toString());
        // The same join as in onSearchAction: blank labels and the clear-all row are left out, and
        // the leading "&" is dropped before storing.
        StringBuilder labels = new StringBuilder();

        for (String label : historyLabels) {
            if (!StringUtils.isTrimEmpty(label) && !StringUtils.getString(R.string.clear_all_search_history).equals(label)) {
                labels.append("&");
                labels.append(label);
            }
        }
        if (labels.length() > 0) {
            SpUtils.putString("community_search_history_label", labels.substring(1));
        } else {
            SpUtils.putString("community_search_history_label", "");
        }

        Logger.d("click_save_label: " + SpUtils.getString("community_search_history_label", ""));

        searchResultLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        historySearchRecyclerView.setVisibility(View.GONE);
        // 刷新
        performSearch(searchContentInput.getText().toString(), viewPager.getCurrentItem());
    }

    /**
     * 搜索历史点击item中的 子布局
     */
    private void onHistoryChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the two ids registered in initView reach this switch.
        switch (view.getId()) {
            case R.id.tv_delete_all_history:
                // Wipes the stored string; the reload then finds no labels and shows the empty
                // layout.
                SpUtils.putString("community_search_history_label", "");
                queryHistoryLabels();
                break;
            case R.id.iv_delete_item:
                Logger.d("delete position: " + position);
                // Removes the tapped row; position matches historyLabels because the adapter
                // displays that same list.
                historyLabels.remove(position);

                StringBuilder labels = new StringBuilder();

                for (String label : historyLabels) {
                    if (!StringUtils.isTrimEmpty(label) && !StringUtils.getString(R.string.clear_all_search_history).equals(label)) {
                        labels.append("&");
                        labels.append(label);
                    }
                }
                if (labels.length() > 0) {
                    SpUtils.putString("community_search_history_label", labels.substring(1));
                } else {
                    SpUtils.putString("community_search_history_label", "");
                }

                Logger.d("click_save_label: " + SpUtils.getString("community_search_history_label", ""));

                // Reloading re-adds the clear-all row if any label is left, or switches to the
                // empty layout if none is.
                queryHistoryLabels();
                break;
        }

    }

    private void queryHistoryLabels() {
        String label = SpUtils.getString("community_search_history_label", "");
        Logger.d("history_label: " + label);
        // Splitting an empty string yields one empty element, which is why the list is filled only
        // when the stored text is not blank.
        String[] tempLabel = label.split("&");
        historyLabels.clear();
        if (!StringUtils.isTrimEmpty(label)) {
            historyLabels.addAll(Arrays.asList(tempLabel));
        }

        Logger.d("labelList.size: " + historyLabels.size());

        // The clear-all text is appended as the last row; it is an ordinary string in the list, so
        // the save loops filter it out by comparing text.
        if (!StringUtils.isTrimEmpty(label) && !historyLabels.isEmpty()) {
            historyLabels.add(StringUtils.getString(R.string.clear_all_search_history));
        }

        // The adapter now shows historyLabels, so later edits to this list change what the rows
        // refer to.
        historyAdapter.setNewInstance(historyLabels);


        // Either branch hides the result layout, so any call here leaves the screen on history or
        // the empty state, never on results.
        if (historyLabels.size() > 0) {
            searchResultLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            historySearchRecyclerView.setVisibility(View.VISIBLE);
        } else {
            searchResultLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            historySearchRecyclerView.setVisibility(View.GONE);
        }


    }
}
