/*
 * Shows a team's detail screen: a header with the team's name and icon over a tab strip and pager
 * whose tabs depend on what the server reports the team has. initView reads teamId, defaultTab and
 * leagueId from the launching intent and registers with EventBus. initListener then requests the
 * team title info, and only a successful response builds the tabs, the indicator and the pager
 * adapter, and picks the starting tab. GoalInformBean events posted while the activity is
 * registered pop up a dialog on the main thread, and onDestroy unregisters the activity.
 */
package com.renvovio.sport.module.datas.team;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.VisibleFragmentPagerAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.bean.TeamDetailNameAndIconInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.GoalInformDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamDataDetailActivity extends BaseActivity {
    @BindView(R.id.emptyTips)
    TextView emptyTips;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @BindView(R.id.teamIconIv)
    ImageView teamIconIv;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleToolbar)
    TextView titleToolbar;
    @BindView(R.id.titleBarLayout)
    ButtonBarLayout titleBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tvYear)
    TextView tvYear;
    // tab标题
    private List<String> titles = new ArrayList<>();
    // 界面Fragment
    private List<BaseFragment> fragments = new ArrayList<>();
    // viwPager适配器
    private VisibleFragmentPagerAdapter pagerAdapter;
    // 球队Id
    private String teamId = "";
    // 默认Tab
    private int defaultTab = 0;
    // leagueId
    private String leagueId = "";

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so the bus drops its reference to this activity
        // when the activity is destroyed.
        EventBus.getDefault().register(this);
        // 设置顶部通知栏颜色
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color_232943));
        // 设置顶部通知栏字体为浅色
        BarUtils.setStatusBarLightMode(this, false);
        // 获取传递进来的数据
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Missing extras leave the field defaults: teamId "", defaultTab 0 and leagueId "".
            // PlayerDetailInfoFragment sends no leagueId, so it stays "" for the integral tab.
            teamId = bundle.getString("teamId", "");
            defaultTab = bundle.getInt("defaultTab", 0);
            leagueId = bundle.getString("leagueId", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_data_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        // Team info is fetched here, and tabs exist only after the fetch succeeds; until then the
        // pager has no adapter.
        loadTeamInfo();
        // The argument is an opaque operation code passed as-is to reportOperation.
        reportOperation("004001002");
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which showing a dialog requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean bean) {
        Logger.d("onEvent: " + bean);
        // Each event builds a new dialog and overwrites informDialog; an earlier dialog that is
        // still showing is not dismissed here.
        informDialog = new GoalInformDialog(context, bean);
        informDialog.show();
    }

    /**
     * 加载球队信息
     */
    private void loadTeamInfo() {
        // Paired with dismissLoading in both callback branches.
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap map = CommonParams.getCommonParams();
        map.put("teamId", teamId);
        // sign runs after teamId is added, so the map passed to it includes teamId.
        map.put("sign", SignUtils.sign("/team/title/", map));
        apiService.getTeamTitle(map).enqueue(new ApiCallback<TeamDetailNameAndIconInfo>() {
            @Override
            public void onSuccess(String msg, TeamDetailNameAndIconInfo data) {
                // initTabs runs once for each successful response, and it appends to titles and
                // fragments without clearing them.
                initTabs(data);
                dismissLoading();
            }

            @Override
            public void onFail(long code, String msg) {
                // On failure only the server message is toasted; no tabs, pager adapter, title or
                // icon are set.
                ToastUtils.showToast(msg);
                dismissLoading();
            }
        });
    }

    /**
     * 初始化magicIndicator
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the indicator width instead of laying them out as
        // a scrolling strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read from titles whenever the navigator asks, so titles must be filled before
                // initMagicIndicator runs, as initTabs ensures.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The line is 2dp, converted to pixels for the current screen density.
                linePagerIndicator.setLineHeight(ConvertUtils.dp2px(2));
                linePagerIndicator.setColors(ColorUtils.getColor(R.color.color_FED055));
                linePagerIndicator.setMode(0);
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_DCDFEB));
                colorTransitionPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.color_FED055));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(v -> {
                    // index is the tab's position in titles, which equals the fragment's page in
                    // the adapter because both lists are filled in step.
                    viewPager.setCurrentItem(index);
                });
                return colorTransitionPagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scrolling and selection to the indicator, so the line and title
        // colours follow swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * 初始化tabs
     */
    private void initTabs(TeamDetailNameAndIconInfo teamDetailNameAndIconInfo) {
        // 基本信息
        this.titles.add(StringUtils.getString(R.string.basic_information));
        // Basic information is always tab 0; the other three tabs are added only when their flag
        // is true, in the order integral, schedule, lineup. For example, hasLeagueScore false,
        // hasTeamMatch true and hasLineup true give basic, schedule and squad at indexes 0, 1 and
        // 2.
        this.fragments.add(TeamDataDetailBasicInfoFragment.newInstance(teamId));
        // 积分排名
        if (teamDetailNameAndIconInfo.isHasLeagueScore()) {
            this.titles.add(StringUtils.getString(R.string.rank_score));
            // The integral tab gets leagueId, which is "" when the launching intent had none.
            this.fragments.add(TeamDataDetailIntegralFragment.newInstance(teamId, leagueId));
        }
        // 赛程
        if (teamDetailNameAndIconInfo.isHasTeamMatch()) {
            this.titles.add(StringUtils.getString(R.string.schedule));
            this.fragments.add(TeamDataDetailScheduleFragment.newInstance(teamId));
        }
        // 阵容
        if (teamDetailNameAndIconInfo.isHasLineup()) {
            this.titles.add(StringUtils.getString(R.string.squad));
            this.fragments.add(TeamDataDetailLineupFragment.newInstance(teamId));
        }
        // Runs after titles is complete, because the navigator reads it.
        initMagicIndicator();
        // 设置适配器
        pagerAdapter = new VisibleFragmentPagerAdapter(this.getSupportFragmentManager(), fragments);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // 默认选择显示Tab
        if (teamDetailNameAndIconInfo.isHasLeagueScore()) {
            // defaultTab is used only when the integral tab exists. Without it, every later tab
            // moves down one index, so defaultTab 1 would land on a different tab than with it,
            // where 1 opens the integral tab.
            viewPager.setCurrentItem(defaultTab);
        } else {
            viewPager.setCurrentItem(0);
        }

        // 设置球队信息
        titleToolbar.setText(teamDetailNameAndIconInfo.getName());
        // The icon loads from the response's flag value using the default image options.
        ImageLoader.loadImage(activity, teamDetailNameAndIconInfo.getFlag(), ImageLoader.defaultOptions(), teamIconIv);
    }

    @OnClick(R.id.backIv)
    public void onViewClicked() {
        // Closes only this screen, returning to whatever launched it.
        finish();
    }
}
