/*
 * Shows the subclass's content inside a full-window, dimmed, click-to-dismiss PopupWindow and
 * places it with gravity and margins inside a FrameLayout. Show and dismiss run the subclass's
 * animations, and with a dismiss animation the window closes only after that animation ends.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for BasePopup 2.x (razerdp.basepopup, com.github.razerdp:BasePopup, not served by the
 * registry): a full-window popup with a dimmed background (click it to dismiss) that shows the
 * subclass's content view, placed by the popup gravity against an anchor view (TOP above it, BOTTOM
 * below it), at a point, or in the middle of the window, with the subclass's show and dismiss
 * animations.
 */
public abstract class BasePopupWindow {
    /** Told when the popup has been dismissed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Context context;
    private final View ownerView;
    private final FrameLayout rootView;
    private final View contentView;
    private final PopupWindow popupWindow;
    private int popupGravity = Gravity.NO_GRAVITY;
    private OnDismissListener onDismissListener;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Context context, int width, int height) {
        this(context, null, width, height);
    }

    public BasePopupWindow(Fragment fragment) {
        this(fragment.requireActivity(), fragment.getView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopupWindow(Dialog dialog) {
        this(dialog.getContext(), dialog.getWindow() == null ? null : dialog.getWindow().getDecorView(),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private BasePopupWindow(Context context, View ownerView, int width, int height) {
        this.context = context;
        this.ownerView = ownerView;
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x8f000000);
        rootView.setOnClickListener(v -> dismiss());
        contentView = onCreateContentView();
        contentView.setClickable(true);
        rootView.addView(contentView, new FrameLayout.LayoutParams(width, height));
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(() -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
    }

    /** The popup's content. */
    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, rootView, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    /** The dimmed background behind the content, from a drawable (or colour) resource. */
    public BasePopupWindow setBackground(int drawableResId) {
        rootView.setBackgroundResource(drawableResId);
        return this;
    }

    public BasePopupWindow setPopupGravity(int popupGravity) {
        this.popupGravity = popupGravity;
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /** The content's height, measured if it has not been laid out yet. */
    public int getHeight() {
        if (contentView.getHeight() > 0) {
            return contentView.getHeight();
        }
        int width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return contentView.getMeasuredHeight();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** In the middle of the window. */
    public void showPopupWindow() {
        place(Gravity.CENTER, 0, 0);
        show(parentView(null));
    }

    /** Against the anchor, by the popup gravity (below it when none is set). */
    public void showPopupWindow(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int vertical = popupGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int y = vertical == Gravity.TOP ? location[1] - getHeight() : location[1] + anchorView.getHeight();
        int horizontal = popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int x = location[0];
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            x = location[0] + (anchorView.getWidth() - contentWidth()) / 2;
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            x = location[0] + anchorView.getWidth() - contentWidth();
        }
        place(Gravity.NO_GRAVITY, x, y);
        show(anchorView);
    }

    /** At the point (x, y) of the window, or by the popup gravity when one is set. */
    public void showPopupWindow(int x, int y) {
        // With no popup gravity this stub centres the content in the window, and x and y only push
        // it right and down from there, whereas BasePopup shows the popup at that point.
        place(popupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : popupGravity, x, y);
        show(parentView(null));
    }

    private int contentWidth() {
        if (contentView.getWidth() > 0) {
            return contentView.getWidth();
        }
        getHeight();
        return contentView.getMeasuredWidth();
    }

    private void place(int gravity, int x, int y) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        params.gravity = gravity == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.START : gravity;
        params.leftMargin = Math.max(0, x);
        params.topMargin = Math.max(0, y);
        contentView.setLayoutParams(params);
    }

    private View parentView(View anchor) {
        if (anchor != null) {
            return anchor;
        }
        if (ownerView != null) {
            return ownerView;
        }
        return context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
    }

    private void show(View parent) {
        if (parent == null || popupWindow.isShowing()) {
            return;
        }
        dismissing = false;
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    public void dismiss() {
        if (!popupWindow.isShowing() || dismissing) {
            return;
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null) {
            popupWindow.dismiss();
            return;
        }
        dismissing = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                rootView.post(popupWindow::dismiss);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }
}
