/*
 * Shows a team's standings and schedule for one league season and lets the user switch league and
 * season. loadData sends a signed request with teamId and, when given, leagueId. A non-null result
 * is kept in integralInfo, its season and league fill the header, the season is stored in SpUtils
 * under a per-league key, and two child pages (standings at index 0, schedule at index 1) go into
 * the ViewPager. The tab texts move the pager and the page listener restyles them. Tapping the
 * header builds a two-column picker from integralInfo's team seasons; a choice rewrites the
 * header, overwrites the stored season and posts a sticky event. The header text doubles as state,
 * since the picker parses it to preselect the current league and season.
 */
package com.renvovio.sport.module.datas.team;

import com.orhanobut.logger.Logger;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.VisibleFragmentPagerAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.LeagueDetailUpdateSeasonAndLeagueEventBean;
import com.renvovio.sport.bean.TeamDetailIntegralInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.module.base.LazyLoadFragment;
import com.renvovio.sport.module.datas.league.LeagueDetailIntegralFragment;
import com.renvovio.sport.module.datas.league.LeagueDetailScheduleFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 球队--  积分，赛程
 */
public class TeamDataDetailIntegralFragment extends LazyLoadFragment {

    /**
     * Last non-null response. It stays null until a load succeeds and keeps its old value when a
     * later load returns null or fails. The header click returns early while it is null, and the
     * picker callback indexes into its team seasons.
     */
    private TeamDetailIntegralInfo integralInfo;

    public TeamDataDetailIntegralFragment() {
        StringUtils.getString(2131821216);
        StringUtils.getString(2131821577);
    }

    /**
     * Both ids travel as fragment arguments and are read back in initViews; an empty leagueId
     * makes the request leave the leagueId parameter out.
     */
    public static TeamDataDetailIntegralFragment newInstance(String teamId, String leagueId) {
        TeamDataDetailIntegralFragment teamDataDetailScheduleFragment = new TeamDataDetailIntegralFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        bundle.putString("leagueId", leagueId);
        teamDataDetailScheduleFragment.setArguments(bundle);
        return teamDataDetailScheduleFragment;
    }

