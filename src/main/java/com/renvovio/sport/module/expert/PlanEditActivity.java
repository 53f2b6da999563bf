/*
 * Second step of publishing a plan: builds the form from the matches picked on the previous screen
 * and posts it. initView decodes the two JSON extras into matchList and one list view per sport,
 * and sets the mode text from the match count. initData fetches the allowed prices into priceList
 * and preselects the first. The choice rows change price, recommendType and commentPermission
 * through a dialog, and publishPlan reads all of them together with the text inputs. On success an
 * EventBus message closes the selection screen, and this screen finishes.
 */
package com.renvovio.sport.module.expert;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.PublishPlanMatchListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.FinishSelectMatchMessageInfo;
import com.renvovio.sport.bean.PlanConfigInfo;
import com.renvovio.sport.bean.PlanCreateParam;
import com.renvovio.sport.bean.PublishPlanInfo;
import com.renvovio.sport.bean.PublishPlanMatchInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.HeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Second step of publishing a plan: shows the matches picked in SelectMatchActivity (extras
 * EXTRA_FOOTBALL_MATCHES / EXTRA_BASKETBALL_MATCHES, JSON lists of PublishPlanMatchInfo.MatchBean),
 * takes title, content, declaration, recommend type, price (choices from /plan/new/pre/) and comment
 * permission, and posts the plan to /plan/create/. A published plan closes this screen and the
 * match selection (FinishSelectMatchMessageInfo).
 */
public class PlanEditActivity extends BaseActivity {

    /**
     * Keys written by SelectMatchActivity as JSON arrays of MatchBean; both screens must use these
     * same constants.
     */
    public static final String EXTRA_FOOTBALL_MATCHES = "footballMatches";
    public static final String EXTRA_BASKETBALL_MATCHES = "basketballMatches";

    /**
     * Codes sent as recommendType: dialog index 0 gives 1 (single), index 1 gives 2 (double).
     */
    private static final int RECOMMEND_TYPE_SINGLE = 1;
    private static final int RECOMMEND_TYPE_DOUBLE = 2;
    /**
     * Codes sent as commentPermission; the dialog lists "open" first, so index 0 gives 1 and index
     * 1 gives 0.
     */
    private static final int COMMENT_CLOSED = 0;
    private static final int COMMENT_OPEN = 1;

    HeaderView header;
    LinearLayout matchLayout;
    LinearLayout recommendTypeLayout;
    LinearLayout priceLayout;
    EditText titleInput;
    EditText contentInput;
    TextView recommendTypeTv;
    TextView priceTv;
    RecyclerView imageRecyclerView;
    TextView planModeTv;
    RecyclerView footballMatchRecyclerView;
    RecyclerView basketballMatchRecyclerView;
    EditText declarationInput;
    TextView commentPermissionTv;
    LinearLayout commentPermissionLayout;
    TextView titleCountTv;
    TextView declarationCountTv;
    TextView contentCountTv;

