/*
 * A dialog listing one country's leagues in a three-column grid under the given title, with a
 * close button that dismisses it. The list is copied into the adapter, and a click reports the
 * adapter position, which equals the index in the leagues list passed in.
 */
package com.renvovio.sport.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.DataFootballAllLeaguesInfo.FootballAreasBean.CountriesBean.FootballLeaguesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个国家的联赛列表弹框：标题是国家名，联赛按给出的顺序三列排列，点击的位置就是列表中的下标。
 */
public class DataLeagueListDialog extends Dialog {

    private final BaseQuickAdapter<FootballLeaguesBean, BaseViewHolder> adapter;

    public DataLeagueListDialog(Context context, String title, List<FootballLeaguesBean> leagues) {
        super(context, R.style.WidgetDialogStyle);
        setContentView(R.layout.dialog_data_league_list);
        ((TextView) findViewById(R.id.league_dialog_title_tv)).setText(title);
        findViewById(R.id.league_dialog_close_tv).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = findViewById(R.id.league_dialog_recycler_view);
        // Items fill rows left to right. Indexes 0, 1 and 2 form the first row, and index 3 starts
        // the second.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new BaseQuickAdapter<FootballLeaguesBean, BaseViewHolder>(R.layout.item_data_league_dialog) {
            @Override
            protected void convert(BaseViewHolder holder, FootballLeaguesBean item) {
                holder.setText(R.id.league_name_tv, item.getName());
            }
        };
        recyclerView.setAdapter(adapter);
        // A null list becomes an empty one. Because the list is copied, later changes to the
        // caller's list do not appear in the dialog.
        adapter.setNewInstance(leagues == null ? new ArrayList<>() : new ArrayList<>(leagues));
    }

    public DataLeagueListDialog setOnItemClickListener(OnItemClickListener listener) {
        // Returns this so it can be chained before show().
        adapter.setOnItemClickListener(listener);
        return this;
    }
}
