/*
 * Pages through a list of image URLs, giving each page a zoomable view. Each URL is inspected:
 * when the number after its last underscore exceeds 4000, the image is streamed into a
 * BigImageView with a progress pie and tap-to-retry. Otherwise Glide loads it into a PhotoView.
 * The unused view of the two is set to GONE so only the chosen one shows.
 */
package com.renvovio.sport.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.renvovio.sport.R;
import com.renvovio.sport.utils.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.piasy.biv.view.BigImageView;

import java.util.List;

public class ImagePagerAdapter  extends PagerAdapter {

        private Context context;
        private List<String> imageUrls;

        // Constructor to receive context and URLs
        public ImagePagerAdapter(Context context, List<String> imageUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
        }



        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object); // 移除视图
        }

        @Override
        public int getCount() {
            return imageUrls != null ? imageUrls.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so plain identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent, then added to the container below; that same view is what
            // destroyItem later removes.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_image_pager, null);
            BigImageView bigImageView = itemView.findViewById(R.id.bigImageView);
            PhotoView imgImage = itemView.findViewById(R.id.img_image);
            imgImage.setScaleLevels(1.0f, 2.0f, 4.0f); // 默认缩放级别

            String urlIm = imageUrls.get(position);
            // For a URL ending in _5000.jpg, the last underscore segment is 5000.jpg and the dot
            // split gives 5000, which is above 4000 and picks BigImageView; _300.png gives 300 and
            // the PhotoView path. With no underscore, the whole URL is the one segment.
            String [] s = urlIm.split("_");    //不需要转义处理；
            String s2 = s[s.length-1];
            String [] tu = s2.split("\\.");
            // An empty or blank piece before the first dot cannot be a number, so the plain Glide
            // path is taken directly.
            if (tu.length<=0||StringUtils.isTrimEmpty(tu[0])) {
                Glide.with(context).load(imageUrls.get(position))
                        .apply(ImageLoader.defaultOptions())
                        .into(imgImage);
                imgImage.setVisibility(View.VISIBLE);
                bigImageView.setVisibility(View.GONE);
            } else {
                try {
                    // Long.valueOf throws on non-numeric text, such as a URL with no underscore,
                    // and the catch below sends that URL down the same PhotoView path.
                    if (Long.valueOf(tu[0]) > 4000L) {
                        bigImageView.setImageViewFactory(new com.github.piasy.biv.view.GlideImageViewFactory());
                        bigImageView.setTapToRetry(true);
                        bigImageView.setProgressIndicator(new com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator());
                        bigImageView.showImage(Uri.parse(imageUrls.get(position)));
                        imgImage.setVisibility(View.GONE);
                        bigImageView.setVisibility(View.VISIBLE);
                    } else {
                        Glide.with(context).load(imageUrls.get(position))
                                .apply(ImageLoader.defaultOptions())
                                .into(imgImage);
                        imgImage.setVisibility(View.VISIBLE);
                        bigImageView.setVisibility(View.GONE);
                    }
                }catch (Exception  e){
                    Glide.with(context).load(imageUrls.get(position))
                            .apply(ImageLoader.defaultOptions())
                            .into(imgImage);
                    imgImage.setVisibility(View.VISIBLE);
                    bigImageView.setVisibility(View.GONE);
                }
            }
            container.addView(itemView);
            return itemView;
        }
    }
