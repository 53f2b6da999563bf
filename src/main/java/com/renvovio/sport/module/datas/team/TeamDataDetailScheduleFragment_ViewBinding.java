/*
 * Binds the schedule fragment's recyclerView to the view with that id in the given root, throwing
 * if the view is missing or of another type. unbind clears the field again.
 */
package com.renvovio.sport.module.datas.team;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class TeamDataDetailScheduleFragment_ViewBinding implements Unbinder {
  private TeamDataDetailScheduleFragment target;

  public TeamDataDetailScheduleFragment_ViewBinding(TeamDataDetailScheduleFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TeamDataDetailScheduleFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
