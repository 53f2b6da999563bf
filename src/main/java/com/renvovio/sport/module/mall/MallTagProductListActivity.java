/*
 * Shows a tag's products in a two-column grid, fetched page by page from the tag-products endpoint
 * of one category. initView reads categoryId, tagId and tagName from the intent extras and builds
 * the grid and its adapter. initData wires pull-to-refresh and load-more to loadProducts, and
 * initListener starts the first refreshing load, so it depends on both views already existing.
 * loadProducts signs the paging parameters and, on success, hands the page to appendProducts,
 * which advances pageNumber and tells the load-more module whether more pages remain.
 */
package com.renvovio.sport.module.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MallProductsListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MallProductListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;
import java.util.List;

/**
 * The products under one tag of a mall category, titled with the tag's name: a two-column grid
 * paged 20 at a time with pull-to-refresh; a product opens its detail.
 */
public class MallTagProductListActivity extends BaseActivity {

    HeaderView header;
    SwipeRefreshLayout swipeLayout;
    RecyclerView recyclerView;

    private MallProductsListAdapter productsAdapter;
    private long categoryId;
    private long tagId;
    private String tagName;
    /**
     * Next page to request, starting at 1: a refresh resets it to 1 and only a successful response
     * advances it, so a failed load-more retries the same page.
     */
    private int pageNumber = 1;
    private final int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_tag_product_list;
    }

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Bundle.getLong yields 0 for an absent key, so a missing id is sent as 0 inside the
            // request path.
            categoryId = bundle.getLong("categoryId");
            tagId = bundle.getLong("tagId");
            tagName = bundle.getString("tagName");
        }
        header = findViewById(R.id.header);
        swipeLayout = findViewById(R.id.swipe_layout);
        recyclerView = findViewById(R.id.recycler_view);
        // A missing tagName leaves the title blank rather than passing null to the header.
        header.setTitle(tagName == null ? "" : tagName);
        swipeLayout.setColorSchemeColors(ColorUtils.getColor(R.color.color_FF6A00));
        productsAdapter = new MallProductsListAdapter();
        // The adapter shows this no-data layout whenever its list is empty, including after a
        // refresh that returns null or no products.
        productsAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_no_data, null));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(productsAdapter);
    }

    @Override
    protected void initData() {
        // Pull-to-refresh reloads from page 1; reaching the end of the grid asks for the page
        // after the last one loaded.
        swipeLayout.setOnRefreshListener(() -> loadProducts(true));
        productsAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadProducts(false));
        productsAdapter.setOnItemClickListener(this::onProductItemClick);
    }

    @Override
    public void initListener() {
        loadProducts(true);
    }

    private void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's own data, which holds only product rows, so the cast
        // matches what appendProducts added.
        MallProductListInfo.ProductsBean product = (MallProductListInfo.ProductsBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("productId", product.getId());
        openActivityWithBundle(MallProductDetailActivity.class, bundle);
    }

    private void loadProducts(final boolean refresh) {
        if (refresh) {
            pageNumber = 1;
            // Load-more stays off while a refresh is in flight, so a scroll to the bottom can't
            // request a page while pageNumber is being reset; it is turned back on when the
            // response arrives.
            productsAdapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }
        ApiService api = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("page", "" + pageNumber);
        params.put("pageSize", "" + pageSize);
        // The sign covers the common params plus page and pageSize, computed over the same path
        // the request uses; it is added last so it is not part of what it signs.
        params.put("sign", SignUtils.sign("/categories/" + categoryId + "/tags/" + tagId + "/products", params));
        api.getTagProducts(categoryId, tagId, params).enqueue(new ApiCallback<MallProductListInfo>() {
            @Override
            public void onSuccess(String msg, MallProductListInfo data) {
                // Once the activity is finishing the response is dropped and no view is touched.
                if (isFinishing()) return;
                swipeLayout.setRefreshing(false);
                appendProducts(refresh, data == null ? null : data.getProducts());
                productsAdapter.getLoadMoreModule().setEnableLoadMore(true);
            }

            @Override
            public void onFail(long errorCode, String msg) {
                if (isFinishing()) return;
                ToastUtils.showToast(msg);
                // A failed refresh keeps the rows already shown and re-enables paging; a failed
                // load-more marks the footer as failed so it can be retried, with pageNumber
                // unchanged.
                if (refresh) {
                    swipeLayout.setRefreshing(false);
                    productsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                } else {
                    productsAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
     * A page shorter than pageSize is the last one.
     */
    private void appendProducts(boolean refresh, List<MallProductListInfo.ProductsBean> list) {
        // Advanced even on a refresh: the refresh set it to 1, so after page 1 arrives the next
        // load-more asks for page 2.
        pageNumber++;
        int size = list == null ? 0 : list.size();
        if (refresh) {
            // A refresh replaces the whole list; a null list empties it and the empty view
            // appears.
            productsAdapter.setNewInstance(list);
        } else if (size > 0) {
            productsAdapter.addData(list);
        }
        // With pageSize 20, a page of 20 marks loading complete and allows another request, while
        // a page of 7 (or none) ends paging; passing refresh asks the library to hide the end
        // footer when the first page already held everything.
        if (size < pageSize) {
            productsAdapter.getLoadMoreModule().loadMoreEnd(refresh);
        } else {
            productsAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
