package com.renvovio.sport.module.datas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.WorldFootballRankListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.DataFootballRankInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.DividerItemDecoration;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;

/**
 * 世界足球排名：更新时间和名次/球队/积分列表。
 */
public class WorldFootballRankActivity extends BaseActivity {
    private HeaderView header;
    private TextView updateTimeTv;
    private LinearLayout emptyLayout;
    private RecyclerView rankRecyclerView;
    private WorldFootballRankListAdapter rankAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_world_football_rank;
    }

    @Override
    public void initView() {
        header = findViewById(R.id.header);
        updateTimeTv = findViewById(R.id.update_time_tv);
        emptyLayout = findViewById(R.id.empty_layout);
        rankRecyclerView = findViewById(R.id.rank_recycler_view);
        header.setTitle(R.string.world_football_rank);
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        rankRecyclerView.addItemDecoration(new DividerItemDecoration(activity, RecyclerView.VERTICAL, ConvertUtils.dp2px(0.5f), ColorUtils.getColor(R.color.line_color)));
        rankAdapter = new WorldFootballRankListAdapter();
        rankRecyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        loadRank();
    }

    private void loadRank() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("sign", SignUtils.sign("/data/football/rank", params));
        apiService.getFootballRank(params).enqueue(new ApiCallback<DataFootballRankInfo>() {
            @Override
            public void onSuccess(String msg, DataFootballRankInfo data) {
                dismissLoading();
                if (isFinishing()) {
                    return;
                }
                if (data == null || data.getRanks() == null || data.getRanks().isEmpty()) {
                    showEmpty();
                    return;
                }
                emptyLayout.setVisibility(View.GONE);
                rankRecyclerView.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(data.getUpdateTime())) {
                    updateTimeTv.setText(getString(R.string.world_football_rank_update_time, data.getUpdateTime()));
                }
                rankAdapter.setNewInstance(data.getRanks());
            }

            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToast(msg);
                showEmpty();
            }
        });
    }

    private void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        rankRecyclerView.setVisibility(View.GONE);
    }
}
