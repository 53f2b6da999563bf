/*
 * Shows a paged, pull-to-refresh list of mall orders requested with state "0", ten per page.
 * initViews creates the adapter and empty view that initData then wires up, so initViews must run
 * first, and initListener starts the first load. Refresh, load-more and order-change events all go
 * through loadOrders, whose responses are merged by onOrdersLoaded, which also advances
 * pageNumber, the shared page cursor. Tapping a row opens the order detail, and the row buttons
 * delete the order, offer to dial the stored customer-service number, or open the checkstand with
 * the order's id and payment.
 */
package com.renvovio.sport.module.mall;

import com.orhanobut.logger.Logger;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MallOrderAllListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MallOrderDetailChangeMessageBean;
import com.renvovio.sport.bean.MallOrderListInfo;
import com.renvovio.sport.bean.MallOrderListTabCountMessageBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未支付订单列表
 *
 */
public class MallOrderNotPayListFragment extends BaseFragment {

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in initViews. It holds MallOrderListInfo.MallOrderListBean rows, which the click
     * handlers and the delete callback cast back from getData().
     */
    private MallOrderAllListAdapter orderAdapter;
    /**
     * Inflated once with no parent so the adapter can host it. Its empty_img icon switches between
     * the no-order picture and the load-failed picture.
     */
    private View emptyView;
    /**
     * Page to request next. A refresh resets it to 1, and each accepted response increments it, so
     * after the first successful refresh it is 2.
     */
    private int pageNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_my_order;
    }

    @Override
    protected void initData() {
        // Both gestures end up in loadOrders: a pull reloads page 1 and reaching the end requests
        // pageNumber.
        swipeLayout.setOnRefreshListener(this::refresh);
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        orderAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        orderAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        orderAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    protected void initViews(View view) {
        // Paired with the unregister in onDestroyView, so change events reload the list only while
        // this view exists.
        EventBus.getDefault().register(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.appThemeColor));
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getSafeContext(), 0,
                        ConvertUtils.dp2px(6), ColorUtils.getColor(R.color.backgroundColor)));
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.common_list_empty, null);
        orderAdapter = new MallOrderAllListAdapter();
        // Only taps on these ids reach onItemChildClick. Taps elsewhere on a row go to
        // onItemClick.
        orderAdapter.addChildClickViewIds(R.id.tv_post_action,
                R.id.tv_del, R.id.tv_look,
                R.id.tv_del, R.id.tv_post_action, R.id.tv_look);
    }

    @Override
    public void initListener() {
        // The first load runs as a refresh, so it starts from page 1 and shows the spinner.
        loadOrders(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any order-detail change reloads from page 1. It runs on the main thread because the reload
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MallOrderDetailChangeMessageBean event) {
        Logger.d("onEvent: " + event);
        loadOrders(true);
    }

    private void refresh() {
        loadOrders(true);
    }

    private void loadMore() {
        loadOrders(false);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data directly, and the cast relies on every row being a
        // MallOrderListBean.
        MallOrderListInfo.MallOrderListBean item = (MallOrderListInfo.MallOrderListBean)adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_del:
                deleteOrder(item.getId());
                break;
            case R.id.tv_look:
                // The dialog shows the stored customer-service number, with an empty string if
                // none is stored. Its positive button hands the number to callCustomerService.
                AlertDialog.Builder builder = new AlertDialog.Builder(getSafeContext(), R.style.myDialog);
                builder.setTitle(R.string.dialog_cancel_text);
                builder.setMessage(SpUtils.getString("customerServiceTel", ""));
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.dialog_call_text, (dialog, which) -> callCustomerService(dialog, which));
                builder.create().show();
                break;
            case R.id.tv_post_action:
                // The checkstand receives the order id, its payment amount and source 1.
                Bundle bundle1 = new Bundle();
                bundle1.putLong("orderId", item.getId());
                bundle1.putDouble("money", item.getPayment());
                bundle1.putInt("source", 1);
                openActivityWithBundle(MallCheckstandActivity.class, bundle1);
                break;
            default:
                break;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MallOrderListInfo.MallOrderListBean item = (MallOrderListInfo.MallOrderListBean)adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", item.getId());
        openActivityWithBundle(MallOrderDetailActivity.class, bundle);
    }

    private void callCustomerService(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // If no number is stored, the URI is just "tel:".
        intent.setData(Uri.parse("tel:" + SpUtils.getString("customerServiceTel", "")));
        startActivity(intent);
    }

    /**
     * Merges one page of results into the adapter and decides whether more pages can be loaded.
     */
    private void onOrdersLoaded(boolean isRefresh, List<MallOrderListInfo.MallOrderListBean> data) {
        // This is incremented on refresh as well, so the next load-more after a refresh asks for
        // page 2.
        pageNumber++;
        // A null list counts as an empty page.
        int newSize = data == null ? 0 : data.size();
        if (isRefresh) {
            orderAdapter.setNewInstance(data);
        } else {
            if (newSize > 0) {
                orderAdapter.addData(data);
            }
        }
        // A page shorter than the pageSize of 10 sent in loadOrders means there is no more data.
        // For example, 4 rows end loading, but a full 10 rows keep load-more open even if the next
        // page turns out empty. isRefresh is passed as the gone flag, so a short first page hides
        // the end footer.
        if (newSize < 10) {
            orderAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
            if (!isRefresh) {
                // The end-of-data toast appears only on load-more, not on a refresh.
                ToastUtils.showToast(R.string.load_data_end_text);
            }
            // An empty first page shows the no-order picture in place of any earlier load-failed
            // picture.
            if (newSize == 0 && isRefresh) {
                ImageView imageView = emptyView.findViewById(R.id.empty_img);
                imageView.setImageResource(R.drawable.main_ic_no_order);
            }
        } else {
            orderAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Sends a signed delete for one order id. On success it removes the matching row locally
     * instead of reloading.
     */
    private void deleteOrder(long id) {
        showLoading();
        ApiService mApiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("id", id + "");
        // The signature covers the common params plus id and is added afterwards, so "sign" is
        // never part of its own input.
        String sign = SignUtils.sign("/mall/order/delete/", params);
        params.put("sign", sign);
        mApiService
                .deleteMallOrder(params)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onFail(long errorCode, String msg) {
                        // Returns without touching the UI when the host activity is gone or
                        // finishing.
                        if (getActivity() == null || (getActivity() != null && getActivity().isFinishing())) {
                            return;
                        }
                        dismissLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(String msg, Object result) {
                        if (getActivity() == null || (getActivity() != null && getActivity().isFinishing())) {
                            return;
                        }
                        dismissLoading();
                        ToastUtils.showToast(msg);
                        // Removes the row holding the deleted order id, wherever the list has
                        // placed it since the delete button was tapped.
                        List<?> rows = orderAdapter.getData();
                        // Only the first row with a matching id is removed. If a refresh has
                        // already dropped the order, nothing is removed.
                        for (int i = 0; i < rows.size(); i++) {
                            if (((MallOrderListInfo.MallOrderListBean) rows.get(i)).getId() == id) {
                                orderAdapter.remove(i);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * The single load path. A refresh resets the cursor and shows the spinner, while a load-more
     * uses the current pageNumber.
     */
    private void loadOrders(boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
            // Load-more is disabled while page 1 loads so that a scroll cannot start a second
            // request. Both callbacks turn it back on.
            orderAdapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        ApiService mApiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // State "0" selects this tab's orders on the server.
        params.put("state", "0");
        // Captured so that onSuccess can tell whether a refresh moved the cursor while this
        // request was in flight.
        final int page = pageNumber;
        params.put("page", pageNumber + "");
        params.put("pageSize", "10");
        String sign = SignUtils.sign("/mall/orders/", params);
        params.put("sign", sign);
        mApiService
                .getMallOrders(params)
                .enqueue(new ApiCallback<MallOrderListInfo>() {
                    @Override
                    public void onFail(long errorCode, String msg) {
                        // A failed refresh shows the load-failed picture and clears the spinner. A
                        // failed load-more marks the footer as failed without changing pageNumber,
                        // so a retry requests the same page.
                        ToastUtils.showToast(msg);
                        if (isRefresh) {
                            ImageView imageView = emptyView.findViewById(R.id.empty_img);
                            imageView.setImageResource(R.drawable.common_ic_load_page_failed);
                            orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            orderAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(String msg, MallOrderListInfo result) {
                        // A load-more page requested before a refresh reset pageNumber is no
                        // longer wanted.
                        if (!isRefresh && page != pageNumber) {
                            // Example: a load-more goes out for page 3, then the user pulls to
                            // refresh and pageNumber becomes 1, or 2 once that refresh returns.
                            // The page-3 rows are dropped instead of being appended to the new
                            // list.
                            return;
                        }
                        onOrdersLoaded(isRefresh, result.getMallOrderList());
                        // Re-enabled after either kind of load, which undoes the disable from the
                        // refresh branch.
                        orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                        // Posts the server's total count over EventBus, tagged with slot 1.
                        EventBus.getDefault().post(new MallOrderListTabCountMessageBean(1, result.getTotalCount()));
                    }
                });
    }
}
