/*
 * Shows how the odds of one company changed over a match, with a list of companies beside it for
 * switching between them. initView reads matchId, companyId and oddsType from the intent extras,
 * sets the column titles for that odds type, creates both adapters and registers with EventBus.
 * The company list is filled from a sticky event that carries a list of OddsBean. The change list
 * is filled by loadData, which sends a signed request for the current companyId. Tapping a company
 * replaces companyId, reloads and moves the selection mark. initListener and loadData use the
 * adapters created in initView, so initView has to run first.
 */
package com.renvovio.sport.module.matchs.details;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MatchDetailIndexHandicapChangeCompanyListAdapter;
import com.renvovio.sport.adapter.MatchDetailIndexHandicapChangeListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MatchDetailIndexHandicapChangeInfo;
import com.renvovio.sport.bean.MatchDetailIndexInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 指数变化
 */
public class MatchDetailIndexHandicapChangeActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.empty_tips)
    TextView emptyTips;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.company_recyclerView)
    RecyclerView companyRecyclerView;
    @BindView(R.id.host_tv)
    TextView hostTv;
    @BindView(R.id.handicap_tv)
    TextView handicapTv;
    @BindView(R.id.guest_tv)
    TextView guestTv;
    @BindView(R.id.payback_rate_tv)
    TextView paybackRateTv;
    @BindView(R.id.handicap_recyclerView)
    RecyclerView handicapRecyclerView;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;

    /**
     * Rows of odds changes for the selected company, refilled by each successful loadData.
     */
    private MatchDetailIndexHandicapChangeListAdapter handicapAdapter;
    /**
     * Rows of companies, filled only by the sticky EventBus event, which also marks the selected
     * one.
     */
    private MatchDetailIndexHandicapChangeCompanyListAdapter companyAdapter;
    private String matchId;
    /**
     * Company whose changes are requested; starts from the intent and is replaced on each company
     * click.
     */
    private String companyId;
    /**
     * Odds type from the intent, either "1", "2" or "3", which picks the column labels; it is also
     * sent with every request and passed to the row adapter.
     */
    private String oddsType;

    /**
     * 请求数据
     */
    private void loadData() {
        // Shows the refresh header animation; finishRefresh in both callbacks ends it.
        swipeLayout.autoRefreshAnimationOnly();

        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchId", matchId);
        params.put("companyId", companyId);
        params.put("oddsType", oddsType);
        // The sign is computed over the params before the sign key is added, so it never signs
        // itself.
        String sign = SignUtils.sign("/match/odds/company/", params);
        params.put("sign", sign);

        apiService.getMatchOddsCompanyChanges(params).enqueue(new ApiCallback<MatchDetailIndexHandicapChangeInfo>() {
            @Override
            public void onSuccess(String msg, MatchDetailIndexHandicapChangeInfo indexHandicapChange) {
                // The ratio type is set before the new rows so they are bound with the current
                // odds type.
                handicapAdapter.setRatioType(oddsType);
                handicapAdapter.setNewInstance(indexHandicapChange.getOdds());
                swipeLayout.finishRefresh();
                // The empty layout is hidden on any success, even when the returned list has no
                // rows.
                emptyLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFail(long errorCode, String msg) {
                swipeLayout.finishRefresh();
                // On failure the empty layout and the server message are shown.
                emptyLayout.setVisibility(View.VISIBLE);
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 刷新页面
     *
     * @param refreshLayout
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * 选中公司id
     *
     * @param adapter
     * @param view
     * @param position
     */
    private void onCompanyItemClick(BaseQuickAdapter adapter, View view, int position) {
        // companyId has to be updated before loadData, because loadData reads the field when it
        // builds the params.
        companyId = "" + ((MatchDetailIndexInfo.OddsBean) adapter.getData().get(position)).getCid();
        loadData();
        // notifyDataSetChanged redraws every row, so the previously selected company loses its
        // mark as well.
        companyAdapter.setSelectedCompanyId(companyId);
        companyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a list posted before this screen registered is delivered as soon as it registers;
     * MAIN, so the adapter is only touched on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(List<MatchDetailIndexInfo.OddsBean> handicaps) {
        Logger.d("onEven!!!");
        companyAdapter.setNewInstance(handicaps);
    }

    @Override
    public void initListener() {
        swipeLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        companyAdapter.setOnItemClickListener((adapter, view, position) -> {
            onCompanyItemClick(adapter, view, position);
        });
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            matchId = bundle.getString("matchId", "");
            companyId = bundle.getString("companyId", "");
            oddsType = bundle.getString("oddsType", "");
        }

        // Each case sets its own title and column labels and shows or hides the payback rate
        // column. Only "2" shows it; any other value keeps the layout's default texts.
        switch (oddsType) {
            case "1":
                header.setTitle(2131820649);
                paybackRateTv.setVisibility(View.GONE);
                break;
            case "2":
                header.setTitle(2131820938);
                hostTv.setText(2131821185);
                handicapTv.setText(2131820915);
                guestTv.setText(2131821123);
                paybackRateTv.setVisibility(View.VISIBLE);
                break;
            case "3":
                header.setTitle(2131821112);
                hostTv.setText(2131820709);
                guestTv.setText(2131821649);
                paybackRateTv.setVisibility(View.GONE);
                break;
        }

        swipeLayout.setEnableHeaderTranslationContent(true);
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setColorSchemeResources(2131099862);
        swipeLayout.setRefreshHeader(materialHeader);

        handicapRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        handicapAdapter = new MatchDetailIndexHandicapChangeListAdapter();
        companyAdapter = new MatchDetailIndexHandicapChangeCompanyListAdapter();
        handicapRecyclerView.setAdapter(handicapAdapter);
        companyRecyclerView.setAdapter(companyAdapter);
        // Marks the company passed in the intent before any list arrives.
        companyAdapter.setSelectedCompanyId(companyId);
        // Registered last because a sticky event is delivered during registration and onEvent uses
        // companyAdapter, which must already exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // First load uses the companyId from the intent.
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_detail_index_handicap_change;
    }
}
