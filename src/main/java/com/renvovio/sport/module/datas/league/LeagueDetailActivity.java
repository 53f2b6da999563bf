package com.renvovio.sport.module.datas.league;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.FragmentListPagerAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.bean.LeagueDetailInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.SpUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.GoalInformDialog;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 足球联赛详情页：联赛头部（名称、图标、赛季），积分、赛程、球员榜三个页签。
 * 头部返回的当前赛季存在 "league_season_change_flag" + leagueId 里，各页签按它请求。
 */
public class LeagueDetailActivity extends BaseActivity {
    private ImageView backIv;
    private ImageView leagueIconIv;
    private TextView titleToolbar;
    private TextView yearTv;
    private LinearLayout emptyLayout;
    private MagicIndicator indicator;
    private ViewPager viewPager;

    private List<String> tabTitles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;

    private String leagueId = "";

    @Override
    public int getLayoutId() {
        return R.layout.basketball_league_detail_activity_layout;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.color_232943));
        BarUtils.setStatusBarLightMode(this, false);
        backIv = findViewById(R.id.back_iv);
        leagueIconIv = findViewById(R.id.league_icon_iv);
        titleToolbar = findViewById(R.id.title_toolbar);
        yearTv = findViewById(R.id.year_tv);
        emptyLayout = findViewById(R.id.empty_layout);
        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewPager);
        // 调用方都用 putString("leagueId", ...) 传入
        if (getIntent() != null && getIntent().getExtras() != null) {
            leagueId = getIntent().getExtras().getString("leagueId", "");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        backIv.setOnClickListener(v -> finish());
        loadLeagueInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean bean) {
        informDialog = new GoalInformDialog(context, bean);
        informDialog.show();
    }

    // 加载联赛头部信息，成功后才建页签
    private void loadLeagueInfo() {
        showLoading();
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("leagueId", leagueId);
        params.put("sign", SignUtils.sign("/data/football/leagues/details", params));
        apiService.getLeagueDetails(params).enqueue(new ApiCallback<LeagueDetailInfo>() {
            @Override
            public void onSuccess(String msg, LeagueDetailInfo data) {
                dismissLoading();
                if (isFinishing()) {
                    return;
                }
                if (data == null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                emptyLayout.setVisibility(View.GONE);
                showLeagueInfo(data);
            }

            @Override
            public void onFail(long code, String msg) {
                dismissLoading();
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToast(msg);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showLeagueInfo(LeagueDetailInfo info) {
        titleToolbar.setText(info.getLeagueName());
        ImageLoader.loadImage(activity, info.getLeagueLogo(), ImageLoader.defaultOptions(), leagueIconIv);
        String season = info.getCurrSeason() == null ? "" : info.getCurrSeason();
        yearTv.setText(season);
        // 页签（含球员榜）都从这里读赛季
        SpUtils.putString("league_season_change_flag" + leagueId, season);

        tabTitles.add(StringUtils.getString(R.string.league_detail_tab_integral_text));
        fragments.add(LeagueDetailIntegralFragment.newInstance(leagueId, info.getType()));
        tabTitles.add(StringUtils.getString(R.string.schedule));
        fragments.add(LeagueDetailScheduleFragment.newInstance(leagueId));
        tabTitles.add(StringUtils.getString(R.string.league_detail_tab_player_text));
        fragments.add(LeagueDetailScorerListFragment.newInstance(leagueId));

        initNavigator();
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(ConvertUtils.dp2px(2));
                linePagerIndicator.setColors(ColorUtils.getColor(R.color.color_FED055));
                linePagerIndicator.setMode(0);
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(R.color.color_DCDFEB));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.color_FED055));
                titleView.setText(tabTitles.get(index));
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
