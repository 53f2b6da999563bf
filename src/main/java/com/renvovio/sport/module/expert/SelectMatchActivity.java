/*
 * First step of publishing a plan: lets the expert pick matches and hands them to
 * PlanEditActivity. initView registers on EventBus and builds the football and basketball
 * adapters; onDestroy unregisters. initData fills both lists, and a tap drops a picked match at
 * once but picks a new one only after the server check. The count text is refreshed after every
 * change. Confirm writes both picked lists as JSON extras for the edit screen.
 */
package com.renvovio.sport.module.expert;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.PublishPlanMatchListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.FinishSelectMatchMessageInfo;
import com.renvovio.sport.bean.PublishPlanMatchInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * First step of publishing a plan (My tab "publish plan"): the expert picks football and basketball
 * matches from /plan/lottery/matches/; the server checks each picked match (/check/plan/match/).
 * Confirm opens PlanEditActivity with the picked matches; a published plan
 * (FinishSelectMatchMessageInfo) closes this screen too.
 */
public class SelectMatchActivity extends BaseActivity {

    RecyclerView footballRecyclerView;
    RecyclerView basketballRecyclerView;
    AppCompatCheckBox checkbox;
    Button confirmBtn;
    LinearLayout layoutConfirm;
    TextView selectInfoTv;
    HeaderView header;

    private PublishPlanMatchListAdapter footballAdapter;
    private PublishPlanMatchListAdapter basketballAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_match;
    }

    @Override
    public void initView() {
        // Registering here and unregistering in onDestroy lets PlanEditActivity's finish message
        // reach this screen while it waits in the back stack.
        EventBus.getDefault().register(this);
        header.setTitle(R.string.select_match_title);
        // No bean field tells what this box would filter or confirm, so it is not shown.
        checkbox.setVisibility(View.GONE);

        footballAdapter = new PublishPlanMatchListAdapter(true);
        footballRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        footballRecyclerView.setAdapter(footballAdapter);
        basketballAdapter = new PublishPlanMatchListAdapter(true);
        basketballRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        basketballRecyclerView.setAdapter(basketballAdapter);
        // Shows a count of 0 before the lists have loaded.
        showSelectCount();
    }

    @Override
    protected void initData() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        String sign = SignUtils.sign("/plan/lottery/matches/", params);
        params.put("sign", sign);
        apiService.getPlanLotteryMatches(params).enqueue(new ApiCallback<PublishPlanMatchInfo>() {
            @Override
            public void onSuccess(String message, PublishPlanMatchInfo info) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // Without data both lists stay empty and the count stays 0.
                if (info == null) {
                    return;
                }
                // Each load replaces the adapter's data wholesale.
                footballAdapter.setNewInstance(info.getFootballMatches());
                basketballAdapter.setNewInstance(info.getBasketballMatches());
                // A list without matches gives its room to the other one.
                footballRecyclerView.setVisibility(footballAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                basketballRecyclerView.setVisibility(basketballAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFail(long errorCode, String message) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.showToast(message);
                handleErrorCode(errorCode);
            }
        });
    }

    @Override
    public void initListener() {
        // The match type sent to the check is 1 for football and 2 for basketball.
        footballAdapter.setOnItemClickListener((adapter, view, position) ->
                onMatchClicked(footballAdapter, footballAdapter.getItem(position), 1));
        basketballAdapter.setOnItemClickListener((adapter, view, position) ->
                onMatchClicked(basketballAdapter, basketballAdapter.getItem(position), 2));
    }

    /**
     * A picked match is dropped at once; a new one is picked only when the server accepts it.
     */
    private void onMatchClicked(PublishPlanMatchListAdapter adapter, PublishPlanMatchInfo.MatchBean match, int matchType) {
        // Dropping a match needs no request.
        if (adapter.isSelected(match)) {
            adapter.setSelected(match, false);
            showSelectCount();
            return;
        }
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // String.valueOf turns the id into its text form whatever numeric type the bean uses.
        params.put("matchId", String.valueOf(match.getMatchId()));
        params.put("matchType", String.valueOf(matchType));
        String sign = SignUtils.sign("/check/plan/match/", params);
        params.put("sign", sign);
        apiService.checkPlanMatch(params).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(String message, Object result) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                // The match is marked only here; on failure the message is shown and it stays
                // unpicked.
                adapter.setSelected(match, true);
                showSelectCount();
            }

            @Override
            public void onFail(long errorCode, String message) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.showToast(message);
                handleErrorCode(errorCode);
            }
        });
    }

    private int getSelectCount() {
        // Sums the picks of both sports; confirm and the count text both rely on it.
        return footballAdapter.getSelectedList().size() + basketballAdapter.getSelectedList().size();
    }

    private void showSelectCount() {
        selectInfoTv.setText(getString(R.string.select_match_count, getSelectCount()));
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.confirmBtn) {
            if (getSelectCount() == 0) {
                ToastUtils.showToast(R.string.select_match_none);
                return;
            }
            Gson gson = new Gson();
            Bundle bundle = new Bundle();
            // Both extras are always written, an empty sport as "[]", and PlanEditActivity reads
            // them back with Gson.
            bundle.putString(PlanEditActivity.EXTRA_FOOTBALL_MATCHES, gson.toJson(footballAdapter.getSelectedList()));
            bundle.putString(PlanEditActivity.EXTRA_BASKETBALL_MATCHES, gson.toJson(basketballAdapter.getSelectedList()));
            // This screen stays open under the edit screen until the publish message finishes it.
            openActivityWithBundle(PlanEditActivity.class, bundle);
        }
    }

    /**
     * MAIN mode runs finish on the UI thread whichever thread posted the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishSelectMatch(FinishSelectMatchMessageInfo info) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
