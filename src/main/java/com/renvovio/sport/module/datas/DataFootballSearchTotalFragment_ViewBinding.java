/*
 * Connects DataFootballSearchTotalFragment's view fields to the views of an inflated layout and
 * routes clicks on its three show-all links to onViewClicked. The constructor looks up each view
 * by id and fails on a missing id or a view of the wrong type. unbind reverses this by nulling the
 * fields and removing the click listeners. Each instance binds once and can be unbound once; a
 * second unbind throws.
 */
package com.renvovio.sport.module.datas;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class DataFootballSearchTotalFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private DataFootballSearchTotalFragment target;

    /**
     * The three click sources are kept so unbind can detach their listeners after the target's own
     * fields are cleared.
     */
    private View showAllLeagueView;

    private View showAllTeamView;

    private View showAllPlayerView;

    public DataFootballSearchTotalFragment_ViewBinding(DataFootballSearchTotalFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, with the quoted field name in its
        // message, when the id is absent from source or the view has a different type.
        target.emptyTipsTv = Utils.findRequiredViewAsType(source, R.id.empty_tips_tv, "field 'emptyTipsTv'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.leagueRecyclerView = Utils.findRequiredViewAsType(source, R.id.league_recycler_view, "field 'leagueRecyclerView'", RecyclerView.class);
        // Looked up as a plain View first because it serves both as a field and as a click source;
        // castView then checks that it is a TextView before assigning it.
        view = Utils.findRequiredView(source, R.id.show_all_league_tv, "field 'showAllLeagueTv' and method 'onViewClicked'");
        target.showAllLeagueTv = Utils.castView(view, R.id.show_all_league_tv, "field 'showAllLeagueTv'", TextView.class);
        showAllLeagueView = view;
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.leagueLayout = Utils.findRequiredViewAsType(source, R.id.league_layout, "field 'leagueLayout'", LinearLayout.class);
        target.teamRecyclerView = Utils.findRequiredViewAsType(source, R.id.team_recycler_view, "field 'teamRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.show_all_team_tv, "field 'showAllTeamTv' and method 'onViewClicked'");
        target.showAllTeamTv = Utils.castView(view, R.id.show_all_team_tv, "field 'showAllTeamTv'", TextView.class);
        showAllTeamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.teamLayout = Utils.findRequiredViewAsType(source, R.id.team_layout, "field 'teamLayout'", LinearLayout.class);
        target.playerRecyclerView = Utils.findRequiredViewAsType(source, R.id.player_recycler_view, "field 'playerRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.show_all_player_tv, "field 'showAllPlayerTv' and method 'onViewClicked'");
        target.showAllPlayerTv = Utils.castView(view, R.id.show_all_player_tv, "field 'showAllPlayerTv'", TextView.class);
        showAllPlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The field is read and cleared before any view is nulled, so a second unbind finds null
        // and throws instead of running again.
        DataFootballSearchTotalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyTipsTv = null;
        target.emptyLayout = null;
        target.leagueRecyclerView = null;
        target.showAllLeagueTv = null;
        target.leagueLayout = null;
        target.teamRecyclerView = null;
        target.showAllTeamTv = null;
        target.teamLayout = null;
        target.playerRecyclerView = null;
        target.showAllPlayerTv = null;
        target.playerLayout = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listeners that reference target.
        showAllLeagueView.setOnClickListener(null);
        showAllLeagueView = null;
        showAllTeamView.setOnClickListener(null);
        showAllTeamView = null;
        showAllPlayerView.setOnClickListener(null);
        showAllPlayerView = null;
    }
}
