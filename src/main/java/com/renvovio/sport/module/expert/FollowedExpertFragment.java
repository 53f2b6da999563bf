/*
 * Shows the user's followed experts in a paged list. When the first page comes back empty, or a
 * request fails with one of two specific codes, it also fetches recommended experts and shows them
 * below the list. initViews builds both adapters and the empty view, initData wires the refresh,
 * scroll and click listeners, and initListener issues the first request; initData uses the
 * adapters that initViews creates, so initViews must run first. Scroll events and request
 * callbacks share page, loadingMore and noMoreData to control paging. A login event from the event
 * bus reloads the first page.
 */
package com.renvovio.sport.module.expert;

import com.orhanobut.logger.Logger;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.FollowedExpertListAdapter;
import com.renvovio.sport.adapter.RecommendExpertsAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.FollowedExpertListInfo;
import com.renvovio.sport.bean.LoginSuccessBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowedExpertFragment extends BaseFragment {
    /**
     * Page size sent to the server; updateExpertList treats any response shorter than this as the
     * last page.
     */
    private int pageSize = 10;
    /**
     * Next page number to request. A refresh resets it to 1 and each successful updateExpertList
     * call adds one, so after the first page loads it holds 2.
     */
    private int page;
    /**
     * True while a load-more request is in flight, so repeated scroll events at the bottom do not
     * fire a second request for the same page.
     */
    private boolean loadingMore;
    /**
     * Set when the last list update had fewer than pageSize items (for example 7 of 10), which
     * stops onNestedScroll from paging until a later updateExpertList call recomputes it.
     */
    private boolean noMoreData;
    @BindView(R.id.expert_recyclerview) RecyclerView expertRecyclerview;
    @BindView(R.id.recommend_expert_recyclerview) RecyclerView recommendExpertRecyclerview;
    @BindView(R.id.recommend_expert_layout) LinearLayout recommendExpertLayout;
    @BindView(R.id.smart_refresh_layout) SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.nested_scroll_view) NestedScrollView nestedScrollView;
    private RecommendExpertsAdapter recommendAdapter;
    private FollowedExpertListAdapter followedAdapter;
    /**
     * Shown by the followed adapter when its data is empty. The request callbacks rewrite its
     * empty_content text with either the no-subscription string or the server's failure message.
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_followed_expert;
    }

    @Override
    protected void initViews(View view) {
        // Registered here and unregistered in onDestroyView, so onEvent receives login events only
        // while the view exists.
        EventBus.getDefault().register(this);
        expertRecyclerview.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        MaterialHeader header = new MaterialHeader(getSafeContext());
        header.setShowBezierWave(false);
        header.setColorSchemeResources(R.color.color_f13737);
        smartRefreshLayout.setRefreshHeader(header);
        expertRecyclerview.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(1.0F),
                ColorUtils.getColor(R.color.color_e8e8e8), false);
        expertRecyclerview.addItemDecoration(divider);
        // Inflated without a parent because the adapter attaches it itself when the list is empty.
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_empty_follow,null);
        emptyView.setOnClickListener(this::onEmptyViewClick);
        followedAdapter = new FollowedExpertListAdapter();
        followedAdapter.addChildClickViewIds(R.id.item_followed_expert_push_iv);
        ((DefaultItemAnimator) expertRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        followedAdapter.setEmptyView(emptyView);

        recommendExpertRecyclerview.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        DividerItemDecoration divider1 = new DividerItemDecoration(getSafeContext(), 0, ConvertUtils.dp2px(1.0F),
                ColorUtils.getColor(R.color.color_e8e8e8), false);
        recommendExpertRecyclerview.addItemDecoration(divider1);
        recommendAdapter = new RecommendExpertsAdapter();
        ((DefaultItemAnimator) recommendExpertRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        recommendAdapter.addChildClickViewIds(R.id.follow_tv);
        // The recommend adapter is attached here, while the followed adapter is attached in
        // initData after its listeners are set.
        recommendExpertRecyclerview.setAdapter(recommendAdapter);
    }

    @Override
    protected void initData() {
        smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onNestedScroll);
        followedAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // paging is driven by onNestedScroll
        });
        followedAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Together with the line above, the alpha-in animation plays only the first time each row
        // appears, not when it is rebound while scrolling.
        followedAdapter.setAnimationFirstOnly(true);
        followedAdapter.addChildClickViewIds(R.id.item_followed_expert_push_iv,R.id.follow_tv);
        followedAdapter.setOnItemChildClickListener(this::onFollowedPushClick);
        followedAdapter.setOnItemClickListener(this::onFollowedItemClick);
        expertRecyclerview.setAdapter(followedAdapter);

        recommendAdapter.setOnItemChildClickListener(this::onRecommendFollowClick);
        recommendAdapter.setOnItemClickListener(this::onRecommendItemClick);
    }

    @Override
    protected void initListener() {
        // Initial load of page 1 of followed experts.
        requestFollowedExperts(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginSuccessBean loginSuccessBean) {
        Logger.d("onEvent: "+loginSuccessBean);
        requestFollowedExperts(true);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        requestFollowedExperts(true);
    }

    /**
     * Requests the next page only when all of these hold: the scroll offset equals the maximum
     * offset (child height minus viewport height, e.g. 2400 - 1800 = 600), the list already has
     * items, no page is loading, and the last page was full.
     */
    private void onNestedScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 滑动到底部
        if(scrollY == ((v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) && !followedAdapter.getData().isEmpty()
                && !loadingMore && !noMoreData){
            requestFollowedExperts(false);
        }
    }

    private void onFollowedPushClick(BaseQuickAdapter adapter, View view, int position) {
        // Flips the push state: a current pushOpened of 1 sends 0, and any other value sends 1.
        // The row changes only after the server accepts it.
        FollowedExpertListInfo.ExpertListBean bean = (FollowedExpertListInfo.ExpertListBean) adapter.getData().get(position);
        updatePushOpened(bean.getPushOpened() == 1 ? 0 : 1,position,bean);
    }

    private void onFollowedItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Records an analytics event with a source tag before opening the expert's home page.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("source", "我的订阅");
        MobclickAgent.onEventObject(getSafeContext(), "expert9", map);

        FollowedExpertListInfo.ExpertListBean bean = (FollowedExpertListInfo.ExpertListBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        // The expert id is passed to the home page as a string under the key expertId.
        bundle.putString("expertId",bean.getExpertId() + "");
        openActivityWithBundle(ExpertHomePageActivity.class,bundle);
    }

    private void onRecommendFollowClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.d("position: " + position);
        // Following requires login; without it, the tap only opens the login screen.
        if (!SpUtils.isLogin()) {
            openActivity(LoginActivity.class);
            return;
        }

        FollowedExpertListInfo.ExpertListBean bean = (FollowedExpertListInfo.ExpertListBean) adapter.getData().get(position);
        // The bean's followed flag picks the call, so the same button toggles between follow and
        // unfollow.
        if (bean.isFollowed()) {
            unfollowExpert(position,bean);
        }else {
            followExpert(position,bean);
        }
    }

    private void onRecommendItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.d("position: " + position);
        FollowedExpertListInfo.ExpertListBean bean = (FollowedExpertListInfo.ExpertListBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("expertId",bean.getExpertId() + "");
        openActivityWithBundle(ExpertHomePageActivity.class,bundle);
    }

    /**
     * Acts only when signed out; when signed in, tapping the empty view does nothing.
     */
    private void onEmptyViewClick(View view) {
        if (!SpUtils.isLogin()) {
            openActivity(LoginActivity.class);
        }
    }

    private void requestFollowedExperts(boolean isRefresh) {
        // A refresh restarts at page 1 and turns off load-more until the response arrives. A
        // load-more sets loadingMore so onNestedScroll will not fire the same request again.
        if (isRefresh) {
            page = 1;
            followedAdapter.getLoadMoreModule().setEnableLoadMore(false);
        } else {
            loadingMore = true;
        }
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String,String> map = CommonParams.getCommonParams();
        map.put("page",page + "");
        map.put("pageSize",pageSize + "");
        // The sign value is computed from the request path and the map before the sign entry
        // itself is added.
        map.put("sign",SignUtils.sign("/follow/experts/",map));
        service.getFollowedExperts(map).enqueue(new ApiCallback<FollowedExpertListInfo>() {
            @Override public void onSuccess(String message, FollowedExpertListInfo response) {
                // loadingMore is cleared even when the activity is gone, so a later scroll can
                // request again.
                if (!isRefresh) {
                    loadingMore = false;
                }
                // The callback can arrive after the activity is finishing; in that case no view is
                // touched.
                if (getActivity()!=null && !getActivity().isFinishing()) {
                    // An empty first page means there are no subscriptions. The code sets the
                    // empty text, clears the list and fetches recommendations, and that fetch is
                    // what ends the refresh indicator on this path.
                    if (isRefresh && (response == null || response.getData() == null || response.getData().isEmpty())) {
                        ((TextView)emptyView.findViewById(R.id.empty_content)).setText(R.string.no_subscribed_expert);
                        followedAdapter.setNewInstance(null);
                        followedAdapter.getLoadMoreModule().setEnableLoadMore(false);
                        requestRecommendExperts();
                    }else {
                        // Reached for any non-empty first page and for every load-more response,
                        // including an empty one, so recommendations are hidden whenever followed
                        // data is being merged.
                        recommendExpertLayout.setVisibility(View.GONE);
                        updateExpertList(isRefresh,response == null ? null : response.getData());
                        followedAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        smartRefreshLayout.finishRefresh();
                    }
                }
            }

            @Override public void onFail(long code, String message) {
                if (!isRefresh) {
                    loadingMore = false;
                }
                if (getActivity()!=null && !getActivity().isFinishing()){
                    ((TextView)emptyView.findViewById(R.id.empty_content)).setText(message);
                    // A failed refresh shows the recommend layout. A failed load-more reports
                    // failure to the load-more module and hides the layout instead.
                    if (isRefresh) {
                        followedAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        smartRefreshLayout.finishRefresh();
                        recommendExpertLayout.setVisibility(View.VISIBLE);
                    }else {
                        followedAdapter.getLoadMoreModule().loadMoreFail();
                        smartRefreshLayout.finishRefresh();
                        recommendExpertLayout.setVisibility(View.GONE);
                    }
                    // For these two codes, recommendations are also fetched; their result may then
                    // hide or refill the recommend layout.
                    if (code == 100000004L || code == 100400004L) {
                        requestRecommendExperts();
                    }
                }

            }
        });
    }

    /**
     * Fetches recommended experts using only the common parameters and a signature. The layout is
     * shown only for a non-empty list, and both outcomes end the refresh indicator.
     */
    private void requestRecommendExperts() {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String,String > map = CommonParams.getCommonParams();
        map.put("sign",SignUtils.sign("/recommend/experts/",map));
        service.getRecommendedExperts(map).enqueue(new ApiCallback<List<FollowedExpertListInfo.ExpertListBean>>() {
            @Override public void onSuccess(String message, List<FollowedExpertListInfo.ExpertListBean> data) {
                if (data!=null && !data.isEmpty()) {
                    recommendAdapter.setNewInstance(data);
                    recommendExpertLayout.setVisibility(View.VISIBLE);
                }else {
                    recommendExpertLayout.setVisibility(View.GONE);
                }
                smartRefreshLayout.finishRefresh();
            }

            @Override public void onFail(long code, String message) {
                ToastUtils.showToast(message);
                recommendExpertLayout.setVisibility(View.GONE);
                smartRefreshLayout.finishRefresh();
                handleErrorCode(code);
            }
        });
    }

    /**
     * Advances page and decides whether this was the last page. A null list counts as size 0. A
     * refresh replaces the data, while a load-more appends only non-empty lists. Example with
     * pageSize 10: 10 items keeps load-more open; 4 items sets noMoreData and ends loading.
     */
    private void updateExpertList(boolean isRefresh, List<FollowedExpertListInfo.ExpertListBean> list) {
        page++;
        int size = list == null ? 0 : list.size();
        noMoreData = size < pageSize;
        if (isRefresh) {
            followedAdapter.setNewInstance(list);
        }else {
            if (size > 0) {
                followedAdapter.addData(list);
            }
        }
        if (size < pageSize) {
            // The argument hides the end-of-list footer after a refresh, so a short first page
            // shows no end marker, while a short later page shows it.
            followedAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        }else {
            followedAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * Subscribes to the expert; on success, marks the bean as followed and rebinds that position
     * in the recommend adapter. On failure, only a toast is shown and the bean stays unchanged.
     */
    private void followExpert(int position, FollowedExpertListInfo.ExpertListBean bean) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String,String > map = CommonParams.getCommonParams();
        map.put("expertId",bean.getExpertId() + "");
        map.put("sign",SignUtils.sign("/subscribe/expert/",map));
        service.subscribeExpert(map).enqueue(new ApiCallback() {
            @Override public void onSuccess(String message, Object response) {
                bean.setFollowed(true);
                recommendAdapter.setData(position,bean);
            }

            @Override public void onFail(long code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Sends the new push state as openClose for one expert. The bean and its row in the followed
     * list change only on success.
     */
    private void updatePushOpened(int pushOpened,int position,FollowedExpertListInfo.ExpertListBean bean) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String,String > map = CommonParams.getCommonParams();
        map.put("expertId",bean.getExpertId() + "");
        map.put("openClose",pushOpened + "");
        map.put("sign",SignUtils.sign("/open/close/push/",map));
        service.switchPush(map).enqueue(new ApiCallback() {
            @Override public void onSuccess(String message, Object response) {
                bean.setPushOpened(pushOpened);
                followedAdapter.setData(position,bean);
            }

            @Override public void onFail(long code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Cancels the subscription and, on success, clears the followed flag and rebinds that row in
     * the recommend adapter. On failure, only a toast is shown.
     */
    private void unfollowExpert(int position,FollowedExpertListInfo.ExpertListBean bean) {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String,String > map = CommonParams.getCommonParams();
        map.put("expertId",bean.getExpertId() + "");
        map.put("sign",SignUtils.sign("/cancel/subscribe/expert/",map));
        service.cancelSubscribeExpert(map).enqueue(new ApiCallback() {
            @Override public void onSuccess(String message, Object response) {
                bean.setFollowed(false);
                recommendAdapter.setData(position,bean);
            }

            @Override public void onFail(long code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}
