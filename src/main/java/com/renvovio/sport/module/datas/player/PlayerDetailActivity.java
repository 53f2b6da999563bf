/*
 * Shows one player's detail screen, taking the team and player ids from the launching intent's
 * extras. The ids feed two tab fragments in a ViewPager with a line-indicator tab bar, and a
 * separate request fills the header name and photo. initView must read the ids before building the
 * fragments, because each fragment gets them at creation; initListener then starts the header
 * request. The screen registers on EventBus in initView and unregisters in onDestroy, showing a
 * dialog for each GoalInformBean posted while it is registered.
 */
package com.renvovio.sport.module.datas.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.renvovio.sport.bean.PlayerDetailNameAndIconInfo;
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
import java.util.Arrays;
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

public class PlayerDetailActivity extends BaseActivity {
    @BindView(R.id.emptyTips)
    TextView emptyTipsTv;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @BindView(R.id.playerIconIv)
    ImageView playerIconIv;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.titleToolBar)
    TextView titleToolBar;
    @BindView(R.id.yearTv)
    TextView yearTv;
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

    /**
     * Empty-string defaults keep requests and fragments supplied with non-null values when the
     * intent carries no extras.
     */
    private String teamId = "";
    private String playerId = "";
    /**
     * The order must match tabFragments: the indicator titles come from this list and the pager
     * pages from that one, both by index.
     */
    private List<String> tabTitles = Arrays.asList(StringUtils.getString(2131821194), StringUtils.getString(2131820862));
    private List<BaseFragment> tabFragments = new ArrayList<>();

    /**
     * Fetches the header name and photo; a failure only shows a toast with the error text, and a
     * null payload leaves the header unchanged.
     */
    private void loadPlayerInfo() {
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> params = CommonParams.getCommonParams();
        params.put("teamId", teamId);
        params.put("playerId", playerId);
        // The signature is computed after both ids are in the map.
        params.put("sign", SignUtils.sign("/player/title/", params));
        service.getPlayerTitle(params)
                .enqueue(new ApiCallback<PlayerDetailNameAndIconInfo>() {
                    @Override
                    public void onFail(long code, String error) {
                        ToastUtils.showToast(error);
                    }

                    @Override
                    public void onSuccess(String msg, PlayerDetailNameAndIconInfo data) {
                        if (data != null) {
                            showPlayerInfo(data);
                        }
                    }
                });
    }

    /**
     * Adds the info tab and then the data tab, in tab order; it appends, so it must run once per
     * activity.
     */
    private void initFragments() {
        tabFragments.add(PlayerDetailInfoFragment.newInstance(teamId, playerId));
        tabFragments.add(PlayerDetailDataFragment.newInstance(teamId, playerId));
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(ConvertUtils.dp2px(2f));
                indicator.setColors(ColorUtils.getColor(2131099863));
                indicator.setMode(0);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(2131099811));
                titleView.setSelectedColor(ColorUtils.getColor(2131099863));
                titleView.setText(tabTitles.get(index));
                // Tapping a title moves the pager, and ViewPagerHelper.bind below keeps the
                // indicator in step when the pager is swiped.
                titleView.setOnClickListener(v -> selectPage(index, v));
                return titleView;
            }

            private void selectPage(int index, View v) {
                viewPager.setCurrentItem(index);
            }
        });

        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void showPlayerInfo(PlayerDetailNameAndIconInfo info) {
        titleToolBar.setText(info.getName());
        ImageLoader.loadImage(activity, info.getPhoto(), playerIconIv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initView, so the destroyed screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the dialog can be built and shown directly; each event
     * creates and shows a new dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean bean) {
        Logger.d("onEvent: " + bean);
        informDialog = new GoalInformDialog(context, bean);
        informDialog.show();
    }

    /**
     * The binding class wires this to the back icon through a debounced listener.
     */
    @OnClick({R.id.backIv})
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_detail;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(2131099836));
        BarUtils.setStatusBarLightMode(this, false);

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            teamId = bundle.getString("teamId", "");
            playerId = bundle.getString("playerId", "");
        }

        initFragments();
        initIndicator();

        VisibleFragmentPagerAdapter adapter = new VisibleFragmentPagerAdapter(getSupportFragmentManager(), tabFragments);
        // Keeps one page on each side alive, which with two tabs keeps both fragments created.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        loadPlayerInfo();
        reportOperation("004001001");
    }


}
