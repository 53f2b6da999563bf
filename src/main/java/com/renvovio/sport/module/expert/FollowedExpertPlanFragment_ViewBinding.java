/*
 * Fills the plan fragment's recycler view and refresh layout by resource id, and nulls both on
 * unbind. A second unbind throws IllegalStateException because the first one clears the target.
 */
package com.renvovio.sport.module.expert;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowedExpertPlanFragment_ViewBinding implements Unbinder {
    private FollowedExpertPlanFragment target;

    public FollowedExpertPlanFragment_ViewBinding(FollowedExpertPlanFragment target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is absent or its view has a
        // different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.planRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FollowedExpertPlanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
