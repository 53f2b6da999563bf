/*
 * Binds the square's post cards, with load-more paging. Each card has an optional header image
 * sized from the ratio in its file name, a title, the author, a like icon and a like count. The
 * card's height is capped at the screen width minus 24dp, and a header image with a very high
 * ratio fills that cap.
 */
package com.renvovio.sport.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.CommunitySquarePostListInfo;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SpUtils;

public class CommunitySquarePostListAdapter extends BaseQuickAdapter<CommunitySquarePostListInfo.PostsBean, BaseViewHolder> implements LoadMoreModule {
    public CommunitySquarePostListAdapter() {
        super(R.layout.item_community_square_post_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunitySquarePostListInfo.PostsBean item) {
        ((ConstraintLayout) helper.getView(R.id.constraint_main)).setMaxHeight((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(24)));
        if (StringUtils.isTrimEmpty(item.getHeadImg())) {
            helper.setGone(R.id.image_header, true);
        } else {
            helper.setGone(R.id.image_header, false);
            // the file name ends with the height/width ratio in per mille
            String[] size = item.getHeadImg().split("_");
            String heightStr = size[size.length - 1];
            String[] heights = heightStr.split("\\.");
            ViewGroup.LayoutParams layoutParams = helper.getView(R.id.image_header).getLayoutParams();
            // The header is half the card width times the ratio over 1000. For example,
            // 1008/2*1500/1000 = 756 px. If the ratio has no digits, the recycled height is kept.
            // A non-numeric value also keeps the recycled height.
            if (heights.length > 0 && !StringUtils.isTrimEmpty(heights[0]) && heights[0].matches("[+-]?\\d+")) {
                Long height = Long.valueOf(heights[0]);
                // Up to 2000, meaning twice as tall as wide, the header scales with the ratio.
                // Above that, for example at 2500, it takes the full 1008 px cap and is centred
                // without scaling.
                if (height <= 2000) {
                    layoutParams.height = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(24)) / 2 * height.intValue() / 1000;
                    ((ImageView) helper.getView(R.id.image_header)).setAdjustViewBounds(true);
                } else {
                    layoutParams.height = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(24));
                    ((ImageView) helper.getView(R.id.image_header)).setScaleType(ImageView.ScaleType.CENTER);
                    ((ImageView) helper.getView(R.id.image_header)).setAdjustViewBounds(false);
                }
            }
            helper.getView(R.id.image_header).setLayoutParams(layoutParams);
            ImageLoader.loadImage(getContext(), item.getHeadImg(), (ImageView) helper.getView(R.id.image_header));
        }
        helper.setText(R.id.text_post_title, item.getTitle());
        ImageLoader.loadAvatar(getContext(), item.getAuthorAvatar(), (ImageView) helper.getView(R.id.image_avatar));
        helper.setText(R.id.textName, item.getAuthorName());
        // Any value other than 0 or 1 keeps the icon from the view's last bind.
        switch (item.getIsLiked()) {
            case 0:
                ImageLoader.loadImage(getContext(), SpUtils.getUnlikedIcon(), ImageLoader.getUnlikedPlaceholder(), (ImageView) helper.getView(R.id.image_like));
                break;
            case 1:
                ImageLoader.loadImage(getContext(), SpUtils.getLikedIcon(), ImageLoader.getLikedPlaceholder(), (ImageView) helper.getView(R.id.image_like));
                break;
            default:
                break;
        }
        // Zero likes shows the word "赞" (like) instead of the number.
        if (item.getLikeCount() == 0) {
            helper.setText(R.id.text_like, "赞");
        } else {
            helper.setText(R.id.text_like, item.getLikeCount() + "");
        }
    }
}
