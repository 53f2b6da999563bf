/*
 * Fills the notice fragment's RecyclerView and SwipeRefreshLayout fields from the inflated view by
 * id. A lookup throws if the view is missing or of another type. unbind clears both fields and the
 * stored target.
 */
package com.renvovio.sport.module.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class CommunityMessageCommunityNoticeListFragment_ViewBinding implements Unbinder {
    private CommunityMessageCommunityNoticeListFragment target;

    public CommunityMessageCommunityNoticeListFragment_ViewBinding(CommunityMessageCommunityNoticeListFragment target,
            View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CommunityMessageCommunityNoticeListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a second unbind call throw
        // IllegalStateException.
        this.target = null;

        target.recyclerView = null;
        target.swipeLayout = null;
    }
}
