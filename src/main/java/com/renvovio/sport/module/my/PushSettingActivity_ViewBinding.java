/*
 * Binds the header and three row layouts of a PushSettingActivity from a root view and connects
 * each row's clicks to the activity's onViewClicked, which picks the next screen by view id.
 * unbind undoes this: it clears the activity's fields, then detaches the listeners through
 * references kept here, and throws on a second call.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  /**
   * Saved separately from the activity's fields because unbind nulls those before it removes the
   * listeners.
   */
  private View expectSubscribePushLayoutView;

  private View footballMatchPushLayoutView;

  private View basketballMatchPushLayoutView;

  public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    View view;
    // Found untyped once so the same view can be cast into the field and also given a listener; an
    // absent id or a view that is not a LinearLayout throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.expect_subscribe_push_layout, "field 'expectSubscribePushLayout' and method 'onViewClicked'");
    target.expectSubscribePushLayout = Utils.castView(view, R.id.expect_subscribe_push_layout, "field 'expectSubscribePushLayout'", LinearLayout.class);
    expectSubscribePushLayoutView = view;
    // The listener captures the activity from the constructor parameter and drops repeat clicks
    // arriving in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.football_match_push_layout, "field 'footballMatchPushLayout' and method 'onViewClicked'");
    target.footballMatchPushLayout = Utils.castView(view, R.id.football_match_push_layout, "field 'footballMatchPushLayout'", LinearLayout.class);
    footballMatchPushLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.basketball_match_push_layout, "field 'basketballMatchPushLayout' and method 'onViewClicked'");
    target.basketballMatchPushLayout = Utils.castView(view, R.id.basketball_match_push_layout, "field 'basketballMatchPushLayout'", LinearLayout.class);
    basketballMatchPushLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PushSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.expectSubscribePushLayout = null;
    target.footballMatchPushLayout = null;
    target.basketballMatchPushLayout = null;

    // Removing the listeners is what releases the activity, since they hold it directly rather
    // than through the target field.
    expectSubscribePushLayoutView.setOnClickListener(null);
    expectSubscribePushLayoutView = null;
    footballMatchPushLayoutView.setOnClickListener(null);
    footballMatchPushLayoutView = null;
    basketballMatchPushLayoutView.setOnClickListener(null);
    basketballMatchPushLayoutView = null;
  }
}
