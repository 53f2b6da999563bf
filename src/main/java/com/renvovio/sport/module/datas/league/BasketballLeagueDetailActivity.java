/*
 * Shows one basketball league's detail screen. It reads the league id from the launching intent,
 * requests the league header info with a signed call, and on success fills the title, the logo and
 * a single standings tab held in a ViewPager under a MagicIndicator tab strip. tabTitles and
 * fragments are filled together before the navigator and pager adapter are built, since both read
 * them. For its lifetime the activity is registered with EventBus and pops a GoalInformDialog for
 * each GoalInformBean posted.
 */
package com.renvovio.sport.module.datas.league;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.view.View;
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
import com.renvovio.sport.adapter.FragmentListPagerAdapter;
import com.renvovio.sport.api.ApiClient;
import com.renvovio.sport.api.ApiService;
import com.renvovio.sport.bean.BasketballLeagueDetailTopInfo;
import com.renvovio.sport.bean.GoalInformBean;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 篮球联赛详情页
 */
public class BasketballLeagueDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar_layout)
    ButtonBarLayout titleBarLayout;
    @BindView(R.id.empty_tips_tv)
    TextView emptyTipsTv;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.league_icon_iv)
    ImageView leagueIconIv;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.year_tv)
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
     * Parallel to fragments: the title at index i labels the page at index i, and the navigator
     * uses its size as the tab count.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;

    /**
     * Stays empty when the intent carries no "leagueId" extra. It is sent as eventId in the header
     * request and passed on to the standings fragment.
     */
    private String leagueId = "";

    private BasketballLeagueDetailTopInfo topInfo;

    /**
     * Builds the shared params, adds eventId, then signs the path together with the map. The sign
     * is computed before it is put into the map, so it never covers itself. Success hands the
     * result to showTopInfo, while failure only shows the server message and leaves the screen
     * without tabs.
     */
    private void loadTopInfo() {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        HashMap<String, String> requestMap = CommonParams.getCommonParams();
        requestMap.put("eventId", leagueId);
        String sign = SignUtils.sign("/basketball/integral/title/", requestMap);
        requestMap.put("sign", sign);
        apiService.getBasketballIntegralTitle(requestMap)
                .enqueue(new ApiCallback<BasketballLeagueDetailTopInfo>() {
                    @Override
                    public void onSuccess(String msg, BasketballLeagueDetailTopInfo result) {
                        topInfo = result;
                        showTopInfo(result);
                    }

                    @Override
                    public void onFail(long code, String msg) {
                        ToastUtils.showToast(msg);
                    }
                });
    }

    /**
     * getCount and getTitleView read tabTitles whenever the navigator asks, so titles must be
     * added before this runs. Adjust mode spreads the tabs across the strip's width.
     */
    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineHeight(ConvertUtils.dp2px(2));
                linePagerIndicator.setColors(ColorUtils.getColor(R.color.color_3269FE));
                linePagerIndicator.setMode(0);
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(R.color.color_87909B));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.color_3269FE));
                titleView.setText(tabTitles.get(index));
                // index is captured per title, so tapping a tab pages the ViewPager to that tab's
                // fragment.
                titleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                });
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Links pager swipes and page changes to the indicator, so the underline and title colors
        // follow the pager.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Does nothing when the response body is null. Otherwise the standings tab is appended first,
     * then the navigator and then the adapter are built, because both read the lists at build
     * time. The fragment gets the league id plus the type from the response.
     */
    private void showTopInfo(BasketballLeagueDetailTopInfo topInfo) {
        if (topInfo != null) {
            tabTitles.add(StringUtils.getString(R.string.league_detail_tab_integral_text));
            fragments.add(BasketballLeagueDetailIntegralFragment.newInstance(leagueId, topInfo.getType()));
            initNavigator();
            pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);


            titleToolbar.setText(topInfo.getEventName());
            ImageLoader.loadImage(activity, topInfo.getEventLogo(), ImageLoader.defaultOptions(), leagueIconIv);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it, EventBus would keep a reference to
        // the destroyed activity and go on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the dialog can be built and shown here even
     * when the event was posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean bean) {
        Logger.d("onEvent: " + bean);
        informDialog = new GoalInformDialog(context, bean);
        informDialog.show();
    }

    @OnClick({R.id.back_iv, R.id.year_tv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_iv) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.basketball_league_detail_activity_layout;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(2131099836));
        BarUtils.setStatusBarLightMode(this, false);
        // getExtras is null when the launcher passed no extras, and both checks then keep leagueId
        // at its empty default.
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                leagueId = getIntent().getExtras().getString("leagueId", "");
            }
        }
    }

    @Override
    public void initListener() {
        // The request reads leagueId, so it is correct only after initView has filled it from the
        // intent.
        loadTopInfo();
    }

    @Override
    protected void initData() {

    }
}
