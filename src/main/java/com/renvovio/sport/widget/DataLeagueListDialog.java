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
import com.renvovio.sport.bean.DataFootballAllLeaguesInfo;

import java.util.List;

/**
 * 数据页点国家后弹出的联赛列表：标题是国家名，下面按三列列出该国联赛，点“关闭”收起。
 */
public class DataLeagueListDialog extends Dialog {

    private final BaseQuickAdapter<DataFootballAllLeaguesInfo.FootballAreasBean.CountriesBean.FootballLeaguesBean, BaseViewHolder> adapter;

    public DataLeagueListDialog(Context context, String title, List<DataFootballAllLeaguesInfo.FootballAreasBean.CountriesBean.FootballLeaguesBean> leagues) {
        super(context, R.style.WidgetDialogStyle);
        setContentView(R.layout.dialog_data_league_list);
        ((TextView) findViewById(R.id.league_dialog_title_tv)).setText(title);
        findViewById(R.id.league_dialog_close_tv).setOnClickListener(v -> dismiss());
        adapter = new BaseQuickAdapter<DataFootballAllLeaguesInfo.FootballAreasBean.CountriesBean.FootballLeaguesBean, BaseViewHolder>(R.layout.item_data_league_dialog, leagues) {
            @Override
            protected void convert(BaseViewHolder holder, DataFootballAllLeaguesInfo.FootballAreasBean.CountriesBean.FootballLeaguesBean item) {
                holder.setText(R.id.league_name_tv, item.getName());
            }
        };
        RecyclerView recyclerView = findViewById(R.id.league_dialog_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 点中的位置就是传入联赛列表的下标。
     */
    public DataLeagueListDialog setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
        return this;
    }
}
