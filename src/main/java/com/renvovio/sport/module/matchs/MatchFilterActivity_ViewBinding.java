/*
 * Connects a MatchFilterActivity to its layout. The constructor looks up eight views in the given
 * root view and assigns them to the activity's fields. It also sends debounced taps on the confirm
 * button to onViewClicked. unbind nulls those fields and removes the button's listener, and it can
 * run only once.
 */
package com.renvovio.sport.module.matchs;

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
import com.renvovio.sport.widget.sidebar.QuickSideBarView;
import com.google.android.material.tabs.TabLayout;

public class MatchFilterActivity_ViewBinding implements Unbinder {
  private MatchFilterActivity target;

  /**
   * Holds the confirm button apart from target.confirmBtn, because unbind nulls that field before
   * it detaches the listener.
   */
  private View confirmBtnView;

  public MatchFilterActivity_ViewBinding(final MatchFilterActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
    // Found as a plain View so that the one reference can take the click listener and be cast for
    // the confirmBtn field.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    confirmBtnView = view;
    // Each debounced click calls onViewClicked, which saves the selection and may finish the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_layout, "field 'filterLayout'", LinearLayout.class);
    target.sideBarTipsTv = Utils.findRequiredViewAsType(source, R.id.side_bar_tips_tv, "field 'sideBarTipsTv'", TextView.class);
    target.sideBarView = Utils.findRequiredViewAsType(source, R.id.side_bar_view, "field 'sideBarView'", QuickSideBarView.class);
  }

  @Override
  public void unbind() {
    MatchFilterActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.checkBox = null;
    target.confirmBtn = null;
    target.filterLayout = null;
    target.sideBarTipsTv = null;
    target.sideBarView = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
