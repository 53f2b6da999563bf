/*
 * Shows one plan and its comments. initView reads the extras and sets up the match, image and
 * comment lists. initData then starts the plan request and the first comment page independently,
 * so either may answer first. onRestart repeats only the plan request. bindPlan stores the answer
 * in planInfo, which the expert row and the buy button need; both ignore taps until the first
 * answer. isContentOpen chooses between the open content and the locked state, and commentPage
 * carries the comment paging between loadComments calls.
 */
package com.renvovio.sport.module.expert;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.PlanCommentListAdapter;
import com.renvovio.sport.adapter.PlanDetailBasketballMatchListAdapter;
import com.renvovio.sport.adapter.PlanDetailImageAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.PlanCommentListInfo;
import com.renvovio.sport.bean.PlanDetailInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 计划详情, reached by the "/outer/plan" route and the plan lists with the "planId" string extra.
 * The plan's content and images show only when the server's answer opens them (showContentFlag:
 * this user bought the plan) or the plan is free; otherwise the locked text and the buy button,
 * which leads to PlanPayActivity.
 */
public class PlanDetailActivity extends BaseActivity {

    private HeaderView header;
    private View expertLayout;
    private ImageView avatarIv;
    private TextView expertNameTv;
    private TextView titleTv;
    private RecyclerView matchRv;
    private TextView contentTv;
    private RecyclerView imageRv;
    private TextView lockedTv;
    private RecyclerView commentRv;
    private TextView buyTv;

    private PlanDetailBasketballMatchListAdapter matchAdapter;
    private PlanDetailImageAdapter imageAdapter;
    private PlanCommentListAdapter commentAdapter;

