/*
 * Shows a published post's body as a list of rows, each either a text block or an image, chosen by
 * the item type "words" or "image". For an image row, the content string is parsed as the image
 * URI and shown in a BigImageView whose still view cannot zoom, pan or quick-scale. Any other type
 * changes nothing, so a recycled view keeps whatever it showed last.
 */
package com.renvovio.sport.adapter;

import android.content.Context;
import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.CommunityPostContentBean;
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator;
import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.ImageViewFactory;

public class CommunityPostDetailContentAdapter extends BaseQuickAdapter<CommunityPostContentBean, BaseViewHolder> {

    public CommunityPostDetailContentAdapter() {
        super(R.layout.item_community_post_detail_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPostContentBean item) {
        if ("words".equals(item.getType())) {
            helper.setText(R.id.text_post, item.getContent());
            helper.setGone(R.id.text_post, false);
            helper.setGone(R.id.image_post, true);
        } else if ("image".equals(item.getType())) {
            helper.setGone(R.id.text_post, true);
            helper.setGone(R.id.image_post, false);
            BigImageView imageView = helper.getView(R.id.image_post);
            imageView.setImageViewFactory(new ImageViewFactory() {
                @Override
                protected SubsamplingScaleImageView createStillImageView(Context context) {
                    SubsamplingScaleImageView view = new SubsamplingScaleImageView(context);
                    view.setZoomEnabled(false);
                    view.setPanEnabled(false);
                    view.setQuickScaleEnabled(false);
                    return view;
                }
            });
            // Tap-to-retry and clicks are both turned off here, unlike the draft editor, which
            // enables retry.
            imageView.setTapToRetry(false);
            imageView.setClickable(false);
            imageView.setProgressIndicator(new ProgressPieIndicator());
            // For image rows the content field holds the image URI, not text.
            imageView.showImage(Uri.parse(item.getContent()));
        }
    }
}
