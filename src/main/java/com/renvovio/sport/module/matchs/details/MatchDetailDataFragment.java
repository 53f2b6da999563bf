/*
 * Shows past-match records for the host and guest teams of one match, filtered by two toggle
 * chips, inside a pull-to-refresh layout. initViews reads the match id from the arguments and sets
 * up the refresh header and one list per team. fetchData, a pull-to-refresh and every chip tap all
 * run requestMatchData. That method turns the chips' selected state into a dataType code, logs an
 * analytics event and sends a signed request. On success bindInfo fills the flags, names, optional
 * result text and both lists; on failure the empty layout is shown instead.
 */
package com.renvovio.sport.module.matchs.details;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.MatchDetailDataListAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.MatchDetailDataInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BasePageFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MatchDetailDataFragment extends BasePageFragment {
    @BindView(R.id.same_host_guest_tv)
    TextView sameHostGuestTv;
    @BindView(R.id.same_competitiom_tv)
    TextView sameCompetitiomTv;
    @BindView(R.id.host_iv)
    ImageView hostIv;
    @BindView(R.id.host_name_tv)
    TextView hostNameTv;
    @BindView(R.id.host_recycler_view)
    RecyclerView hostRecyclerView;
    @BindView(R.id.host_additional_info_tv)
    TextView hostAdditionalInfoTv;
    @BindView(R.id.guest_iv)
    ImageView guestIv;
    @BindView(R.id.guest_name_tv)
    TextView guestNameTv;
    @BindView(R.id.guest_recycler_view)
    RecyclerView guestRecyclerView;
    @BindView(R.id.guest_additional_info_tv)
    TextView guestAdditionalInfoTv;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout swipeLayout;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.empty_tips_tv)
    TextView emptyTipsTv;


    /**
     * Filled once in initViews from the "matchId" argument and sent with every request.
     */
    String matchId;

    /**
     * One adapter per team; bindInfo hands each its own team name and match list.
     */
    private MatchDetailDataListAdapter hostAdapter;
    private MatchDetailDataListAdapter guestAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.match_detail_data_layout;
    }

    @Override
    protected void initListener() {
        // A pull re-sends the request using whatever chip state is current.
        swipeLayout.setOnRefreshListener(refreshLayout -> requestMatchData());


    }

    @Override
    protected void initViews(View view) {
        // getArguments() returns null when no arguments were set, so the fragment must be created
        // with a bundle holding "matchId".
        matchId = getArguments().getString("matchId");
        // Lets the content slide down with the header while it is being pulled.
        swipeLayout.setEnableHeaderTranslationContent(true);
        MaterialHeader header = new MaterialHeader(getSafeContext()).setColorSchemeResources(R.color.color_theme);
        swipeLayout.setRefreshHeader(header);

        hostRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        guestRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));

        hostAdapter = new MatchDetailDataListAdapter();
        guestAdapter = new MatchDetailDataListAdapter();
        hostRecyclerView.setAdapter(hostAdapter);
        guestRecyclerView.setAdapter(guestAdapter);
        // Each list shows this layout on its own when its team's match list is empty.
        hostAdapter.setEmptyView(R.layout.empty_view_layout);
        guestAdapter.setEmptyView(R.layout.empty_view_layout);
    }

    /**
     * Left empty; loading happens through fetchData instead.
     */
    @Override
    protected void initData() {
    }

    /**
     * Uses the same request path as a pull-to-refresh and the chip taps.
     */
    @Override
    public void fetchData() {
        requestMatchData();
    }

    /**
     * No field stores the filter; the selected flags of the two chip views are the only filter
     * state. For example, with only the host/guest chip selected, dataType becomes "1".
     */
    private void requestMatchData() {
        String selection = "";
        String dataType = "";
        // dataType: 0 no filter, 1 same host/guest, 2 same competition, 3 both
        if (sameHostGuestTv.isSelected()) {
            // Both chips selected gives dataType "3" and a label joining the two chip strings with
            // "/".
            if (sameCompetitiomTv.isSelected()) {
                selection = StringUtils.getString(R.string.same_host_guest) + "/" + StringUtils.getString(R.string.same_competition);
                dataType = "3";
            } else {
                selection = StringUtils.getString(R.string.same_competition);
                dataType = "1";
            }
        } else {
            if (sameCompetitiomTv.isSelected()) {
                selection = StringUtils.getString(R.string.same_host_guest);
                dataType = "2";
            } else {
                // Neither chip selected sends dataType "0" with a literal label.
                selection = "默认";
                dataType = "0";
            }
        }
        // The label is sent only to the analytics event "match20"; the server receives just
        // dataType.
        Map<String, Object> map = new HashMap<>();
        map.put("selection", selection);
        MobclickAgent.onEventObject(getSafeContext(), "match20", map);

        // Plays the header animation without firing the refresh listener, so this call does not
        // loop back into requestMatchData.
        swipeLayout.autoRefreshAnimationOnly();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("matchId", matchId);
        params.put("dataType", dataType);
        // The signature is computed over the map as it stands, so every parameter it should cover
        // has to be put before this line.
        params.put("sign", SignUtils.sign("/match/record/", params));
        apiService.getMatchRecord(params).enqueue(new ApiCallback<MatchDetailDataInfo>() {
            @Override
            public void onSuccess(String msg, MatchDetailDataInfo info) {
                // Hides the empty layout that an earlier failure may have left visible.
                emptyLayout.setVisibility(View.GONE);
                bindInfo(info);
                swipeLayout.finishRefresh();
            }

            @Override
            public void onFail(long errorCode, String msg) {
                // Both lists keep the data from the last successful load; only the empty layout is
                // laid over them.
                swipeLayout.finishRefresh();
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * The two chips toggle independently. Each tap flips the chip's selected flag and style, then
     * reloads with the new combination.
     */
    @OnClick({R.id.same_host_guest_tv, R.id.same_competitiom_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.same_host_guest_tv:
                // The selected flag set here is what requestMatchData reads, so it must change
                // before the request below.
                if (sameHostGuestTv.isSelected()) {
                    sameHostGuestTv.setSelected(false);
                    sameHostGuestTv.setTextColor(ColorUtils.getColor(R.color.color323232));
                    sameHostGuestTv.setBackgroundResource(R.drawable.circular_white_stroke_bg);
                } else {
                    sameHostGuestTv.setSelected(true);
                    sameHostGuestTv.setTextColor(ColorUtils.getColor(R.color.white));
                    sameHostGuestTv.setBackgroundResource(R.drawable.circular_color_theme_bg);
                }
                requestMatchData();
                break;
            case R.id.same_competitiom_tv:
                if (sameCompetitiomTv.isSelected()) {
                    sameCompetitiomTv.setSelected(false);
                    sameCompetitiomTv.setTextColor(ColorUtils.getColor(R.color.color323232));
                    sameCompetitiomTv.setBackgroundResource(R.drawable.circular_white_stroke_bg);
                } else {
                    sameCompetitiomTv.setSelected(true);
                    sameCompetitiomTv.setTextColor(ColorUtils.getColor(R.color.white));
                    sameCompetitiomTv.setBackgroundResource(R.drawable.circular_color_theme_bg);
                }
                requestMatchData();
                break;
        }
    }

    /**
     * Fills both team columns from one response; each side is handled the same way.
     */
    private void bindInfo(MatchDetailDataInfo info) {
        ImageLoader.loadImage(getSafeContext(), info.getHostFlag(), ImageLoader.hostPlaceholder(), hostIv);
        ImageLoader.loadImage(getSafeContext(), info.getGuestFlag(), ImageLoader.guestPlaceholder(), guestIv);
        // blankj StringUtils.isEmpty is true for null or "", so a missing result text hides the
        // line rather than showing a blank.
        if (StringUtils.isEmpty(info.getHostResultInfo()))
            hostAdditionalInfoTv.setVisibility(View.GONE);
        else {
            hostAdditionalInfoTv.setVisibility(View.VISIBLE);
            hostAdditionalInfoTv.setText(info.getHostResultInfo());
        }
        if (StringUtils.isEmpty(info.getGuestResultInfo()))
            guestAdditionalInfoTv.setVisibility(View.GONE);
        else {
            guestAdditionalInfoTv.setVisibility(View.VISIBLE);
            guestAdditionalInfoTv.setText(info.getGuestResultInfo());
        }
        hostNameTv.setText(info.getHostName());
        guestNameTv.setText(info.getGuestName());
        // Each adapter receives its team name together with that team's match list.
        hostAdapter.setTeamName(info.getHostName());
        hostAdapter.setNewData(info.getHostMatchList());
        guestAdapter.setTeamName(info.getGuestName());
        guestAdapter.setNewData(info.getGuestMatchList());

    }
}
