/*
 * Lists the user's mall orders of every state (state "-1") in pages of 10, with pull-to-refresh
 * and load-more. Both gestures go through loadOrders, and a refresh resets page to 1 and bumps
 * loadGeneration so replies to older requests are dropped. handleOrderList then replaces or
 * appends rows and decides from the row count whether another page exists. Tapping a row's parts
 * opens a dial dialog, opens checkout or deletes the order, and tapping the row opens its detail.
 * An order-change event posted on EventBus reloads from the first page.
 */
package com.renvovio.sport.module.mall;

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
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallOrderAllListFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private MallOrderAllListAdapter orderAdapter;
    /**
     * The page number the next request sends. It is set to 1 on refresh and incremented after each
     * current successful reply. For example, a refresh sends 1 and leaves 2, and the next
     * load-more sends 2 and leaves 3.
     */
    private int page;
    /**
     * Bumped on every refresh. Responses to requests sent under an older value are ignored.
     */
    private int loadGeneration;
    /**
     * Shown by the adapter when it has no rows; its image is switched to the empty picture or the
     * error picture.
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_order_all_list;
    }

    /**
     * Uses orderAdapter and emptyView, which initViews creates.
     */
    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(() -> {
            refresh();
        });
        orderAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();
        });
        orderAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // The same inflated view stays attached, so later image changes on it show up directly.
        orderAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
    }

    @Override
    protected void initViews(View view) {
        // The subscription made here lets onEvent receive order changes, and onDestroyView undoes
        // it.
        EventBus.getDefault().register(this);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.main_red));
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(6), ColorUtils.getColor(R.color.division_line));
        recyclerView.addItemDecoration(divider);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_mall_order_empty_view, null);
        orderAdapter = new MallOrderAllListAdapter();
        // Taps on these ids go to onItemChildClick instead of the row click.
        orderAdapter.addChildClickViewIds(R.id.order_state_tv, R.id.goods_layout, R.id.callservice_btn, R.id.goods_layout, R.id.order_state_tv, R.id.callservice_btn);
    }

    @Override
    public void initListener() {
        // The first load is a refresh, so it sends page 1 and shows the spinner.
        loadOrders(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MallOrderDetailChangeMessageBean updateOrderBean) {
        Logger.d("onEvent: " + updateOrderBean);
        loadOrders(true);
    }

    private void refresh() {
        loadOrders(true);
    }

    private void loadMore() {
        loadOrders(false);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so it is read at tap time.
        MallOrderListInfo.MallOrderListBean order = (MallOrderListInfo.MallOrderListBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.callservice_btn:
                AlertDialog.Builder dialog = new AlertDialog.Builder(getSafeContext(), R.style.MyAlertDialogStyle);
                dialog.setTitle(R.string.contact_service);
                // The number comes from the stored "customerServiceTel" value, or an empty string
                // if it is unset. callCustomerService dials that same value.
                dialog.setMessage(SpUtils.getString("customerServiceTel", ""));
                dialog.setCancelable(true);
                dialog.setPositiveButton(R.string.confirm, (dialog1, which) -> callCustomerService(dialog1, which));
                dialog.create().show();
                break;
            case R.id.order_state_tv:
                Bundle bundle = new Bundle();
                bundle.putLong("orderId", order.getId());
                bundle.putDouble("money", order.getPayment());
                // Source 1 tells checkout that it was opened from the order list.
                bundle.putInt("source", 1);
                openActivityWithBundle(MallCheckstandActivity.class, bundle);
                break;
            case R.id.goods_layout:
                deleteOrder(order.getId());
                break;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MallOrderListInfo.MallOrderListBean order = (MallOrderListInfo.MallOrderListBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", order.getId());
        openActivityWithBundle(MallOrderDetailActivity.class, bundle);
    }

    private void callCustomerService(DialogInterface dialog, int which) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + SpUtils.getString("customerServiceTel", ""));
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * A null list counts as 0 rows. page advances for every current successful reply, even an
     * empty one.
     */
    private void handleOrderList(boolean isRefresh, List<MallOrderListInfo.MallOrderListBean> dataList) {
        int array = 0;
        page++;
        if (dataList == null) {
            array = 0;
        } else {
            int size = dataList.size();
            array = size;
        }
        // A refresh replaces all rows, and a load-more appends only when rows came back.
        if (isRefresh) {
            orderAdapter.setNewInstance(dataList);
        } else {
            if (array > 0) {
                orderAdapter.addData(dataList);
            }
        }
        // Fewer rows than the page size of 10 marks the last page. For example, a load-more
        // returning 4 rows appends them, ends load-more and shows the no-more-data toast. A
        // refresh returning 0 rows shows the empty picture.
        if (array < 10) {
            orderAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
            if (!isRefresh) {
                ToastUtils.showToast(R.string.no_more_data);
            }
            if (array == 0 && isRefresh) {
                ((ImageView) emptyView.findViewById(R.id.empty_image)).setImageResource(R.mipmap.dataempty);
            }
        } else {
            // Exactly 10 rows keeps load-more open; if the next page comes back empty, the end is
            // reached then.
            orderAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void loadOrders(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            loadGeneration++;
            // Load-more is disabled while a refresh is in flight, and the current reply turns it
            // back on.
            orderAdapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        // Captured per request. If a refresh starts while a load-more is pending, the older reply
        // sees a different generation and returns before touching the list or page.
        final int generation = loadGeneration;
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("state", "-1");
        params.put("page", page + "");
        // Must match the threshold of 10 in handleOrderList, which treats a shorter reply as the
        // last page.
        params.put("pageSize", "10");
        params.put("sign", SignUtils.sign("/mall/orders/", params));
        api.getMallOrders(params).enqueue(new ApiCallback<MallOrderListInfo>() {
            @Override
            public void onSuccess(String msg, MallOrderListInfo data) {
                if (generation != loadGeneration) {
                    return;
                }
                handleOrderList(isRefresh, data.getMallOrderList());
                // Re-enabled after every current success, which also re-opens load-more after a
                // refresh.
                orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (generation != loadGeneration) {
                    return;
                }
                ToastUtils.showToast(msg);
                // A failed refresh shows the error picture and stops the spinner. A failed
                // load-more marks the load-more footer as failed and leaves page unchanged, so the
                // same page is requested next time.
                if (isRefresh) {
                    ((ImageView) emptyView.findViewById(R.id.empty_image)).setImageResource(R.mipmap.data_error);
                    orderAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    orderAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void deleteOrder(long orderId) {
        showLoading();
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("id", orderId + "");
        params.put("sign", SignUtils.sign("/mall/order/delete/", params));
        api.deleteMallOrder(params).enqueue(new ApiCallback() {
            @Override
            public void onFail(long errorCode, String msg) {
                // Skips UI work once the fragment is detached or its activity is finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    dismissLoading();
                    ToastUtils.showToast(msg);
                }

            }

            @Override
            public void onSuccess(String msg, Object data) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    dismissLoading();
                    ToastUtils.showToast(msg);
                    // Removes the row holding the deleted order, without reloading the list.
                    List<MallOrderListInfo.MallOrderListBean> rows = orderAdapter.getData();
                    for (int i = 0; i < rows.size(); i++) {
                        // Only the first row with a matching id is removed; if a refresh has
                        // already dropped it, nothing changes.
                        if (rows.get(i).getId() == orderId) {
                            orderAdapter.remove(i);
                            break;
                        }
                    }
                }
            }
        });
    }
}
