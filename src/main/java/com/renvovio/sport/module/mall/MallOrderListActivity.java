/*
 * Hosts four order-list fragments in a ViewPager with a MagicIndicator title bar, titled by
 * R.string.all, wait_pay, to_be_sent and sent_out. initView registers with EventBus, seeds per-tab
 * counts from the launching intent and builds the navigator, whose titles carry a count badge when
 * the count is positive. Count updates arrive later as MallOrderListTabCountMessageBean events on
 * the main thread; each overwrites one slot of tabCounts and makes the navigator rebuild its
 * titles. initData forwards ViewPager scroll events to the indicator so it follows swipes.
 */
package com.renvovio.sport.module.mall;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.VisibleFragmentPagerAdapter;
import com.renvovio.sport.bean.MallOrderListTabCountMessageBean;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.module.base.BaseFragment;
import com.renvovio.sport.widget.HeaderView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MallOrderListActivity extends BaseActivity {


    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.indicator)
    MagicIndicator indicator;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Titles are resolved once, when the activity object is created; their order defines tab
     * indices 0 to 3 and must match both tabCounts and the fragments list.
     */
    private List<String> titles =
            Arrays.asList(StringUtils.getString(R.string.all), StringUtils.getString(R.string.wait_pay),
                    StringUtils.getString(R.string.to_be_sent), StringUtils.getString(R.string.sent_out));

    /**
     * One count per tab, indexed like titles; slot 0 is only ever set to 0, so the first tab never
     * shows a badge.
     */
    private int[] tabCounts = new int[4];
    private VisibleFragmentPagerAdapter fragmentAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_order_list;
    }

    @Override
    public void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountChangeEvent(MallOrderListTabCountMessageBean bean) {
        Logger.d("onCountChangeEvent:" + bean.getType() + "\t" + bean.getCount());
        // Event types 1 to 3 map straight to tab indices, and any other type, including 0, changes
        // nothing but still triggers a redraw; for example type 2 with count 5 sets tabCounts[2]
        // to 5, so the third tab's badge reads "5".
        switch (bean.getType()) {
            case 1:
                tabCounts[1] = bean.getCount();
                break;
            case 2:
                tabCounts[2] = bean.getCount();
                break;
            case 3:
                tabCounts[3] = bean.getCount();
                break;
        }
        // Makes the navigator request its title views again, and getTitleView rereads tabCounts,
        // which is how a new count becomes visible.
        navigatorAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the EventBus.getDefault().register(this) call at the start of initView. Keep both or remove both.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // The indicator is not attached to the ViewPager directly, so each of the three scroll
        // callbacks is forwarded by hand; without them the indicator would not follow swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }


    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        header.setTitle(R.string.order_list);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Keys missing from the bundle give 0 from getInt, which leaves that tab without a
            // badge.
            tabCounts[0] = 0;
            tabCounts[1] = bundle.getInt("notPayCount");
            tabCounts[2] = bundle.getInt("notDeliverCount");
            tabCounts[3] = bundle.getInt("deliveredCount");
        }
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the four titles evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(ConvertUtils.dp2px(2));
                indicator.setColors(ColorUtils.getColor(R.color.c_2289ff));
                indicator.setMode(0);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Every title is wrapped in a badge container, badge or not, so the structure is
                // the same for all tabs and a redraw can simply add the badge.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ColorUtils.getColor(R.color.c_666666));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.c_2289ff));
                titleView.setText(titles.get(index));
                // Tapping a title moves the pager to that index; the page-change listener then
                // moves the indicator.
                titleView.setOnClickListener(view -> {
                    viewPager.setCurrentItem(index);
                });
                badgePagerTitleView.setInnerPagerTitleView(titleView);
                // A badge appears only for a positive count; for example notPayCount 3 puts "3" on
                // the second tab, while 0 or a negative value leaves the title plain.
                if (tabCounts[index] > 0) {
                    View customBadgeView =
                            LayoutInflater.from(context).inflate(R.layout.layout_mall_badge_count, null);
                    TextView textView = (TextView) customBadgeView;
                    textView.setText(tabCounts[index] + "");
                    badgePagerTitleView.setBadgeView(textView);
                    // The badge sits 1dp to the right of the title's content edge and, through the
                    // negative offset, 5dp above its top edge.
                    badgePagerTitleView
                            .setXBadgeRule(new BadgeRule(
                                    BadgeAnchor.CONTENT_RIGHT,
                                    ConvertUtils.dp2px(1)));
                    badgePagerTitleView
                            .setYBadgeRule(new BadgeRule(
                                    BadgeAnchor.CONTENT_TOP,
                                    -ConvertUtils.dp2px(5)));
                    // With auto-cancel off, selecting the tab does not remove the badge; it
                    // disappears only when a redraw finds the count at 0 or below.
                    badgePagerTitleView.setAutoCancelBadge(false);
                }
                return badgePagerTitleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);

        fragments.add(new MallOrderAllListFragment());
        fragments.add(new MallOrderNotPayListFragment());
        fragments.add(new MallOrderNotDeliverListFragment());
        fragments.add(new MallOrderDeliveredListFragment());
        fragmentAdapter = new VisibleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // Keeps one page on each side of the current one alive; pages further away may be
        // destroyed and rebuilt when the user swipes back to them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(fragmentAdapter);
    }


}
