/*
 * Binds the user article list's recycler view and swipe layout by id, and clears them again. Both
 * views are required: the constructor fails if either is absent from the source or has the wrong
 * type. unbind clears the target first, so a second call throws instead of nulling the fields
 * again.
 */
package com.renvovio.sport.module.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class CommunityUserArticleListFragment_ViewBinding implements Unbinder {
    private CommunityUserArticleListFragment target;

    public CommunityUserArticleListFragment_ViewBinding(CommunityUserArticleListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CommunityUserArticleListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeLayout = null;
    }
}
