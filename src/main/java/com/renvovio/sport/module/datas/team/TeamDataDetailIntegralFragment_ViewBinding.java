/*
 * Wires the integral fragment's fields to views found in the given root view and routes clicks to
 * its handlers. The league header calls the no-argument onViewClicked, while both tab texts call
 * onViewClicked(View), which switches on the view id. unbind reverses this by nulling the
 * fragment's view fields and removing the click listeners; a second unbind throws.
 */
package com.renvovio.sport.module.datas.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class TeamDataDetailIntegralFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private TeamDataDetailIntegralFragment target;

    /**
     * Kept only so unbind can remove the listeners attached to these views.
     */
    private View leagueLayoutView;
    private View integralTabView;
    private View scheduleTabView;

    public TeamDataDetailIntegralFragment_ViewBinding(final TeamDataDetailIntegralFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing from the layout or the view has the
        // wrong type; the quoted text names the field in that error.
        target.leagueTv = Utils.findRequiredViewAsType(source, R.id.league_tv, "field 'leagueTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.league_layout, "field 'leagueLayout' and method 'onViewClicked'");
        target.leagueLayout = Utils.castView(view, R.id.league_layout, "field 'leagueLayout'", RelativeLayout.class);
        leagueLayoutView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it after
        // the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.emptyTips = Utils.findRequiredViewAsType(source, R.id.empty_tips, "field 'emptyTips'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.integral_tab_tv, "field 'integralTabTv' and method 'onViewClicked'");
        target.integralTabTv = Utils.castView(view, R.id.integral_tab_tv, "field 'integralTabTv'", TextView.class);
        integralTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing the clicked view lets the fragment tell the two tabs apart by id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.schedule_tab_tv, "field 'scheduleTabTv' and method 'onViewClicked'");
        target.scheduleTabTv = Utils.castView(view, R.id.schedule_tab_tv, "field 'scheduleTabTv'", TextView.class);
        scheduleTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TeamDataDetailIntegralFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leagueTv = null;
        target.leagueLayout = null;
        target.emptyTips = null;
        target.emptyLayout = null;
        target.integralTabTv = null;
        target.scheduleTabTv = null;
        target.viewPager = null;

        // Removing the listeners drops their references to the fragment.
        leagueLayoutView.setOnClickListener(null);
        leagueLayoutView = null;
        integralTabView.setOnClickListener(null);
        integralTabView = null;
        scheduleTabView.setOnClickListener(null);
        scheduleTabView = null;
    }
}
