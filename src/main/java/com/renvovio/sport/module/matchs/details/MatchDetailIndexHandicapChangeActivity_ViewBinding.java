/*
 * Connects the activity's view fields to the views found by id under the given root view, and
 * clears them again. The constructor looks up each id with findRequiredViewAsType. That call fails
 * when a view is missing or has the wrong type, and its message names the field involved. unbind
 * first drops the target reference and then nulls every field, so a second call finds no target
 * and throws. This makes releasing the views a one-time step.
 */
package com.renvovio.sport.module.matchs.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchDetailIndexHandicapChangeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is kept until unbind so that unbind can clear those
     * fields.
     */
    private MatchDetailIndexHandicapChangeActivity target;

    /**
     * source is the root view searched for each id; every lookup is required, so one missing view
     * stops the binding.
     */
    public MatchDetailIndexHandicapChangeActivity_ViewBinding(MatchDetailIndexHandicapChangeActivity target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.emptyTips = Utils.findRequiredViewAsType(source, R.id.empty_tips, "field 'emptyTips'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
        target.companyRecyclerView = Utils.findRequiredViewAsType(source, R.id.company_recyclerView, "field 'companyRecyclerView'", RecyclerView.class);
        target.hostTv = Utils.findRequiredViewAsType(source, R.id.host_tv, "field 'hostTv'", TextView.class);
        target.handicapTv = Utils.findRequiredViewAsType(source, R.id.handicap_tv, "field 'handicapTv'", TextView.class);
        target.guestTv = Utils.findRequiredViewAsType(source, R.id.guest_tv, "field 'guestTv'", TextView.class);
        target.paybackRateTv = Utils.findRequiredViewAsType(source, R.id.payback_rate_tv, "field 'paybackRateTv'", TextView.class);
        target.handicapRecyclerView = Utils.findRequiredViewAsType(source, R.id.handicap_recyclerView, "field 'handicapRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MatchDetailIndexHandicapChangeActivity target = this.target;
        // A null target means unbind already ran, and a repeat call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are, so the guard above already holds while
        // they are being nulled.
        this.target = null;

        target.header = null;
        target.emptyTips = null;
        target.emptyLayout = null;
        target.companyRecyclerView = null;
        target.hostTv = null;
        target.handicapTv = null;
        target.guestTv = null;
        target.paybackRateTv = null;
        target.handicapRecyclerView = null;
        target.swipeLayout = null;
    }
}
