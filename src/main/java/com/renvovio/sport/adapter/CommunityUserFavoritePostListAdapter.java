/*
 * Binds favorited posts or articles: author avatar and name, title, one media preview, like count
 * with highlight, and follow text. type picks the preview: in type 0 a non-empty video first frame
 * goes into the video_player view, otherwise the first picture goes into image_view_1, and type 1
 * uses the head image. At most one of the two media views is visible, and neither is when there is
 * no image.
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
 * 用户收藏的帖子（type 0）或文章（type 1）：作者、标题、首图或视频首帧、点赞数与关注状态。
 */
public class CommunityUserFavoritePostListAdapter extends BaseQuickAdapter<CommunitySquarePostListInfo.PostsBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Default 0 for posts and 1 for articles. Any other value takes the first-picture path like
     * posts but never treats an item as video.
     */
    private int type = 0;

    public CommunityUserFavoritePostListAdapter() {
        super(R.layout.item_community_user_favorite_post_list);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunitySquarePostListInfo.PostsBean item) {
        ImageLoader.loadAvatar(getContext(), item.getAuthorAvatar(), (ImageView) holder.getView(R.id.image_avatar));
        holder.setText(R.id.text_name, item.getAuthorName());
        holder.setText(R.id.text_title, item.getTitle());
        // Video is only considered in type 0, and an empty frame string counts as no video.
        boolean video = type == 0 && item.getVideoFirstFrame() != null && !item.getVideoFirstFrame().isEmpty();
        String image = type == 1 ? item.getHeadImg()
                : (item.getPictures() != null && !item.getPictures().isEmpty() ? item.getPictures().get(0) : null);
        holder.setGone(R.id.video_player, !video);
        // For example, type 0 with both a frame and pictures shows video_player and hides
        // image_view_1, ignoring the pictures. Type 1 with a null headImg hides both views.
        holder.setGone(R.id.image_view_1, video || image == null);
        if (video) {
            ImageLoader.loadImage(getContext(), item.getVideoFirstFrame(), (ImageView) holder.getView(R.id.video_player));
        } else if (image != null) {
            ImageLoader.loadImage(getContext(), image, (ImageView) holder.getView(R.id.image_view_1));
        }
        holder.setText(R.id.text_like, String.valueOf(item.getLikeCount()));
        // Only an isLiked value of exactly 1 is highlighted; other values use the gray color.
        holder.setTextColorRes(R.id.text_like, item.getIsLiked() == 1 ? R.color.adapters_selected : R.color.adapters_text_gray);
        holder.setText(R.id.text_follow, item.getFollowStatus() == 0 ? "关注" : "已关注");
    }
}
