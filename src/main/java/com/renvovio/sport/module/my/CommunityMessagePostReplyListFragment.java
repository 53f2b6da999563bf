/*
 * Lists comment-reply messages in a pull-to-refresh list that loads 20 per page. Tapping a row,
 * avatar or user name opens the related post. The lazy-load hook marks replies read, posting a
 * count-change event on success, and loads page 1 alongside. Refresh and load-more share
 * loadReplies, which tags each request with a generation number so that replies sent before a
 * newer refresh are ignored. appendReplies replaces or extends the data and stops paging on a
 * short page. A third child view flips each row's expanded state in place.
 */
package com.renvovio.sport.module.my;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.InteractiveMessageListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommunityMessageCountChangeMessageBean;
import com.renvovio.sport.bean.InteractiveMessageListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.module.community.CommunityPostDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class CommunityMessagePostReplyListFragment extends LazyLoadFragment {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Page to request next. It is set to 1 on refresh and raised only when a page arrives, so
     * retrying a failed load-more asks for the same page.
     */
    private int pageIndex;
    /** Raised on each refresh so that replies to earlier requests are ignored. */
    private int generation;

    private View emptyView;
    private InteractiveMessageListAdapter adapter;

    @Override
    public void loadData() {
        markRepliesRead();
        loadReplies(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_message_list;
    }

    /**
     * Uses the adapter and emptyView built in initViews, which must therefore run first.
     */
    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(this::refreshReplies);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreReplies);
        // Inside these lambdas the parameter named adapter is the clicked BaseQuickAdapter and
        // shadows the field. The casts hold because only an InteractiveMessageListAdapter is
        // attached. Child clicks arrive only for the ids registered in initViews.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            InteractiveMessageListInfo.MessageListBean messageListBean = (InteractiveMessageListInfo.MessageListBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ivAvatar:
                case R.id.tvUserName:
                    openReplyPost(adapter, view, position);
                    break;
                case R.id.tv_show_total:
                    // toggle the expanded state of the quoted comment
                    Logger.d("lineCount: " + messageListBean.getBeforeCommentLineCount());
                    // The flag flips on each tap. setData then puts the item back at the same
                    // position so the adapter rebinds that row with its new state.
                    if (messageListBean.isExpandState()) {
                        messageListBean.setExpandState(false);
                    } else {
                        messageListBean.setExpandState(true);
                    }
                    ((InteractiveMessageListAdapter) adapter).setData(position, messageListBean);
                    break;
            }
        });
        // A tap elsewhere on the row opens the same post as the avatar or name.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openReplyPost(adapter, view, position);
        });
    }

    @Override
    protected void initViews(View view) {
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.green));
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), 0,
                ConvertUtils.dp2px(2), ColorUtils.getColor(R.color.bg_ECEEEE)));
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_data_empty, null);
        adapter = new InteractiveMessageListAdapter();
        // Without this registration the child click listener set in initData is never called for
        // these three views.
        adapter.addChildClickViewIds(R.id.ivAvatar, R.id.tvUserName, R.id.tv_show_total);
        // The cast assumes the default animator. Disabling change animations lets the expand
        // toggle redraw its row without a cross-fade.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    private void refreshReplies() {
        loadReplies(true);
    }

    private void loadMoreReplies() {
        loadReplies(false);
    }

    /**
     * Reads the item at position from the adapter's current data and opens the post detail for its
     * sourceId.
     */
    private void openReplyPost(BaseQuickAdapter adapter, View view, int position) {
        InteractiveMessageListInfo.MessageListBean item = (InteractiveMessageListInfo.MessageListBean) adapter.getData().get(position);
        CommunityPostDetailActivity.start(getSafeContext(), item.getSourceId());
    }

    private void loadReplies(final boolean refresh) {
        // A refresh restarts at page 1 and disables load-more until its reply comes, so no page is
        // fetched under the old numbering meanwhile.
        if (refresh) {
            pageIndex = 1;
            generation++;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        // Example: a load-more sent at generation 4 returns after a refresh raised generation to
        // 5; 4 differs from 5, so both callbacks return without touching the list.
        final int requestGeneration = generation;
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> query = CommonParams.getCommonParams();
        query.put("page", pageIndex + "");
        query.put("pageSize", "20");
        // The signature is computed over the map as it stands, so page and pageSize go in before
        // it and sign after.
        String signature = SignUtils.sign("/community/comment/message/list/", query);
        query.put("sign", signature);
        service.getCommunityCommentMessageList(query).enqueue(new ApiCallback<InteractiveMessageListInfo>() {
            @Override
            public void onSuccess(String msg, InteractiveMessageListInfo data) {
                if (requestGeneration != generation) {
                    return;
                }
                appendReplies(refresh, data.getMessageList());
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long code, String msg) {
                // On failure pageIndex is unchanged. A refresh keeps the rows already shown and
                // re-enables load-more, while a load-more marks the footer failed so that the same
                // page can be retried.
                if (requestGeneration != generation) {
                    return;
                }
                ToastUtils.showToast(msg);
                if (refresh) {
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
     * Sends only the common parameters. Failure is silent, and the event is posted only while the
     * activity is present and not finishing.
     */
    private void markRepliesRead() {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> query = CommonParams.getCommonParams();
        String signature = SignUtils.sign("/community/comment/message/read/", query);
        query.put("sign", signature);
        service.readCommunityCommentMessage(query).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // notify that the reply message count is now cleared
                    EventBus.getDefault().post(new CommunityMessageCountChangeMessageBean(
                            1, 0));
                }
            }

            @Override
            public void onFail(long code, String msg) {
            }
        });
    }

    /**
     * Advances the page before applying data. A null list counts as empty; a refresh still passes
     * it to setNewInstance, while a load-more skips addData when nothing came.
     */
    private void appendReplies(boolean refresh, List<InteractiveMessageListInfo.MessageListBean> list) {
        pageIndex++;
        int size = (list == null ? 0 : list.size());
        if (refresh) {
            adapter.setNewInstance(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        // less than a full page means there is nothing more to load
        if (size < 20) {
            // The 20 has to match pageSize in loadReplies. Example: 7 items arrive and paging
            // ends, whereas 20 items mark the load complete with pageIndex already on the next
            // page.
            adapter.getLoadMoreModule().loadMoreEnd(refresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
