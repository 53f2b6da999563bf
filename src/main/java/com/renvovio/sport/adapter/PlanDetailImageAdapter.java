/*
 * Shows plan images from local file paths, downloading a file first when it is missing or empty. A
 * download finishes after the row may have been reused, so the callback loads the image only if
 * the view's tag still holds the same path and the host Activity is not finishing. The adapter's
 * context must be an Activity, because the callback casts it.
 */
package com.renvovio.sport.adapter;

import android.app.Activity;
import android.widget.ImageView;

import cn.ucloud.ufilesdk.Callback;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvovio.sport.R;
import com.renvovio.sport.utils.UploadUtils;

import com.orhanobut.logger.Logger;

import java.io.File;

import org.json.JSONObject;

public class PlanDetailImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public PlanDetailImageAdapter() {
        super(R.layout.item_plan_detail_image,null);

    }

    @Override
    protected void convert(BaseViewHolder helper, final String pagerPath) {

        Logger.d("pagerPath: "+ pagerPath);
        boolean isFileExist= FileUtils.isFileExists(pagerPath);
        // The path is stored as a tag on the image view so the callback can tell whether the view
        // still shows this item.
        helper.getView(R.id.iv).setTag(R.id.iv, pagerPath);
        // A file of zero length counts as missing and is downloaded again. The download writes to
        // the same path that is later loaded.
        if(!isFileExist||FileUtils.getFileLength(pagerPath)<=0){
            Logger.d("imagePath not exist : "+pagerPath);
            // Fetch the missing image to the local path, then show it
            UploadUtils.download(5, getContext(), new File(pagerPath),
                    new Callback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            // Both checks keep a late callback from drawing into a closing screen
                            // or into a row reused for another path. If the context is not an
                            // Activity, the cast throws ClassCastException.
                            if (!((Activity) PlanDetailImageAdapter.this.getContext()).isFinishing()
                                    && pagerPath.equals(helper.getView(R.id.iv).getTag(R.id.iv)))
                                Glide.with(PlanDetailImageAdapter.this.getContext()).load(pagerPath).into((ImageView) helper.getView(R.id.iv));
                        }

                        @Override
                        public void onFail(JSONObject error) {

                        }

                        @Override
                        public void onProcess(long totalSize) {

                        }
                    });

        }else {
            // An existing, non-empty file is loaded directly, with no download.
            Glide.with(getContext()).load(pagerPath).into((ImageView) helper.getView(R.id.iv));
        }
    }

}
