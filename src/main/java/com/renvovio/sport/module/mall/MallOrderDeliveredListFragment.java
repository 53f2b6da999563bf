/*
 * Shows one paged list of mall orders, requested with state 2 and ten per page, with
 * pull-to-refresh, load-more and per-row actions. Every fetch goes through loadOrders: refresh,
 * load-more, the first load from initListener and each MallOrderDetailChangeMessageBean event. Its
 * success callback feeds onOrdersLoaded, which updates the adapter and the shared pageIndex. Row
 * buttons lead to payment, to deletion through deleteOrder, or to a dialog that opens the phone
 * dialer. initData uses the adapter and empty view built in initViews, so it must run after it.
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
import com.renvovio.sport.bean.MallOrderListTabCountMessageBean;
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

public class MallOrderDeliveredListFragment extends BaseFragment {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout swipeLayout;

  private MallOrderAllListAdapter adapter;
  /**
   * The adapter shows this view when it has no rows, and loadOrders swaps its img_empty picture
   * between the empty drawable and the failed-load drawable.
   */
  private View emptyView;
  /**
   * This is the next page number to request. A refresh resets it to 1, and each accepted page
   * advances it by one, so it holds 2 once a refresh has returned.
   */
  private int pageIndex;

  @Override protected int getLayoutId() {
    return R.layout.fragment_mall_order_delivered_list;
  }

  @Override protected void initData() {
    swipeLayout.setOnRefreshListener(() -> refresh());

    adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    adapter.setEmptyView(emptyView);
    recyclerView.setAdapter(adapter);
    adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());

    adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
  }

  @Override protected void initViews(View view) {
    // This registration pairs with the unregister in onDestroyView, so onEvent only receives
    // events while this fragment's view exists.
    EventBus.getDefault().register(this);
    swipeLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
    recyclerView.addItemDecoration(new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(6.0F), ColorUtils.getColor(R.color.app_bg_color)));
    ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_mall_order_empty, null);

    adapter = new MallOrderAllListAdapter();
    // Only clicks on these row views reach onItemChildClick, and clicks elsewhere on a row go to
    // onItemClick.
    adapter.addChildClickViewIds(
            R.id.pay,
            R.id.cancelOrder,
            R.id.customerService,

            R.id.cancelOrder,
            R.id.pay,
            R.id.customerService
    );
  }

  @Override public void initListener() {
    loadOrders(true);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MallOrderDetailChangeMessageBean messageBean) {
    Logger.d("onEvent: " + messageBean);
    loadOrders(true);
  }

  private void refresh() {
    loadOrders(true);
  }

  private void loadMore() {
    loadOrders(false);
  }

  private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    MallOrderListInfo.MallOrderListBean orderListBean = (MallOrderListInfo.MallOrderListBean) adapter.getData().get(position);
    switch (view.getId()) {
      case R.id.pay:
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderListBean.getId());
        bundle.putDouble("money", orderListBean.getPayment());
        // The checkstand receives the order id, the amount from getPayment and a fixed source
        // value of 1.
        bundle.putInt("source", 1);
        openActivityWithBundle(MallCheckstandActivity.class, bundle);
        break;
      case R.id.cancelOrder:
        // The delete request is sent straight away, and the row leaves the list only after the
        // server reports success.
        deleteOrder(orderListBean.getId());
        break;
      case R.id.customerService:
        AlertDialog.Builder builder = new AlertDialog.Builder(getSafeContext(), R.style.kf_dialog);
        builder.setTitle(R.string.vd_dlg_title);
        builder.setMessage(SpUtils.getString("customerServiceTel", ""));
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.vd_confirm, (dialog, which) -> callCustomerService(dialog, which));
        builder.create().show();
        break;
    }
  }

  private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    MallOrderListInfo.MallOrderListBean orderListBean = (MallOrderListInfo.MallOrderListBean) adapter.getData().get(position);
    Bundle bundle = new Bundle();
    bundle.putLong("orderId", orderListBean.getId());
    openActivityWithBundle(MallOrderDetailActivity.class, bundle);
  }

  private void callCustomerService(DialogInterface dialog, int which) {
    // ACTION_DIAL opens the dialer with the number filled in but does not place the call. An empty
    // stored number gives a bare tel: URI.
    Intent intent = new Intent(Intent.ACTION_DIAL);
    intent.setData(Uri.parse("tel:" + SpUtils.getString("customerServiceTel", "")));
    startActivity(intent);
  }

  private void onOrdersLoaded(boolean refresh, List<MallOrderListInfo.MallOrderListBean> mallOrderList) {
    // pageIndex advances only on success, so a failed load-more retries the same page next time.
    pageIndex++;
    int size = mallOrderList == null ? 0 : mallOrderList.size();
    if (refresh) {
      adapter.setNewInstance(mallOrderList);
    } else {
      if (size > 0) {
        adapter.addData(mallOrderList);
      }
    }
    // Fewer rows than the pageSize of 10 marks the last page. A refresh returning 7 rows ends
    // load-more with no toast. A load-more returning 3 rows appends them, ends load-more and shows
    // back_from_last_page. A refresh returning 0 rows also sets the empty image to ic_empty_order.
    if (size < 10) {
      // refresh is passed as the gone flag, so after a short first page the end-of-list footer is
      // hidden, while after a later page it stays visible.
      adapter.getLoadMoreModule().loadMoreEnd(refresh);
      if (!refresh) {
        ToastUtils.showToast(R.string.back_from_last_page);
      }
      if (size == 0 && refresh) {
        ImageView emptyImg = emptyView.findViewById(R.id.img_empty);
        emptyImg.setImageResource(R.drawable.ic_empty_order);
      }
    } else {
      adapter.getLoadMoreModule().loadMoreComplete();
    }
  }

  private void deleteOrder(long id) {
    showLoading();
    ApiService apiService = ApiClient.getInstance().create(ApiService.class);
    HashMap<String, String> params = CommonParams.getCommonParams();
    params.put("id", id + "");
    params.put("sign", SignUtils.sign("/mall/order/delete/", params));
    apiService.deleteMallOrder(params)
            .enqueue(new ApiCallback() {
              @Override
              public void onFail(long errCode, String errMsg) {
                // A response that arrives after the host activity is gone or finishing is dropped
                // without touching the UI.
                if (getActivity() == null || getActivity().isFinishing()) {
                  return;
                }
                dismissLoading();
                ToastUtils.showToast(errMsg);
              }

              @Override
              public void onSuccess(String successMsg, Object data) {
                if (getActivity() == null || getActivity().isFinishing()) {
                  return;
                }
                dismissLoading();
                ToastUtils.showToast(successMsg);
                // Removes the row holding the deleted order id, wherever the list has placed it
                // since it was clicked.
                List<MallOrderListInfo.MallOrderListBean> rows = adapter.getData();
                for (int i = 0; i < rows.size(); i++) {
                  if (rows.get(i).getId() == id) {
                    adapter.remove(i);
                    break;
                  }
                }
              }
            });
  }

  private void loadOrders(final boolean refresh) {
    if (refresh) {
      pageIndex = 1;
      // Load-more is disabled while page 1 reloads, so a scroll to the bottom cannot request
      // another page in the meantime. Both callbacks enable it again after a refresh.
      adapter.getLoadMoreModule().setEnableLoadMore(false);
      swipeLayout.setRefreshing(true);
    }

    ApiService apiService = ApiClient.getInstance().create(ApiService.class);
    HashMap<String, String> params = CommonParams.getCommonParams();
    params.put("state", "2");
    // page keeps the number being requested, so onSuccess can compare it with pageIndex after a
    // later refresh may have reset that field.
    final int page = pageIndex;
    params.put("page", pageIndex + "");
    params.put("pageSize", "10");
    // sign is put last, so the map handed to SignUtils.sign already holds the common params plus
    // state, page and pageSize.
    params.put("sign", SignUtils.sign("/mall/orders/", params));
    apiService.getMallOrders(params)
            .enqueue(new ApiCallback<MallOrderListInfo>() {
              @Override
              public void onSuccess(String successMsg, MallOrderListInfo data) {
                // A load-more page requested before a refresh reset pageIndex is no longer wanted.
                if (!refresh && page != pageIndex) {
                  return;
                }
                onOrdersLoaded(refresh, data.getMallOrderList());
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                swipeLayout.setRefreshing(false);
                // On every accepted page, whether from a refresh or a load-more, subscribers get
                // the server's totalCount paired with the fixed value 3.
                EventBus.getDefault().post(new MallOrderListTabCountMessageBean(3, data.getTotalCount()));
              }

              @Override
              public void onFail(long errCode, String errMsg) {
                ToastUtils.showToast(errMsg);
                // A failed refresh keeps the existing rows, shows the failed-load image on the
                // empty view and stops the spinner. A failed load-more only marks the footer as
                // failed, so a retry requests the same pageIndex.
                if (refresh) {
                  ImageView emptyImg = emptyView.findViewById(R.id.img_empty);
                  emptyImg.setImageResource(R.drawable.ic_empty_order_failed);
                  adapter.getLoadMoreModule().setEnableLoadMore(true);
                  swipeLayout.setRefreshing(false);
                } else {
                  adapter.getLoadMoreModule().loadMoreFail();
                }
              }
            });
  }
}
