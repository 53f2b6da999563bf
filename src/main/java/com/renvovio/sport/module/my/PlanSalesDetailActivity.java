/*
 * Shows one published plan together with its sales. The plan summary is taken from a sticky
 * EventBus event and removed at once so it is consumed only once. The planId from the intent
 * drives a signed request for the sales totals and the buyer list. The first load and
 * pull-to-refresh both go through loadSales, which shows the spinner and, unless the page is
 * finishing, writes the totals and replaces the list. The nested adapter binds each order's buyer
 * name, pay time and price.
 */
package com.renvovio.sport.module.my;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MyPublishPlanListInfo;
import com.renvovio.sport.bean.PlanSalesListInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 方案销售详情：上方是发布记录里点的那条方案（发布记录页以粘性事件交来），下方是按 planId 取的销售份数、销售额和购买记录。
 */
public class PlanSalesDetailActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.first_match_info_tv)
    TextView firstMatchInfoTv;
    @BindView(R.id.second_match_info_tv)
    TextView secondMatchInfoTv;
    @BindView(R.id.second_match_layout)
    LinearLayout secondMatchLayout;
    @BindView(R.id.sales_tv)
    TextView salesTv;
    @BindView(R.id.sales_detail_tv)
    TextView salesDetailTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.gallop_coin_iv)
    ImageView gallopCoinIv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.order_status_iv)
    ImageView orderStatusIv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.plan_status_tv)
    TextView planStatusTv;
    @BindView(R.id.first_match_time_tv)
    TextView firstMatchTimeTv;
    @BindView(R.id.second_match_time_tv)
    TextView secondMatchTimeTv;
    @BindView(R.id.first_match_content_tv)
    TextView firstMatchContentTv;
    @BindView(R.id.second_match_content_tv)
    TextView secondMatchContentTv;
    @BindView(R.id.plan_type_tv)
    TextView planTypeTv;

    /**
     * Id of the plan whose orders are listed, read from the intent extra; it is null if the caller
     * set none, and it is sent as it is.
     */
    private String planId;
    private SalesListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_sales_detail;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.my_plan_sales_detail);
        planId = getIntent().getStringExtra("planId");
        // removeStickyEvent returns the last sticky event of that type and deletes it, so a later
        // opening without a new post gets null.
        MyPublishPlanListInfo.DataBean plan = EventBus.getDefault().removeStickyEvent(MyPublishPlanListInfo.DataBean.class);
        // With no event the summary views keep their layout defaults; when there is one, only
        // title, release time and price are filled.
        if (plan != null) {
            firstMatchInfoTv.setText(plan.getTitle());
            timeTv.setText(plan.getReleaseTime());
            priceTv.setText(plan.getPrice());
        }
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.blue_1D80FF));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SalesListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The refresh gesture reruns the same request. The listener is set here, while the first
        // load is started from initListener.
        swipeLayout.setOnRefreshListener(this::loadSales);
    }

    @Override
    public void initListener() {
        loadSales();
    }

    private void loadSales() {
        // The spinner is turned on in code so that the first load shows it too, not only a pull.
        swipeLayout.setRefreshing(true);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("planId", planId);
        params.put("sign", SignUtils.sign("/plan/order/list/", params));
        ApiClient.getInstance().create(ApiService.class).getPlanSalesList(params).enqueue(new ApiCallback<PlanSalesListInfo>() {
            @Override
            public void onSuccess(String msg, PlanSalesListInfo data) {
                // Once the page is finishing the reply is ignored, so no views of a closing page
                // are touched and the spinner is left as it is.
                if (isFinishing()) return;
                swipeLayout.setRefreshing(false);
                if (data != null) {
                    // Total count and total amount are the two format arguments of one string
                    // resource.
                    salesTv.setText(getString(R.string.my_plan_sales_count, data.getTotalCount(), data.getTotalAmount()));
                    // setNewInstance replaces the whole list, so each refresh shows the server's
                    // current orders instead of appending to them.
                    adapter.setNewInstance(data.getOrderList());
                }
            }

            @Override
            public void onFail(long code, String msg) {
                if (isFinishing()) return;
                swipeLayout.setRefreshing(false);
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 购买记录：用户名、购买时间、价格
     */
    static class SalesListAdapter extends BaseQuickAdapter<PlanSalesListInfo.OrderListBean, BaseViewHolder> {
        /**
         * Every row inflates the same order item layout.
         */
        SalesListAdapter() {
            super(R.layout.item_plan_sales_order);
        }

        /**
         * Copies the three order fields into the row exactly as the bean holds them, with no
         * formatting.
         */
        @Override
        protected void convert(BaseViewHolder holder, PlanSalesListInfo.OrderListBean item) {
            holder.setText(R.id.tv_sales_user_name, item.getUserName());
            holder.setText(R.id.tv_sales_pay_time, item.getPayTime());
            holder.setText(R.id.tv_sales_price, item.getPrice());
        }
    }
}
