/*
 * Binds post search results and supports load-more paging. Each row shows the author, title, tags,
 * follow state, time, counts and like icon. The media area is picked in this order: a video's
 * first frame if there is one, else a single picture, else a three-column grid. A single picture
 * or video frame is sized from the height/width ratio in its file name. The grid shows at most
 * nine pictures; tapping one opens ImageBrowserActivity with every picture, and lifting a finger
 * anywhere on the grid opens the post detail.
 */
package com.renvovio.sport.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.CommunitySearchPostInfo;
import com.renvovio.sport.common.ImageBrowserActivity;
import com.renvovio.sport.module.community.CommunityPostDetailActivity;
import com.renvovio.sport.utils.DateUtils;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.SpUtils;

import java.util.ArrayList;

public class CommunitySearchPostListAdapter extends BaseQuickAdapter<CommunitySearchPostInfo.ContentBean, BaseViewHolder> implements LoadMoreModule {
    public CommunitySearchPostListAdapter() {
        super(R.layout.item_community_search_post_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunitySearchPostInfo.ContentBean item) {
        ImageLoader.loadAvatar(getContext(), item.getAuthorAvatar(), (ImageView) helper.getView(R.id.image_author_avatar));
        helper.setText(R.id.text_author_name, item.getAuthorName());
        // The title gets five leading spaces exactly when the high-quality tag is made visible on
        // the next line.
        helper.setText(R.id.text_title, item.getIsHighQuality() == 1 ? "     " + item.getTitle() : item.getTitle());
        helper.setGone(R.id.text_tag_high_quality, item.getIsHighQuality() != 1);
        helper.setGone(R.id.image_tag_croryle, item.getIsOfficial() != 1);
        // The follow button is hidden on the logged-in user's own posts; the author uid is
        // compared as a string.
        helper.setGone(R.id.text_follow, SpUtils.getUserId().equals(item.getAuthorUid() + ""));
        helper.setText(R.id.text_topic_name, "#" + item.getTopicName());
        // Status 0 means follow, 1 followed and 2 mutual. Any other value leaves the text, colour
        // and background that the recycled view had before.
        switch (item.getFollowStatus()){
            case 0:
                helper.setText(R.id.text_follow, R.string.btn_follow_str);
                helper.setTextColor(R.id.text_follow, ColorUtils.getColor(R.color.colorWhite));
                helper.setBackgroundResource(R.id.text_follow, R.drawable.bg_community_topic_follow_able);
                break;
            case 1:
                helper.setText(R.id.text_follow, R.string.btn_followed_str);
                helper.setTextColor(R.id.text_follow, ColorUtils.getColor(R.color.colorDarkGrey));
                helper.setBackgroundResource(R.id.text_follow, R.drawable.bg_community_topic_follow_each_able);
                break;
            case 2:
                helper.setText(R.id.text_follow, R.string.btn_each_follow_str);
                helper.setTextColor(R.id.text_follow, ColorUtils.getColor(R.color.colorDarkGrey));
                helper.setBackgroundResource(R.id.text_follow, R.drawable.bg_community_topic_follow_each_able);
                break;
            default:
                break;
        }
        helper.setText(R.id.text_time, DateUtils.formatTime(item.getCreateTime()));
        helper.setText(R.id.text_comment, item.getCommentCount() + "");
        helper.setText(R.id.text_like, item.getLikeCount() + "");
        // Any value other than 0 or 1 keeps the like icon from the view's last bind.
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
        // The play overlay is hidden first; only the video branch shows it again.
        helper.setGone(R.id.layout_play, true);
        if (StringUtils.isTrimEmpty(item.getVideoFirstFrame())) {
            // Zero or one picture means no grid. With zero pictures the whole image area is hidden
            // as well.
            if (item.getPictures() == null || item.getPictures().size() <= 1) {
                helper.setGone(R.id.list_images, true);
                if (item.getPictures() == null || item.getPictures().size() < 1) {
                    helper.setGone(R.id.layout_image, true);
                } else {
                    ((ConstraintLayout) helper.getView(R.id.layout_image)).setMaxHeight((int) (ScreenUtils.getScreenWidth() * 2 / 3 * 1.4));
                    helper.setGone(R.id.layout_image, false);
                    // the file name ends with the height/width ratio in per mille
                    String[] size = item.getPictures().get(0).split("_");
                    // The text after the last "_" and before the first "." is parsed. For example,
                    // "a_1333.jpg" gives 1333. A non-numeric value is skipped like an empty one.
                    String heightStr = size[size.length - 1];
                    String[] heights = heightStr.split("\\.");
                    ViewGroup.LayoutParams layoutParams = helper.getView(R.id.image_photo).getLayoutParams();
                    // The width is two thirds of the screen minus 38dp, divided as integers. At
                    // 1080 px and a density of 3, that is (1080 − 114) × 2 / 3 = 644.
                    layoutParams.width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(38)) * 2 / 3;
                    if (heights.length > 0 && !StringUtils.isTrimEmpty(heights[0]) && isRatio(heights[0])) {
                        Long height = Long.valueOf(heights[0]);
                        // A ratio of at most 1400 means at most 1.4 times as tall as wide. At a
                        // width of 644, a ratio of 1333 gives 644 × 1333 / 1000 = 858.
                        if (height <= 1400) {
                            layoutParams.height = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(38)) * 2 / 3 * height.intValue() / 1000;
                            ((ImageView) helper.getView(R.id.image_photo)).setAdjustViewBounds(true);
                        } else {
                            // A taller image is capped at the same height as layout_image's
                            // maximum and centred without scaling. A file name with no digits,
                            // such as "photo.jpg", keeps the height from the recycled layout
                            // params.
                            layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 2 / 3 * 1.4);
                            ((ImageView) helper.getView(R.id.image_photo)).setScaleType(ImageView.ScaleType.CENTER);
                            ((ImageView) helper.getView(R.id.image_photo)).setAdjustViewBounds(false);
                        }
                    }
                    helper.getView(R.id.image_photo).setLayoutParams(layoutParams);
                    ImageLoader.loadImage(getContext(), item.getPictures().get(0), ImageLoader.defaultOptions(), (ImageView) helper.getView(R.id.image_photo));
                }
            } else {
                // With two or more pictures, a new three-column grid and grid adapter are created
                // on every bind.
                RecyclerView listImage = helper.getView(R.id.list_images);
                listImage.setLayoutManager(new GridLayoutManager(getContext(), 3));
                NineGridLayoutAdapter mAdapter = new NineGridLayoutAdapter();
                listImage.setAdapter(mAdapter);
                // The listener never consumes the touch, so the grid's own item clicks still fire
                // after the detail page is opened.
                listImage.setOnTouchListener((view, event) -> onPostTouch(item, view, event));
                // Beyond nine pictures, only the first nine are handed over, together with the
                // full count through setImageCount.
                if (item.getPictures().size() > 9) {
                    mAdapter.setImageCount(item.getPictures().size());
                    mAdapter.setNewInstance(item.getPictures().subList(0, 9));
                } else {
                    mAdapter.setNewInstance(item.getPictures());
                }
                helper.setGone(R.id.list_images, false);
                helper.setGone(R.id.layout_image, true);
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Intent intent = new Intent(getContext(), ImageBrowserActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    // The browser gets the full picture list, not only the nine shown, plus the
                    // tapped index.
                    bundle.putStringArrayList("imagePaths", new ArrayList<>(item.getPictures()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                });
            }
        } else {
            // A video row uses the same size rules, applied to the first frame's file name, and
            // then shows the play overlay.
            helper.setGone(R.id.list_images, true);
            ((ConstraintLayout) helper.getView(R.id.layout_image)).setMaxHeight((int) (ScreenUtils.getScreenWidth() * 2 / 3 * 1.4));
            helper.setGone(R.id.layout_image, false);
            String[] size = item.getVideoFirstFrame().split("_");
            String heightStr = size[size.length - 1];
            String[] heights = heightStr.split("\\.");
            ViewGroup.LayoutParams layoutParams = helper.getView(R.id.image_photo).getLayoutParams();
            layoutParams.width = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(38)) * 2 / 3;
            if (heights.length > 0 && !StringUtils.isTrimEmpty(heights[0]) && isRatio(heights[0])) {
                Long height = Long.valueOf(heights[0]);
                if (height <= 1400) {
                    layoutParams.height = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(38)) * 2 / 3 * height.intValue() / 1000;
                    ((ImageView) helper.getView(R.id.image_photo)).setAdjustViewBounds(true);
                } else {
                    layoutParams.height = (int) (ScreenUtils.getScreenWidth() * 2 / 3 * 1.4);
                    ((ImageView) helper.getView(R.id.image_photo)).setScaleType(ImageView.ScaleType.CENTER);
                    ((ImageView) helper.getView(R.id.image_photo)).setAdjustViewBounds(false);
                }
            }
            helper.getView(R.id.image_photo).setLayoutParams(layoutParams);
            ImageLoader.loadImage(getContext(), item.getVideoFirstFrame(), ImageLoader.defaultOptions(), (ImageView) helper.getView(R.id.image_photo));
            helper.setGone(R.id.layout_play, false);
        }
    }

    /**
     * Opens the detail page on ACTION_UP, and only when the touched view has a non-zero id. It
     * always returns false, so touch handling goes on normally.
     */
    private boolean onPostTouch(CommunitySearchPostInfo.ContentBean item, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && view.getId() != 0) {
            CommunityPostDetailActivity.start(getContext(), item.getPostId());
        }
        return false;
    }

    /**
     * Returns true exactly when Long.valueOf accepts the text. For example, "1333" and "+12" pass,
     * while "12a" and values outside the long range fail.
     */
    private static boolean isRatio(String value) {
        try {
            Long.valueOf(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
