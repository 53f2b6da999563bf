/*
 * Binds a grid of selected image paths. An empty path hides view 2131362236 and loads nothing. A
 * non-empty path shows that view, is turned into a Uri and is loaded into 2131362217.
 */
package com.renvovio.sport.adapter;

import android.net.Uri;
import android.os.Build;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.utils.FileProviderUtils;
import com.renvovio.sport.utils.ImageLoader;

import com.orhanobut.logger.Logger;

import java.io.File;
import com.renvovio.sport.R;

public class MultiImageSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MultiImageSelectAdapter() {
        super(R.layout.item_multi_image_select, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Every bind logs the path at debug level, including empty paths.
        Logger.d("filePath: " + item);
        if (StringUtils.isEmpty(item)) {
            holder.setGone(2131362236, true);
        } else {
            holder.setGone(2131362236, false);
            File file = new File(item);
            Uri imageUri = Uri.fromFile(file);
            // Build.VERSION_CODES.N is API 24. From that level on, the file Uri is replaced by the
            // Uri that FileProviderUtils returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //通过FileProvider创建一个content类型的Uri
                imageUri = FileProviderUtils.getUriForFile(getContext(), file);
            }
            ImageLoader.loadUriImage(getContext(), imageUri, holder.getView(2131362217));
        }
    }
}
