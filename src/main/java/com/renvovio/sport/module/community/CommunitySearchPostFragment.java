/*
 * Shows the community posts that match a search keyword as a paged list, and lets the user open
 * posts and images, like posts and follow or unfollow authors from each row. initViews reads the
 * keyword argument, builds the adapter and registers for keyword events. initData and initListener
 * both use that adapter, so initViews must run before them. loadPosts sends a signed request for
 * the current page, and onPostsLoaded either replaces or appends the rows and then advances page.
 * The requestSeq counter is shared by every load, and it lets an old response be ignored once a
 * newer refresh has started.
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
import com.renvovio.sport.adapter.CommunitySearchPostListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.CommunityFollowUserInfo;
import com.renvovio.sport.bean.CommunitySearchKeywordMessageBean;
import com.renvovio.sport.bean.CommunitySearchPostInfo;
import com.renvovio.sport.bean.LikeArticleInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.ImageBrowserActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunitySearchPostFragment extends BaseFragment {

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  /**
   * Sent as the page size on every search request.
   */
  private int pageSize = 20;
  /**
   * The next page to request: reset to 1 on refresh and incremented after each page is applied.
   */
  private int page;

  private CommunitySearchPostListAdapter postAdapter;
  private String keyword;
  /**
   * Incremented only on refresh, and each request captures it. Example: a load-more captures 1,
   * then a new keyword refresh raises the counter to 2. The load-more response sees 1 != 2 and is
   * dropped, so old rows never mix with the new results.
   */
  private int requestSeq;
  /**
   * Shown by the adapter in place of rows when the result list is empty.
   */
  private View emptyView;

  private void onPostClick(BaseQuickAdapter adapter, View view, int position) {
    CommunitySearchPostInfo.ContentBean article = (CommunitySearchPostInfo.ContentBean) adapter.getData().get(position);
    CommunityPostDetailActivity.start(getSafeContext(), article.getPostId());
  }

  /**
   * Only the ids registered in initViews reach this handler, and the row is chosen by the adapter
   * position of the tapped child.
   */
  private void onPostChildClick(BaseQuickAdapter adapter, View view, int position) {
    CommunitySearchPostInfo.ContentBean article = (CommunitySearchPostInfo.ContentBean) adapter.getData().get(position);
    switch (view.getId()) {
      case R.id.like_tv:
        likePost(position);
        break;
      case R.id.author_img:
      case R.id.author_name_tv:
        Bundle bundle = new Bundle();
        bundle.putLong("authorUserId", article.getAuthorUid());
        openActivityWithBundle(CommunityUserDetailActivity.class, bundle);
        break;
      case R.id.pic_img:
      case R.id.play_img:
        // With no video first frame the post is treated as an image post, so the browser opens on
        // the first picture only and assumes at least one picture exists. A video post opens the
        // detail screen instead.
        if (StringUtils.isTrimEmpty(article.getVideoFirstFrame())) {
          Bundle bundle2 = new Bundle();
          bundle2.putInt("position", 0);
          ArrayList<String> imagePaths = new ArrayList<>(Collections.singletonList(article.getPictures().get(0)));
          bundle2.putStringArrayList("imagePaths", imagePaths);
          openActivityWithBundle(ImageBrowserActivity.class, bundle2);
        } else {
          CommunityPostDetailActivity.start(getSafeContext(), article.getPostId());
        }
        break;
      case R.id.comment_tv:
        CommunityPostDetailActivity.start(getSafeContext(), article.getPostId());
        break;
      case R.id.my_post_follow_tv:
        // A follow status of 0 means the user does not follow the author yet; any other value
        // sends an unfollow.
        if (article.getFollowStatus() == 0) {
          followAuthor(position);
        } else {
          unfollowAuthor(position);
        }
        break;
    }
  }

  /**
   * Toggles the like on the row at position, sending the opposite of the current state and
   * updating the row only after the server confirms.
   */
  private void likePost(int position) {
    CommunitySearchPostInfo.ContentBean post = (CommunitySearchPostInfo.ContentBean) postAdapter.getData().get(position);
    ApiService apiService = ApiClient.getInstance().create(ApiService.class);
    HashMap<String, String> map = CommonParams.getCommonParams();
    map.put("postId", post.getPostId() + "");
    // An isLiked value of 1 requests "0" (unlike); any other value requests "1" (like).
    map.put("likeStatus", post.getIsLiked() == 1 ? "0" : "1");
    // The signature covers the path and all parameters placed so far, so every parameter must be
    // put into the map before signing and "sign" is added last.
    String sign = SignUtils.sign("/community/post/like/post/", map);
    map.put("sign", sign);
    apiService.likeCommunityPost(map).enqueue(new ApiCallback<LikeArticleInfo>() {
      @Override
      public void onSuccess(String message, LikeArticleInfo data) {
        if (data != null && getActivity() != null && !getActivity().isFinishing()) {
          // The liked flag is flipped locally while the count comes from the server. On failure
          // the row is left unchanged.
          post.setIsLiked(post.getIsLiked() == 1 ? 0 : 1);
          post.setLikeCount(data.getLikeCount());
          // The post is looked up again because a refresh may have replaced or shifted the list
          // while the request ran. A result of -1 means the post is gone, and the update is
          // skipped.
          int currentPosition = postAdapter.getData().indexOf(post);
          if (currentPosition >= 0) {
            postAdapter.setData(currentPosition, post);
          }
        }
      }

      @Override
      public void onFail(long status, String message) {
        ToastUtils.showToast(message);
        handleErrorCode(status);
      }
    });
  }

  public static CommunitySearchPostFragment newInstance(String keyword) {
    CommunitySearchPostFragment fragment = new CommunitySearchPostFragment();
    Bundle bundle = new Bundle();
    bundle.putString("keyword", keyword);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * On refresh it restarts at page 1 and raises requestSeq, so any request still in flight becomes
   * stale.
   */
  private void loadPosts(boolean refresh) {
    if (refresh) {
      page = 1;
      requestSeq++;
      showLoading();
      // Load-more stays off during a refresh, so scrolling cannot ask for a next page while page
      // is being reset. Both callbacks turn it back on.
      postAdapter.getLoadMoreModule().setEnableLoadMore(false);
    }
    ApiService apiService = ApiClient.getInstance().create(ApiService.class);
    HashMap<String, String> map = CommonParams.getCommonParams();
    map.put("keyword", keyword);
    map.put("page", page + "");
    map.put("pageSize", pageSize + "");
    String sign = SignUtils.sign("/community/search/post/", map);
    map.put("sign", sign);
    // Captured per request so that the callbacks can tell whether a newer refresh has started
    // since.
    final int seq = requestSeq;
    apiService.searchCommunityPosts(map).enqueue(new ApiCallback<CommunitySearchPostInfo>() {
      @Override
      public void onSuccess(String message, CommunitySearchPostInfo data) {
        // Stale responses return early without touching the adapter or the loading view, because
        // the newer request owns them.
        if (seq != requestSeq) {
          return;
        }
        // Load-more is enabled and the loading view dismissed whether or not a body arrives.
        if (data != null) {
          onPostsLoaded(refresh, data);
        }
        postAdapter.getLoadMoreModule().setEnableLoadMore(true);
        dismissLoading();
      }

      @Override
      public void onFail(long status, String message) {
        if (seq != requestSeq) {
          return;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
          // A failed refresh dismisses the loading view and re-enables load-more; a toast appears
          // only when a later page fails.
          if (!refresh) {
            ToastUtils.showToast(message);
            postAdapter.getLoadMoreModule().loadMoreFail();
          }
          postAdapter.getLoadMoreModule().setEnableLoadMore(true);
          dismissLoading();
        }
      }
    });
  }

  /**
   * Example: page 3 of totalPages 3 is the last page, so the list gets the end state; page 1 of 3
   * only completes this load. Passing refresh to loadMoreEnd hides the end footer when the first
   * page is already the last.
   */
  private void onPostsLoaded(boolean refresh, CommunitySearchPostInfo data) {
    if (refresh) {
      postAdapter.setNewInstance(data.getContent());
    } else {
      postAdapter.addData(data.getContent());
    }
    boolean isLastPage = page >= data.getTotalPages();
    if (isLastPage) {
      postAdapter.getLoadMoreModule().loadMoreEnd(refresh);
    } else {
      postAdapter.getLoadMoreModule().loadMoreComplete();
    }
    // Incremented after the last-page check, so the check compares the page just loaded. Example:
    // after page 1 of 2 loads, page becomes 2, and the next load reaches the end state.
    page++;
  }

  /**
   * The author id travels as a path argument, so the signature covers only the common parameters
   * and the path template as written.
   */
  private void unfollowAuthor(int position) {
    CommunitySearchPostInfo.ContentBean post = (CommunitySearchPostInfo.ContentBean) postAdapter.getData().get(position);
    ApiService apiService = ApiClient.getInstance().create(ApiService.class);
    HashMap<String, String> map = CommonParams.getCommonParams();
    String sign = SignUtils.sign("/community/user/unfollow/{followUserId}/", map);
    map.put("sign", sign);
    apiService.unfollowCommunityUser(post.getAuthorUid(), map).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
      @Override
      public void onSuccess(String message, CommunityFollowUserInfo data) {
        if (data != null && getActivity() != null && !getActivity().isFinishing()) {
          post.setFollowStatus(data.getFollowStatus());
          // The row is written back at the position captured at click time, and the new follow
          // status comes from the server.
          postAdapter.setData(position, post);
        }
      }

      @Override
      public void onFail(long status, String message) {
        // A failed unfollow only shows a toast, unlike a failed follow, which also passes the
        // status to handleErrorCode.
        if (getActivity() != null && !getActivity().isFinishing()) {
          ToastUtils.showToast(message);
        }
      }
    });
  }

  private void followAuthor(int position) {
    CommunitySearchPostInfo.ContentBean post = (CommunitySearchPostInfo.ContentBean) postAdapter.getData().get(position);
    ApiService apiService = ApiClient.getInstance().create(ApiService.class);
    HashMap<String, String> map = CommonParams.getCommonParams();
    String sign = SignUtils.sign("/community/user/follow/{followUserId}/", map);
    map.put("sign", sign);
    apiService.followCommunityUser(post.getAuthorUid(), map).enqueue(new ApiCallback<CommunityFollowUserInfo>() {
      @Override
      public void onSuccess(String message, CommunityFollowUserInfo data) {
        if (data != null && getActivity() != null && !getActivity().isFinishing()) {
          post.setFollowStatus(data.getFollowStatus());
          postAdapter.setData(position, post);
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

  /**
   * Called by the adapter's load-more listener, and it requests the page that onPostsLoaded last
   * advanced to.
   */
  private void loadNextPage() {
    loadPosts(false);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_community_search_post;
  }

  @Override
  protected void initData() {
    // These listeners need postAdapter, which is created in initViews.
    postAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
    postAdapter.setOnItemClickListener((adapter, view, position) -> {
      onPostClick(adapter, view, position);
    });
    postAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      onPostChildClick(adapter, view, position);
    });
  }

  @Override
  protected void initViews(View view) {
    // Paired with the unregister in onDestroyView, so keyword events reach only a fragment whose
    // views exist.
    EventBus.getDefault().register(this);

    if (getArguments() != null) {
      keyword = getArguments().getString("keyword");
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Adds a 2dp divider between rows.
    recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, ConvertUtils.dp2px(2), ColorUtils.getColor(R.color.color_eeeeee)));
    postAdapter = new CommunitySearchPostListAdapter();
    // Only taps on these child ids reach onPostChildClick, and each id is matched there by view
    // id.
    postAdapter.addChildClickViewIds(R.id.author_name_tv, R.id.author_img, R.id.comment_tv, R.id.like_tv, R.id.article_share_tv, R.id.my_post_follow_tv, R.id.pic_img, R.id.play_img);
    // Inflated without a parent, so the adapter can attach it as its empty view.
    emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_base_empty, null);
    ImageView emptyIv = emptyView.findViewById(R.id.empty_iv);
    emptyIv.setImageResource(R.mipmap.icon_empty_community);
    postAdapter.setEmptyView(emptyView);
    recyclerView.setAdapter(postAdapter);
    ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
  }

  @Override
  protected void initListener() {
    // The first load is a refresh, which sets page to 1 and shows the loading view.
    loadPosts(true);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(CommunitySearchKeywordMessageBean data) {
    // The event is ignored when it is null or its keyword is blank. Otherwise the keyword replaces
    // the current one and the list is reloaded from page 1.
    Logger.d("post onEvent: " + data);
    if (data != null && !StringUtils.isTrimEmpty(data.getKeyword())) {
      keyword = data.getKeyword();
      loadPosts(true);
    }
  }
}
