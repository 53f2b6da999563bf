/*
 * Connects MyBuyRecordActivity's header, list and refresh views to the inflated layout, and clears
 * them again on unbind.
 */
package com.renvovio.sport.module.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovio.sport.widget.HeaderView;
import com.renvovio.sport.R;

public class MyBuyRecordActivity_ViewBinding implements Unbinder {
	private MyBuyRecordActivity target;

	public MyBuyRecordActivity_ViewBinding(MyBuyRecordActivity target, View source) {
		this.target = target;

		// Each lookup throws if source has no view with this id or the view has a different type.
		target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		MyBuyRecordActivity target = this.target;
		// Calling unbind twice throws, because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.header = null;
		target.recyclerView = null;
		target.swipeLayout = null;
	}
}
