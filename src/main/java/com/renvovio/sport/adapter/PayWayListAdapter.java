/*
 * Binds payment methods into rows with an icon picked by numeric pay type, the method's name and a
 * selection indicator.
 */
package com.renvovio.sport.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.PayWayListInfo;

public class PayWayListAdapter extends BaseQuickAdapter<PayWayListInfo,BaseViewHolder> {

    public PayWayListAdapter() {
        super(R.layout.item_pay_way,null);

    }

    @Override
    protected void convert(BaseViewHolder helper, PayWayListInfo item) {

        // Only pay types 1, 2, 4 and 5 set an icon, each to its own drawable. Any other type makes
        // no setImageResource call.
        if(item.getPayType()==1){
            helper.setImageResource(R.id.iv_pay_icon,R.drawable.send_cash_red_packet);
        }else if(item.getPayType()==2){
           helper.setImageResource(R.id.iv_pay_icon,R.drawable.ic_wechat_pay);
        }else if(item.getPayType()==4){
            helper.setImageResource(R.id.iv_pay_icon, R.drawable.ic_alipay);
        }else if(item.getPayType()==5){
            helper.setImageResource(R.id.iv_pay_icon,R.drawable.ic_pay_king);
        }

        helper.setText(R.id.tv_pay_name,item.getPayName());

        // Selection is read from each item on every bind, so the caller changes an item's selected
        // flag and rebinds to move the indicator.
        helper.getView(R.id.iv_right).setSelected(item.isSelected());
    }

}
