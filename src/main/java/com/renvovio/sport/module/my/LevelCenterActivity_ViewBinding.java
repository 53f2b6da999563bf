/*
 * Fills the activity's view fields from a root view and clears them again when unbound.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class LevelCenterActivity_ViewBinding implements Unbinder {
  private LevelCenterActivity target;

  /**
   * Each lookup needs a view with the given id and type, and otherwise fails with an error naming
   * the field.
   */
  public LevelCenterActivity_ViewBinding(LevelCenterActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.remainUpgradeExperienceTv = Utils.findRequiredViewAsType(source, R.id.remainUpgradeExperienceTv, "field 'remainUpgradeExperienceTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.levelTv, "field 'levelTv'", TextView.class);
    target.experienceProgress = Utils.findRequiredViewAsType(source, R.id.experienceProgress, "field 'experienceProgress'", RoundCornerProgressBar.class);
    target.continueSignInTv = Utils.findRequiredViewAsType(source, R.id.continueSignInTv, "field 'continueSignInTv'", TextView.class);
    target.continueSignRecyclerView = Utils.findRequiredViewAsType(source, R.id.continueSignRecyclerView, "field 'continueSignRecyclerView'", RecyclerView.class);
    target.dailyTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.dailyTaskRecyclerView, "field 'dailyTaskRecyclerView'", RecyclerView.class);
    target.challengeTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.challengeTaskRecyclerView, "field 'challengeTaskRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    LevelCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.header = null;
    target.remainUpgradeExperienceTv = null;
    target.levelTv = null;
    target.experienceProgress = null;
    target.continueSignInTv = null;
    target.continueSignRecyclerView = null;
    target.dailyTaskRecyclerView = null;
    target.challengeTaskRecyclerView = null;
  }
}
