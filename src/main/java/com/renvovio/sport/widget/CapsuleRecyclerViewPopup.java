/*
 * Popup that slides in from above and shows tagged items as capsules in a four-column grid.
 * Callers add tag and label pairs to Builder, and build passes them to the private constructor,
 * which sets up the list, the background and the gravity. A tap reports the item's tag to the
 * listener and then marks that item as the only one selected.
 */
package com.renvovio.sport.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.CapsuleRecyclerViewAdapter;
import com.renvovio.sport.bean.PopupClickItemEventBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CapsuleRecyclerViewPopup extends BasePopupWindow {

    private CapsuleRecyclerViewAdapter adapter;
    private RecyclerView             recyclerView;
    private OnPopupItemClickListener itemClickListener;

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_capsule_content);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Moves the content from its resting place up by one full parent height over 300 ms; the
        // show animation below runs the same path in reverse, from one height above down into
        // place.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, -1f);
        animation.setDuration(300L);
        return animation;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, -1f,
                Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(300L);
        return animation;
    }

    public OnPopupItemClickListener getOnListPopupItemClickListener() {
        return itemClickListener;
    }

    public void setOnListPopupItemClickListener(OnPopupItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnPopupItemClickListener {
        /**
         * clickTag is the tag that Builder.addItem was given for the tapped item.
         */
        void onItemClick(int clickTag);
    }

    private CapsuleRecyclerViewPopup(Context context) {
        super(context);
    }

    private CapsuleRecyclerViewPopup(Context context, Builder builder) {
        this(context);

        recyclerView = (RecyclerView) findViewById(R.id.root_rlv);
        // The RecyclerView must be found and given its grid before setupAdapter attaches the
        // adapter to it.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        setupAdapter(context, builder);

        setBackground(2131099860);
        setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private void setupAdapter(Context context, Builder builder) {

        // With no items, no adapter is created, so the grid stays empty and adapter stays null.
        if (builder.getItems() == null || builder.getItems()
                .size() == 0) {
            return;
        }
        adapter = new CapsuleRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, integer) -> {
            onItemClicked(baseQuickAdapter, view, integer);
        });
        adapter.setNewInstance(builder.getItems());
    }

    private void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Without a listener the tap is ignored entirely, and the selection does not change
        // either.
        if (itemClickListener != null) {
            PopupClickItemEventBean popupClickItemEventBean = (PopupClickItemEventBean) baseQuickAdapter.getData()
                    .get(position);
            itemClickListener.onItemClick(popupClickItemEventBean.getClickTag());

            updateSelection(position);
        }
    }

    /**
     * 处理下条目选中状态
     *
     * @param position 点击项对应的position
     */
    private void updateSelection(int position) {
        // Rewrites every item so that exactly one is selected; for example, tapping position 1 of
        // three items leaves false, true, false. Each item is passed back through setData at its
        // own index.
        for (int i = 0; i < adapter.getData()
                .size(); i++) {
            PopupClickItemEventBean item = (PopupClickItemEventBean) adapter.getData()
                    .get(i);
            if (i == position) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            adapter.setData(i, item);
        }
    }


    public static class Builder {

        /**
         * Items keep their insertion order; duplicate tags are allowed, and each one shows as its
         * own capsule.
         */
        private final List<PopupClickItemEventBean> items = new ArrayList<>();

        private final Activity activity;

        /**
         * The Activity becomes the popup's context in build.
         */
        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addItem(int tag, String item) {
            items.add(new PopupClickItemEventBean(tag, item));
            return this;
        }

        public CapsuleRecyclerViewPopup build() {
            return new CapsuleRecyclerViewPopup(activity, this);
        }

        public List<PopupClickItemEventBean> getItems() {
            return items;
        }
    }
}