    /**
     * Football matches first, then basketball; this order fixes the order of matchIds in the
     * request.
     */
    private final List<PublishPlanMatchInfo.MatchBean> matchList = new ArrayList<>();
    /**
     * Replaced by the config answer; while it is empty the price row opens no dialog.
     */
    private List<String> priceList = new ArrayList<>();
    /**
     * Empty until the config answer or a pick from the price dialog; publishPlan sends whatever it
     * holds.
     */
    private String price = "";
    /**
     * The defaults match the texts that initView shows before any choice is made.
     */
    private int recommendType = RECOMMEND_TYPE_SINGLE;
    private int commentPermission = COMMENT_OPEN;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_edit;
    }

    @Override
    public void initView() {
        header.setTitle(R.string.plan_edit_title);
        // Publishing starts from the header's right-hand text.
        header.setRightText(R.string.plan_edit_publish, v -> publishPlan());

        List<PublishPlanMatchInfo.MatchBean> footballMatches = readMatches(EXTRA_FOOTBALL_MATCHES);
        List<PublishPlanMatchInfo.MatchBean> basketballMatches = readMatches(EXTRA_BASKETBALL_MATCHES);
        matchList.addAll(footballMatches);
        matchList.addAll(basketballMatches);
        showMatches(footballMatchRecyclerView, footballMatches);
        showMatches(basketballMatchRecyclerView, basketballMatches);
        // For example, 1 football and 2 basketball matches give 3 and the parlay text with 3; 0 or
        // 1 match gives the single text.
        if (matchList.size() > 1) {
            planModeTv.setText(getString(R.string.plan_edit_mode_parlay, matchList.size()));
        } else {
            planModeTv.setText(R.string.plan_edit_mode_single);
        }

        recommendTypeTv.setText(R.string.plan_edit_single);
        commentPermissionTv.setText(R.string.plan_edit_comment_open);
        // The counts are filled before any typing; the watchers from initListener keep them
        // current afterwards.
        showCount(titleInput, titleCountTv);
        showCount(contentInput, contentCountTv);
        showCount(declarationInput, declarationCountTv);
    }

    private List<PublishPlanMatchInfo.MatchBean> readMatches(String key) {
        String json = getIntent().getStringExtra(key);
        // An absent extra and a JSON null both end as an empty list, so callers never get null.
        List<PublishPlanMatchInfo.MatchBean> list = json == null ? null
                : new Gson().fromJson(json, new TypeToken<List<PublishPlanMatchInfo.MatchBean>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private void showMatches(RecyclerView recyclerView, List<PublishPlanMatchInfo.MatchBean> matches) {
        PublishPlanMatchListAdapter adapter = new PublishPlanMatchListAdapter(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setNewInstance(matches);
        // A sport without picked matches hides its list.
        recyclerView.setVisibility(matches.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // Only the common params are signed; this request adds none of its own.
        String sign = SignUtils.sign("/plan/new/pre/", params);
        params.put("sign", sign);
        apiService.getNewPlanConfig(params).enqueue(new ApiCallback<PlanConfigInfo>() {
            @Override
            public void onSuccess(String message, PlanConfigInfo info) {
                // Without prices, price stays empty and the price row opens no dialog.
                if (isFinishing() || info == null || info.getPrices() == null) {
                    return;
                }
                priceList = info.getPrices();
                // The first price offered is the one chosen until the expert picks another.
                if (price.isEmpty() && !priceList.isEmpty()) {
                    showPrice(priceList.get(0));
                }
            }

            @Override
            public void onFail(long errorCode, String message) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToast(message);
                handleErrorCode(errorCode);
            }
        });
    }

    private void showPrice(String value) {
        price = value;
        // The raw value is what gets sent; the format string is only for display.
        priceTv.setText(getString(R.string.plan_edit_price_value, value));
    }

    @Override
    public void initListener() {
        watchCount(titleInput, titleCountTv);
        watchCount(contentInput, contentCountTv);
        watchCount(declarationInput, declarationCountTv);
    }

    private void watchCount(EditText input, TextView countTv) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole text's length is counted again after every change, for example "ab中"
                // shows 3.
                showCount(input, countTv);
            }
        });
    }

    private void showCount(EditText input, TextView countTv) {
        countTv.setText(String.valueOf(input.getText().length()));
    }

    /**
     * Handles taps on the three choice rows by view id; each opens a single-choice list, and the
     * chosen index sets the matching field and its label.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.plan_edit_recommend_type_layout: {
                String[] items = {getString(R.string.plan_edit_single), getString(R.string.plan_edit_double)};
                showChoices(R.string.plan_edit_recommend_type, items, which -> {
                    recommendType = which == 0 ? RECOMMEND_TYPE_SINGLE : RECOMMEND_TYPE_DOUBLE;
                    recommendTypeTv.setText(items[which]);
                });
                break;
            }
            case R.id.plan_edit_price_layout: {
                // Items are built index by index from priceList, so the dialog's which points back
                // to the same entry: prices "8" and "18", tapping the second, stores "18".
                String[] items = new String[priceList.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = getString(R.string.plan_edit_price_value, priceList.get(i));
                }
                showChoices(R.string.plan_edit_price, items, which -> showPrice(priceList.get(which)));
                break;
            }
            case R.id.plan_edit_comment_permission_layout: {
                String[] items = {getString(R.string.plan_edit_comment_open), getString(R.string.plan_edit_comment_closed)};
                showChoices(R.string.plan_edit_comment_permission, items, which -> {
                    commentPermission = which == 0 ? COMMENT_OPEN : COMMENT_CLOSED;
                    commentPermissionTv.setText(items[which]);
                });
                break;
            }
            default:
                break;
        }
    }

    private interface OnChoice {
        void onChoice(int which);
    }

    private void showChoices(int titleRes, String[] items, OnChoice onChoice) {
        // An empty list shows no dialog, as with the price row before the config has arrived.
        if (items.length == 0) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.DialogTheme);
        dialog.setTitle(titleRes);
        dialog.setItems(items, (dialog1, which) -> onChoice.onChoice(which));
        dialog.create().show();
    }

    private void publishPlan() {
        String title = titleInput.getText().toString().trim();
        String content = contentInput.getText().toString().trim();
        // Title and content must be non-empty after trimming; the declaration is optional.
        if (title.isEmpty() || content.isEmpty()) {
            ToastUtils.showToast(R.string.plan_edit_empty);
            return;
        }
        // Ids are joined with commas and no trailing comma, for example 101 and 202 give
        // "101,202".
        StringBuilder matchIds = new StringBuilder();
        for (PublishPlanMatchInfo.MatchBean match : matchList) {
            if (matchIds.length() > 0) {
                matchIds.append(',');
            }
            matchIds.append(match.getMatchId());
        }
        PlanCreateParam planCreateParam = new PlanCreateParam();
        planCreateParam.matchIds = matchIds.toString();
        planCreateParam.title = title;
        planCreateParam.content = content;
        planCreateParam.declaration = declarationInput.getText().toString().trim();
        planCreateParam.price = price;
        planCreateParam.recommendType = recommendType;
        planCreateParam.commentPermission = commentPermission;

        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The plan goes in the body, so the sign covers only the query params.
        String sign = SignUtils.sign("/plan/create/", params);
        params.put("sign", sign);
        apiService.createPlan(params, planCreateParam).enqueue(new ApiCallback<PublishPlanInfo>() {
            @Override
            public void onSuccess(String message, PublishPlanInfo info) {
                if (isFinishing()) {
                    return;
                }
                dismissLoading();
                ToastUtils.showToast(R.string.plan_edit_published);
                // SelectMatchActivity subscribes to this message and finishes, so both steps
                // close.
                EventBus.getDefault().post(new FinishSelectMatchMessageInfo());
                finish();
            }

            @Override
            public void onFail(long errorCode, String message) {
                if (isFinishing()) {
                    return;
                }
                // On failure the form keeps everything typed, so publishing can be tried again.
                dismissLoading();
                ToastUtils.showToast(message);
                handleErrorCode(errorCode);
            }
        });
    }
}
