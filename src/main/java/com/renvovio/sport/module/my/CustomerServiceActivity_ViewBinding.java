/*
 * Binds CustomerServiceActivity's views by id into its package-visible fields. The QQ text, the
 * phone text and the online-service layout each get a debounced listener that forwards to
 * onViewClicked, which tells them apart by view id. A lookup throws when a view is missing or of
 * the wrong type. unbind nulls every activity field, then detaches the three listeners through
 * references this class keeps for itself, and throws if called twice.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
    private CustomerServiceActivity target;

    /**
     * Kept apart from the activity's fields because unbind nulls those before it removes the
     * listeners.
     */
    private View serviceQqView;
    private View serviceTelView;
    private View onlineServiceView;

    public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        // Reused for each clickable view. It is found as a plain View and cast separately, so the
        // same reference serves as the field value and the listener owner.
        View view;
        view = Utils.findRequiredView(source, R.id.service_qq_tv, "field 'serviceQqTv' and method 'onViewClicked'");
        target.serviceQqTv = Utils.castView(view, R.id.service_qq_tv, "field 'serviceQqTv'", TextView.class);
        serviceQqView = view;
        // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
        // main thread has re-enabled it, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The QQ and phone layouts are bound without listeners; only their text views respond to
        // taps.
        target.serviceQqLayout = Utils.findRequiredViewAsType(source, R.id.service_qq_layout, "field 'serviceQqLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.service_tel_tv, "field 'serviceTelTv' and method 'onViewClicked'");
        target.serviceTelTv = Utils.castView(view, R.id.service_tel_tv, "field 'serviceTelTv'", TextView.class);
        serviceTelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.serviceTelLayout = Utils.findRequiredViewAsType(source, R.id.service_tel_layout, "field 'serviceTelLayout'", LinearLayout.class);
        target.serviceWorkTimeTv = Utils.findRequiredViewAsType(source, R.id.service_work_time_tv, "field 'serviceWorkTimeTv'", TextView.class);
        target.onlineServiceTv = Utils.findRequiredViewAsType(source, R.id.online_service_tv, "field 'onlineServiceTv'", TextView.class);
        // Here the whole online-service layout is the click target rather than its text view.
        view = Utils.findRequiredView(source, R.id.online_service_layout, "field 'onlineServiceLayout' and method 'onViewClicked'");
        target.onlineServiceLayout = Utils.castView(view, R.id.online_service_layout, "field 'onlineServiceLayout'", LinearLayout.class);
        onlineServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomerServiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what makes a second unbind throw instead of acting twice.
        this.target = null;

        target.header = null;
        target.serviceQqTv = null;
        target.serviceQqLayout = null;
        target.serviceTelTv = null;
        target.serviceTelLayout = null;
        target.serviceWorkTimeTv = null;
        target.onlineServiceTv = null;
        target.onlineServiceLayout = null;

        // Removing the listeners drops the anonymous classes that hold the activity, and nulling
        // the stored views releases them.
        serviceQqView.setOnClickListener(null);
        serviceQqView = null;
        serviceTelView.setOnClickListener(null);
        serviceTelView = null;
        onlineServiceView.setOnClickListener(null);
        onlineServiceView = null;
    }
}