    @BindView(R.id.league_tv)
    TextView leagueTv;
    @BindView(R.id.league_layout)
    RelativeLayout leagueLayout;
    @BindView(R.id.empty_tips)
    TextView emptyTips;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.integral_tab_tv)
    TextView integralTabTv;
    @BindView(R.id.schedule_tab_tv)
    TextView scheduleTabTv;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private VisibleFragmentPagerAdapter pagerAdapter;

    private String teamId;
    private String leagueId;

    /**
     * Parallel lists rebuilt on each header click from integralInfo's team seasons. Index i in
     * leagueNames, seasonLists and getTeamSeasons always refers to the same league, which is how
     * picker indexes map back to a league id and type.
     */
    private List<List<String>> seasonLists = new ArrayList<>();
    private List<String> leagueNames = new ArrayList<>();
    private OptionsPickerView pickerView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_data_detail_integral;
    }

    @Override
    protected void initViews(View rootView) {
        // Missing arguments become empty strings rather than null, so the later emptiness check
        // and parameter puts always get a value.
        teamId = getArguments() != null ? getArguments().getString("teamId", "") : "";
        leagueId = getArguments() != null ? getArguments().getString("leagueId", "") : "";
    }

    @Override
    protected void initData() {

    }

    /**
     * Each call issues a new request and, on success, rebuilds both child pages.
     */
    @Override
    public void loadData() {
        loadIntegralData();
    }

    /**
     * Rebuilt by showIntegralInfo. Its order (standings first, schedule second) is what the tab
     * clicks and the page listener's position 0 check rely on.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    // 加载积分  赛程信息
    private void loadIntegralData() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap params = CommonParams.getCommonParams();
        params.put("teamId", teamId);
        if (!StringUtils.isEmpty(leagueId)) {
            params.put("leagueId", leagueId);
        }
        // The sign is put after every other parameter, so the map it is computed from already
        // holds teamId and, when present, leagueId.
        params.put("sign", SignUtils.sign("/data/football/team/integral", params));
        apiService.getFootballTeamIntegral(params).enqueue(new ApiCallback<TeamDetailIntegralInfo>() {
            @Override
            public void onSuccess(String message, TeamDetailIntegralInfo res) {

                // A null body is treated like a failure in the UI: the empty layout shows and the
                // header hides.
                if (res != null) {
                    leagueLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    integralInfo = res;
                    showIntegralInfo(res);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    leagueLayout.setVisibility(View.GONE);
                }

                dismissLoading();

            }

            @Override
            public void onFail(long code, String message) {
                // Both callbacks end by dismissing the loading indicator shown at the start of
                // loadIntegralData.
                ToastUtils.showToast(message);
                emptyLayout.setVisibility(View.VISIBLE);
                leagueLayout.setVisibility(View.GONE);
                dismissLoading();
            }
        });
    }

    private void showIntegralInfo(TeamDetailIntegralInfo res) {
        // Header format is "<season> <league name>", for example "S1 Alpha League". The header
        // click later splits this at the first space, so a season containing a space would not be
        // matched there.
        leagueTv.setText(res.getCurrSeason() + " " + res.getLeagueName());

        // Same key scheme that onLeagueSeasonSelected writes, so the stored value for a league is
        // the latest season either shown by a load or picked by the user.
        SpUtils.putString("league_season_change_flag" + res.getLeagueId(), res.getCurrSeason());

        // Cleared so a repeated load replaces the two pages instead of appending more.
        fragments.clear();

        // The league id is turned into a string by concatenation; only the standings page also
        // receives the competition type.
        fragments.add(LeagueDetailIntegralFragment.newInstance(res.getLeagueId() + "", res.getType()));
        fragments.add(LeagueDetailScheduleFragment.newInstance(res.getLeagueId() + ""));

        // Pager height is screen height minus 117dp minus the status bar. For example, a 2000px
        // screen at density 3 with a 75px status bar gives 2000 - 351 - 75 = 1574px.
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(117) - BarUtils.getStatusBarHeight()));
        pagerAdapter = new VisibleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // With only two pages, a limit of 1 keeps the neighbouring page alive, so both child
        // fragments stay created while switching.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        // Position 0 highlights the standings tab and every other position highlights the schedule
        // tab. Tabs are restyled only here, so a tab click changes their look through
        // setCurrentItem firing onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        integralTabTv.setTextColor(ColorUtils.getColor(R.color.white));
                        integralTabTv.setBackgroundResource(R.drawable.shape_category_bg_item_select);

                        scheduleTabTv.setTextColor(ColorUtils.getColor(R.color.color_102236));
                        scheduleTabTv.setBackgroundResource(R.drawable.shape_category_bg_item_normal);
                        break;
                    default:
                        integralTabTv.setTextColor(ColorUtils.getColor(R.color.color_102236));
                        integralTabTv.setBackgroundResource(R.drawable.shape_category_bg_item_normal);

                        scheduleTabTv.setTextColor(ColorUtils.getColor(R.color.white));
                        scheduleTabTv.setBackgroundResource(R.drawable.shape_category_bg_item_select);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The ids map to page 0 and page 1, matching the order of fragments; tapping the tab already
     * shown changes nothing because the page does not change.
     */
    @OnClick({R.id.integral_tab_tv, R.id.schedule_tab_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.integral_tab_tv:
                viewPager.setCurrentItem(0);
                break;
            case R.id.schedule_tab_tv:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Opens the league and season picker, but does nothing until a load has succeeded with at
     * least one team season.
     */
    @OnClick({R.id.league_layout})
    public void onViewClicked() {
        if (integralInfo == null || integralInfo.getTeamSeasons() == null || integralInfo.getTeamSeasons().size() <= 0) {
            return;
        }

        // Both lists are cleared together so their indexes stay aligned with getTeamSeasons.
        leagueNames.clear();
        seasonLists.clear();

        for (TeamDetailIntegralInfo.TeamSeasonsBean seasons : integralInfo.getTeamSeasons()) {
            leagueNames.add(seasons.getLeagueName());
            seasonLists.add(seasons.getSeasons());
        }

        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getSafeContext(), (options1, options2, options3, v) -> {
            onLeagueSeasonSelected(options1, options2, options3, v);
        });

        builder.setSubmitColor(ColorUtils.getColor(R.color.color_102236));
        builder.setCancelColor(ColorUtils.getColor(R.color.color_343434));
        builder.setTextColorCenter(ColorUtils.getColor(R.color.color_444444));
        builder.setSubCalSize(14);

        pickerView = builder.build();
        Dialog mDialog = pickerView.getDialog();
        // Only when the picker has a dialog is its container stretched to full width at the bottom
        // and given the slide animation and bottom gravity.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        // The first column lists leagues; the second lists the seasons of the league chosen in the
        // first, taken from seasonLists at the same index.
        pickerView.setPicker(leagueNames, seasonLists);

        pickerView.show();

        // Preselects what the header shows. "S1 Alpha League" splits into "S1" and "Alpha League";
        // the league index is found by name, then the season index within that league's list. Text
        // without a space is looked up as a league name alone.
        String selectedText = leagueTv.getText().toString();
        if (!StringUtils.isTrimEmpty(selectedText) && selectedText.contains(" ")) {
            String[] parts = selectedText.split(" ", 2);
            int leagueIndex = leagueNames.indexOf(parts[1]);
            if (leagueIndex >= 0) {
                pickerView.setSelectOptions(leagueIndex, seasonLists.get(leagueIndex).indexOf(parts[0]));
            }
        } else {
            pickerView.setSelectOptions(leagueNames.indexOf(selectedText));
        }
    }

    /**
     * options1 indexes the league (the same index in leagueNames, seasonLists and getTeamSeasons)
     * and options2 the season within it.
     */
    private void onLeagueSeasonSelected(int options1, int options2, int options3, View v) {
        if (pickerView != null && pickerView.isShowing()) {
            pickerView.dismiss();
        }
        // Written back in the same "<season> <league>" form so the next header click can preselect
        // this choice.
        leagueTv.setText(seasonLists.get(options1).get(options2) + " " + leagueNames.get(options1));

        Logger.d("postLeagueAndSeasonChange  season: " + seasonLists.get(options1).get(options2) + "   type: " + integralInfo.getTeamSeasons().get(options1).getType() + "   leagueId: " + integralInfo.getTeamSeasons().get(options1).getLeagueId());

        SpUtils.putString("league_season_change_flag" + integralInfo.getTeamSeasons().get(options1).getLeagueId(), seasonLists.get(options1).get(options2));

        // Posted sticky, so a subscriber that registers later still receives the latest selection.
        // The event carries the season, the league's type and its id as a string.
        EventBus.getDefault().postSticky(new LeagueDetailUpdateSeasonAndLeagueEventBean(seasonLists.get(options1).get(options2), integralInfo.getTeamSeasons().get(options1).getType(), integralInfo.getTeamSeasons().get(options1).getLeagueId() + ""));
    }
}
