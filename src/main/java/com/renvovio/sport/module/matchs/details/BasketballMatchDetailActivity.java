/*
 * Shows one basketball match: a top area with league, time, teams, score and status loaded once
 * from the match detail endpoint, over a ViewPager of three fragments that each receive the same
 * matchId. initView reads matchId from the extras and builds the tabs before initListener calls
 * loadTop, so the pages exist whether or not the top request succeeds. The tab strip is a
 * MagicIndicator CommonNavigator bound to the pager, so a title tap and a swipe both move the
 * selection. While open, the activity listens on EventBus for goal notifications and shows each in
 * a dialog.
 */
package com.renvovio.sport.module.matchs.details;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.VisibleFragmentPagerAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.bean.BasketballMatchDetailInfo;
import com.renvovio.sport.common.ApiCallback;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.utils.CommonParams;
import com.renvovio.sport.utils.SignUtils;
import com.renvovio.sport.utils.ToastUtils;
import com.renvovio.sport.widget.GoalInformDialog;
import com.renvovio.sport.widget.HeaderView;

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
 * 篮球比赛详情：顶部比分，下方直播、情报、指数几个页面。Extra: matchId (String).
 */
public class BasketballMatchDetailActivity extends BaseActivity {
    private HeaderView header;
    private TextView leagueTv;
    private TextView hostNameTv;
    private TextView scoreTv;
    private TextView guestNameTv;
    private TextView statusTv;
    private MagicIndicator indicator;
    private ViewPager viewPager;

    /**
     * Stays "" when no extras arrive; that empty id is then passed to every fragment and into the
     * request path.
     */
    private String matchId = "";
    /**
     * titles and fragments are parallel lists: the title at index i labels the fragment at index
     * i, the navigator counts titles and the pager adapter pages fragments.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_detail;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        header = findViewById(R.id.header);
        leagueTv = findViewById(R.id.league_tv);
        hostNameTv = findViewById(R.id.host_name_tv);
        scoreTv = findViewById(R.id.score_tv);
        guestNameTv = findViewById(R.id.guest_name_tv);
        statusTv = findViewById(R.id.status_tv);
        indicator = findViewById(R.id.indicator);
        viewPager = findViewById(R.id.view_pager);
        header.setTitle(R.string.match_detail_title);
        header.showBackButton();

        Bundle bundle = getIntent() != null ? getIntent().getExtras() : null;
        if (bundle != null) {
            // getString with a default returns "" for an absent key instead of null.
            matchId = bundle.getString("matchId", "");
        }
        // Must follow reading matchId, because each fragment receives the id when it is created.
        initTabs();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
        loadTop();
    }

    private void initTabs() {
        titles.add(StringUtils.getString(R.string.title_live));
        fragments.add(BasketballMatchDetailLiveFragment.newInstance(matchId));
        titles.add(StringUtils.getString(R.string.ta_intelligence_analysis));
        fragments.add(BasketballMatchDetailIntelligenceFragment.newInstance(matchId));
        titles.add(StringUtils.getString(R.string.item_game_oods_title));
        fragments.add(BasketballMatchDetailIndexFragment.newInstance(matchId));

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the strip's width evenly instead of scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(R.color.color323232));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.color_theme));
                titleView.setText(titles.get(index));
                // The index captured for each title view selects the page that title labels.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                // The indicator line is 2dp high, converted to pixels for the current screen
                // density.
                lineIndicator.setLineHeight(ConvertUtils.dp2px(2));
                lineIndicator.setColors(ColorUtils.getColor(R.color.color_theme));
                return lineIndicator;
            }
        });
        indicator.setNavigator(navigator);
        // Binding forwards the pager's scrolling and page changes to the indicator so its line and
        // title colors follow swipes.
        ViewPagerHelper.bind(indicator, viewPager);
        // One page is kept on each side of the current one; from the middle page both other pages
        // stay created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(new VisibleFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * 顶部赛事、比分与状态（主队在左）
     */
    private void loadTop() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        // The sign is computed over the same path, including matchId, that the request uses.
        params.put("sign", SignUtils.sign("/basketball/match/detail/" + matchId, params));
        apiService.getBasketballMatchDetail(matchId, params).enqueue(new ApiCallback<BasketballMatchDetailInfo>() {
            @Override
            public void onSuccess(String msg, BasketballMatchDetailInfo info) {
                // A null body or a finishing activity leaves the top area as laid out.
                if (info == null || isFinishing()) {
                    return;
                }
                // League name, two spaces, then the match time, on one line.
                leagueTv.setText(info.getEventName() + "  " + info.getMatchTime());
                hostNameTv.setText(info.getHomeName());
                guestNameTv.setText(info.getAwayName());
                // Home score comes first, matching the home name on the left: home 98 and away 87
                // show as "98 - 87".
                scoreTv.setText(info.getHomeScore() + " - " + info.getAwayScore());
                statusTv.setText(info.getStatusName());
            }

            @Override
            public void onFail(long code, String msg) {
                // On failure the top area keeps its layout values while the fragments load on
                // their own.
                ToastUtils.showToast(msg);
                handleErrorCode(code);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so the bus drops this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean bean) {
        Logger.d("onEvent: " + bean);
        // informDialog is reassigned for each goal notification, so it refers to the latest dialog
        // shown.
        informDialog = new GoalInformDialog(context, bean);
        informDialog.show();
    }
}
