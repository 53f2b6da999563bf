/*
 * Shows how one bookmaker's odds on a basketball match changed over time, for one of three odds
 * kinds picked by the "oddsType" extra. initView reads the match, company and kind from the
 * intent, relabels the columns, sets up both lists and registers for EventBus events. initListener
 * then fetches the change history. A sticky BasketballMatchDetailIndexInfo event fills the company
 * list. A company tap or a pull-to-refresh fetches again with the current companyId, and onDestroy
 * unregisters from EventBus.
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
import com.renvovio.sport.adapter.BasketballMatchDetailIndexHandicapChangeCompanyListAdapter;
import com.renvovio.sport.adapter.BasketballMatchDetailIndexHandicapChangeListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BasketballMatchDetailIndexChangeInfo;
import com.renvovio.sport.bean.BasketballMatchDetailIndexCompanyBean;
import com.renvovio.sport.bean.BasketballMatchDetailIndexInfo;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 篮球  让球界面
 */

public class BasketballMatchDetailIndexHandicapChangeActivity extends BaseActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.emptyTips)
    TextView emptyTips;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @BindView(R.id.companyRecyclerView)
    RecyclerView companyRecyclerView;
    @BindView(R.id.hostTv)
    TextView hostTv;
    @BindView(R.id.handicapTv)
    TextView handicapTv;
    @BindView(R.id.guestTv)
    TextView guestTv;
    @BindView(R.id.paybackRateTv)
    TextView paybackRateTv;
    @BindView(R.id.handicapRecyclerView)
    RecyclerView handicapRecyclerView;
    @BindView(R.id.swipeLayout)
    SmartRefreshLayout swipeLayout;
    private BasketballMatchDetailIndexHandicapChangeListAdapter handicapAdapter;
    private BasketballMatchDetailIndexHandicapChangeCompanyListAdapter companyAdapter;
    /**
     * Used both as the request path segment and inside the signed path string.
     */
    private String matchId;
    /**
     * Starts from the intent and is replaced on each company tap. Every request sends the current
     * value.
     */
    private String companyId;
    /**
     * Drives the column labels, the request "type", the row format in handicapAdapter, and which
     * odds list supplies the companies in onEvent.
     */
    private String oddsType;

    @Override
    public void initView() {
        if (null != getIntent()) {
            Bundle bundle = getIntent().getExtras();
            // Missing keys fall back to "". For oddsType that lands in the default branch, which
            // keeps the inflated layout unchanged.
            matchId = bundle.getString("matchId", "");
            companyId = bundle.getString("companyId", "");
            oddsType = bundle.getString("oddsType", "");
        }
        // "0": Asian handicap, "1": European odds, "2": big/small score
        switch (oddsType) {
            // Asian handicap keeps the inflated host and guest labels and shows the handicap
            // column instead of the payback rate.
            case "0":
                header.setTitle(R.string.title_battle_handicap_type_asian_handicap);
                handicapTv.setVisibility(View.VISIBLE);
                paybackRateTv.setVisibility(View.GONE);
                break;
            // European odds have no handicap line, so that column is hidden and the payback-rate
            // column is shown.
            case "1":
                header.setTitle(R.string.title_battle_odds_type_eu);
                hostTv.setText(R.string.eu_1);
                handicapTv.setVisibility(View.GONE);
                guestTv.setText(R.string.eu_2);
                paybackRateTv.setVisibility(View.VISIBLE);
                break;
            // Big/small score reuses the handicap column for the total line and renames the side
            // columns.
            case "2":
                header.setTitle(R.string.title_battle_handicap_type_big_minor_score);
                hostTv.setText(R.string.bs_big);
                handicapTv.setVisibility(View.VISIBLE);
                guestTv.setText(R.string.bs_small);
                paybackRateTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        swipeLayout.setEnableHeaderTranslationContent(true);
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setColorSchemeResources(R.color.bg_theme_color);
        swipeLayout.setRefreshHeader(materialHeader);
        handicapRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        handicapAdapter = new BasketballMatchDetailIndexHandicapChangeListAdapter();
        companyAdapter = new BasketballMatchDetailIndexHandicapChangeCompanyListAdapter();
        handicapRecyclerView.setAdapter(handicapAdapter);
        companyRecyclerView.setAdapter(companyAdapter);
        // Preselects the company passed in, so the highlighted row matches the company of the
        // first request.
        companyAdapter.setSelectedCompanyId(companyId);
        // Registration comes after companyAdapter is created. A sticky event already posted is
        // delivered on registration, and onEvent writes into that adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {
        loadChanges();
    }

    /**
     * The only fetch path, used by the first load, pull-to-refresh and company taps.
     */
    private void loadChanges() {
        // Only plays the refresh animation and does not fire the refresh listener, so it cannot
        // loop back into loadChanges through onRefresh.
        swipeLayout.autoRefreshAnimationOnly();
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("companyId", companyId);
        params.put("type", oddsType);
        // The signature covers the path plus every param added so far, so any param added after
        // this line would not be signed.
        params.put("sign", SignUtils.sign("/basketball/match/odds/changes/" + matchId, params));
        service.getBasketballMatchOddsChanges(matchId, params)
                .enqueue(new ApiCallback<BasketballMatchDetailIndexChangeInfo>() {
                    @Override
                    public void onSuccess(String message, BasketballMatchDetailIndexChangeInfo changeInfo) {
                        // The odds kind is set before the rows so the adapter formats them for the
                        // right kind.
                        handicapAdapter.setOddsType(oddsType);
                        handicapAdapter.setNewInstance(changeInfo.getChanges());
                        swipeLayout.finishRefresh();
                        emptyLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(long errorCode, String message) {
                        // Rows from an earlier successful load stay in the adapter. The empty
                        // layout and the server message are shown on top.
                        swipeLayout.finishRefresh();
                        emptyLayout.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(message);
                    }
                });
    }

    @Override
    protected void initData() {
        // The lambdas only forward to the private methods below, which keeps the handlers named.
        swipeLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        companyAdapter.setOnItemClickListener((adapter, view, position) -> onCompanyClick(adapter, view, position));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadChanges();
    }

    private void onCompanyClick(BaseQuickAdapter adapter, View view, int position) {
        // The id comes from the tapped row's bean, so companyId must be updated before loadChanges
        // reads it.
        companyId = ((BasketballMatchDetailIndexCompanyBean) adapter.getData().get(position)).getCompanyId();
        loadChanges();
        companyAdapter.setSelectedCompanyId(companyId);
        // A full redraw updates both the old and the new highlighted row.
        companyAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.basketball_index_handicap_change;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so data posted before this screen existed is still received. It runs on the main
     * thread because it changes the adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BasketballMatchDetailIndexInfo info) {
        Logger.d("onEvent!!!" + info.getClass());
        List<BasketballMatchDetailIndexCompanyBean> companyBeans = new ArrayList<>();
        new ArrayList<>();
        List<BasketballMatchDetailIndexInfo.IndexListBean> indexListBeans;
        // "0" picks the Asian list and "1" the European list. Any other value, including "2",
        // falls through to the big/small list.
        if ("0".equals(oddsType)) {
            indexListBeans = info.getAsia();
        } else if ("1".equals(oddsType)) {
            indexListBeans = info.getEu();
        } else {
            indexListBeans = info.getBs();
        }
        for (BasketballMatchDetailIndexInfo.IndexListBean indexListBean : indexListBeans) {
            // Company names are keyed by the string form of the opening company id, for example id
            // 12 looks up "12". Entries with no name in the map are left out.
            if (info.getCompanies().containsKey(indexListBean.getInit().getCompanyId() + "")) {
                companyBeans.add(new BasketballMatchDetailIndexCompanyBean(indexListBean.getInit().getCompanyId() + "", info.getCompanies().get(indexListBean.getInit().getCompanyId() + "")));
            }
        }
        // Each event replaces the whole company list, in the order of the chosen odds list.
        companyAdapter.setNewInstance(companyBeans);
    }
}
