/*
 * Binds the express info screen's header, list, carrier and number labels into
 * MallOrderExpressInfoActivity and routes taps on the copy label to its no-argument
 * onViewClicked(). Each lookup fails at once if the id is missing or the view has another type.
 * unbind clears those fields and the copy listener and throws if it is called a second time.
 */
package com.renvovio.sport.module.mall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class MallOrderExpressInfoActivity_ViewBinding implements Unbinder {
    private MallOrderExpressInfoActivity target;

    /**
     * Held only so unbind can remove the click listener from the copy label.
     */
    private View copyView;

    public MallOrderExpressInfoActivity_ViewBinding(final MallOrderExpressInfoActivity target,
                                                    View source) {
        this.target = target;

        target.expressNumberTv = Utils.findRequiredViewAsType(source, R.id.express_number_tv, "field 'expressNumberTv'", TextView.class);
        copyView = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onViewClicked'");
        target.copyTv = Utils.castView(copyView, R.id.copy_tv, "field 'copyTv'", TextView.class);
        copyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no arguments, so the tapped view is not passed on; only the
                // copy label reaches it.
                target.onViewClicked();
            }
        });
        target.transportCompanyTv = Utils.findRequiredViewAsType(source, R.id.transport_company_tv, "field 'transportCompanyTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local before nulling the field, so a repeated call is caught by the
        // null check and rejected.
        MallOrderExpressInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expressNumberTv = null;
        target.copyTv = null;
        target.transportCompanyTv = null;
        target.recyclerView = null;
        target.header = null;

        copyView.setOnClickListener(null);
        copyView = null;
    }
}
