/*
 * Binds ExpertSearchActivity's six view fields by id under the source view and wires two clicks.
 * clear_history_iv is both a field and a click target, while back_iv is only a click target, and
 * both forward to onViewClicked. The clickable views are kept so that unbind can detach their
 * listeners before dropping every reference.
 */
package com.renvovio.sport.module.expert;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class ExpertSearchActivity_ViewBinding implements Unbinder {
  private ExpertSearchActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View clearHistoryView;

  private View backView;

  public ExpertSearchActivity_ViewBinding(final ExpertSearchActivity target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.searchContentInput = Utils.findRequiredViewAsType(source, R.id.search_content_input, "field 'searchContentInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click listener. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.clear_history_iv, "field 'clearHistoryIv' and method 'onViewClicked'");
    target.clearHistoryIv = Utils.castView(view, R.id.clear_history_iv, "field 'clearHistoryIv'", ImageView.class);
    clearHistoryView = view;
    // A debouncing listener drops a rapid repeat click before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.historyLabelRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_label_recycler_view, "field 'historyLabelRecyclerView'", RecyclerView.class);
    target.historySearchLayout = Utils.findRequiredViewAsType(source, R.id.history_search_layout, "field 'historySearchLayout'", LinearLayout.class);
    // back_iv has no field in the activity, so the view is kept only here, for its listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExpertSearchActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.searchContentInput = null;
    target.recyclerView = null;
    target.clearHistoryIv = null;
    target.historyLabelRecyclerView = null;
    target.historySearchLayout = null;

    // Detaching the listeners drops their references to the activity along with the views.
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
