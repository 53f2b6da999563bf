/*
 * Binds image URLs into a grid of cells, and the ninth cell (position 8) shows a "+N" count of the
 * images beyond nine when the caller has set a total above nine.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.utils.ImageLoader;

public class NineGridLayoutAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private int imageCount;

    public NineGridLayoutAdapter() {
        super(R.layout.item_nine_grid,null);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The last visible cell shows how many images are hidden
        if(helper.getLayoutPosition()==8&&imageCount>9){
            // With imageCount 12, position 8 shows "+3". Position and count must both match, so a
            // total of exactly 9 shows no label.
            helper.setGone(R.id.tv,false);
            helper.setText(R.id.tv,"+"+(imageCount-9));
        }else{
            helper.setGone(R.id.tv,true);
        }

        ImageLoader.loadImage(getContext(), item, ImageLoader.defaultOptions(), (ImageView) helper.getView(R.id.iv));
    }


    /**
     * convert reads this value while binding, so set it before the rows are bound. This setter
     * does not refresh rows that are already bound.
     */
    public void setImageCount(int imageCount){
        this.imageCount=imageCount;
    }

}
