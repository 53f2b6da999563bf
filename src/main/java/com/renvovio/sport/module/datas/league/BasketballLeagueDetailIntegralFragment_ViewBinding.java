/*
 * Binds the standings fragment's list and empty-state views for ButterKnife and clears them in
 * unbind, which may run only once.
 */
package com.renvovio.sport.module.datas.league;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class BasketballLeagueDetailIntegralFragment_ViewBinding implements Unbinder {
    private BasketballLeagueDetailIntegralFragment target;

    public BasketballLeagueDetailIntegralFragment_ViewBinding(
            BasketballLeagueDetailIntegralFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, naming the field
        // in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyTips = Utils.findRequiredViewAsType(source, R.id.empty_tips_tv, "field 'emptyTips'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BasketballLeagueDetailIntegralFragment target = this.target;
        // A second unbind finds target already null and fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyTips = null;
        target.emptyLayout = null;
    }
}
