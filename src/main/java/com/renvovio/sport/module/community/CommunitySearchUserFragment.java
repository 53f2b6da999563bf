/*
 * Shows the community users that match a search keyword as a paged list. Tapping a row opens that
 * user's detail screen, and the follow button follows or unfollows the user. Keyword arguments,
 * events, paging and the requestSeq stale-response check work exactly as in the post search, with
 * loadUsers requesting a page and onUsersLoaded replacing or appending the rows and advancing
 * page. The follow and unfollow calls also adjust the fan count shown in the row locally.
 * initViews must run before initData and initListener, because it creates userAdapter.
 */
package com.renvovio.sport.module.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.CommunitySearchUserListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommunityFollowUserInfo;
import com.renvovio.sport.bean.CommunitySearchKeywordMessageBean;
import com.renvovio.sport.bean.CommunitySearchUserInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;

import java.util.HashMap;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunitySearchUserFragment extends BaseFragment {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  /**
   * Sent as the page size on every user search request.
   */
  private int pageSize = 20;
  /**
   * The next page to request: set to 1 on refresh and incremented after each page is applied.
   */
  private int page;

  private CommunitySearchUserListAdapter userAdapter;
  private String keyword;
  /**
   * Raised only on refresh, and each request captures it. A response whose captured value differs
   * is dropped, whether it came from a refresh or a load-more.
   */
  private int requestSeq;
  private View emptyView;

  /**
   * The row is read from userAdapter, and its user id is passed as the authorUserId extra that the
   * detail screen reads.
   */
  private void onUserClick(BaseQuickAdapter adapter, View view, int position) {
    CommunitySearchUserInfo.ContentBean user = (CommunitySearchUserInfo.ContentBean) userAdapter.getData().get(position);
    Bundle bundle = new Bundle();
    bundle.putLong("authorUserId", user.getUserId());
    openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
  }

  /**
   * follow_tv is the only registered child id, so any child click toggles follow: a status of 0
   * follows and any other status unfollows.
   */
  private void onUserChildClick(BaseQuickAdapter adapter, View view, int position) {
    CommunitySearchUserInfo.ContentBean user = (CommunitySearchUserInfo.ContentBean) adapter.getData().get(position);
    if (user.getFollowStatus() == 0) {
      followUser(position);
    } else {
      unfollowUser(position);
    }
  }

  public static CommunitySearchUserFragment newInstance(String keyword) {
    CommunitySearchUserFragment fragment = new CommunitySearchUserFragment();
    Bundle bundle = new Bundle();
    bundle.putString("keyword", keyword);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void loadUsers(boolean refresh) {
    if (refresh) {
      page = 1;
      // Raising the counter makes every request still in flight stale before the new one is sent.
      requestSeq++;
      showLoading();
      // Load-more is disabled until the response or failure arrives, so no next page is requested
      // while page is being reset.
      userAdapter.getLoadMoreModule().setEnableLoadMore(false);
    }
    ApiService apiService = ApiClient.getInstance().create(ApiService.class);
    HashMap<String, String> map = CommonParams.getCommonParams();
    map.put("keyword", keyword);
    map.put("page", page + "");
    map.put("pageSize", pageSize + "");
    String sign = SignUtils.sign("/community/search/user/", map);
    map.put("sign", sign);
    // Captured so that both callbacks can detect a newer refresh.
    final int seq = requestSeq;
    apiService.searchCommunityUsers(map).enqueue(new ApiCallback<CommunitySearchUserInfo>() {
      @Override
      public void onSuccess(String message, CommunitySearchUserInfo data) {
        if (seq != requestSeq) {
          return;
        }
        if (data != null) {
          onUsersLoaded(refresh, data);
        }
        userAdapter.getLoadMoreModule().setEnableLoadMore(true);
        dismissLoading();
      }

      @Override
      public void onFail(long status, String message) {
        if (seq != requestSeq) {
          return;
        }
        // A failed refresh shows no toast and only clears the loading state. A failed later page
        // also marks the load-more as failed so it can be retried.
        if (getActivity() != null && !getActivity().isFinishing()) {
          // A failed refresh dismisses the loading view and re-enables load-more; a toast appears
          // only when a later page fails.
          if (!refresh) {
            ToastUtils.showToast(message);
            userAdapter.getLoadMoreModule().loadMoreFail();
          }
          userAdapter.getLoadMoreModule().setEnableLoadMore(true);
          dismissLoading();
        }
      }
    });
  }

  private void onUsersLoaded(boolean refresh, CommunitySearchUserInfo data) {
    if (refresh) {
      userAdapter.setNewInstance(data.getContent());
    } else {
      userAdapter.addData(data.getContent());
    }
    // Example: with totalPages 1, page 1 is the last page, and the refresh flag hides the end
    // footer. With totalPages 4, the load only completes.
    boolean isLastPage = page >= data.getTotalPages();
    if (isLastPage) {
      userAdapter.getLoadMoreModule().loadMoreEnd(refresh);
    } else {
      userAdapter.getLoadMoreModule().loadMoreComplete();
    }
    // Advanced after the last-page check, so the next load-more requests the following page.
    page++;
  }

  private void unfollowUser(int position) {
    CommunitySearchUserInfo.ContentBean user = (CommunitySearchUserInfo.ContentBean) userAdapter.getData().get(position);
    ApiService apiService = ApiClient.getInstance().create(ApiService.class);
    HashMap<String, String> map = CommonParams.getCommonParams();
    // The user id goes into the path, so the signature covers only the common parameters and the
    // path template.
    String sign = SignUtils.sign("/community/user/unfollow/{followUserId}/", map);
    map.put("sign", sign);
    apiService.unfollowCommunityUser(user.getUserId(), map).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
      @Override
      public void onSuccess(String message, CommunityFollowUserInfo data) {
        if (data != null && getActivity() != null && !getActivity().isFinishing()) {
          // The fan count is decreased only when it is positive, so a count of 0 stays at 0
          // instead of going negative.
          if (user.getFansCount() > 0) {
            user.setFansCount(user.getFansCount() - 1);
          }
          // The follow status comes from the server, and the row is written back at the position
          // captured at click time.
          user.setFollowStatus(data.getFollowStatus());
          userAdapter.setData(position, user);
        }
      }

      @Override
      public void onFail(long status, String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
          ToastUtils.showToast(message);
        }
      }
    });
  }

  private void followUser(int position) {
    CommunitySearchUserInfo.ContentBean user = (CommunitySearchUserInfo.ContentBean) userAdapter.getData().get(position);
    ApiService apiService = ApiClient.getInstance().create(ApiService.class);
    HashMap<String, String> map = CommonParams.getCommonParams();
    String sign = SignUtils.sign("/community/user/follow/{followUserId}/", map);
    map.put("sign", sign);
    apiService.followCommunityUser(user.getUserId(), map).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
      @Override
      public void onSuccess(String message, CommunityFollowUserInfo data) {
        if (data != null && getActivity() != null && !getActivity().isFinishing()) {
          // The fan count is raised by one locally rather than read from the response.
          user.setFansCount(user.getFansCount() + 1);
          user.setFollowStatus(data.getFollowStatus());
          userAdapter.setData(position, user);
        }
      }

      @Override
      public void onFail(long status, String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
          ToastUtils.showToast(message);
          handleErrorCode(status);
        }
      }
    });
  }

  private void loadNextPage() {
    loadUsers(false);
  }

  @Override
  protected int getLayoutId() {
    // Reuses the post search layout, whose recyclerView id this fragment's binding expects.
    return R.layout.fragment_community_search_post;
  }

  @Override
  protected void initData() {
    userAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
    userAdapter.setOnItemClickListener((adapter, view, position) -> {
      onUserClick(adapter, view, position);
    });

    userAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      onUserChildClick(adapter, view, position);
    });
  }

  @Override
  protected void initViews(View view) {
    EventBus.getDefault().register(this);

    if (getArguments() != null) {
      keyword = getArguments().getString("keyword");
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, ConvertUtils.dp2px(2), ColorUtils.getColor(R.color.color_eeeeee)));
    userAdapter = new CommunitySearchUserListAdapter();
    // Only the follow button is routed to onUserChildClick.
    userAdapter.addChildClickViewIds(R.id.follow_tv);

    emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_base_empty, null);
    ImageView emptyIv = emptyView.findViewById(R.id.empty_iv);
    emptyIv.setImageResource(R.mipmap.icon_empty_community);
    userAdapter.setEmptyView(emptyView);
    recyclerView.setAdapter(userAdapter);
    ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
  }

  @Override
  protected void initListener() {
    loadUsers(true);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(CommunitySearchKeywordMessageBean data) {
    Logger.d("onEvent: " + data);
    // Null events and blank keywords are ignored. A real keyword replaces the current one and
    // reloads the list from page 1.
    if (data != null && !StringUtils.isTrimEmpty(data.getKeyword())) {
      keyword = data.getKeyword();
      loadUsers(true);
    }
  }
}