    /**
     * Starts as an empty string, so the request params always get a planId value; it is sent
     * unchanged to both endpoints.
     */
    private String planId = "";
    /**
     * Set when ExpertHomePageActivity opened this plan: the expert row then goes back to it
     * instead of opening the expert page again.
     */
    private boolean isFromExpertHomepage;
    /**
     * Null until the first successful detail answer; replaced on every later one, so the pay
     * screen always gets the latest price.
     */
    private PlanDetailInfo.InfoBean planInfo;
    /**
     * Next comment page to ask for: reset to 1 by a refresh and raised only on success, so a
     * failed load-more asks for the same page again.
     */
    private int commentPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_detail;
    }

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            planId = bundle.getString("planId", "");
            // Absent extras keep the default false, so the expert row opens the expert page.
            isFromExpertHomepage = bundle.getBoolean("isFromExpertHomepage", false);
        }
        if (planId == null) {
            planId = "";
        }
        header = findViewById(R.id.header);
        expertLayout = findViewById(R.id.plan_detail_expert_layout);
        avatarIv = findViewById(R.id.plan_detail_avatar_iv);
        expertNameTv = findViewById(R.id.plan_detail_expert_name_tv);
        titleTv = findViewById(R.id.plan_detail_title_tv);
        matchRv = findViewById(R.id.plan_detail_match_rv);
        contentTv = findViewById(R.id.plan_detail_content_tv);
        imageRv = findViewById(R.id.plan_detail_image_rv);
        lockedTv = findViewById(R.id.plan_detail_locked_tv);
        commentRv = findViewById(R.id.plan_detail_comment_rv);
        buyTv = findViewById(R.id.plan_detail_buy_tv);

        header.setTitle(R.string.plan_detail_title);
        matchAdapter = new PlanDetailBasketballMatchListAdapter();
        matchRv.setLayoutManager(new LinearLayoutManager(context));
        matchRv.setNestedScrollingEnabled(false);
        matchRv.setAdapter(matchAdapter);
        imageAdapter = new PlanDetailImageAdapter();
        imageRv.setLayoutManager(new LinearLayoutManager(context));
        imageRv.setNestedScrollingEnabled(false);
        imageRv.setAdapter(imageAdapter);
        commentAdapter = new PlanCommentListAdapter();
        commentRv.setLayoutManager(new LinearLayoutManager(context));
        commentRv.setNestedScrollingEnabled(false);
        commentRv.setAdapter(commentAdapter);
        // Nothing of the plan shows until the server has answered.
        showLocked(false);
    }

    @Override
    protected void initData() {
        // The two requests do not wait for each other; comments can appear before the plan.
        loadPlanDetail();
        loadComments(true);
    }

    @Override
    public void initListener() {
        expertLayout.setOnClickListener(v -> onExpertClick());
        buyTv.setOnClickListener(v -> onBuyClick());
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadComments(false));
    }

    /**
     * Back from the pay screens (or the login screen) the plan is asked for again, so a purchase
     * the server has recorded opens the content.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The comments and commentPage are left as they were; only the plan is asked for again.
        loadPlanDetail();
    }

    private void loadPlanDetail() {
        // Each callback dismisses the loading view, unless the screen is already finishing.
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("planId", planId);
        // The sign covers the common params plus planId; "sign" itself is added afterwards, so it
        // is not part of its own input.
        params.put("sign", SignUtils.sign("/plan/view/", params));
        apiService.getPlanDetail(params).enqueue(new ApiCallback<PlanDetailInfo>() {
            @Override
            public void onSuccess(String message, PlanDetailInfo data) {
                // An answer that arrives after the screen started closing touches no views.
                if (!isFinishing()) {
                    dismissLoading();
                    // An answer without info leaves the screen unchanged; on the first load
                    // planInfo stays null and the expert and buy taps stay inert.
                    if (data != null && data.getInfo() != null) {
                        bindPlan(data.getInfo());
                    }
                }
            }

            @Override
            public void onFail(long errorCode, String message) {
                if (!isFinishing()) {
                    dismissLoading();
                    ToastUtils.showToast(message);
                    handleErrorCode(errorCode);
                }
            }
        });
    }

    private void bindPlan(PlanDetailInfo.InfoBean info) {
        planInfo = info;
        ImageLoader.loadAvatar(context, info.getExpertAvatar(), avatarIv);
        expertNameTv.setText(info.getExpertName());
        titleTv.setText(info.getTitle());
        // The match rows read the plan on every bind, so it is set before the rows.
        matchAdapter.setPlanInfo(info);
        matchAdapter.setList(info.getMatches());

        // On a reload after a purchase this branch replaces the locked state, and the image list
        // is set again from the new answer.
        if (isContentOpen(info)) {
            contentTv.setText(info.getContent());
            contentTv.setVisibility(View.VISIBLE);
            imageAdapter.setList(localImagePaths(info.getImages()));
            imageRv.setVisibility(View.VISIBLE);
            lockedTv.setVisibility(View.GONE);
            buyTv.setVisibility(View.GONE);
        } else {
            // showLocked also clears any content shown before, so a reload that comes back locked
            // hides it again.
            showLocked(true);
            // The price string is placed into the button text exactly as the server sent it.
            buyTv.setText(getString(R.string.plan_detail_buy, info.getPrice()));
        }
    }

    /**
     * The server's answer alone opens the content: showContentFlag (this user bought the plan) or
     * a price of 0.
     */
    static boolean isContentOpen(PlanDetailInfo.InfoBean info) {
        // The flag alone opens the content, whatever the price says.
        if (info.isShowContentFlag()) {
            return true;
        }
        try {
            // "0" or " 0.00 " parse to 0.0 and open; null, "" and blank fail isTrimEmpty and stay
            // locked; "9.9" stays locked; a non-number throws and stays locked.
            return !StringUtils.isTrimEmpty(info.getPrice()) && Double.parseDouble(info.getPrice().trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Hides the content and images; shows the locked text and buy button when asked to.
     */
    private void showLocked(boolean locked) {
        contentTv.setText("");
        contentTv.setVisibility(View.GONE);
        imageAdapter.setList(null);
        imageRv.setVisibility(View.GONE);
        lockedTv.setVisibility(locked ? View.VISIBLE : View.GONE);
        buyTv.setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    /**
     * PlanDetailImageAdapter takes local file paths and fetches a missing file by its name, so each
     * image is given a path in the cache folder under its file name.
     */
    private List<String> localImagePaths(List<String> images) {
        List<String> paths = new ArrayList<>();
        if (images != null) {
            for (String image : images) {
                if (!StringUtils.isTrimEmpty(image)) {
                    // Only the last path segment is kept, for example "a/b/abc.jpg" becomes
                    // abc.jpg in the cache folder; blank entries are skipped, and two images with
                    // the same file name map to the same path.
                    paths.add(new File(getCacheDir(), new File(image).getName()).getPath());
                }
            }
        }
        return paths;
    }

    private void onExpertClick() {
        if (planInfo == null) {
            return;
        }
        // Finishing returns to the ExpertHomePageActivity that opened this screen, rather than
        // stacking a second copy of it.
        if (isFromExpertHomepage) {
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("expertId", planInfo.getExpertId());
            openActivityWithBundle(ExpertHomePageActivity.class, bundle);
        }
    }

    private void onBuyClick() {
        if (planInfo == null) {
            return;
        }
        // A user who is not logged in goes to login first; onRestart reloads the plan on return,
        // but buying needs another tap.
        if (!SpUtils.isLogin()) {
            openActivity(LoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("planId", planId);
        // planId comes from the extra; the price, title and expert fields come from the last
        // loaded planInfo.
        bundle.putString("price", planInfo.getPrice());
        bundle.putString("title", planInfo.getTitle());
        bundle.putString("expertName", planInfo.getExpertName());
        bundle.putString("expertAvatar", planInfo.getExpertAvatar());
        openActivityWithBundle(PlanPayActivity.class, bundle);
    }

    /**
     * 20 comments a page; a shorter page ends the list.
     */
    private void loadComments(boolean isRefresh) {
        if (isRefresh) {
            // A refresh always starts again from the first page.
            commentPage = 1;
        }
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("planId", planId);
        params.put("page", commentPage + "");
        params.put("pageSize", "20");
        params.put("sign", SignUtils.sign("/plan/comment/", params));
        apiService.getPlanComments(params).enqueue(new ApiCallback<PlanCommentListInfo>() {
            @Override
            public void onSuccess(String message, PlanCommentListInfo data) {
                if (!isFinishing()) {
                    // The page counter rises even for an empty page; after a refresh's first
                    // success it is 2, so the next load-more asks for page 2.
                    commentPage++;
                    List<PlanCommentListInfo.ContentBean> list = data == null ? null : data.getContent();
                    int size = list == null ? 0 : list.size();
                    if (isRefresh) {
                        // A refresh replaces the list even when the page is empty or missing; a
                        // load-more adds only a non-empty page.
                        commentAdapter.setList(list);
                    } else if (size > 0) {
                        commentAdapter.addData(list);
                    }
                    // With pages of 20, 20 items leave loading more open, while 7 or 0 items end
                    // it.
                    if (size < 20) {
                        commentAdapter.getLoadMoreModule().loadMoreEnd(true);
                    } else {
                        commentAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFail(long errorCode, String message) {
                // A failed refresh changes nothing on screen; a failed load-more is marked failed
                // and keeps commentPage, so a retry asks for the same page.
                if (!isFinishing() && !isRefresh) {
                    commentAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }
}
