/*
 * Connects the plan-editing screen's views to the activity's fields and routes clicks on three
 * layouts to the activity's single onViewClicked handler. The constructor looks up each view by id
 * under the source view and assigns it to the matching activity field. The three clickable layouts
 * are also kept in this object's own fields. Because of that, unbind can still detach their
 * listeners after it has nulled the activity's fields. unbind is meant to run once; a second call
 * throws.
 */
package com.renvovio.sport.module.expert;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class PlanEditActivity_ViewBinding implements Unbinder {
  private PlanEditActivity target;

  /**
   * Kept here as well as in the activity field because unbind nulls the activity field before it
   * clears this view's listener.
   */
  private View recommendTypeLayoutView;

  private View priceLayoutView;

  private View commentPermissionLayoutView;

  public PlanEditActivity_ViewBinding(final PlanEditActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.matchLayout = Utils.findRequiredViewAsType(source, R.id.plan_edit_match_layout, "field 'matchLayout'", LinearLayout.class);
    // The lookup and the cast are done as separate steps so the untyped view stays available for
    // attaching the listener. The description string names both the field and the method, so a
    // missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.plan_edit_recommend_type_layout, "field 'recommendTypeLayout' and method 'onViewClicked'");
    target.recommendTypeLayout = Utils.castView(view, R.id.plan_edit_recommend_type_layout, "field 'recommendTypeLayout'", LinearLayout.class);
    recommendTypeLayoutView = view;
    // The debouncing base class filters rapid repeated clicks before they reach the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three layouts call the same handler, so onViewClicked has to tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_edit_price_layout, "field 'priceLayout' and method 'onViewClicked'");
    target.priceLayout = Utils.castView(view, R.id.plan_edit_price_layout, "field 'priceLayout'", LinearLayout.class);
    priceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleInput = Utils.findRequiredViewAsType(source, R.id.plan_edit_title_input, "field 'titleInput'", EditText.class);
    target.contentInput = Utils.findRequiredViewAsType(source, R.id.plan_edit_content_input, "field 'contentInput'", EditText.class);
    target.recommendTypeTv = Utils.findRequiredViewAsType(source, R.id.plan_edit_recommend_type_tv, "field 'recommendTypeTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.plan_edit_price_tv, "field 'priceTv'", TextView.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.plan_edit_image_recycler_view, "field 'imageRecyclerView'", RecyclerView.class);
    target.planModeTv = Utils.findRequiredViewAsType(source, R.id.plan_edit_plan_mode_tv, "field 'planModeTv'", TextView.class);
    target.footballMatchRecyclerView = Utils.findRequiredViewAsType(source, R.id.plan_edit_football_match_recycler_view, "field 'footballMatchRecyclerView'", RecyclerView.class);
    target.basketballMatchRecyclerView = Utils.findRequiredViewAsType(source, R.id.plan_edit_basketball_match_recycler_view, "field 'basketballMatchRecyclerView'", RecyclerView.class);
    target.declarationInput = Utils.findRequiredViewAsType(source, R.id.plan_edit_declaration_input, "field 'declarationInput'", EditText.class);
    target.commentPermissionTv = Utils.findRequiredViewAsType(source, R.id.plan_edit_comment_permission_tv, "field 'commentPermissionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plan_edit_comment_permission_layout, "field 'commentPermissionLayout' and method 'onViewClicked'");
    target.commentPermissionLayout = Utils.castView(view, R.id.plan_edit_comment_permission_layout, "field 'commentPermissionLayout'", LinearLayout.class);
    commentPermissionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleCountTv = Utils.findRequiredViewAsType(source, R.id.plan_edit_title_count_tv, "field 'titleCountTv'", TextView.class);
    target.declarationCountTv = Utils.findRequiredViewAsType(source, R.id.plan_edit_declaration_count_tv, "field 'declarationCountTv'", TextView.class);
    target.contentCountTv = Utils.findRequiredViewAsType(source, R.id.plan_edit_content_count_tv, "field 'contentCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanEditActivity target = this.target;
    // A null target means unbind already ran, so repeating it fails here instead of touching
    // cleared listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later unbind call hits the check above.
    this.target = null;

    target.header = null;
    target.matchLayout = null;
    target.recommendTypeLayout = null;
    target.priceLayout = null;
    target.titleInput = null;
    target.contentInput = null;
    target.recommendTypeTv = null;
    target.priceTv = null;
    target.imageRecyclerView = null;
    target.planModeTv = null;
    target.footballMatchRecyclerView = null;
    target.basketballMatchRecyclerView = null;
    target.declarationInput = null;
    target.commentPermissionTv = null;
    target.commentPermissionLayout = null;
    target.titleCountTv = null;
    target.declarationCountTv = null;
    target.contentCountTv = null;

    // The anonymous listeners capture the activity, so removing them releases that reference from
    // the views.
    recommendTypeLayoutView.setOnClickListener(null);
    recommendTypeLayoutView = null;
    priceLayoutView.setOnClickListener(null);
    priceLayoutView = null;
    commentPermissionLayoutView.setOnClickListener(null);
    commentPermissionLayoutView = null;
  }
}
