/*
 * Binds one row per transfer: the transfer time, the logo and name from the item's TeamNow fields,
 * and the fee text. All values are set as provided, without formatting, and the logo is loaded
 * through ImageLoader.loadImage.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.PlayerDetailBasicInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 球员转会记录：转会时间、转入球队的队徽和队名、转会类型与费用。
 */
public class PlayerDetailTransferRecordListAdapter extends BaseQuickAdapter<PlayerDetailBasicInfo.TransfersBean, BaseViewHolder> {

    public PlayerDetailTransferRecordListAdapter() {
        super(R.layout.item_player_detail_transfer_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, PlayerDetailBasicInfo.TransfersBean item) {
        holder.setText(R.id.transferTimeTv, item.getTransferTime());
        ImageLoader.loadImage(getContext(), item.getTeamNowLogo(), (ImageView) holder.getView(R.id.teamIconIv));
        holder.setText(R.id.teamNameTv, item.getTeamNowName());
        holder.setText(R.id.transferFeeTv, item.getTransferFee());
    }
}
