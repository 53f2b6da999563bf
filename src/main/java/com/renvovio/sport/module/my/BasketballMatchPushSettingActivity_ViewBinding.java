/*
 * Finds the header and the four push switches in the source view, casting each required view to
 * its type, and assigns them to the activity's fields. Butter Knife's required lookup throws if an
 * id is missing from the layout. unbind nulls every field and can run only once.
 */
package com.renvovio.sport.module.my;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.R;

public class BasketballMatchPushSettingActivity_ViewBinding implements Unbinder {
  private BasketballMatchPushSettingActivity target;

  public BasketballMatchPushSettingActivity_ViewBinding(BasketballMatchPushSettingActivity target,
      View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.mainSwitch = Utils.findRequiredViewAsType(source, R.id.main_switch, "field 'mainSwitch'", SwitchCompat.class);
    target.startIn5MinuteSwitch = Utils.findRequiredViewAsType(source, R.id.start_in_5_minute_switch, "field 'startIn5MinuteSwitch'", SwitchCompat.class);
    target.endSwitch = Utils.findRequiredViewAsType(source, R.id.end_switch, "field 'endSwitch'", SwitchCompat.class);
    target.halfTimeSwitch = Utils.findRequiredViewAsType(source, R.id.half_time_switch, "field 'halfTimeSwitch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    BasketballMatchPushSettingActivity target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.mainSwitch = null;
    target.startIn5MinuteSwitch = null;
    target.endSwitch = null;
    target.halfTimeSwitch = null;
  }
}
