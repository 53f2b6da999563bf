/*
 * Shows a user's posts or articles as a title, a like count and an optional cover image. type
 * decides where the cover comes from: type 0 uses the video first frame, then the first picture,
 * and other values use the head image unchanged. The cover view is hidden when no image results.
 */
package com.renvovio.sport.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.CommunitySquarePostListInfo;
import com.renvovio.sport.utils.ImageLoader;

/**
 * 用户的文章列表：头图和标题；type 0 为帖子时头图换成第一张图片或视频首帧。
 */
public class CommunityUserArticleListAdapter extends BaseQuickAdapter<CommunitySquarePostListInfo.PostsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Default 0, the post path. Any other value keeps headImg as the cover.
     */
    private int type = 0;

    public CommunityUserArticleListAdapter() {
        super(R.layout.item_community_user_article_list);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunitySquarePostListInfo.PostsBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_like_count, String.valueOf(item.getLikeCount()));
        String image = item.getHeadImg();
        // In type 0 the head image is discarded. For example, an empty frame with no pictures
        // gives null and hides the cover even when headImg is set.
        if (type == 0) {
            image = item.getVideoFirstFrame() != null && !item.getVideoFirstFrame().isEmpty() ? item.getVideoFirstFrame()
                    : (item.getPictures() != null && !item.getPictures().isEmpty() ? item.getPictures().get(0) : null);
        }
        // Only a null image hides the cover; any non-null string keeps the view visible and is
        // passed to the loader.
        holder.setGone(R.id.iv_cover, image == null);
        if (image != null) {
            ImageLoader.loadImage(getContext(), image, (ImageView) holder.getView(R.id.iv_cover));
        }
    }
}
