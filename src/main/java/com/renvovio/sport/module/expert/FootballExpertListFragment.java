/*
 * Hosts three ranking pages in a ViewPager with a tab strip above it. Each page is a
 * GallopListFragment made with rank types 1, 2 and 3 and match type 1, and the titles list gives
 * their labels in the same order. The MagicIndicator does not follow the pager by itself. The
 * pager forwards its scroll and selection callbacks to it, and tapping a tab moves the pager
 * through selectTab. Each page selection also reports an operation code for that tab.
 */
package com.renvovio.sport.module.expert;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class FootballExpertListFragment extends BaseFragment {

    /**
     * Tab labels, where index i labels fragments.get(i). Both lists must keep the same order and
     * length, because getCount sizes the tab strip from this list alone.
     */
    private List<String> titles = Arrays.asList(StringUtils.getString(R.string.day_rank), StringUtils.getString(R.string.week_rank), StringUtils.getString(R.string.month_rank));
    private List<BaseFragment> fragments;
    private VisibleFragmentPagerAdapter pagerAdapter;

    @BindView(R.id.title_indicator)
    MagicIndicator titleIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_expert_list;
    }

    @Override
    protected void initViews(View v) {

        fragments = new ArrayList<>();
        // Rank types 1 to 3 line up with the three titles in order. Match type 1 is only the
        // starting value, since each page can switch it later on an event.
        fragments.add(GallopListFragment.newInstance(1, 1));
        fragments.add(GallopListFragment.newInstance(2, 1));
        fragments.add(GallopListFragment.newInstance(3, 1));

        pagerAdapter = new VisibleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // With three pages, a limit of 2 keeps every other page alive from any position (from page
        // 0, pages 1 and 2 stay). No page is torn down and reloaded when tabs change.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        CommonNavigator navigator = new CommonNavigator(getSafeContext());
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting the
        // strip scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ColorUtils.getColor(R.color.select_color));
                // MODE_EXACTLY draws the underline at the fixed 58dp width set below, whatever the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ConvertUtils.dp2px(58));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // The title color fades between gray and the selected color as the pager scrolls,
                // driven by the callbacks forwarded below.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(R.color.text_color_gray));
                titleView.setTypeface(null, Typeface.BOLD);
                titleView.setTextSize(15);
                titleView.setSelectedColor(ColorUtils.getColor(R.color.select_color));
                titleView.setText(titles.get(index));
                // index is final so each lambda captures its own tab position.
                titleView.setOnClickListener(v -> selectTab(index, v));

                return titleView;
            }
        });

        titleIndicator.setNavigator(navigator);
        // Without this listener the underline and title colors would not follow swipes, since the
        // indicator gets no pager events on its own.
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
                // Each tab index reports its own fixed code. Positions outside 0 to 2 report
                // nothing.
                switch (position) {
                    case 0:
                        reportOperation("002001004001");
                        break;
                    case 1:
                        reportOperation("002001004002");
                        break;
                    case 2:
                        reportOperation("002001004003");
                        break;
                }
            }
        });

    }

    /**
     * Only the index is used. The page change then reaches the indicator through the page change
     * listener.
     */
    private void selectTab(int index, View v) {
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
