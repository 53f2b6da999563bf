/*
 * Searches experts by keyword and keeps a short list of recent keywords that can be tapped to
 * search again. The screen switches between a history panel and a paged result list. loadHistory
 * shows the panel, and search shows the list. Keywords live in historyList in the order most
 * recent first, and are saved as one "&"-joined string under "history_label". Rows can be followed
 * or unfollowed in place, and logged-out users are sent to login. The activity is registered with
 * EventBus from initView until onDestroy and shows a dialog for each GoalInformBean event.
 */
package com.renvovio.sport.module.expert;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.ExpertsSearchListAdapter;
import com.renvovio.sport.adapter.SearchHistoryLabelAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.ExpertSearchListInfo;
import com.renvovio.sport.bean.FollowedExpertListInfo;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.GoalInformDialog;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.umeng.analytics.MobclickAgent;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpertSearchActivity extends BaseActivity {
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.search_content_input)
    EditText searchContentInput;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.clear_history_iv)
    ImageView clearHistoryIv;
    @BindView(R.id.history_label_recycler_view)
    RecyclerView historyLabelRecyclerView;
    @BindView(R.id.history_search_layout)
    LinearLayout historySearchLayout;

    private View emptyView;
    private ExpertsSearchListAdapter searchAdapter;
    private SearchHistoryLabelAdapter historyAdapter;
    private int page;
    /**
     * In-memory copy of the saved keywords, most recent first. loadHistory rebuilds it from
     * storage, and the search paths reorder it and write it back.
     */
    private List<String> historyList = new ArrayList<>();

    /**
     * Uses the adapters and empty view created in initView, so it must run after it. It ends with
     * loadHistory, so the screen opens on the saved keywords.
     */
    @Override
    public void initListener() {
        searchAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);

        searchAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        searchAdapter.setEmptyView(emptyView);

        searchAdapter.addChildClickViewIds(R.id.follow_tv);

        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        searchAdapter.setOnItemClickListener((adapter1, view12, position) -> onItemClick(adapter1, view12, position));

        recyclerView.setAdapter(searchAdapter);

        searchContentInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        searchContentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the input goes back to the history panel, because loadHistory hides the
                // result list.
                if (StringUtils.isEmpty(s)) {
                    loadHistory();
                }
            }
        });

        historyAdapter.setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(adapter, view, position));
        historyLabelRecyclerView.setAdapter(historyAdapter);
        loadHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_search;
    }

    @Override
    public void initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(contentLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorLine), false);
        BarUtils.setStatusBarLightMode(this, false);
        // Paired with the unregister in onDestroy. Without that unregister, events would keep
        // reaching a finished activity.
        EventBus.getDefault().register(this);
        historySearchLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0));

        emptyView = LayoutInflater.from(context).inflate(R.layout.rv_empty_view, null);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
        // Direction 0 with wrap 1 lays the history labels out in rows that wrap onto new lines.
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        historyLabelRecyclerView.setLayoutManager(layoutManager);

        searchAdapter = new ExpertsSearchListAdapter();
        historyAdapter = new SearchHistoryLabelAdapter();

        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {

    }

    /**
     * Rejects blank input and text that RegexUtils.isZh does not accept, and shows a different
     * toast for each. The untrimmed text is checked here, while search sends the trimmed text.
     */
    private boolean checkInput() {
        if (StringUtils.isTrimEmpty(searchContentInput.getText().toString())) {
            ToastUtils.showToast(R.string.hint_content_empty);
            return false;
        }
        if (!RegexUtils.isZh(searchContentInput.getText().toString())) {
            ToastUtils.showToast(R.string.hint_content_empty_format);
            return false;
        }

        return true;
    }

    /**
     * A refresh resets page to 1 before building the request, and a load-more sends the current
     * page. For example, a refresh sends page 1, and showResult makes page 2, which the next
     * load-more sends.
     */
    private void search(boolean isRefresh) {
        historySearchLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Each of the two callbacks below dismisses this loading indicator.
        showLoading();
        if (isRefresh) {
            page = 1;
            searchAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> params = CommonParams.getCommonParams();
        // The keyword is read from the input at request time, so a load-more uses whatever text
        // the input holds at that moment.
        params.put("searchKey", searchContentInput.getText().toString().trim());
        params.put("page", page + "");
        params.put("pageSize", "30");
        params.put("sign", SignUtils.sign("/search/experts/", params));
        service.searchExperts(params).enqueue(new ApiCallback<ExpertSearchListInfo>() {
            @Override
            public void onSuccess(String msg, ExpertSearchListInfo response) {
                // Always re-enabled here, before showResult, so that showResult can mark the end
                // if the page is short.
                searchAdapter.getLoadMoreModule().setEnableLoadMore(true);
                showResult(isRefresh, response.getExpertList());
                dismissLoading();
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                dismissLoading();
                ToastUtils.showToast(errMsg);
                // A failed refresh re-enables load-more, while a failed load-more marks the footer
                // as failed so it can be retried with the same page.
                if (isRefresh) {
                    searchAdapter.getLoadMoreModule().setEnableLoadMore(true);
                } else {
                    searchAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void loadMore() {
        search(false);
    }

    @OnClick({R.id.clear_history_iv, R.id.back_iv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.clear_history_iv) {
            // An empty string makes loadHistory hide the history panel.
            SpUtils.putString("history_label", "");
            loadHistory();
        } else if (view.getId() == R.id.back_iv) {
            finish();
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        Logger.d("child position: " + position + "\tview.getId: " + view.getId());
        // Logged-out users are sent to the login screen instead of following or unfollowing.
        if (SpUtils.isLogin()) {
            // The position is taken at click time. Follow or unfollow later looks the bean up again
            // to redraw its current row.
            FollowedExpertListInfo.ExpertListBean bean = (FollowedExpertListInfo.ExpertListBean) adapter1.getData().get(position);
            if (bean.isFollowed()) {
                unfollow(position, bean);
            } else {
                follow(position, bean);
            }
        } else {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Records an analytics event with a source attribute, then opens the expert's home page with
     * the id passed as a string.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.d("position: " + position + "\tview.getId: " + view.getId());
        FollowedExpertListInfo.ExpertListBean bean = (FollowedExpertListInfo.ExpertListBean) adapter.getData().get(position);

        Map<String, Object> map = new HashMap<>();
        map.put("source", "搜索");
        MobclickAgent.onEventObject(context, "expert9", map);
        Bundle bundle = new Bundle();
        bundle.putString("expertId", bean.getExpertId() + "");
        openActivityWithBundle(ExpertHomePageActivity.class, bundle);
    }

    /**
     * Returns false in every case, so the editor action is never reported as consumed.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (checkInput()) {
                KeyboardUtils.hideSoftInput(activity);
                // Removing before inserting at index 0 moves a repeated keyword to the front
                // instead of duplicating it. For example, [A, B, C] searched with B becomes [B, A,
                // C].
                historyList.remove(searchContentInput.getText().toString());
                historyList.add(0, searchContentInput.getText().toString());

                // Keep at most 8 history labels.
                if (historyList.size() > 8) {
                    // Adding a ninth keyword leaves size 9, and index 8 is the oldest entry, so it
                    // is dropped.
                    historyList.remove(8);
                }

                StringBuilder labels = new StringBuilder();
                for (String str : historyList) {
                    labels.append("&");
                    labels.append(str);
                }
                // Each entry is prefixed with "&", and substring(1) drops the first one. For
                // example, [B, A] builds "&B&A" and stores "B&A". The list holds at least the
                // keyword just added, so there is a character to drop.
                SpUtils.putString("history_label", labels.substring(1));
                Logger.d("save_label: " + SpUtils.getString("history_label", ""));

                search(true);
            }
        }
        return false;
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        // setText fires afterTextChanged, but the text is not empty, so the history is not
        // reloaded.
        searchContentInput.setText(historyList.get(position));
        searchContentInput.setSelection(historyList.get(position).length());

        // Moves the tapped label to the front. No new entry is added, so the size stays the same
        // and needs no cap.
        historyList.remove(searchContentInput.getText().toString());
        historyList.add(0, searchContentInput.getText().toString());

        StringBuilder labels = new StringBuilder();
        for (String str : historyList) {
            labels.append("&");
            labels.append(str);
        }
        SpUtils.putString("history_label", labels.substring(1));
        Logger.d("click_save_label: " + SpUtils.getString("history_label", ""));

        search(true);
    }

    private void showResult(boolean isRefresh, List<FollowedExpertListInfo.ExpertListBean> data) {
        // page is advanced on every success, even when the page came back empty.
        page++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            searchAdapter.setNewInstance(data);
        } else {
            if (size > 0) {
                searchAdapter.addData(data);
            }
        }
        // A page with fewer than 30 rows ends the list. The "no more" toast is shown only for a
        // load-more, not for a short first page.
        if (size < 30) {
            searchAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
            if (!isRefresh) {
                ToastUtils.showToast(R.string.no_more_loaded);
            }
        } else {
            searchAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * The position argument is not used. The row is found again by indexOf(bean) when the response
     * arrives.
     */
    private void follow(int position, FollowedExpertListInfo.ExpertListBean bean) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> params = CommonParams.getCommonParams();
        params.put("expertId", bean.getExpertId() + "");
        params.put("sign", SignUtils.sign("/subscribe/expert/", params));
        service.subscribeExpert(params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object response) {
                bean.setFollowed(true);
                int index = searchAdapter.getData().indexOf(bean);
                // If indexOf finds no such bean, for example because a new search replaced the
                // data, the flag is still set but no row is redrawn.
                if (index >= 0) {
                    searchAdapter.setData(index, bean);
                }
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }

    /**
     * Mirrors follow, but calls the cancel endpoint and clears the followed flag.
     */
    private void unfollow(int position, FollowedExpertListInfo.ExpertListBean bean) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        Map<String, String> params = CommonParams.getCommonParams();
        params.put("expertId", bean.getExpertId() + "");
        params.put("sign", SignUtils.sign("/cancel/subscribe/expert/", params));
        service.cancelSubscribeExpert(params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object response) {
                bean.setFollowed(false);
                int index = searchAdapter.getData().indexOf(bean);
                if (index >= 0) {
                    searchAdapter.setData(index, bean);
                }
            }

            @Override
            public void onFail(long errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        });
    }

    // History labels are stored as one string joined by "&".
    private void loadHistory() {
        // Splitting "" yields one empty element, so historyList is [""] with size 1. The
        // isEmpty(keyword) check below is what hides the panel in that case.
        String keyword = SpUtils.getString("history_label", "");
        Logger.d("history_label: " + keyword);
        String[] tag = keyword.split("&");

        historyList.clear();
        historyList.addAll(Arrays.asList(tag));
        for (String label : historyList) {
            Logger.d("label: " + label);
        }

        // The result list is hidden every time, including when no history is shown.
        recyclerView.setVisibility(View.GONE);

        if (StringUtils.isEmpty(keyword) || historyList.size() <= 0) {
            historySearchLayout.setVisibility(View.GONE);
        } else {
            historySearchLayout.setVisibility(View.VISIBLE);
            // historyList is the same list that clear and addAll mutate, and notifyDataSetChanged
            // redraws it after the refill.
            historyAdapter.setNewInstance(historyList);
            historyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideSoftInput(activity);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the dialog is created and shown on the UI thread. Each
     * event replaces the informDialog reference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean event) {
        Logger.d("onEvent: " + event);
        informDialog = new GoalInformDialog(context, event);
        informDialog.show();
    }
}
