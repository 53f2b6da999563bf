/*
 * Finds the fragment's recycler and swipe-refresh views in the inflated layout and assigns them to
 * its fields, then clears both on unbind.
 */
package com.renvovio.sport.module.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.renvovio.sport.R;

public class CommunityHotFragment_ViewBinding implements Unbinder {
    private CommunityHotFragment target;

    public CommunityHotFragment_ViewBinding(CommunityHotFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when no view has that id or the view is
        // of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_2, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CommunityHotFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeLayout = null;
    }
}
