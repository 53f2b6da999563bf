/*
 * Shows the user's purchase records as a paged, pull-to-refresh list and opens a plan or expert
 * page when a record is tapped. initView builds the adapter and registers with EventBus. initData
 * attaches the refresh, load-more and click listeners, and initListener requests the first page.
 * loadOrders fetches pages of 30 and addOrders stores them, while generation discards replies from
 * before the latest refresh. Each GoalInformBean posted while the activity is registered shows a
 * dialog.
 */
package com.renvovio.sport.module.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.adapter.MyBuyRecordAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.bean.MyBuyRecordInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.expert.ExpertHomePageActivity;
import com.renvovio.sport.module.expert.PlanDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.GoalInformDialog;
import com.renvovio.sport.widget.HeaderView;
import com.umeng.analytics.MobclickAgent;
import com.renvovio.sport.R;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBuyRecordActivity extends BaseActivity {

	@BindView(R.id.header)
	HeaderView header;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.swipeLayout)
	SwipeRefreshLayout swipeLayout;

	private MyBuyRecordAdapter adapter;
	private View emptyView;
	/**
	 * Next page to request. It is reset to 1 on refresh and raised only when a reply is stored, so
	 * a failed request retries the same page.
	 */
	private int page;
	/** Raised on each refresh so that replies to earlier requests are ignored. */
	private int generation;

	/**
	 * A refresh resets page, raises generation, shows the spinner and disables load-more until a
	 * callback re-enables it. A failed load-more is reported with loadMoreFail instead.
	 */
	private void loadOrders(final boolean isRefresh) {
		if (isRefresh) {
			page = 1;
			generation++;
			adapter.getLoadMoreModule().setEnableLoadMore(false);
			swipeLayout.setRefreshing(true);
		}

		final int requestGeneration = generation;
		ApiService apiService = ApiClient.getInstance().create(ApiService.class);
		Map<String, String> map = CommonParams.getCommonParams();
		map.put("page", "" + page);
		map.put("pageSize", "30");
		// The sign covers every parameter put before it, so it goes in last.
		map.put("sign", SignUtils.sign("/my/order/record/", map));

		apiService.getMyBuyRecords(map).enqueue(new ApiCallback<MyBuyRecordInfo>() {
			@Override
			public void onSuccess(String msg, MyBuyRecordInfo data) {
				if (requestGeneration != generation) {
					return;
				}
				addOrders(isRefresh, data.getMyOrderList());
				adapter.getLoadMoreModule().setEnableLoadMore(true);
				swipeLayout.setRefreshing(false);
			}

			@Override
			public void onFail(long code, String msg) {
				if (requestGeneration != generation) {
					return;
				}
				ToastUtils.showToast(msg);
				if (isRefresh) {
					adapter.getLoadMoreModule().setEnableLoadMore(true);
					swipeLayout.setRefreshing(false);
				} else {
					adapter.getLoadMoreModule().loadMoreFail();
				}
			}
		});
	}

	private void refreshOrders() {
		loadOrders(true);
	}

	private void loadMoreOrders() {
		loadOrders(false);
	}

	private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
		MyBuyRecordInfo.MyOrderListBean item = (MyBuyRecordInfo.MyOrderListBean) adapter.getData().get(position);
		// A plan whose status is "3" only shows the canceled toast. A record without planInfo
		// still opens the plan detail with its planId.
		if (item.getPlanInfo() != null && "3".equals(item.getPlanInfo().getPlanStatus())) {
			ToastUtils.showToast(R.string.match_canceled);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("planId", "" + item.getPlanId());
			openActivityWithBundle(PlanDetailActivity.class, bundle);
		}
	}

	/**
	 * Reached only through the llt_expert_info child view. It logs the analytics event with the
	 * purchase-record source label, then opens that expert's home page.
	 */
	private void onOrderChildClick(BaseQuickAdapter adapter, View view, int position) {
		Map<String, Object> map = new HashMap<>();
		map.put("source", "购买记录");
		MobclickAgent.onEventObject(context, "expert9", map);

		MyBuyRecordInfo.MyOrderListBean item = (MyBuyRecordInfo.MyOrderListBean) adapter.getData().get(position);
		Bundle bundle = new Bundle();
		bundle.putString("expertId", "" + item.getExpertId());
		openActivityWithBundle(ExpertHomePageActivity.class, bundle);
	}

	/**
	 * A refresh replaces the list, and a load-more appends only non-empty pages. A page of fewer
	 * than 30 items, or a null list, ends loading. Example: 12 items on a load-more call
	 * loadMoreEnd and show the all-loaded toast, while 30 items call loadMoreComplete.
	 */
	private void addOrders(boolean isRefresh, List<MyBuyRecordInfo.MyOrderListBean> orders) {
		page++;

		int size = (orders == null ? 0 : orders.size());
		if (isRefresh) {
			adapter.setNewInstance(orders);
		} else {
			if (size > 0) {
				adapter.addData(orders);
			}
		}
		if (size < 30) {
			adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
			if (!isRefresh) {
				ToastUtils.showToast(R.string.all_data_load);
			}
		} else {
			adapter.getLoadMoreModule().loadMoreComplete();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in initView, so events stop reaching this activity once it is
		// destroyed.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread, so the dialog can be created and shown directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(GoalInformBean bean) {
		Logger.d("onEvent: " + bean);
		informDialog = new GoalInformDialog(context, bean);
		informDialog.show();
	}

	@Override
	protected void initData() {
		swipeLayout.setOnRefreshListener(() -> refreshOrders());

		adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
		adapter.setEmptyView(emptyView);
		recyclerView.setAdapter(adapter);
		adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreOrders());
		adapter.setOnItemClickListener((a, view, position) -> onOrderItemClick(a, view, position));
		adapter.setOnItemChildClickListener((a, view, position) -> onOrderChildClick(a, view, position));
	}

	@Override
	public void initView() {
		// Registration lasts from here until onDestroy.
		EventBus.getDefault().register(this);
		header.setTitle(R.string.title_my_buy_record);
		swipeLayout.setColorSchemeColors(getResources().getColor(R.color.appMainColor));

		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new DividerItemDecoration(context,
				0, ConvertUtils.dp2px(6), ColorUtils.getColor(R.color.bgLightGray)));
		emptyView = LayoutInflater.from(context).inflate(R.layout.include_empty_view, null);

		adapter = new MyBuyRecordAdapter();
		adapter.addChildClickViewIds(R.id.llt_expert_info);
	}

	@Override
	public void initListener() {
		loadOrders(true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_mybuy_record;
	}
}
