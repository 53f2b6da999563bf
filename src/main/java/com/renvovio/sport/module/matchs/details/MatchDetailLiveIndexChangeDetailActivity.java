/*
 * Shows the history of in-play odds changes for a match in two tabs. The first tab uses
 * asiaCompanyId with oddsType "1"; the second uses bigSmallCompanyId with oddsType "3". The rows
 * of each tab are cached in asiaList or bigSmallList after the first non-empty response, so
 * switching back to a tab shows its cache without a new request. Every tab switch goes through
 * onViewClicked, which restyles both tabs and then either shows the cache or sets oddsType and
 * calls loadOdds. initView starts the screen by performing a click on the tab named by the
 * intent's oddsType.
 */
package com.renvovio.sport.module.matchs.details;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MatchDetailLiveIndexChangeDetailAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MatchDetailLiveIndexChangeDetailInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.widget.HeaderView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 即时指数 变化
 */
public class MatchDetailLiveIndexChangeDetailActivity extends BaseActivity {


    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.asia_handicap_tv)
    TextView asiaHandicapTv;
    @BindView(R.id.big_small_ball_handicap_tv)
    TextView bigSmallBallHandicapTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    @BindView(R.id.host_or_big_tv)
    TextView hostOrBigTv;
    @BindView(R.id.guest_or_small_tv)
    TextView guestOrSmallTv;
    private MatchDetailLiveIndexChangeDetailAdapter adapter;
    /**
     * The defaults remain when the activity has no intent.
     */
    private String matchId = "0";
    private String asiaCompanyId = "";
    private String bigSmallCompanyId = "";
    /**
     * Sent with each request and read again in the success callback to pick which cache to fill,
     * so it must be set before loadOdds is called.
     */
    private String oddsType = "1";

    /**
     * An empty list means the tab has not yet received a non-empty response.
     */
    private List<MatchDetailLiveIndexChangeDetailInfo> asiaList = new ArrayList<>();
    private List<MatchDetailLiveIndexChangeDetailInfo> bigSmallList = new ArrayList<>();

    /**
     * 请求数据 加载赔率
     */
    private void loadOdds(String companyId) {
        showLoading();
        // The rows are cleared first so the other tab's rows are not shown while this request
        // runs.
        adapter.setNewInstance(new ArrayList<>());
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchId", matchId);
        params.put("companyId", companyId);
        params.put("oddsType", oddsType);
        // The sign is computed over the params before the sign key is added.
        String sign = SignUtils.sign("/match/odds/running/", params);
        params.put("sign", sign);
        apiService.getRunningOddsChanges(params).enqueue(new ApiCallback<List<MatchDetailLiveIndexChangeDetailInfo>>() {
            @Override
            public void onSuccess(String msg, List<MatchDetailLiveIndexChangeDetailInfo> handicapInfos) {
                // A null or empty response leaves the cache and the adapter empty, so
                // the next click on that tab requests again.
                if (handicapInfos != null && handicapInfos.size() > 0) {
                    if (oddsType.equals("1")) {
                        asiaList = handicapInfos;
                        adapter.setNewInstance(handicapInfos);
                    } else {
                        bigSmallList = handicapInfos;
                        adapter.setNewInstance(handicapInfos);
                    }
                }
                dismissLoading();
            }

            @Override
            public void onFail(long errorCode, String msg) {
                // On failure the loading indicator is only hidden; the cache stays empty, so the
                // next click on the tab requests again.
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.asia_handicap_tv, R.id.big_small_ball_handicap_tv})
    public void onViewClicked(View view) {
        // Each branch sets the two column labels, marks its own tab as selected with the
        // highlighted colours, resets the other tab, and then shows or loads its rows.
        switch (view.getId()) {
            case R.id.asia_handicap_tv:
                hostOrBigTv.setText(2131821182);
                guestOrSmallTv.setText(2131821121);
                asiaHandicapTv.setSelected(true);
                asiaHandicapTv.setTextColor(ColorUtils.getColor(R.color.white));
                asiaHandicapTv.setBackgroundColor(ColorUtils.getColor(2131099954));
                bigSmallBallHandicapTv.setSelected(false);
                bigSmallBallHandicapTv.setTextColor(ColorUtils.getColor(2131099815));
                bigSmallBallHandicapTv.setBackgroundColor(ColorUtils.getColor(R.color.white));
                // Example: the first click on this tab finds asiaList empty, sets oddsType to "1"
                // and calls loadOdds(asiaCompanyId). After a non-empty reply, a later click shows
                // asiaList at once.
                if (asiaList.size() > 0) {
                    Logger.d("change asiaData");
                    adapter.setNewInstance(asiaList);
                } else {
                    // Set before the call because loadOdds sends this value and reads it again in
                    // its callback.
                    oddsType = "1";
                    loadOdds(asiaCompanyId);
                }
                break;
            case R.id.big_small_ball_handicap_tv:
                hostOrBigTv.setText(2131820709);
                guestOrSmallTv.setText(2131821649);
                bigSmallBallHandicapTv.setSelected(true);
                bigSmallBallHandicapTv.setTextColor(ColorUtils.getColor(R.color.white));
                bigSmallBallHandicapTv.setBackgroundColor(ColorUtils.getColor(2131099954));
                asiaHandicapTv.setSelected(false);
                asiaHandicapTv.setTextColor(ColorUtils.getColor(2131099815));
                asiaHandicapTv.setBackgroundColor(ColorUtils.getColor(R.color.white));
                if (bigSmallList.size() > 0) {
                    Logger.d("change bigSmallData");
                    adapter.setNewInstance(bigSmallList);
                } else {
                    // Example: an intent oddsType of "2" opens this tab, which rewrites oddsType
                    // to "3" before loading.
                    oddsType = "3";
                    loadOdds(bigSmallCompanyId);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_detail_live_index_change_detail;
    }

    @Override
    public void initView() {
        header.setTitle(2131821130);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The fallback values match the field defaults, so a missing extra behaves the same as
            // having no intent.
            matchId = bundle.getString("matchId", "0");
            asiaCompanyId = bundle.getString("asiaCompanyId", "");
            bigSmallCompanyId = bundle.getString("bigSmallCompanyId", "");
            oddsType = bundle.getString("oddsType", "1");
        }
        // If either company id is empty, the tab bar is hidden and only the tab chosen from
        // oddsType is shown.
        if (StringUtils.isEmpty(asiaCompanyId) || StringUtils.isEmpty(bigSmallCompanyId)) {
            tabLayout.setVisibility(View.GONE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MatchDetailLiveIndexChangeDetailAdapter();
        recyclerView.setAdapter(adapter);
        // The empty view appears whenever the adapter has no rows, including while a request runs
        // after loadOdds has cleared it.
        adapter.setEmptyView(R.layout.layout_match_filter_empty);

        // Any oddsType other than "1" opens the second tab.
        if (oddsType.equals("1")) {
            // performClick goes through the click listener set by the view binding, so this only
            // works after binding is complete. This click triggers the first load.
            asiaHandicapTv.performClick();
        } else {
            bigSmallBallHandicapTv.performClick();
        }
    }

    @Override
    public void initData() {

    }
    @Override
    public void initListener() {

    }
}
