/*
 * Binds the lineup fragment's recycler view and empty-state views from the given root view,
 * throwing if any is missing or of the wrong type. unbind nulls them again and throws when called
 * a second time.
 */
package com.renvovio.sport.module.datas.team;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class TeamDataDetailLineupFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private TeamDataDetailLineupFragment target;

    public TeamDataDetailLineupFragment_ViewBinding(TeamDataDetailLineupFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyTips = Utils.findRequiredViewAsType(source, R.id.empty_tips, "field 'emptyTips'", TextView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TeamDataDetailLineupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fragment's fields are cleared, because no listeners are attached in this
        // binding.
        target.recyclerView = null;
        target.emptyTips = null;
        target.emptyLayout = null;
    }
}
