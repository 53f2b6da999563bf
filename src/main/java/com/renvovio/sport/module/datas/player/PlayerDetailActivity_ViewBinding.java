/*
 * Looks up each of the activity's twelve bound views from the source view, failing at bind time if
 * an id is missing or has the wrong type. It also attaches the back icon's click handler, which
 * forwards to onViewClicked. The back view is kept in its own field so unbind can detach that
 * listener. unbind clears every view field and may run only once; a second call throws
 * IllegalStateException because target was already nulled.
 */
package com.renvovio.sport.module.datas.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class PlayerDetailActivity_ViewBinding implements Unbinder {
    private PlayerDetailActivity target;

    /**
     * Held so unbind can remove the click listener after the activity's own backIv field has been
     * nulled.
     */
    private View backIvView;

    public PlayerDetailActivity_ViewBinding(PlayerDetailActivity target, View source) {
        this.target = target;

        target.emptyTipsTv = Utils.findRequiredViewAsType(source, R.id.emptyTips, "field 'emptyTipsTv'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
        target.playerIconIv = Utils.findRequiredViewAsType(source, R.id.playerIconIv, "field 'playerIconIv'", ImageView.class);
        View view;
        // Uses findRequiredView and then castView, because the same view both fills backIv and
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
        backIvView = view;
        // ButterKnife's debouncing listener ignores repeat clicks that arrive before it
        // re-enables, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
        target.yearTv = Utils.findRequiredViewAsType(source, R.id.yearTv, "field 'yearTv'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        PlayerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyTipsTv = null;
        target.emptyLayout = null;
        target.playerIconIv = null;
        target.backIv = null;
        target.titleToolBar = null;
        target.yearTv = null;
        target.toolbar = null;
        target.collapse = null;
        target.indicator = null;
        target.appBarLayout = null;
        target.viewPager = null;
        target.coordinatorLayout = null;

        // Removing the listener drops the anonymous class's captured reference to the activity, so
        // the view no longer keeps it reachable.
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
