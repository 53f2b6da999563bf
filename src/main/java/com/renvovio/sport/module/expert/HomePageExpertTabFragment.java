/*
 * Shows the expert home tab: a three-page ViewPager of expert lists whose titles sit in a
 * MagicIndicator bar, plus five entry views that open other screens. initViews creates the three
 * child fragments and hands them to the pager. It then builds a CommonNavigator whose adapter
 * takes its page count and title text from titles, and binds the bar to the pager. initListener
 * only wires the five entries. The two lists, titles and fragments, are joined only by index.
 */
package com.renvovio.sport.module.expert;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.VisibleFragmentPagerAdapter;
import com.renvovio.sport.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 专家 tab (MainActivity tab 1): expert rankings, followed experts and their plans in a pager,
 * with the search icon and the rank / all plans / subscription / footprint entries above it.
 */
public class HomePageExpertTabFragment extends BaseFragment {

    /**
     * Order must match the fragments added in initViews.
     */
    private List<String> titles = Arrays.asList(StringUtils.getString(R.string.expert_tab_list),
            StringUtils.getString(R.string.expert_tab_followed), StringUtils.getString(R.string.expert_tab_followed_plan));
    /**
     * Filled in initViews; a fragment's index here is the page index that the title with the same
     * index in titles selects.
     */
    private List<BaseFragment> fragments;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private View searchIv;
    private View rankTv;
    private View plansTv;
    private View subscriptionTv;
    private View footprintTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_expert_tab;
    }

    @Override
    protected void initViews(View view) {
        indicator = view.findViewById(R.id.expert_tab_indicator);
        viewPager = view.findViewById(R.id.expert_tab_view_pager);
        searchIv = view.findViewById(R.id.expert_tab_search_iv);
        rankTv = view.findViewById(R.id.expert_tab_rank_tv);
        plansTv = view.findViewById(R.id.expert_tab_plans_tv);
        subscriptionTv = view.findViewById(R.id.expert_tab_subscription_tv);
        footprintTv = view.findViewById(R.id.expert_tab_footprint_tv);

        fragments = new ArrayList<>();
        fragments.add(new FootballExpertListFragment());
        fragments.add(new FollowedExpertFragment());
        fragments.add(new FollowedExpertPlanFragment());
        // A limit of 2 around any of the three pages keeps every page alive once created, so
        // switching tabs does not rebuild a page.
        viewPager.setOffscreenPageLimit(2);
        // The child fragment manager is used because these pages live inside this fragment, not
        // directly in the activity.
        viewPager.setAdapter(new VisibleFragmentPagerAdapter(getChildFragmentManager(), fragments));

        CommonNavigator navigator = new CommonNavigator(getSafeContext());
        // In adjust mode the titles share the bar's width evenly instead of scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from titles, not from fragments, so both lists must keep the
                // same length.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setColors(ColorUtils.getColor(R.color.color_f13737));
                // In wrap-content mode the red line is as wide as the title text rather than its
                // whole cell.
                lineIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                lineIndicator.setLineHeight(ConvertUtils.dp2px(2));
                return lineIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(R.color.text_color_gray));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.color_f13737));
                titleView.setTypeface(null, Typeface.BOLD);
                titleView.setTextSize(16);
                titleView.setText(titles.get(index));
                // index is captured per title, so a tap selects the page with the same index.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        indicator.setNavigator(navigator);
        // The bind forwards the pager's scroll and selection to the bar, so the line and the title
        // colours follow swipes as well as taps.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Each entry opens its screen without extras.
        searchIv.setOnClickListener(v -> openActivity(ExpertSearchActivity.class));
        rankTv.setOnClickListener(v -> openActivity(GallopListActivity.class));
        plansTv.setOnClickListener(v -> openActivity(PlanListActivity.class));
        subscriptionTv.setOnClickListener(v -> openActivity(MySubscriptionActivity.class));
        footprintTv.setOnClickListener(v -> openActivity(HistoryFootprintActivity.class));
    }
}
