/*
 * Dialog that shows the poster image from info's picture URL. It saves whatever the image view
 * currently holds to the album and reports success or failure with a toast.
 */
package com.renvovio.sport.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.ShareProductPosterInfo;
import com.renvovio.sport.utils.ImageLoader;
import com.renvovio.sport.utils.ToastUtils;

/**
 * 商品分享海报：显示接口生成的海报图，可以保存到相册。
 */
public class ShareProductPosterDialog extends Dialog {

    private final ImageView posterIv;

    public ShareProductPosterDialog(Context context, ShareProductPosterInfo info) {
        super(context, R.style.WidgetDialogStyle);
        setContentView(R.layout.dialog_share_product_poster);
        posterIv = findViewById(R.id.poster_iv);
        // Until posterIv holds a BitmapDrawable, a tap on save reports failure.
        ImageLoader.loadImage(context, info.getPicUrl(), posterIv);
        findViewById(R.id.poster_close_tv).setOnClickListener(v -> dismiss());
        findViewById(R.id.poster_save_tv).setOnClickListener(v -> savePoster());
    }

    private void savePoster() {
        Drawable drawable = posterIv.getDrawable();
        // Saves only a BitmapDrawable that has a bitmap. Any other drawable, including none at
        // all, falls to the failure toast, as does a null result from save2Album.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
                && ImageUtils.save2Album(((BitmapDrawable) drawable).getBitmap(), Bitmap.CompressFormat.JPEG) != null) {
            ToastUtils.showToast(R.string.poster_save_success);
        } else {
            ToastUtils.showToast(R.string.poster_save_fail);
        }
    }
}
