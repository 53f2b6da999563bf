/*
 * Shows one mall category as a 4-column tag grid, used as the list header, above a paged 2-column
 * product grid. It also has a cart badge and an embedded web page for a promotional poster. Each
 * product response either shows the poster page and starts a countdown, or hides the poster and
 * shows products. When the countdown ends, tags and the first product page are requested again.
 * pageNumber is shared: loadProducts reads it, refreshes reset it and appendProducts advances it.
 * Pull-to-refresh is only enabled while the web view is scrolled to its top.
 */
package com.renvovio.sport.module.mall;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MallProductsListAdapter;
import com.renvovio.sport.adapter.MallTagsListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MallProductListInfo;
import com.renvovio.sport.bean.MallShoppingCarCountInfo;
import com.renvovio.sport.bean.MallTagsListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.common.WebJsBridge;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.my.LoginActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.ScrollListenerWebView;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

public class MallCategoryTabFragment extends BaseFragment {
    /**
     * Time of the last cart screen opening, used to ignore repeat taps within one second. It
     * starts at 0, so the first tap always passes.
     */
    private long lastCartClickTime;

    /**
     * Counts down the poster's remaining time. onTick does nothing. onFinish requests tags and the
     * first product page again, and that response picks the poster or the product list.
     */
    class PosterCountdownTimer extends CountDownTimer {
        public PosterCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The timer runs apart from the fragment and is only cancelled in onDestroyView. This
            // check keeps a late finish from loading into a closing activity.
            if(getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()){
                Logger.d("onFinish");
                loadTags();
                loadProducts(true);
            }
        }
    }

    @BindView(R.id.productsRecyclerView)
    RecyclerView productsRecyclerView;
    /**
     * Not bound by Butter Knife: initViews finds it inside the inflated header layout.
     */
    RecyclerView tagsRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.webViewLayout)
    LinearLayout webViewLayout;
    View emptyView;
    private AgentWeb agentWeb;
    private PosterCountdownTimer posterTimer;
    private MallProductsListAdapter productsAdapter;
    private MallTagsListAdapter tagsAdapter;
    BGABadgeImageView cartBadge;
    /**
     * Next page to request. It is set to 1 by a refresh and raised by one after each page that
     * appendProducts handles.
     */
    private int pageNumber;
    private int pageSize = 20;
    private long categoryId;
    private ScrollListenerWebView webView;
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d("onPageFinished!!!");
            dismissLoading();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.d("onPageStarted: " + url);
        }

        // Any certificate error cancels the load rather than proceeding.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger.d("onReceivedSslError: " + error.toString());
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("mWebViewClient shouldOverrideUrlLoading:" + url);
            if (url.startsWith("intent://") || url.endsWith(".apk")) {
                Logger.d("url:" + url);
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.d("shouldOverrideUrlLoading: " + request.getUrl().toString());
            if (request.getUrl().toString().startsWith("intent://") || request.getUrl().toString().endsWith(".apk")) {
                Logger.d("url: " + request.getUrl().toString());
                return true;
            }
            return false;
        }
    };

    /**
     * A refresh resets to page 1, turns off load-more so no next-page request starts while page 1
     * loads, and shows the spinner. A non-refresh call requests the current pageNumber.
     */
    private void loadProducts(boolean refresh){
        if(refresh){
            pageNumber = 1;
            productsAdapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        final HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("categoryId", "" + categoryId);
        params.put("page", "" + pageNumber);
        params.put("pageSize", "" + pageSize);
        // The signed path embeds categoryId, matching the path the request goes to.
        params.put("sign", SignUtils.sign("/categories/" + categoryId + "/products", params));
        apiService.getCategoryProducts(categoryId, params).enqueue(new ApiCallback<MallProductListInfo>() {
            @Override
            public void onSuccess(String desc, MallProductListInfo baseBean) {
                if(getActivity() != null && !getActivity().isFinishing()){
                    if(baseBean != null){
                        // When activitySwitch is 1, products are not appended and pageNumber is
                        // not advanced. Load-more is also not re-enabled, so after a refresh it
                        // stays off. The poster's time difference is used as milliseconds: 30000
                        // gives a finish after 30 s.
                        if(baseBean.getActivitySwitch() == 1){
                            agentWeb.getUrlLoader().loadUrl(baseBean.getActivityPosterVO().getH5Url());
                            webViewLayout.setVisibility(View.VISIBLE);
                            // The old countdown is cancelled before a new one starts, so only one
                            // timer can trigger the next reload.
                            if(posterTimer != null){
                                posterTimer.cancel();
                            }
                            posterTimer = new PosterCountdownTimer(baseBean.getActivityPosterVO().getDifferenceTime(), 1000L);
                            posterTimer.start();
                        }else{
                            webViewLayout.setVisibility(View.GONE);
                            appendProducts(refresh, baseBean.getProducts());
                            productsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        }
                    }
                    // The spinner is stopped even when the body is null.
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(long status, String msg) {
                if(getActivity() != null && !getActivity().isFinishing()){
                    ToastUtils.showToast(msg);
                    // A failed refresh re-enables load-more and stops the spinner. A failed
                    // next-page load is marked failed in the load-more module instead. pageNumber
                    // is not advanced in either case, so a retry requests the same page.
                    if(refresh){
                        productsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        swipeLayout.setRefreshing(false);
                    }else{
                        productsAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * Above 99 the badge shows "99+", 1 to 99 the count, and 0 or less calls cartBadge.hiddenBadge(). A
     * failure leaves the badge as it was.
     */
    private void loadCartCount(){
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        final HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/mall/cart/count/", params));
        apiService.getMallCartCount(params).enqueue(new ApiCallback<MallShoppingCarCountInfo>() {
            @Override
            public void onSuccess(String msg, MallShoppingCarCountInfo info) {
                if(getActivity() != null && !getActivity().isFinishing() && info != null){
                    if(info.getSkuCount() > 99){
                        cartBadge.showTextBadge("99+");
                    }else if(info.getSkuCount() > 0){
                        cartBadge.showTextBadge(info.getSkuCount() + "");
                    }else{
                        cartBadge.hiddenBadge();
                    }
                }
            }

            @Override
            public void onFail(long code, String msg) {

            }
        });
    }

    /**
     * On success it replaces the tag grid; a failure or null body leaves the old tags in place.
     */
    private void loadTags(){
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        final HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/categories/" + categoryId + "/tags", params));
        apiService.getCategoryTags(categoryId, params).enqueue(new ApiCallback<MallTagsListInfo>() {
            @Override
            public void onSuccess(String desc, MallTagsListInfo baseBean) {
                if(getActivity() == null || getActivity().isFinishing()){
                    return;
                }
                if(baseBean  != null){
                    tagsAdapter.setNewInstance(baseBean.getTags());
                }
            }

            @Override
            public void onFail(long status, String msg) {

            }
        });
    }

    /**
     * Pull-to-refresh: tags, the first product page and the cart count are requested, and the
     * poster page reloads, all in parallel.
     */
    private void reloadAll(){
        loadTags();
        loadProducts(true);
        loadCartCount();
        agentWeb.getUrlLoader().reload();
    }

    /**
     * Reports the web view's scroll offset. Refresh is allowed only at offset 0, so a downward
     * drag inside scrolled web content is not read as a pull-to-refresh.
     */
    private void updateSwipeEnabled(int top) {
        if(top == 0){
            swipeLayout.setEnabled(true);
        }else{
            swipeLayout.setEnabled(false);
        }
    }

    private void loadNextPage(){
        loadProducts(false);
    }

    private void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
        MallProductListInfo.ProductsBean productsBean = (MallProductListInfo.ProductsBean)adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("productId", productsBean.getId());
        openActivityWithBundle(MallProductDetailActivity.class, bundle);
    }

    /**
     * The category id goes along with the tag's id and name to the tag product list.
     */
    private void onTagItemClick(BaseQuickAdapter adapter, View view, int position) {
        MallTagsListInfo.TagsBean tagsBean = (MallTagsListInfo.TagsBean)adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("categoryId", categoryId);
        bundle.putLong("tagId", tagsBean.getId());
        bundle.putString("tagName", tagsBean.getName());
        openActivityWithBundle(MallTagProductListActivity.class, bundle);
    }

    /**
     * Example: logged-in taps at 0 ms, 500 ms and 1200 ms open the cart at 0 and 1200 (500 ms is
     * not over 1000). A logged-out user always goes to login with no throttle.
     */
    private void onCartClick(View view) {
        if(SpUtils.isLogin()){
            long now = System.currentTimeMillis();
            if(now - lastCartClickTime > 1000L){
                openActivity(MallShoppingCarActivity.class);
                lastCartClickTime = now;
            }
        }else{
            openActivity(LoginActivity.class);
        }
    }

    /**
     * The id travels in the arguments so initViews can read it back; a missing value becomes 0
     * there.
     */
    public static MallCategoryTabFragment newInstance(long categoryId) {
        MallCategoryTabFragment fragment = new MallCategoryTabFragment();
        Bundle args = new Bundle();
        args.putLong("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Example with pageSize 20: a page of 20 rows calls loadMoreComplete and the next scroll loads
     * more. A page of 7 calls loadMoreEnd. A null list counts as size 0. pageNumber is raised even
     * when the page is empty.
     */
    private void appendProducts(boolean refresh, List<MallProductListInfo.ProductsBean> list) {
        pageNumber++;
        int size;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }
        // A refresh replaces the data even with an empty or null list. A later page adds rows only
        // when it has some.
        if (refresh) {
            productsAdapter.setNewInstance(list);
        } else if (size > 0) {
            productsAdapter.addData(list);
        }
        // a page shorter than pageSize means there is nothing more to load
        if (size < pageSize) {
            productsAdapter.getLoadMoreModule().loadMoreEnd(refresh);
        } else {
            productsAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    protected void initData() {
        swipeLayout.setOnRefreshListener(() -> reloadAll());
        webView.setOnScrollListener(top -> {
            updateSwipeEnabled(top);
        });
        productsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        productsAdapter.setOnItemClickListener((adapter, view, position) -> onProductItemClick(adapter, view, position));
        tagsAdapter.setOnItemClickListener((adapter, view, position) -> onTagItemClick(adapter, view, position));
        cartBadge.setOnClickListener(view -> {onCartClick(view);});
    }

    @Override
    protected void initViews(View view) {
        // Without arguments categoryId stays 0 and is still used in every request path.
        if(getArguments() != null){
            categoryId = getArguments().getLong("categoryId", 0L);
        }
        //头部视图
        View headView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_mall_top, null);
        tagsRecyclerView = headView.findViewById(R.id.tagsRecyclerView);
        cartBadge = view.findViewById(R.id.cartBadge);

        swipeLayout.setColorSchemeColors(ColorUtils.getColor(R.color.color_FF6A00));
        productsAdapter = new MallProductsListAdapter();
        emptyView = LayoutInflater.from(getSafeContext()).inflate(R.layout.layout_no_data, null);
        productsAdapter.setHeaderView(headView);
        productsAdapter.setEmptyView(emptyView);
        productsRecyclerView.setLayoutManager(new GridLayoutManager(getSafeContext(), 2));
        productsRecyclerView.setAdapter(productsAdapter);

        tagsAdapter = new MallTagsListAdapter();
        tagsRecyclerView.setLayoutManager(new GridLayoutManager(getSafeContext(), 4));
        tagsRecyclerView.setAdapter(tagsAdapter);
        ((DefaultItemAnimator)tagsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Created here so the same instance gets the JS interface below and the scroll listener in
        // initData. AgentWeb places it in webViewLayout with both sizes -1, which is MATCH_PARENT.
        webView = new ScrollListenerWebView(getSafeContext());
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webViewLayout, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebViewClient(webViewClient)
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getSafeContext(),R.style.MyDialogStyle);
                        builder.setMessage(message);
                        builder.setNegativeButton(R.string.str_cancel,
                                (dialog, which) -> result.cancel());
                        builder.setPositiveButton(R.string.str_ok,
                                (dialog, which) -> result.confirm());
                        builder.setOnCancelListener(dialog -> result.cancel());
                        builder.create().show();
                        return true;
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }
                })
                .setWebView(webView)
                .createAgentWeb()
                .ready()
                .get();

        // Exposes WebJsBridge to page scripts under the name "gallop", built after AgentWeb so the
        // bridge gets the finished instance.
        webView.addJsInterface(new WebJsBridge(getActivity(), agentWeb), "gallop");
    }

    @Override
    protected void initListener() {
        // First load of tags and products; the cart count is fetched in onResume instead.
        loadTags();
        loadProducts(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown and the web view along with the fragment's views. posterTimer and
        // agentWeb are checked for null first.
        if(posterTimer != null){
            posterTimer.cancel();
        }
        if(agentWeb != null){
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the badge catches cart changes made on other screens.
        loadCartCount();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_tab;
    }
}
