/*
 * Fills the fragment's five bound view fields from its root view and clears them on unbind. Each
 * lookup is required, so a missing id or a view of the wrong type fails at bind time. unbind may
 * run only once.
 */
package com.renvovio.sport.module.datas.league;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class LeagueDetailScorerListFragment_ViewBinding implements Unbinder {
    private LeagueDetailScorerListFragment target;

    public LeagueDetailScorerListFragment_ViewBinding(LeagueDetailScorerListFragment target, View source) {
        this.target = target;

        target.emptyTips = Utils.findRequiredViewAsType(source, R.id.emptyTips, "field 'emptyTips'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
        target.listTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.listTypeRecyclerView, "field 'listTypeRecyclerView'", RecyclerView.class);
        target.playerRecyclerView = Utils.findRequiredViewAsType(source, R.id.playerRecyclerView, "field 'playerRecyclerView'", RecyclerView.class);
        target.playerListLayout = Utils.findRequiredViewAsType(source, R.id.playerListLayout, "field 'playerListLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LeagueDetailScorerListFragment target = this.target;
        // Because target is nulled just below, a second unbind reaches this guard and throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyTips = null;
        target.emptyLayout = null;
        target.listTypeRecyclerView = null;
        target.playerRecyclerView = null;
        target.playerListLayout = null;
    }
}
