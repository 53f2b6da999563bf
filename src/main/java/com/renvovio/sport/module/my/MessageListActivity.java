/*
 * Shows a paged, pull-to-refresh list of messages of one type and opens the screen that a tapped
 * message points to. initView reads the type and builds the adapter. initData attaches the
 * refresh, load-more and child-click listeners. initListener marks messages read and fetches the
 * first page. loadMessages sends signed page requests, addMessages stores each reply and advances
 * page, and generation lets a refresh discard replies to older requests.
 */
package com.renvovio.sport.module.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.renvovio.sport.adapter.MessageListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.ExpertInfo;
import com.renvovio.sport.bean.MessageListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.CommonWebViewActivity;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.expert.ExpertHomePageActivity;
import com.renvovio.sport.module.expert.PlanDetailActivity;
import com.renvovio.sport.module.matchs.details.BasketballMatchDetailActivity;
import com.renvovio.sport.module.matchs.details.MatchDetailActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;
import com.umeng.analytics.MobclickAgent;
import com.renvovio.sport.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageListActivity extends BaseActivity {

	@BindView(R.id.header)
	HeaderView header;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.swipeLayout)
	SwipeRefreshLayout swipeLayout;

	private MessageListAdapter adapter;
	/**
	 * Taken from the intent extra "type", with "1" as the default; it is sent with the list and
	 * read requests and chooses the header title.
	 */
	private String messageType;
	/**
	 * Next page number to request. It is reset to 1 on refresh and raised only in addMessages, so
	 * a failed request leaves it unchanged and the same page is asked for again.
	 */
	private int page;
	/** Raised on each refresh so that replies to earlier requests are ignored. */
	private int generation;
	private View emptyView;

	/**
	 * Fetches the user's expert info, saves the role through SpUtils and opens a screen chosen by
	 * the application status. Status -1 opens the apply form, 0 or 2 the status screen with the
	 * status and result text, and 1 the success screen. Any other status opens nothing, and a
	 * failure only shows the server message.
	 */
	private void loadExpertInfo() {
		ApiService apiService = ApiClient.getInstance().create(ApiService.class);
		Map<String, String> map = CommonParams.getCommonParams();
		// The sign is computed over the map as built so far, so it must be added after every other
		// parameter.
		map.put("sign", SignUtils.sign("/acquire/expert/info/", map));

		apiService.getExpertInfo(map).enqueue(new ApiCallback<ExpertInfo>() {
			@Override
			public void onSuccess(String msg, ExpertInfo data) {
				SpUtils.setRole(data.getUserRole());

				switch (data.getApplyStatus()) {
					case -1:
						openActivity(ExpertApplyActivity.class);
						break;
					case 0:
					case 2:
						Bundle bundle = new Bundle();
						bundle.putInt("applyStatus", data.getApplyStatus());
						bundle.putString("applyResultDesc", data.getApplyResultDesc());
						openActivityWithBundle(ExpertApplyStatusActivity.class, bundle);
						break;
					case 1:
						openActivity(ExpertApplySuccessActivity.class);
						break;
					default:
						break;
				}
			}

			@Override
			public void onFail(long code, String msg) {
				ToastUtils.showToast(msg);
			}
		});
	}

	/**
	 * Requests one page of messages. With isRefresh it first resets page to 1, raises generation,
	 * shows the spinner and turns load-more off, so no load-more can start while the refresh is
	 * pending. Both callbacks turn load-more back on, except a failed load-more, which is reported
	 * through loadMoreFail.
	 */
	private void loadMessages(final boolean isRefresh) {
		if (isRefresh) {
			page = 1;
			generation++;
			adapter.getLoadMoreModule().setEnableLoadMore(false);
			swipeLayout.setRefreshing(true);
		}

		// Example: a load-more sent at generation 3 is still pending when the user pulls to
		// refresh, which raises generation to 4. Its reply then finds 3 != 4 and returns without
		// touching page or the list.
		final int requestGeneration = generation;
		ApiService apiService = ApiClient.getInstance().create(ApiService.class);
		Map<String, String> map = CommonParams.getCommonParams();
		map.put("type", messageType);
		map.put("page", "" + page);
		// This size must match the threshold of 10 in addMessages that decides whether more pages
		// exist.
		map.put("pageSize", "10");
		map.put("sign", SignUtils.sign("/acquire/message/list/", map));

		apiService.getMessageList(map).enqueue(new ApiCallback<MessageListInfo>() {
			@Override
			public void onSuccess(String msg, MessageListInfo data) {
				if (requestGeneration != generation) {
					return;
				}
				if (!isFinishing()) {
					addMessages(isRefresh, data.getMessageList());
					adapter.getLoadMoreModule().setEnableLoadMore(true);
					swipeLayout.setRefreshing(false);
				}
			}

			@Override
			public void onFail(long code, String msg) {
				if (requestGeneration != generation) {
					return;
				}
				if (!isFinishing()) {
					ToastUtils.showToast(msg);
					if (isRefresh) {
						adapter.getLoadMoreModule().setEnableLoadMore(true);
						swipeLayout.setRefreshing(false);
					} else {
						adapter.getLoadMoreModule().loadMoreFail();
					}
				}
			}
		});
	}

	/**
	 * Type 1 opens the item's link in the web view, titled with the item's title. Type 2
	 * dispatches on pushType; pushType codes not listed below and all other message types do
	 * nothing.
	 */
	private void handleMessageClick(MessageListInfo.MessageListBean item) {
		if (item.getType() == 1) {
			CommonWebViewActivity.start(context, item.getLink(), item.getTitle());
		} else if (item.getType() == 2) {
			Map<String, String> map;
			Intent intent;
			Bundle bundle;
			JSONObject object;
			String[] params;
			// pushParam holds key=value pairs joined by "&&"
			switch (item.getPushType()) {
				case 10000001:
				case 10000002:
				case 10000003:
					map = new HashMap<>();
					params = item.getPushParam().split("&&");
					for (int i = 0; i < params.length; i++) {
						// Only the text between the first and second "=" is kept as the value. For
						// example, "planId=7&&x" gives planId -> "7" and x -> "". A repeated key
						// keeps its last value.
						String[] split = params[i].split("=");
						map.put(split[0], split.length > 1 ? split[1] : "");
					}

					Map<String, Object> map1 = new HashMap<>();
					map1.put("source", "消息列表");
					// Logs the analytics event with the message-list source label before opening
					// the expert home page.
					MobclickAgent.onEventObject(context, "expert9", map1);

					bundle = new Bundle();
					bundle.putString("expertId", map.get("expertId"));
					openActivityWithBundle(ExpertHomePageActivity.class, bundle);
					break;
				case 10000004:
				case 10000005:
					map = new HashMap<>();
					params = item.getPushParam().split("&&");
					for (int i = 0; i < params.length; i++) {
						String[] split = params[i].split("=");
						map.put(split[0], split.length > 1 ? split[1] : "");
					}
					intent = new Intent(context, PlanDetailActivity.class);
					bundle = new Bundle();
					bundle.putString("planId", "" + map.get("planId"));
					intent.putExtras(bundle);
					startActivity(intent);
					break;
				case 10020001:
				case 10020003:
					// The destination for these codes is chosen in loadExpertInfo's callback, so
					// nothing opens if that request fails.
					loadExpertInfo();
					break;
				case 10020002:
					CommonWebViewActivity.start(context, item.getLink(), StringUtils.getString(R.string.app_name));
					break;
				case 10010002:
				case 10010004:
					openActivity(TransactionListActivity.class);
					break;
				case 10010003:
				case 10010005:
					map = new HashMap<>();
					params = item.getPushParam().split("&&");
					for (int i = 0; i < params.length; i++) {
						String[] split = params[i].split("=");
						map.put(split[0], split.length > 1 ? split[1] : "");
					}
					bundle = new Bundle();
					bundle.putString("planId", map.get("planId"));
					openActivityWithBundle(PlanDetailActivity.class, bundle);
					break;
				case 10050001:
					CommonWebViewActivity.start(context, item.getLink(), StringUtils.getString(R.string.app_name));
					break;
				case 10040001:
					startActivity(new Intent(context, MyCouponListActivity.class));
					break;
				case 10060001:
					// Attaches the login time, a visit-path label and the user id as extra info
					// before the feedback screen opens; a failed put is only logged.
					object = new JSONObject();
					try {
						object.put("loginTime",
								DateUtils.formatTime(System.currentTimeMillis()));
						object.put("visitPath", "推送通知-客服回馈通知");
						object.put("userId", SpUtils.getUserId());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					FeedbackAPI.setAppExtInfo(object);
					FeedbackAPI.openFeedbackActivity();
					break;
				case 10070001:
				case 10070002:
				case 10070003:
					map = new HashMap<>();
					params = item.getPushParam().split("&&");
					for (int i = 0; i < params.length; i++) {
						String[] split = params[i].split("=");
						map.put(split[0], split.length > 1 ? split[1] : "");
					}
					intent = new Intent(context, BasketballMatchDetailActivity.class);
					intent.putExtra("matchId", "" + map.get("matchId"));
					startActivity(intent);
					break;
				case 10030001:
				case 10030002:
				case 10030003:
				case 10030004:
				case 10030005:
				case 10030006:
				case 10030007:
					map = new HashMap<>();
					params = item.getPushParam().split("&&");
					for (int i = 0; i < params.length; i++) {
						String[] split = params[i].split("=");
						map.put(split[0], split.length > 1 ? split[1] : "");
					}
					intent = new Intent(context, MatchDetailActivity.class);
					intent.putExtra("matchId", map.get("matchId"));
					intent.putExtra("defaultTab", StringUtils.getString(R.string.expert_plan));
					startActivity(intent);
					break;
				default:
					break;
			}
		}
	}

	private void refreshMessages() {
		loadMessages(true);
	}

	private void loadMoreMessages() {
		loadMessages(false);
	}

	/**
	 * Only the txt_click view, registered in initView, routes taps here; position indexes the
	 * adapter's current data.
	 */
	private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		MessageListInfo.MessageListBean item = (MessageListInfo.MessageListBean) adapter.getData().get(position);
		handleMessageClick(item);
	}

	/**
	 * Sends a signed read request for messageId with the current type. Both callbacks are empty,
	 * so the result has no effect on this screen.
	 */
	private void markMessageRead(long messageId) {
		ApiService apiService = ApiClient.getInstance().create(ApiService.class);
		Map<String, String> map = CommonParams.getCommonParams();
		map.put("messageId", "" + messageId);
		map.put("type", messageType);
		map.put("sign", SignUtils.sign("/read/message/", map));

		apiService.markMessageRead(map).enqueue(new ApiCallback() {
			@Override
			public void onSuccess(String msg, Object data) {

			}

			@Override
			public void onFail(long code, String msg) {

			}
		});
	}

	/**
	 * A refresh replaces the whole list, and a load-more appends only non-empty pages. A null list
	 * counts as size 0. Example: a refresh stores page 1 and page becomes 2; a load-more of 10
	 * items calls loadMoreComplete and page becomes 3; a load-more of 4 items calls loadMoreEnd
	 * and shows the all-loaded toast.
	 */
	private void addMessages(boolean isRefresh, List<MessageListInfo.MessageListBean> messages) {
		// Raised before the list is touched, so the next request asks for the following page even
		// when this page was empty.
		page++;

		int size = (messages == null ? 0 : messages.size());
		if (isRefresh) {
			adapter.setNewInstance(messages);
		} else {
			if (size > 0) {
				adapter.addData(messages);
			}
		}
		if (size < 10) {
			adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
			if (!isRefresh) {
				ToastUtils.showToast(R.string.all_data_load);
			}
		} else {
			adapter.getLoadMoreModule().loadMoreComplete();
		}
	}

	@Override
	protected void initData() {
		swipeLayout.setOnRefreshListener(() -> refreshMessages());

		adapter.setAdapterAnimation(new AlphaInAnimation());
		adapter.setEmptyView(emptyView);
		recyclerView.setAdapter(adapter);
		adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMoreMessages());
		adapter.setOnItemChildClickListener((a, view, position) -> onItemChildClick(a, view, position));
	}

	@Override
	public void initView() {
		// Any value other than "1" gets the app-info title.
		messageType = getIntent().getExtras().getString("type", "1");
		if ("1".equals(messageType)) {
			header.setTitle(R.string.system_info);
		} else {
			header.setTitle(R.string.app_info);
		}
		swipeLayout.setColorSchemeColors(getResources().getColor(R.color.appMainColor));

		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.addItemDecoration(new DividerItemDecoration(context,
				0, ConvertUtils.dp2px(6), ColorUtils.getColor(R.color.bgLightGray)));
		emptyView = LayoutInflater.from(context).inflate(R.layout.include_empty_view, null);
		adapter = new MessageListAdapter();
		adapter.addChildClickViewIds(R.id.txt_click);
	}

	@Override
	public void initListener() {
		// Sends messageId -1 with the current type before the first page is requested; the reply
		// to this call is not used.
		markMessageRead(-1);
		loadMessages(true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_message_list;
	}
}
