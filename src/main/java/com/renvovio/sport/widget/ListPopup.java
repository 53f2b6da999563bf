/*
 * A vertical option popup built through Builder. Each addItem records a tag and a label, and the
 * constructor inflates one TextView per item, in insertion order, into the popup's container.
 * Tapping a row passes that row's tag to whatever listener is set at that moment. The popup is not
 * dismissed here.
 */
package com.renvovio.sport.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovio.sport.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 竖排的选项弹框（如评论排序），选项按添加顺序排列，点一项把它的 tag 交给监听。
 * 只能通过 Builder 创建。
 */
public class ListPopup extends BasePopupWindow {

    private OnListPopupItemClickListener itemClickListener;

    private ListPopup(Activity activity, Builder builder) {
        super(activity);
        LinearLayout container = findViewById(R.id.list_popup_container);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Item item : builder.items) {
            TextView itemView = (TextView) inflater.inflate(R.layout.popup_list_item, container, false);
            itemView.setText(item.text);
            // The listener is read at click time, so it can be set after build. With none set, the
            // tap is ignored.
            itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item.tag);
                }
            });
            container.addView(itemView);
        }
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_list);
    }

    public void setOnListPopupItemClickListener(OnListPopupItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnListPopupItemClickListener {
        void onItemClick(int tag);
    }

    private static class Item {
        final int tag;
        final String text;

        Item(int tag, String text) {
            this.tag = tag;
            this.text = text;
        }
    }

    public static class Builder {

        private final Activity activity;
        /**
         * Duplicate tags are allowed. Each row reports its own tag.
         */
        private final List<Item> items = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addItem(int tag, String text) {
            items.add(new Item(tag, text));
            return this;
        }

        /**
         * Items are read once, when build() runs. Items added afterwards do not appear in this
         * popup.
         */
        public ListPopup build() {
            return new ListPopup(activity, this);
        }
    }
}
