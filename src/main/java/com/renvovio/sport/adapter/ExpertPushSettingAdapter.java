/*
 * Binds one followed expert's row in the push settings list: the name, a checkable toggle set from
 * the bean's push flag, and whether that toggle can be used.
 */
package com.renvovio.sport.adapter;

import android.widget.Checkable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.bean.ExpertPushSettingInfo;
import com.renvovio.sport.R;

/**
 * 博主推送设置
 */
public class ExpertPushSettingAdapter extends BaseQuickAdapter<ExpertPushSettingInfo.MyFollowListBean, BaseViewHolder>
    implements LoadMoreModule {

    public ExpertPushSettingAdapter() {
        super(R.layout.item_expert_push_setting, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ExpertPushSettingInfo.MyFollowListBean bean) {
        baseViewHolder.setText(2131363719, bean.getExpertName());
       // Only a value of 1 counts as opened. Both branches set the state, so a recycled row never
       // keeps the previous item's check. The view must implement Checkable, or the cast fails.
       if(bean.getPushOpened() == 1){
           ((Checkable)baseViewHolder.getView(2131363401)).setChecked(true);
       }else {
           ((Checkable)baseViewHolder.getView(2131363401)).setChecked(false);
       }
       baseViewHolder.setEnabled(2131363401,bean.isEnable());
    }
}
