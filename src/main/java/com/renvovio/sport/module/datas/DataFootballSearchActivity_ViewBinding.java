/*
 * Connects DataFootballSearchActivity's seven view fields to views found by ID in the source root.
 * Clicks on the back and clear-history icons are routed to onViewClicked through debouncing
 * listeners. The two clickable views are kept so that unbind can detach their listeners as well as
 * setting every field to null.
 */
package com.renvovio.sport.module.datas;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DataFootballSearchActivity_ViewBinding implements Unbinder {
  private DataFootballSearchActivity target;

  private View backIVView;

  private View clearHistoryIvView;

  public DataFootballSearchActivity_ViewBinding(final DataFootballSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the ID is missing, and castView fails when the view has another
    // type; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'onViewClicked'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchContentInput = Utils.findRequiredViewAsType(source, R.id.searchContentInput, "field 'searchContentInput'", EditText.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.clearHistoryIv, "field 'clearHistoryIv' and method 'onViewClicked'");
    target.clearHistoryIv = Utils.castView(view, R.id.clearHistoryIv, "field 'clearHistoryIv'", ImageView.class);
    clearHistoryIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.labelRecyclerView, "field 'labelRecyclerView'", RecyclerView.class);
    target.historySearchLayout = Utils.findRequiredViewAsType(source, R.id.historySearchLayout, "field 'historySearchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DataFootballSearchActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIV = null;
    target.searchContentInput = null;
    target.indicator = null;
    target.viewPager = null;
    target.clearHistoryIv = null;
    target.labelRecyclerView = null;
    target.historySearchLayout = null;

    // Listeners are removed from the saved views so that they no longer call into the activity.
    backIVView.setOnClickListener(null);
    backIVView = null;
    clearHistoryIvView.setOnClickListener(null);
    clearHistoryIvView = null;
  }
}
