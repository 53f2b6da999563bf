/*
 * Copies the three views a FollowMatchListFragment needs (two RecyclerViews and a
 * SwipeRefreshLayout) from its inflated layout into the fragment's fields, and clears them again
 * on unbind. Construction fails if any of the three ids is missing or the view has another type,
 * and unbind must be called only once.
 */
package com.renvovio.sport.module.matchs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.renvovio.sport.R;

public class FollowMatchListFragment_ViewBinding implements Unbinder {
    private FollowMatchListFragment target;

    public FollowMatchListFragment_ViewBinding(FollowMatchListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.basketballRecyclerView = Utils.findRequiredViewAsType(source, R.id.basketballRecyclerView, "field 'basketballRecyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FollowMatchListFragment target = this.target;
        // Nulling target before the fields are cleared makes a second unbind throw instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.basketballRecyclerView = null;
        target.swipeLayout = null;
    }
}
