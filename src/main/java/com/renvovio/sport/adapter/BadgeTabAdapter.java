/*
 * MagicIndicator navigator adapter. Each title becomes a colour-changing title view inside a badge
 * wrapper. Clicks are forwarded with the tab index to the listener set by setOnClickListener. The
 * last tab gets a follow-count badge, and a wrap-content line marks the selected tab.
 */
package com.renvovio.sport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvovio.sport.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import java.util.List;

/**
 * 顶部标签栏：每个标题一个标签，最后一个标签（关注）右上角显示关注数角标，关注数为 0 时不显示。
 * 点击标签交给 setOnClickListener 设置的监听。
 */
public class BadgeTabAdapter extends CommonNavigatorAdapter {
    /**
     * Kept by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    private final List<String> titles;
    private int followCount;
    private OnTabClickListener onClickListener;

    public interface OnTabClickListener {
        void onClick(android.view.View view, int index);
    }

    public BadgeTabAdapter(List<String> titles) {
        this.titles = titles;
    }

    public int getFollowCount() {
        return followCount;
    }

    /**
     * 改了之后要调 notifyDataSetChanged 才会刷新角标。
     */
    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public void setOnClickListener(OnTabClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives no tabs instead of an exception.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(context);
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.adapters_unselected));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.adapters_selected));
        // The listener is read when the click happens, so setting it after the tabs are built
        // still works. index is captured for each tab.
        titleView.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, index);
            }
        });
        badgeTitleView.setInnerPagerTitleView(titleView);
        // Only the last index gets a badge, and only for a positive count; 0 or a negative count
        // shows none.
        if (index == getCount() - 1 && followCount > 0) {
            TextView badge = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_badge_tab_count, null);
            // Example: 7 shows "7"; 100 or more shows "99+".
            badge.setText(followCount > 99 ? "99+" : String.valueOf(followCount));
            badgeTitleView.setBadgeView(badge);
            // Both offsets are 0, so the badge sits at the right and top edges of the title
            // content.
            badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, 0));
            badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
            // false keeps the badge when the tab is selected instead of removing it.
            badgeTitleView.setAutoCancelBadge(false);
        }
        return badgeTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // WRAP_CONTENT makes the line as wide as the title text, not the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setColors(ContextCompat.getColor(context, R.color.adapters_selected));
        return indicator;
    }
}
