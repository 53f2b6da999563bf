/*
 * Full-screen pager over a list of image paths passed in extras, with a "current/total" counter
 * and a save button. initView reads the start index and paths, sets the adapter, the starting page
 * and the counter. The page listener from initData keeps the index and counter in step with
 * swipes. Save loads the current image as a Bitmap through Glide and writes it as a JPEG under a
 * folder on external storage, then asks the media scanner to index the file.
 */
package com.renvovio.sport.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.renvovio.sport.R;
import com.renvovio.sport.adapter.ImagePagerAdapter;
import com.renvovio.sport.module.base.BaseActivity;
import com.renvovio.sport.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 图片浏览器
 *
 */
public class ImageBrowserActivity extends BaseActivity {

    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.currentCountTv)
    TextView currentCountTv;
    @BindView(R.id.saveTv)
    TextView saveTv;

    private ImagePagerAdapter adapter;
    private ArrayList<String> imagePaths;
    /**
     * Zero-based index of the page on screen. The page listener writes it and the save click reads
     * it, so save always takes the image at this index.
     */
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browser;
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.backIv, R.id.saveTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.saveTv:
                // Glide loads in the background. The file is written, the toast shown and the scan
                // sent only once onResourceReady delivers the bitmap.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                requestBuilder.load(imagePaths.get(position));
                requestBuilder.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        // The file name is the current time in milliseconds, so each save creates
                        // a new file "<millis>.jpg" rather than overwriting one.
                        File file = new File(Environment.getExternalStorageDirectory() + "/sportimages/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) {
                            // mkdir creates only the last folder, which is enough because the
                            // external storage root already exists.
                            file.getParentFile().mkdir();
                        }
                        ImageUtils.save(resource, file.getPath(), Bitmap.CompressFormat.JPEG);
                        ToastUtils.showToast("图片已保存到：" + file.getPath());
                        // The scan broadcast for this file's Uri makes the saved image appear in
                        // gallery apps.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        context.sendBroadcast(intent);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ImageBrowserActivity.this.position = position;
                // Shows a one-based count. For example, page index 2 of 5 images gives "3/5".
                currentCountTv.setText((position + 1) + "/" + imagePaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        // frameLayout is shifted up by the status bar height. The bar is then coloured with
        // text_black_color and set to non-light mode, so its icons are drawn light.
        BarUtils.subtractMarginTopEqualStatusBarHeight(frameLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(ImageBrowserActivity.this, R.color.text_black_color), false);
        BarUtils.setStatusBarLightMode(this, false);

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // Both values come from the launching Intent's extras under "position" and
            // "imagePaths", and position defaults to 0 when absent.
            position = extras.getInt("position", 0);
            imagePaths = extras.getStringArrayList("imagePaths");
        }
        adapter = new ImagePagerAdapter(this, imagePaths);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // The counter is set here as well because opening on the start page involves no user
        // swipe.
        currentCountTv.setText((position + 1) + "/" + imagePaths.size());
    }
}
