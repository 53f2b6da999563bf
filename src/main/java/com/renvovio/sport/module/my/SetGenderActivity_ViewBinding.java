/*
 * Butter Knife binding for the gender screen. It assigns the header and both checkboxes, and
 * attaches debouncing click listeners to the male and female row layouts, which forward to
 * onViewClicked. unbind clears the fields, removes both listeners and throws if called again.
 */
package com.renvovio.sport.module.my;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.R;

public class SetGenderActivity_ViewBinding implements Unbinder {
  private SetGenderActivity target;

  private View maleLayoutView;

  private View femaleLayoutView;

  public SetGenderActivity_ViewBinding(final SetGenderActivity target, View source) {
    this.target = target;

    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    target.maleCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_male, "field 'maleCheckbox'", AppCompatCheckBox.class);
    target.femaleCheckbox = Utils.findRequiredViewAsType(source, R.id.cb_female, "field 'femaleCheckbox'", AppCompatCheckBox.class);
    // The listeners go on the row layouts rather than on the checkboxes, so onViewClicked switches
    // on the row ids.
    view = Utils.findRequiredView(source, R.id.ll_male, "method 'onViewClicked'");
    maleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_female, "method 'onViewClicked'");
    femaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetGenderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.maleCheckbox = null;
    target.femaleCheckbox = null;

    // Each kept row view has its listener detached before the reference is dropped.
    maleLayoutView.setOnClickListener(null);
    maleLayoutView = null;
    femaleLayoutView.setOnClickListener(null);
    femaleLayoutView = null;
  }
}
