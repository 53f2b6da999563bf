/*
 * Binds the fragment's recycler view and swipe layout by id, and clears them again. The
 * constructor keeps the target, then finds both views in the inflated source and casts them, so a
 * missing or mistyped view fails at binding time. unbind drops the target before clearing the
 * fields and throws if it is called a second time.
 */
package com.renvovio.sport.module.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class CommunityTopicPostListFragment_ViewBinding implements Unbinder {
    private CommunityTopicPostListFragment target;

    public CommunityTopicPostListFragment_ViewBinding(CommunityTopicPostListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CommunityTopicPostListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeLayout = null;
    }
}
