/*
 * Butter Knife binding that finds the header, list and refresh layout in the inflated view and
 * assigns them to the activity's fields. findRequiredViewAsType throws if an id is missing or has
 * the wrong view type, and its message names the field.
 */
package com.renvovio.sport.module.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.R;

public class CommunityUserPrivateSpaceActivity_ViewBinding implements Unbinder {
    private CommunityUserPrivateSpaceActivity target;

    public CommunityUserPrivateSpaceActivity_ViewBinding(CommunityUserPrivateSpaceActivity target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_2, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CommunityUserPrivateSpaceActivity target = this.target;
        // A second unbind throws because the first one cleared target. The fields are then nulled
        // so the activity no longer holds the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.recyclerView = null;
        target.swipeLayout = null;
    }
}
