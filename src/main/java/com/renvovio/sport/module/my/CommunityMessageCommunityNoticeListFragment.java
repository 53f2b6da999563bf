/*
 * Shows the official community notices in a pull-to-refresh list that loads 20 per page. When the
 * lazy-load hook fires, it sends a signed request to mark the notices read and starts loading page
 * 1. The two requests run independently, and the read request posts a count-change event when it
 * succeeds. Pull-to-refresh and load-more both go through loadNotices, which tags each request
 * with the current generation so that replies overtaken by a newer refresh are dropped.
 * appendNotices then replaces or extends the adapter data, moves the page counter on and ends
 * paging on a short page.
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
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.CommunityMessageCommunityNoticeListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommunityMessageCountChangeMessageBean;
import com.renvovio.sport.bean.CommunityMessageNoticeListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class CommunityMessageCommunityNoticeListFragment extends LazyLoadFragment {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Page to request next. A refresh sets it to 1, and it rises by one only after a page arrives,
     * so a failed load-more retries the same page.
     */
    private int pageIndex;
    /** Raised on each refresh so that replies to earlier requests are ignored. */
    private int generation;

    private View emptyView;
    private CommunityMessageCommunityNoticeListAdapter adapter;

    /**
     * Both calls are asynchronous, so the read mark and the first page may complete in either
     * order.
     */
    @Override
    public void loadData() {
        markNoticesRead();
        loadNotices(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_message_list;
    }

    /**
     * Relies on adapter and emptyView created in initViews, so initViews must already have run or
     * these calls hit null.
     */
    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(this::refreshNotices);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreNotices);
    }

    @Override
    protected void initViews(View view) {
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.green));
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), 0,
                ConvertUtils.dp2px(2), ColorUtils.getColor(R.color.bg_ECEEEE)));
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_data_empty, null);
        adapter = new CommunityMessageCommunityNoticeListAdapter();
        // The cast assumes the RecyclerView still has its default animator. With change animations
        // off, an item updated in place redraws without a cross-fade.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
    }

    private void refreshNotices() {
        loadNotices(true);
    }

    private void loadMoreNotices() {
        loadNotices(false);
    }

    private void loadNotices(final boolean refresh) {
        // A refresh restarts at page 1 and disables load-more until its reply arrives, so reaching
        // the bottom meanwhile cannot request a page under the old numbering.
        if (refresh) {
            pageIndex = 1;
            generation++;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        // Example: a load-more sent at generation 2 is still pending when a refresh raises
        // generation to 3; its reply compares 2 with 3 and is discarded.
        final int requestGeneration = generation;
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> query = CommonParams.getCommonParams();
        query.put("page", pageIndex + "");
        query.put("pageSize", "20");
        // The signature covers every entry already in the map, so page and pageSize must be put
        // before this call and sign only after it.
        String signature = SignUtils.sign("/community/official/message/list/", query);
        query.put("sign", signature);
        service.getCommunityOfficialMessageList(query).enqueue(new ApiCallback<CommunityMessageNoticeListInfo>() {
            @Override
            public void onSuccess(String msg, CommunityMessageNoticeListInfo data) {
                if (requestGeneration != generation) {
                    return;
                }
                appendNotices(refresh, data.getMessageList());
                // Turns load-more back on after a refresh switched it off.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long code, String msg) {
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
     * Sends only the common parameters. A failure is ignored, so the unread count stays as it was.
     */
    private void markNoticesRead() {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> query = CommonParams.getCommonParams();
        String signature = SignUtils.sign("/community/official/message/read/", query);
        query.put("sign", signature);
        service.readCommunityOfficialMessage(query).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String msg, Object data) {
                // The event is posted only while the host activity exists and is not finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // notify that the official notice count is now cleared
                    EventBus.getDefault().post(new CommunityMessageCountChangeMessageBean(
                            2, 0));
                }
            }

            @Override
            public void onFail(long code, String msg) {
            }
        });
    }

    /**
     * A null list counts as zero items. On refresh it is still handed to setNewInstance, while on
     * load-more an empty page adds nothing.
     */
    private void appendNotices(boolean refresh, List<CommunityMessageNoticeListInfo.MessageListBean> list) {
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
            // The 20 must match the pageSize sent in loadNotices. Example: a page of 12 items ends
            // paging, passing refresh as the flag, while a page of 20 marks loading complete;
            // either way pageIndex has already moved on.
            adapter.getLoadMoreModule().loadMoreEnd(refresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
