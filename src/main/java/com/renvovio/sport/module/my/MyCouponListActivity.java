/*
 * Shows the user's coupons in a paged list with pull-to-refresh and three tabs across the top. A
 * tab click or a pull-down calls loadCoupons with the refresh flag, which resets page to 1 and
 * raises generation. Scrolling to the end calls it without the flag to fetch the next page of the
 * current couponType. Each reply goes through handleCouponList, which advances page and decides
 * whether more pages remain. page, generation and couponType are shared by all these paths, and
 * initView must run before initData and initListener because both use the adapter it creates.
 */
package com.renvovio.sport.module.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.CouponListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MyCouponListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.home.MainActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyCouponListActivity extends BaseActivity {

    /**
     * MyCouponListActivity_ViewBinding writes these fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.title_indicator)
    MagicIndicator titleIndicator;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Tab labels, resolved when the activity is constructed; index i shows tabTitles[i] and loads
     * pageTypes[i], so the two must stay in the same order.
     */
    private List<String> tabTitles = Arrays.asList(StringUtils.getString(R.string.coupon_platform), StringUtils.getString(R.string.coupon_expert),
            StringUtils.getString(R.string.coupon_official));

    /**
     * Request type for each tab index: tapping the second tab (index 1) sends type 2.
     */
    private int[] pageTypes = {1, 2, 3};
    private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    private View emptyView;
    /**
     * Last requested type, reused by pull-to-refresh and load-more; starts at 1 to match the first
     * load in initListener.
     */
    private int couponType = 1;

    private CouponListAdapter adapter;
    /**
     * Next page to request; set to 1 on refresh and advanced only after a successful reply, so a
     * failed load-more asks for the same page again.
     */
    private int page;
    /** Raised on each refresh so that replies to earlier requests are ignored. */
    private int generation;

    /**
     * Fetches one page of coupons of the given type and records it as couponType. A refresh turns
     * off load-more and shows the spinner until a reply arrives. Example: the user switches tabs
     * while page 3 is loading, generation goes from 1 to 2, and the page-3 reply, still tagged 1,
     * is dropped.
     */
    private void loadCoupons(int type, boolean isRefresh) {
        couponType = type;
        if (isRefresh) {
            page = 1;
            generation++;
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        // Captured for this request; both callbacks compare it with the field to ignore replies
        // that predate a later refresh.
        final int requestGeneration = generation;
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();

        params.put("type", type + "");
        params.put("page", page + "");
        // The page size of 10 must match the dataSize < 10 test in handleCouponList, which treats
        // a short page as the last one.
        params.put("pageSize", "10");
        // Put after the other keys so that they are all in the map when it is passed to
        // SignUtils.sign.
        params.put("sign", SignUtils.sign("/my/coupon/list/", params));
        apiService.getMyCoupons(params).enqueue(new ApiCallback<MyCouponListInfo>() {
            @Override
            public void onSuccess(String message, MyCouponListInfo data) {
                if (requestGeneration != generation) {
                    return;
                }
                // With a null body nothing is shown, and after a refresh load-more stays disabled;
                // the spinner still stops below.
                if (data != null) {
                    // The adapter's coupon type changes only when a reply lands, so
                    // onCouponItemClick sees the type of the list on screen, not of a tab just
                    // tapped.
                    adapter.setCouponType(type);
                    handleCouponList(isRefresh, data.getUserCouponList());
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                }

                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(long code, String error) {
                if (requestGeneration != generation) {
                    return;
                }
                ToastUtils.showToast(error);
                // A failed refresh keeps the old rows and turns load-more back on; a failed
                // load-more marks the footer as failed without advancing page.
                if (isRefresh) {
                    adapter.getLoadMoreModule().setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void refresh() {
        loadCoupons(couponType, true);
    }

    /**
     * Acts only for type 1 coupons: it opens MainActivity with tab 1 and closes this screen. Taps
     * on other types do nothing.
     */
    private void onCouponItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyCouponListInfo.UserCouponListBean item = (MyCouponListInfo.UserCouponListBean) adapter.getData().get(position);
        if (this.adapter.getCouponType() == 1) {
            openActivityWithInt(MainActivity.class, "tab", 1);
            finish();
        }
    }

    /**
     * Advances page even for a short or empty page. Example: a refresh returns 10 rows, page
     * becomes 2 and loadMoreComplete allows another fetch; the next reply has 4 rows, page becomes
     * 3, the rows are appended, loadMoreEnd runs and the complete toast shows. A refresh replaces
     * the data outright, null included, so the empty view can appear.
     */
    private void handleCouponList(boolean isRefresh, List<MyCouponListInfo.UserCouponListBean> dataList) {
        page++;

        int dataSize = dataList == null ? 0 : dataList.size();
        if (isRefresh) {
            adapter.setNewInstance(dataList);
        } else {
            if (dataSize > 0) {
                adapter.addData(dataList);
            }
        }

        if (dataSize < 10) {
            // Passing isRefresh hides the end footer when the very first page is already short.
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
            if (!isRefresh) {
                ToastUtils.showToast(R.string.tips_load_complete);
            }
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    protected void initData() {
        // These listeners use adapter, so initView must already have created it.
        swipeLayout.setOnRefreshListener(() -> refresh());
        adapter.setOnItemClickListener((adapter, view, position) -> onCouponItemClick(adapter, view, position));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadCoupons(couponType, false));
    }

    @Override
    public void initView() {
        header.setTitle(R.string.mine_coupons);

        //tab切换标题
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the tab titles share the indicator's width evenly.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ColorUtils.getColor(R.color.blue_1D80FF));
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView pagerTitleView = new ColorTransitionPagerTitleView(context);
                pagerTitleView.setNormalColor(ColorUtils.getColor(R.color.gray_888888));
                pagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.blue_1D80FF));
                pagerTitleView.setText(tabTitles.get(index));
                pagerTitleView.setOnClickListener(v -> {
                    // Moves the indicator to the tapped tab, then reloads from page 1 with that
                    // tab's type.
                    indicatorHelper.handlePageSelected(index);
                    loadCoupons(pageTypes[index], true);
                });
                return pagerTitleView;
            }
        });
        titleIndicator.setNavigator(commonNavigator);
        // No pager is attached, so indicatorHelper drives the indicator's selection from the tab
        // clicks.
        indicatorHelper.attachMagicIndicator(titleIndicator);

        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.blue_1D80FF));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 0, ConvertUtils.dp2px(6), ColorUtils.getColor(R.color.transparent)));
        // Inflated with no parent; the adapter shows it while its data is empty.
        emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        adapter = new CouponListAdapter();
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // The first load uses type 1, the first tab, which agrees with couponType's starting
        // value.
        loadCoupons(1, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupons;
    }
}
