/*
 * A plain BaseAdapter for the scrolling headline view. It keeps its own list, replaced as a whole
 * through setData, shows each entry's title, and forwards row clicks to the registered listener
 * with that row's position. Items are stored as Object, but getView casts each one to
 * HeadlineListBean, so setData must be given such beans.
 */
package com.renvovio.sport.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovio.sport.R;
import com.renvovio.sport.bean.DiscoverHeadlineInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页滚动头条（给 VerticalScrollLayout 用）：每条显示标题，点击交给 setOnItemClickListener 设置的监听。
 */
public class DiscoverHeadlineScrollAdapter extends BaseAdapter {
    /**
     * The adapter owns this list; setData copies the caller's elements into it. getData returns
     * the same live list, so changes made through it need notifyDataSetChanged to show.
     */
    private final List<Object> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(DiscoverHeadlineScrollAdapter adapter, View view, int position);
    }

    public List<Object> getData() {
        return data;
    }

    /**
     * 换成新的头条并刷新滚动条。
     */
    public void setData(List<?> headlines) {
        data.clear();
        // A null argument simply leaves the adapter empty.
        if (headlines != null) {
            data.addAll(headlines);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a new row is inflated only when none is supplied.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_headline_scroll, parent, false);
        DiscoverHeadlineInfo.HeadlineListBean item = (DiscoverHeadlineInfo.HeadlineListBean) data.get(position);
        ((TextView) view.findViewById(R.id.headline_title_tv)).setText(item.getTitle());
        // A new listener is set on every bind and captures that bind's position, so a reused view
        // reports its latest position. The listener field is checked at click time, so a listener
        // set after binding still receives clicks.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return view;
    }
}
