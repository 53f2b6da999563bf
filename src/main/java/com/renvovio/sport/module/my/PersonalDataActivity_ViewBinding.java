/*
 * Looks up the views of a personal-data screen in a root view, stores them into a
 * PersonalDataActivity's fields, and sends clicks on the avatar and seven row layouts to the
 * activity's single onViewClicked method. The constructor does every lookup and listener wiring in
 * one pass. unbind reverses this by clearing the activity's view fields, detaching each listener
 * it attached and dropping its own references. It must follow construction and may run only once,
 * since a second call throws.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class PersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which treats null as proof of an earlier call.
   */
  private PersonalDataActivity target;

  /**
   * Views that get a listener are kept here as well as in the activity, because unbind clears the
   * activity's fields before it detaches the listeners and still needs these references then.
   */
  private View avatarIvView;

  private View userNameLayoutView;

  private View emailLayoutView;

  private View changePasswordLayoutView;

  private View phoneNumberBindLayoutView;

  private View signatureLayoutView;

  private View genderLayoutView;

  private View bindWechatLayoutView;

  /**
   * Each lookup throws an exception naming the quoted field or method if the id is absent from
   * source or, for typed lookups, the view has another class, so the layout must contain every id
   * used here.
   */
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    View view;
    // One view both fills a field and takes a listener, so it is found once untyped, then cast,
    // and the untyped reference is saved for unbind.
    view = Utils.findRequiredView(source, R.id.avatar_iv, "field 'avatarIv' and method 'onViewClicked'");
    target.avatarIv = Utils.castView(view, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    avatarIvView = view;
    // The listener calls the activity captured from the constructor parameter, not the target
    // field, so clearing that field does not stop clicks; only removing the listener in unbind
    // does. Debouncing drops repeat clicks arriving in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Text views that only display values get no listener, so they need no saved reference.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_name_layout, "field 'userNameLayout' and method 'onViewClicked'");
    target.userNameLayout = Utils.castView(view, R.id.user_name_layout, "field 'userNameLayout'", LinearLayout.class);
    userNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emailTv = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'emailTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email_layout, "field 'emailLayout' and method 'onViewClicked'");
    target.emailLayout = Utils.castView(view, R.id.email_layout, "field 'emailLayout'", LinearLayout.class);
    emailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_layout, "field 'changePasswordLayout' and method 'onViewClicked'");
    target.changePasswordLayout = Utils.castView(view, R.id.change_password_layout, "field 'changePasswordLayout'", LinearLayout.class);
    changePasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_number_bind_layout, "field 'phoneNumberBindLayout' and method 'onViewClicked'");
    target.phoneNumberBindLayout = Utils.castView(view, R.id.phone_number_bind_layout, "field 'phoneNumberBindLayout'", LinearLayout.class);
    phoneNumberBindLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signature_layout, "field 'signatureLayout' and method 'onViewClicked'");
    target.signatureLayout = Utils.castView(view, R.id.signature_layout, "field 'signatureLayout'", LinearLayout.class);
    signatureLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gender_layout, "field 'genderLayout' and method 'onViewClicked'");
    target.genderLayout = Utils.castView(view, R.id.gender_layout, "field 'genderLayout'", LinearLayout.class);
    genderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bindWechatTv = Utils.findRequiredViewAsType(source, R.id.bind_wechat_tv, "field 'bindWechatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bind_wechat_layout, "field 'bindWechatLayout' and method 'onViewClicked'");
    target.bindWechatLayout = Utils.castView(view, R.id.bind_wechat_layout, "field 'bindWechatLayout'", LinearLayout.class);
    bindWechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing the field first makes a second unbind see null and throw
    // instead of clearing twice.
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that reads any view field gets null.
    target.header = null;
    target.avatarIv = null;
    target.userNameTv = null;
    target.userNameLayout = null;
    target.emailTv = null;
    target.emailLayout = null;
    target.changePasswordLayout = null;
    target.phoneNumberTv = null;
    target.phoneNumberBindLayout = null;
    target.signatureTv = null;
    target.signatureLayout = null;
    target.genderTv = null;
    target.genderLayout = null;
    target.bindWechatTv = null;
    target.bindWechatLayout = null;

    // Each of the eight listeners is removed before its saved view is dropped; a listener left
    // attached would still hold the activity through the captured constructor parameter.
    avatarIvView.setOnClickListener(null);
    avatarIvView = null;
    userNameLayoutView.setOnClickListener(null);
    userNameLayoutView = null;
    emailLayoutView.setOnClickListener(null);
    emailLayoutView = null;
    changePasswordLayoutView.setOnClickListener(null);
    changePasswordLayoutView = null;
    phoneNumberBindLayoutView.setOnClickListener(null);
    phoneNumberBindLayoutView = null;
    signatureLayoutView.setOnClickListener(null);
    signatureLayoutView = null;
    genderLayoutView.setOnClickListener(null);
    genderLayoutView = null;
    bindWechatLayoutView.setOnClickListener(null);
    bindWechatLayoutView = null;
  }
}
