/*
 * Shows a league's standings. newInstance stores the league id in the arguments, initViews reads
 * it back and sets up the list, and loadData requests the standings with a signed call. Each
 * returned table becomes a header item followed by its rows, all fed to one list adapter. The list
 * and the empty layout swap visibility depending on whether any table came back, and every
 * response path dismisses the loading indicator.
 */
package com.renvovio.sport.module.datas.league;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvovio.sport.R;
import com.renvovio.sport.adapter.BasketballLeagueIntegralListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BasketballLeagueIntegralInfo;
import com.renvovio.sport.bean.BasketballLeagueIntegralListSectionBean;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 篮球联赛详情页-积分榜
 */
public class BasketballLeagueDetailIntegralFragment extends LazyLoadFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_tips_tv)
    TextView emptyTips;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private BasketballLeagueIntegralListAdapter adapter;
    private String leagueId;

    /**
     * Only ever turns the empty layout on, never off. Callers must set the list's visibility
     * first, and the success path hides the empty layout itself.
     */
    private void updateEmptyView() {
        if (recyclerView.getVisibility() == View.GONE) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * showLoading is paired with a dismissLoading on every exit of both callbacks, including the
     * early returns.
     */
    private void loadIntegral(String eventId) {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> requestMap = CommonParams.getCommonParams();
        requestMap.put("eventId", eventId);
        String sign = SignUtils.sign("/basketball/integral/", requestMap);
        requestMap.put("sign", sign);
        apiService.getBasketballIntegral(requestMap)
                .enqueue(new ApiCallback<BasketballLeagueIntegralInfo>() {
                    @Override
                    public void onSuccess(String msg, BasketballLeagueIntegralInfo result) {
                        // The response can arrive after the host activity is gone or finishing.
                        // Views are then left alone, but the loading state is still cleared.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            dismissLoading();
                            return;
                        }
                        // A null result, null tables or an empty table list all take the else
                        // branch, which hides the list so that updateEmptyView shows the empty
                        // layout.
                        if (result != null && result.getTables() != null && result.getTables().size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            showTables(result.getTables());
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                        }
                        updateEmptyView();
                        dismissLoading();
                    }

                    @Override
                    public void onFail(long code, String msg) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            dismissLoading();
                            return;
                        }
                        // Failure shows the message, then falls back to the same empty state as an
                        // empty response.
                        ToastUtils.showToast(msg);
                        recyclerView.setVisibility(View.GONE);
                        updateEmptyView();
                        dismissLoading();
                    }
                });
    }

    /**
     * The values travel in the arguments bundle, which the framework restores when it recreates
     * the fragment. The keys must match those read in initViews.
     */
    public static BasketballLeagueDetailIntegralFragment newInstance(String eventId, int type) {
        BasketballLeagueDetailIntegralFragment fragment = new BasketballLeagueDetailIntegralFragment();
        Bundle bundle = new Bundle();
        bundle.putString("leagueId", eventId);
        bundle.putInt("leagueType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A single table gets one header with a blank title, while several tables each get a header
     * with their own name. Example: one table of 3 rows gives 4 items; tables A with 2 rows and B
     * with 3 rows give header A, 2 rows, header B, 3 rows, for 7 items. The caller reaches this
     * only with at least one table.
     */
    private void showTables(List<BasketballLeagueIntegralInfo.TablesBean> infoList) {
        List<BasketballLeagueIntegralListSectionBean> sectionList = new ArrayList<>();
        if (infoList.size() == 1) {
            sectionList.add(new BasketballLeagueIntegralListSectionBean(true, ""));
            for (BasketballLeagueIntegralInfo.TablesBean.RowsBean rowsBean :
                    infoList.get(0).getRows()) {
                sectionList.add(new BasketballLeagueIntegralListSectionBean(rowsBean));
            }
        } else {
            for (BasketballLeagueIntegralInfo.TablesBean bean :
                    infoList) {
                sectionList.add(new BasketballLeagueIntegralListSectionBean(true, bean.getName()));
                for (BasketballLeagueIntegralInfo.TablesBean.RowsBean rowsBean :
                        bean.getRows()) {
                    sectionList.add(new BasketballLeagueIntegralListSectionBean(rowsBean));
                }
            }
        }
        // Replaces the adapter's whole data set, so a repeat load does not append to the old rows.
        adapter.setNewInstance(sectionList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_league_detail_integral_layout;
    }

    @Override
    protected void initViews(View view) {
        leagueId = getArguments() != null ? getArguments().getString("leagueId", "") : "";
        int leagueType = getArguments() != null ? getArguments().getInt("leagueType", 1) : 1;
        // The adapter is created here and used by showTables, so results can be shown only after
        // initViews has run.
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        adapter = new BasketballLeagueIntegralListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        loadIntegral(leagueId);
    }

    @Override
    protected void initData() {

    }
}
