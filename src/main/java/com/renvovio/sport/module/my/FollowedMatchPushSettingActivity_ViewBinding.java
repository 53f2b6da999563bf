/*
 * ButterKnife binding for FollowedMatchPushSettingActivity. The constructor assigns the header and
 * the seven switches to the activity's package-private fields. It wires no click handlers, because
 * the activity registers its own checked-change listeners in initListener. unbind clears all eight
 * fields and throws if called a second time.
 */
package com.renvovio.sport.module.my;

import androidx.appcompat.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class FollowedMatchPushSettingActivity_ViewBinding implements Unbinder {
  private FollowedMatchPushSettingActivity target;

  public FollowedMatchPushSettingActivity_ViewBinding(FollowedMatchPushSettingActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all eight ids.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.mainSwitch = Utils.findRequiredViewAsType(source, R.id.main_switch, "field 'mainSwitch'", SwitchCompat.class);
    target.startIn5MinuteSwitch = Utils.findRequiredViewAsType(source, R.id.start_in_5_minute_switch, "field 'startIn5MinuteSwitch'", SwitchCompat.class);
    target.endSwitch = Utils.findRequiredViewAsType(source, R.id.end_switch, "field 'endSwitch'", SwitchCompat.class);
    target.goalSwitch = Utils.findRequiredViewAsType(source, R.id.goal_switch, "field 'goalSwitch'", SwitchCompat.class);
    target.redCardSwitch = Utils.findRequiredViewAsType(source, R.id.red_card_switch, "field 'redCardSwitch'", SwitchCompat.class);
    target.yellowCardSwitch = Utils.findRequiredViewAsType(source, R.id.yellow_card_switch, "field 'yellowCardSwitch'", SwitchCompat.class);
    target.cornerSwitch = Utils.findRequiredViewAsType(source, R.id.corner_switch, "field 'cornerSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    FollowedMatchPushSettingActivity target = this.target;
    // Clearing target first marks the bindings as gone, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.mainSwitch = null;
    target.startIn5MinuteSwitch = null;
    target.endSwitch = null;
    target.goalSwitch = null;
    target.redCardSwitch = null;
    target.yellowCardSwitch = null;
    target.cornerSwitch = null;
  }
}
