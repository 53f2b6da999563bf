/*
 * Binds SelectMatchActivity's two recycler views, check box, confirm button, confirm layout, info
 * text and header to the views with matching ids in a source view. Only the confirm button gets a
 * listener, which forwards debounced clicks to onViewClicked. unbind nulls every bound field and
 * removes that listener, and it throws IllegalStateException if called a second time.
 */
package com.renvovio.sport.module.expert;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class SelectMatchActivity_ViewBinding implements Unbinder {
  private SelectMatchActivity target;

  /**
   * This holds the confirm button so unbind can remove its listener; it is the only view this
   * binding attaches a listener to.
   */
  private View confirmView;

  public SelectMatchActivity_ViewBinding(final SelectMatchActivity target, View source) {
    this.target = target;

    View view;
    target.footballRecyclerView = Utils.findRequiredViewAsType(source, R.id.football_recyclerView, "field 'footballRecyclerView'", RecyclerView.class);
    target.basketballRecyclerView = Utils.findRequiredViewAsType(source, R.id.basketball_recyclerView, "field 'basketballRecyclerView'", RecyclerView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", AppCompatCheckBox.class);
    // The button is looked up as a plain View first because the same view becomes both the
    // confirmBtn field and the click source.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookups without a listener go straight through findRequiredViewAsType, which throws if the
    // id is absent or the view has another type.
    target.layoutConfirm = Utils.findRequiredViewAsType(source, R.id.layout_confirm, "field 'layoutConfirm'", LinearLayout.class);
    target.selectInfoTv = Utils.findRequiredViewAsType(source, R.id.select_info_tv, "field 'selectInfoTv'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
  }

  @Override
  public void unbind() {
    SelectMatchActivity target = this.target;
    // Because target is cleared right after this check, any later call fails here before it
    // touches fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footballRecyclerView = null;
    target.basketballRecyclerView = null;
    target.checkbox = null;
    target.confirmBtn = null;
    target.layoutConfirm = null;
    target.selectInfoTv = null;
    target.header = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
