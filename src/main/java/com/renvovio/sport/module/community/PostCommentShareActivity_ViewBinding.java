/*
 * Butter Knife binding for PostCommentShareActivity. It finds each view in the inflated layout and
 * assigns the activity's fields, and it attaches a click listener to each of the five action
 * buttons that forwards to onViewClicked. The button views are kept in this object so unbind can
 * detach their listeners after the activity's fields are cleared. A lookup throws if an id is
 * missing or its view has the wrong type.
 */
package com.renvovio.sport.module.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.renvovio.sport.R;

public class PostCommentShareActivity_ViewBinding implements Unbinder {
    private PostCommentShareActivity target;

    /**
     * Kept apart from the activity's fields so unbind can still remove the listeners after those
     * fields are nulled.
     */
    private View wechatIvView;
    private View wechatCircleIvView;
    private View saveIvView;
    private View moreIvView;
    private View cancelTvView;

    public PostCommentShareActivity_ViewBinding(PostCommentShareActivity target, View source) {
        this.target = target;

        target.articleTitleTv = Utils.findRequiredViewAsType(source, R.id.articleTitleTv, "field 'articleTitleTv'", TextView.class);
        target.beforeCommentTv = Utils.findRequiredViewAsType(source, R.id.beforeCommentTv, "field 'beforeCommentTv'", TextView.class);
        target.authorIv = Utils.findRequiredViewAsType(source, R.id.authorIv, "field 'authorIv'", ImageView.class);
        target.authorNameTv = Utils.findRequiredViewAsType(source, R.id.authorNameTv, "field 'authorNameTv'", TextView.class);
        target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);
        target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcodeIv, "field 'qrcodeIv'", ImageView.class);
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
        // findRequiredView and castView are separate calls because the view is bound to both a
        // field and a click method. The description names both, so a failed lookup says which
        // binding needed it. view1 is reused for each button.
        View view1 = Utils.findRequiredView(source, R.id.wechatIv, "field 'wechatIv' and method 'onViewClicked'");
        target.wechatIv = Utils.castView(view1, R.id.wechatIv, "field 'wechatIv'", ImageView.class);
        wechatIvView = view1;
        // DebouncingOnClickListener ignores clicks on every debounced view until the main thread
        // runs its posted re-enable. A fast double tap therefore does not capture, save or share
        // twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.wechatCircleIv, "field 'wechatCircleIv' and method 'onViewClicked'");
        target.wechatCircleIv = Utils.castView(view1, R.id.wechatCircleIv, "field 'wechatCircleIv'", ImageView.class);
        wechatCircleIvView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.saveIv, "field 'saveIv' and method 'onViewClicked'");
        target.saveIv = Utils.castView(view1, R.id.saveIv, "field 'saveIv'", ImageView.class);
        saveIvView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.moreIv, "field 'moreIv' and method 'onViewClicked'");
        target.moreIv = Utils.castView(view1, R.id.moreIv, "field 'moreIv'", ImageView.class);
        moreIvView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view1 = Utils.findRequiredView(source, R.id.cancelTv, "field 'cancelTv' and method 'onViewClicked'");
        target.cancelTv = Utils.castView(view1, R.id.cancelTv, "field 'cancelTv'", TextView.class);
        cancelTvView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // onViewClicked draws this view into the share bitmap, so a missing or wrong-typed id
        // fails here at bind time instead.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        PostCommentShareActivity target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.articleTitleTv = null;
        target.beforeCommentTv = null;
        target.authorIv = null;
        target.authorNameTv = null;
        target.commentContentTv = null;
        target.qrcodeIv = null;
        target.shareLayout = null;
        target.wechatIv = null;
        target.wechatCircleIv = null;
        target.saveIv = null;
        target.moreIv = null;
        target.cancelTv = null;
        target.nestedScrollView = null;

        // Removing the listeners drops the activity reference they hold through target, so the
        // views no longer call onViewClicked after unbind.
        wechatIvView.setOnClickListener(null);
        wechatIvView = null;
        wechatCircleIvView.setOnClickListener(null);
        wechatCircleIvView = null;
        saveIvView.setOnClickListener(null);
        saveIvView = null;
        moreIvView.setOnClickListener(null);
        moreIvView = null;
        cancelTvView.setOnClickListener(null);
        cancelTvView = null;
    }
}
