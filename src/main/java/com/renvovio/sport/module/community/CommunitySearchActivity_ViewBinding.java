/*
 * Binds the views of CommunitySearchActivity's layout into the activity's fields and routes clicks
 * on the cancel text to the activity's onViewClicked. The constructor must run after the layout is
 * inflated, because each required lookup fails if its id is absent from the source view. unbind
 * reverses the work: it nulls every bound field and detaches the click listener, and it may be
 * called only once per binding.
 */
package com.renvovio.sport.module.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommunitySearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are gone, so a
   * second unbind call throws.
   */
  private CommunitySearchActivity target;

  /**
   * Kept separately from target.cancelTv so unbind can still detach the click listener after the
   * activity field has been nulled.
   */
  private View cancelTvView;

  public CommunitySearchActivity_ViewBinding(final CommunitySearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, and the quoted
    // description names the field in that error.
    target.searchContentInput = Utils.findRequiredViewAsType(source, R.id.search_content_input, "field 'searchContentInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClicked does not run twice for one
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.historySearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_search_recyclerView, "field 'historySearchRecyclerView'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.searchResultLayout = Utils.findRequiredViewAsType(source, R.id.search_result_layout, "field 'searchResultLayout'", LinearLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.empty_iv, "field 'emptyIv'", ImageView.class);
    target.emptyTipsTv = Utils.findRequiredViewAsType(source, R.id.empty_tips_tv, "field 'emptyTipsTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunitySearchActivity target = this.target;
    // The order matters: the field is cleared before the views are released, so a repeat unbind
    // fails fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchContentInput = null;
    target.cancelTv = null;
    target.historySearchRecyclerView = null;
    target.indicator = null;
    target.viewPager = null;
    target.searchResultLayout = null;
    target.emptyLayout = null;
    target.emptyIv = null;
    target.emptyTipsTv = null;

    // Removing the listener stops the cancel view from keeping a reference to the activity through
    // the anonymous callback.
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
