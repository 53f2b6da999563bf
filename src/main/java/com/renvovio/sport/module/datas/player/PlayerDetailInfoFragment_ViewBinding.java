/*
 * Connects PlayerDetailInfoFragment's view fields to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each id under source and assigns the view to the
 * matching field. unbind nulls the same fields so the fragment stops referencing those views, and
 * it can run only once per binding.
 */
package com.renvovio.sport.module.datas.player;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class PlayerDetailInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as cleared.
   */
  private PlayerDetailInfoFragment target;

  public PlayerDetailInfoFragment_ViewBinding(PlayerDetailInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing under
    // source or the view is of another class, so the layout must contain all thirteen ids with
    // these types.
    target.emptyTipsTv = Utils.findRequiredViewAsType(source, R.id.emptyTips, "field 'emptyTipsTv'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
    target.nationalityTv = Utils.findRequiredViewAsType(source, R.id.nationalityTv, "field 'nationalityTv'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthdayTv, "field 'birthdayTv'", TextView.class);
    target.heightWeightTv = Utils.findRequiredViewAsType(source, R.id.heightWeightTv, "field 'heightWeightTv'", TextView.class);
    target.expirationOfContractTv = Utils.findRequiredViewAsType(source, R.id.expirationOfContractTv, "field 'expirationOfContractTv'", TextView.class);
    target.idiomaticFeetTv = Utils.findRequiredViewAsType(source, R.id.idiomaticFeetTv, "field 'idiomaticFeetTv'", TextView.class);
    target.predictWorthTv = Utils.findRequiredViewAsType(source, R.id.predictWorthTv, "field 'predictWorthTv'", TextView.class);
    target.basicInfoLayout = Utils.findRequiredViewAsType(source, R.id.basicInfoLayout, "field 'basicInfoLayout'", LinearLayout.class);
    target.nowPlayingTeamRecyclerView = Utils.findRequiredViewAsType(source, R.id.nowPlayingTeamRecyclerView, "field 'nowPlayingTeamRecyclerView'", RecyclerView.class);
    target.nowPlayingTeamLayout = Utils.findRequiredViewAsType(source, R.id.nowPlayingTeamLayout, "field 'nowPlayingTeamLayout'", LinearLayout.class);
    target.transferRecordRecyclerView = Utils.findRequiredViewAsType(source, R.id.transferRecordRecyclerView, "field 'transferRecordRecyclerView'", RecyclerView.class);
    target.transferRecordLayout = Utils.findRequiredViewAsType(source, R.id.transferRecordLayout, "field 'transferRecordLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayerDetailInfoFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above sees null on any later call.
    this.target = null;

    // Every field assigned in the constructor is reset here, so the fragment's view fields stay
    // null from this point until a new binding is made.
    target.emptyTipsTv = null;
    target.emptyLayout = null;
    target.nationalityTv = null;
    target.birthdayTv = null;
    target.heightWeightTv = null;
    target.expirationOfContractTv = null;
    target.idiomaticFeetTv = null;
    target.predictWorthTv = null;
    target.basicInfoLayout = null;
    target.nowPlayingTeamRecyclerView = null;
    target.nowPlayingTeamLayout = null;
    target.transferRecordRecyclerView = null;
    target.transferRecordLayout = null;
  }
}
