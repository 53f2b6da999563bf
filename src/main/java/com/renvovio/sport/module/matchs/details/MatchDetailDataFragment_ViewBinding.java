/*
 * ButterKnife binding for MatchDetailDataFragment, filling its package-private view fields and
 * wiring both chips to onViewClicked. The constructor finds each required view in the source view
 * and assigns it to the fragment. The two chips also get debouncing click listeners, and they are
 * kept here so unbind can detach them. unbind clears every field and can run only once.
 */
package com.renvovio.sport.module.matchs.details;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MatchDetailDataFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null marks the bindings as cleared.
   */
  private MatchDetailDataFragment target;

  /**
   * Kept only so unbind can remove the click listener from this chip.
   */
  private View sameHostGuestView;

  private View sameCompetitiomView;

  public MatchDetailDataFragment_ViewBinding(final MatchDetailDataFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source; the description string is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.same_host_guest_tv, "field 'sameHostGuestTv' and method 'onViewClicked'");
    target.sameHostGuestTv = Utils.castView(view, R.id.same_host_guest_tv, "field 'sameHostGuestTv'", TextView.class);
    sameHostGuestView = view;
    // ButterKnife's debouncing listener ignores further clicks until the pending one is reset on
    // the main thread, so a double tap gives one onViewClicked and one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.same_competitiom_tv, "field 'sameCompetitiomTv' and method 'onViewClicked'");
    target.sameCompetitiomTv = Utils.castView(view, R.id.same_competitiom_tv, "field 'sameCompetitiomTv'", TextView.class);
    sameCompetitiomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds the view and casts it to the given type, failing with an exception if the id is
    // missing or the view has another type.
    target.hostIv = Utils.findRequiredViewAsType(source, R.id.host_iv, "field 'hostIv'", ImageView.class);
    target.hostNameTv = Utils.findRequiredViewAsType(source, R.id.host_name_tv, "field 'hostNameTv'", TextView.class);
    target.hostRecyclerView = Utils.findRequiredViewAsType(source, R.id.host_recycler_view, "field 'hostRecyclerView'", RecyclerView.class);
    target.hostAdditionalInfoTv = Utils.findRequiredViewAsType(source, R.id.host_additional_info_tv, "field 'hostAdditionalInfoTv'", TextView.class);
    target.guestIv = Utils.findRequiredViewAsType(source, R.id.guest_iv, "field 'guestIv'", ImageView.class);
    target.guestNameTv = Utils.findRequiredViewAsType(source, R.id.guest_name_tv, "field 'guestNameTv'", TextView.class);
    target.guestRecyclerView = Utils.findRequiredViewAsType(source, R.id.guest_recycler_view, "field 'guestRecyclerView'", RecyclerView.class);
    target.guestAdditionalInfoTv = Utils.findRequiredViewAsType(source, R.id.guest_additional_info_tv, "field 'guestAdditionalInfoTv'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.emptyTipsTv = Utils.findRequiredViewAsType(source, R.id.empty_tips_tv, "field 'emptyTipsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchDetailDataFragment target = this.target;
    // A second unbind call fails here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameHostGuestTv = null;
    target.sameCompetitiomTv = null;
    target.hostIv = null;
    target.hostNameTv = null;
    target.hostRecyclerView = null;
    target.hostAdditionalInfoTv = null;
    target.guestIv = null;
    target.guestNameTv = null;
    target.guestRecyclerView = null;
    target.guestAdditionalInfoTv = null;
    target.swipeLayout = null;
    target.emptyLayout = null;
    target.emptyTipsTv = null;

    // Detaching the listeners drops the chips' references to the fragment held by the anonymous
    // click handlers.
    sameHostGuestView.setOnClickListener(null);
    sameHostGuestView = null;
    sameCompetitiomView.setOnClickListener(null);
    sameCompetitiomView = null;
  }
}
