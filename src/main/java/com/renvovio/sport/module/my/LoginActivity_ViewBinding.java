/*
 * Binds LoginActivity's layout views into its fields, routes their clicks to onViewClicked, and
 * undoes both on unbind. The constructor looks up each view by id and casts it to the field type.
 * For clickable views it also keeps a reference and attaches a debouncing listener. unbind clears
 * the target fields first, then detaches each stored listener. One binding serves one target:
 * after unbind the target reference is null, and a second unbind throws.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

/**
 * LoginActivity View Binding
 *
 */
public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a repeat call.
     */
    private LoginActivity target;

    /**
     * Every clickable view is kept so unbind can detach its listener, including three that have no
     * field on the target.
     */
    private View fogetPasswordView;
    private View registerView;
    private View loginView;
    private View changeLoginTypeView;
    private View getCaptchaView;
    private View userAgreementView;
    private View privacyPolicyView;
    private View weChatView;
    private View backView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw, naming the quoted description, when the layout lacks the
        // id. A missing view therefore fails at bind time rather than later as a null field.
        target.phoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'phoneInput'", EditText.class);
        target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", EditText.class);
        // One lookup serves both the field and the click binding; castView reports a wrong widget
        // type using the same description.
        view = Utils.findRequiredView(source, R.id.foget_password_tv, "field 'fogetPasswordTv' and method 'onViewClicked'");
        target.fogetPasswordTv = Utils.castView(view, R.id.foget_password_tv, "field 'fogetPasswordTv'", TextView.class);
        fogetPasswordView = view;
        // DebouncingOnClickListener collapses near-simultaneous repeat clicks into a single call
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onViewClicked'");
        target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_login_type_tv, "field 'changeLoginTypeTv' and method 'onViewClicked'");
        target.changeLoginTypeTv = Utils.castView(view, R.id.change_login_type_tv, "field 'changeLoginTypeTv'", TextView.class);
        changeLoginTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", LinearLayout.class);
        target.captchaLayout = Utils.findRequiredViewAsType(source, R.id.captcha_layout, "field 'captchaLayout'", LinearLayout.class);
        target.captchaInput = Utils.findRequiredViewAsType(source, R.id.captcha_input, "field 'captchaInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_captcha_tv, "field 'getCaptchaTv' and method 'onViewClicked'");
        target.getCaptchaTv = Utils.castView(view, R.id.get_captcha_tv, "field 'getCaptchaTv'", TextView.class);
        getCaptchaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wei_chat_iv, "field 'weChatIv' and method 'onViewClicked'");
        target.weChatIv = Utils.castView(view, R.id.wei_chat_iv, "field 'weChatIv'", ImageView.class);
        weChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // user_agreement, privacy_policy and back have no field on LoginActivity, so only their
        // listeners are set.
        view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onViewClicked'");
        userAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails here because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulled fields are what the countdown callbacks in LoginActivity check for before
        // touching getCaptchaTv.
        target.phoneInput = null;
        target.passwordInput = null;
        target.fogetPasswordTv = null;
        target.registerTv = null;
        target.loginBtn = null;
        target.changeLoginTypeTv = null;
        target.passwordLayout = null;
        target.captchaLayout = null;
        target.captchaInput = null;
        target.getCaptchaTv = null;
        target.weChatIv = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the target.
        fogetPasswordView.setOnClickListener(null);
        fogetPasswordView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        changeLoginTypeView.setOnClickListener(null);
        changeLoginTypeView = null;
        getCaptchaView.setOnClickListener(null);
        getCaptchaView = null;
        weChatView.setOnClickListener(null);
        weChatView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
