/*
 * Binds GallopMoneyRechargeActivity's @BindView fields to views found under a source view, and
 * routes the recharge button's clicks to onViewClicked. unbind nulls those fields and detaches the
 * click listener, and it can run only once per binding.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class GallopMoneyRechargeActivity_ViewBinding implements Unbinder {
    private GallopMoneyRechargeActivity target;

    /**
     * Kept so unbind can remove the click listener set in the constructor.
     */
    private View rechargeBtnView;

    public GallopMoneyRechargeActivity_ViewBinding(final GallopMoneyRechargeActivity target, View source) {
        this.target = target;

        View view;
        target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
        target.currentGallopMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_gallop, "field 'currentGallopMoneyTv'", TextView.class);
        target.gallopTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_gallop_type, "field 'gallopTypeRecyclerView'", RecyclerView.class);
        target.rechargeWayRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recharge_way, "field 'rechargeWayRecyclerView'", RecyclerView.class);
        // findRequiredView throws if the id is missing, and its message names both the field and
        // the click method bound to this view.
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'rechargeBtn' and method 'onViewClicked'");
        target.rechargeBtn = Utils.castView(view, R.id.btn_recharge, "field 'rechargeBtn'", Button.class);
        rechargeBtnView = view;
        // DebouncingOnClickListener drops a repeated click that arrives before the first one has
        // been handled, so one tap starts at most one payment request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GallopMoneyRechargeActivity target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.headerView = null;
        target.currentGallopMoneyTv = null;
        target.gallopTypeRecyclerView = null;
        target.rechargeWayRecyclerView = null;
        target.rechargeBtn = null;
        target.swipeLayout = null;

        rechargeBtnView.setOnClickListener(null);
        rechargeBtnView = null;
    }
}
