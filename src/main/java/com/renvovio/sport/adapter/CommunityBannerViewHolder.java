package com.renvovio.sport.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.p.f_2;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.CommunityBannerBean;
import com.zhpan.bannerview.b;

public class CommunityBannerViewHolder extends b<CommunityBannerBean> {
    public CommunityBannerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * data must be non-null, since getImg() is read from it. The image view is looked up again on
     * every bind. The same drawable resource is passed to both b0 and k.
     */
    public void bindData(CommunityBannerBean data, int position, int pageSize) {
        ImageView imageView = itemView.findViewById(R.id.iv_banner);
        com.bumptech.glide.b.u(itemView.getContext())
                .u(data.getImg()).a(new f_2().b0(2131624127)
                .k(2131624127)
                .d().i()).C0(imageView);
    }
}
