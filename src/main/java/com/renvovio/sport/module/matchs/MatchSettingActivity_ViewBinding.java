/*
 * Binds the five views of the match settings screen into fields of a MatchSettingActivity when it
 * is constructed, and clears those fields on unbind. Each lookup goes by resource id inside source
 * and fails at once if a view is missing or is not of the expected type.
 */
package com.renvovio.sport.module.matchs;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class MatchSettingActivity_ViewBinding implements Unbinder {
  private MatchSettingActivity target;

  public MatchSettingActivity_ViewBinding(MatchSettingActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.voiceSwitch = Utils.findRequiredViewAsType(source, R.id.switch_voice, "field 'voiceSwitch'", SwitchCompat.class);
    target.vibrationSwitch = Utils.findRequiredViewAsType(source, R.id.switch_vibration, "field 'vibrationSwitch'", SwitchCompat.class);
    target.onlyNoticeFollowedSwitch = Utils.findRequiredViewAsType(source, R.id.switch_only_notice_followed, "field 'onlyNoticeFollowedSwitch'", SwitchCompat.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'settingLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MatchSettingActivity target = this.target;
    // Only one unbind is allowed: target is nulled right after this check, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they are not held after
    // unbinding.
    target.header = null;
    target.voiceSwitch = null;
    target.vibrationSwitch = null;
    target.onlyNoticeFollowedSwitch = null;
    target.settingLayout = null;
  }
}
