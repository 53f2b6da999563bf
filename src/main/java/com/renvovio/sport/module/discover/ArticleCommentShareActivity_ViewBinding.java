/*
 * Connects the share activity's fields and clicks to the views found in the given root. Each field
 * is looked up by id and cast, and the lookup throws an exception naming the field if the view is
 * missing or of another type. The five buttons share one click path into onViewClicked. Their
 * views are kept so that unbind, after clearing every field, can detach those listeners.
 */
package com.renvovio.sport.module.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;

public class ArticleCommentShareActivity_ViewBinding implements Unbinder {
  private ArticleCommentShareActivity target;

  /**
   * These button views are kept only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View wechatView;

  private View wechatCircleView;

  private View saveView;

  private View moreView;

  private View cancelView;

  public ArticleCommentShareActivity_ViewBinding(final ArticleCommentShareActivity target,
      View source) {
    this.target = target;

    View view;
    target.articleTitleTv = Utils.findRequiredViewAsType(source, R.id.articleTitleTv, "field 'articleTitleTv'", TextView.class);
    target.beforeCommentTv = Utils.findRequiredViewAsType(source, R.id.beforeCommentTv, "field 'beforeCommentTv'", TextView.class);
    target.authorIv = Utils.findRequiredViewAsType(source, R.id.authorIv, "field 'authorIv'", ImageView.class);
    target.authorNameTv = Utils.findRequiredViewAsType(source, R.id.authorNameTv, "field 'authorNameTv'", TextView.class);
    target.commentContentTv = Utils.findRequiredViewAsType(source, R.id.commentContentTv, "field 'commentContentTv'", TextView.class);
    target.qrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcodeIv, "field 'qrcodeIv'", ImageView.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.shareLayout, "field 'shareLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wechatIv, "field 'wechatIv' and method 'onViewClicked'");
    target.wechatIv = Utils.castView(view, R.id.wechatIv, "field 'wechatIv'", ImageView.class);
    wechatView = view;
    // The debouncing listener drops further clicks until the main thread runs its re-enable step.
    // So a fast double tap calls onViewClicked once rather than capturing and sharing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatCircleIv, "field 'wechatCircleIv' and method 'onViewClicked'");
    target.wechatCircleIv = Utils.castView(view, R.id.wechatCircleIv, "field 'wechatCircleIv'", ImageView.class);
    wechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveIv, "field 'saveIv' and method 'onViewClicked'");
    target.saveIv = Utils.castView(view, R.id.saveIv, "field 'saveIv'", ImageView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreIv, "field 'moreIv' and method 'onViewClicked'");
    target.moreIv = Utils.castView(view, R.id.moreIv, "field 'moreIv'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancelTv, "field 'cancelTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ArticleCommentShareActivity target = this.target;
    // Clearing target first makes any later unbind throw.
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

    // Each listener captures the activity, so removing them stops the views from holding a
    // reference back to it.
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
