/*
 * Shows three list pages in a ViewPager under two tab strips. The upper strip switches a match
 * type between 1 and 2, and the lower strip is tied to the pager and picks the page. The match
 * type starts from the intent extra and changes on header clicks. Each change is broadcast over
 * EventBus as a GallopListMatchTypeChangeBean rather than passed to the pages directly. Page
 * selections report an operation code chosen by the current match type and page index, and while
 * the activity is registered on EventBus (from initView until onDestroy) each GoalInformBean opens
 * a GoalInformDialog.
 */
package com.renvovio.sport.module.expert;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.GallopPagerAdapter;
import com.renvovio.sport.bean.GallopListMatchTypeChangeBean;
import com.renvovio.sport.bean.GoalInformBean;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.widget.GoalInformDialog;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GallopListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.header_indicator)
    MagicIndicator headerIndicator;
    @BindView(R.id.title_indicator)
    MagicIndicator titleIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<String> tabTitles = Arrays.asList(StringUtils.getString(2131755930), StringUtils.getString(2131755293), StringUtils.getString(2131755591));
    private List<String> matchTypeTitles = Arrays.asList(StringUtils.getString(2131755501), StringUtils.getString(2131755138));
    /**
     * Three GallopListFragment pages, built in initView in pager order, so a lower-strip tab index
     * equals a page index here.
     */
    private List<BaseFragment> fragments;
    private GallopPagerAdapter pagerAdapter;
    private CommonNavigator navigator;

    /**
     * Drives the upper strip's selection, since that strip is not linked to the ViewPager; header
     * clicks and the delayed switch in initData both go through it.
     */
    private FragmentContainerHelper pagerHelper = new FragmentContainerHelper();
    /**
     * 1 for the first header tab, 2 for the second.
     */
    private int matchType = 1;

    public GallopListActivity() {
        String[] ss = {"minDays", "CONTINUERED", "GOT"};
    }

    @Override
    public int getLayoutId() {
        return 2131492934;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // The intent extra overrides the default of 1. A value other than 1 or 2 leaves the header
        // at index 0 and makes onPageSelected report nothing.
        if (getIntent() != null) {
            matchType = getIntent().getIntExtra("matchType", 1);
        }
        EventBus.getDefault().register(this);
        // The field keeps this upper navigator; its titles come from matchTypeTitles and its
        // selection moves only through pagerHelper.
        navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.35f);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return matchTypeTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(ColorUtils.getColor(2131099847));
                indicator.setVerticalPadding(ConvertUtils.dp2px(2));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(matchTypeTitles.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(2131099847));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.white));
                // Index 0 maps to match type 1 and any other index to 2, e.g. tapping the second
                // title sets matchType to 2 and posts GallopListMatchTypeChangeBean(2). The field
                // is set before posting, so a page selected afterwards reports under the new type.
                simplePagerTitleView.setOnClickListener(v -> {
                    if (index == 0) {
                        matchType = 1;
                        EventBus.getDefault().post(new GallopListMatchTypeChangeBean(1));
                    } else {
                        matchType = 2;
                        EventBus.getDefault().post(new GallopListMatchTypeChangeBean(2));
                    }
                    // Moves the upper strip's highlight to the tapped title; without this the
                    // header would keep showing the old type.
                    pagerHelper.handlePageSelected(index);
                });
                return simplePagerTitleView;
            }
        });
        headerIndicator.setNavigator(navigator);
        pagerHelper.attachMagicIndicator(headerIndicator);

        fragments = new ArrayList<>();
        // Each page gets its own index from 0 to 2 and the same second argument, 1.
        fragments.add(GallopListFragment.newInstance(0, 1));
        fragments.add(GallopListFragment.newInstance(1, 1));
        fragments.add(GallopListFragment.newInstance(2, 1));
        pagerAdapter = new GallopPagerAdapter(getSupportFragmentManager(), fragments);
        // With three pages, a limit of 2 keeps every page alive whichever one is shown, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // A separate, method-local navigator for the lower strip; adjust mode spreads the three
        // titles across the strip's width.
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ColorUtils.getColor(2131099847));
                indicator.setMode(0);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(2131099694));
                titleView.setSelectedColor(ColorUtils.getColor(2131099847));
                titleView.setText(tabTitles.get(index));
                // A title click only moves the pager. The highlight then follows through the page
                // change listener below, which also reports the selection.
                titleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                });
                return titleView;
            }
        });
        titleIndicator.setNavigator(navigator);
        // Forwards every pager event to the lower strip so its line tracks swipes as well as
        // clicks.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                titleIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                titleIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                titleIndicator.onPageSelected(position);
                // The reported code depends on both values, e.g. match type 2 with page 1 selected
                // reports "002002004002"; positions outside 0 to 2 report nothing.
                if (matchType == 1) {
                    if (position == 0) {
                        reportOperation("002001004001");
                    } else if (position == 1) {
                        reportOperation("002001004002");
                    } else if (position == 2) {
                        reportOperation("002001004003");
                    }
                } else if (matchType == 2) {
                    if (position == 0) {
                        reportOperation("002002004001");
                    } else if (position == 1) {
                        reportOperation("002002004002");
                    } else if (position == 2) {
                        reportOperation("002002004003");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Type 1 needs no work because the header already starts at index 0. For type 2, the
        // header moves to index 1 with the smooth flag set and the event is posted 150 ms later,
        // on the thread that created the Handler.
        if (matchType == 2) {
            new Handler().postDelayed(() -> {
                pagerHelper.handlePageSelected(1, true);
                EventBus.getDefault().post(new GallopListMatchTypeChangeBean(2));
            }, 150);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoalInformBean bean) {
        Logger.d((Object) ("onEvent: " + bean));
        informDialog = new GoalInformDialog(context, bean);
        informDialog.show();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        activity.finish();
    }
}
