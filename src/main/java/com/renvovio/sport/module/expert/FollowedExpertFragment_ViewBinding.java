/*
 * Fills FollowedExpertFragment's view fields by resource id and clears them again on unbind. The
 * constructor looks up each required view in the source view with its expected type. unbind nulls
 * the same five fields so the fragment holds no views afterwards.
 */
package com.renvovio.sport.module.expert;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowedExpertFragment_ViewBinding implements Unbinder {
    private FollowedExpertFragment target;

    public FollowedExpertFragment_ViewBinding(FollowedExpertFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name in its message if the id is
        // missing or its view has another type.
        target.expertRecyclerview = Utils.findRequiredViewAsType(source, R.id.expert_recyclerview, "field 'expertRecyclerview'", RecyclerView.class);
        target.recommendExpertRecyclerview = Utils.findRequiredViewAsType(source, R.id.recommend_expert_recyclerview, "field 'recommendExpertRecyclerview'", RecyclerView.class);
        target.recommendExpertLayout = Utils.findRequiredViewAsType(source, R.id.recommend_expert_layout, "field 'recommendExpertLayout'", LinearLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        FollowedExpertFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind fails at the check above instead of nulling
        // fields twice.
        this.target = null;

        target.expertRecyclerview = null;
        target.recommendExpertRecyclerview = null;
        target.recommendExpertLayout = null;
        target.smartRefreshLayout = null;
        target.nestedScrollView = null;
    }
}
