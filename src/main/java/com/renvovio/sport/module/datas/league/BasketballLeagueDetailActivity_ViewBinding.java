/*
 * Binds the league detail activity's views for ButterKnife. The constructor looks up each id in
 * source, casts the view and stores it in the matching activity field, and attaches click
 * listeners on back_iv and year_tv that forward to onViewClicked. unbind reverses this by nulling
 * every field and detaching both listeners, and it can run only once per binding.
 */
package com.renvovio.sport.module.datas.league;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BasketballLeagueDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared in unbind; null marks the binding as already released.
     */
    private BasketballLeagueDetailActivity target;

    /**
     * Kept so unbind can remove the listener attached to back_iv.
     */
    private View backView;
    private View yearView;

    public BasketballLeagueDetailActivity_ViewBinding(BasketballLeagueDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type, and the quoted text names the field in that error.
        target.emptyTipsTv = Utils.findRequiredViewAsType(source, R.id.empty_tips_tv, "field 'emptyTipsTv'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.leagueIconIv = Utils.findRequiredViewAsType(source, R.id.league_icon_iv, "field 'leagueIconIv'", ImageView.class);
        // back_iv is both a field and a click source, so it is looked up once as a plain View,
        // then cast for the field and given a listener.
        View view1 = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view1, R.id.back_iv, "field 'backIv'", ImageView.class);
        backView = view1;
        // The debouncing listener drops further clicks posted in the same frame, so a fast double
        // tap reaches onViewClicked once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", ButtonBarLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.year_tv, "field 'yearTv' and method 'onViewClicked'");
        target.yearTv = Utils.castView(view2, R.id.year_tv, "field 'yearTv'", TextView.class);
        yearView = view2;
        // Forwards the same way as back_iv; the clicked view's id lets onViewClicked tell the two
        // apart.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the nulling below still has a
        // reference.
        BasketballLeagueDetailActivity target = this.target;
        // A second unbind finds target already null and fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyTipsTv = null;
        target.emptyLayout = null;
        target.leagueIconIv = null;
        target.backIv = null;
        target.titleToolbar = null;
        target.titleBarLayout = null;
        target.yearTv = null;
        target.toolbar = null;
        target.collapse = null;
        target.indicator = null;
        target.appBarLayout = null;
        target.viewPager = null;
        target.coordinatorLayout = null;

        // Detaching the listeners drops the anonymous classes' references to the activity.
        backView.setOnClickListener(null);
        backView = null;
        yearView.setOnClickListener(null);
        yearView = null;
    }
}
