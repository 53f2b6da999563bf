/*
 * Looks up the activity's header, list, refresh layout and add button in the inflated layout and
 * stores them in the activity's package-private fields. The add button calls onViewClicked through
 * a debouncing listener. unbind clears those fields and removes the listener; calling it a second
 * time throws IllegalStateException.
 */
package com.renvovio.sport.module.mall;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class MallAddressListActivity_ViewBinding implements Unbinder {
  private MallAddressListActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the activity's button
   * field has been set to null.
   */
  private View addAddressBtnView;

  public MallAddressListActivity_ViewBinding(final MallAddressListActivity target,
      View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description string names both the field and the click method, for the error Butter Knife
    // raises when the required view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_add_address, "field 'addAddressBtn' and method 'onViewClicked'");
    target.addAddressBtn = Utils.castView(view, R.id.btn_add_address, "field 'addAddressBtn'", Button.class);
    addAddressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MallAddressListActivity target = this.target;
    // target is nulled first, so a repeated unbind hits this check instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.recyclerView = null;
    target.addAddressBtn = null;
    target.swipeRefreshLayout = null;

    addAddressBtnView.setOnClickListener(null);
    addAddressBtnView = null;
  }
}
