/*
 * Binds the rows of a post draft, where each row is either a text block typed into an EditText
 * ("words") or a local image file shown in a fixed BigImageView ("image"). Typed text goes back
 * into the row's bean through four paths: a TextWatcher, the focus listener, the IME Done action
 * and a soft-keyboard listener. Each path stores the content and a cursor position, then calls
 * setData at the row's layout position. currentPosition holds the layout position of the last row
 * whose field gained focus. Listeners from the previous bind are found through view tags and
 * removed before new ones are added, so a recycled view stops writing into the bean it showed
 * before.
 */
package com.renvovio.sport.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renvovio.sport.R;
import com.renvovio.sport.bean.CommunityNewPostBean;
import com.renvovio.sport.utils.FileProviderUtils;
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator;
import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.ImageViewFactory;

import com.orhanobut.logger.Logger;

import java.io.File;

public class CommunityNewPostAdapter extends BaseQuickAdapter<CommunityNewPostBean, BaseViewHolder> {

    /**
     * Stays -1 until some row's field first gains focus, and is then updated only by the focus
     * listener below.
     */
    private int currentPosition = -1;

    public CommunityNewPostAdapter() {
        super(R.layout.item_community_new_post);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityNewPostBean item) {
        EditText editText = helper.getView(R.id.edit_content);
        // The watcher added at this view's previous bind is kept under this tag. Removing it
        // before setText runs stops the new text from being written into the old item's bean.
        TextWatcher oldWatcher = (TextWatcher) editText.getTag(R.id.edit_content);
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
        }
        // Only the first row shows the hint text; every other row clears it, because a recycled
        // view may still carry the hint.
        if (helper.getLayoutPosition() == 0) {
            editText.setHint(R.string.community_please_set_post_hint);
        } else {
            editText.setHint(null);
        }
        if ("words".equals(item.getType())) {
            helper.setGone(R.id.edit_content, false);
            helper.setGone(R.id.layout_post_image, true);
            helper.setText(R.id.edit_content, item.getContent());
            // The saved cursor is reused only when it lies strictly inside the text. For content
            // "abcde", a selection of 2 is kept, while 0 or 7 sends the cursor to the end at 5.
            if (item.getTextSelection() > 0 && item.getContent().length() > item.getTextSelection()) {
                editText.setSelection(item.getTextSelection());
            } else {
                editText.setSelection(item.getContent().length());
            }
            helper.setGone(R.id.view_dummy, true);
        } else if ("image".equals(item.getType())) {
            helper.setGone(R.id.edit_content, true);
            helper.setGone(R.id.layout_post_image, false);
            BigImageView imageView = helper.getView(R.id.image_post);
            // The still view has zoom, pan and quick scale all turned off, so the image cannot be
            // moved inside the list row.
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
            imageView.setTapToRetry(true);
            imageView.setProgressIndicator(new ProgressPieIndicator());
            // The bean holds a local file path, which is turned into a content URI through
            // FileProviderUtils before it is loaded.
            imageView.showImage(FileProviderUtils.getUriForFile(getContext(), new File(item.getImageFilePath())));
            // With blank content, view_dummy shows and edit_width_helper hides; otherwise the
            // reverse. Text rows only hide view_dummy.
            if (StringUtils.isTrimEmpty(item.getContent())) {
                helper.setGone(R.id.view_dummy, false);
                helper.setGone(R.id.edit_width_helper, true);
            } else {
                helper.setGone(R.id.view_dummy, true);
                helper.setGone(R.id.edit_width_helper, false);
            }
        }
        // When the field gains focus, the row becomes current, and any text that differs from the
        // bean is saved with the cursor at the end.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setCurrentPosition(helper.getLayoutPosition());
                Logger.d("focusItem: " + helper.getLayoutPosition());
                if (!editText.getText().toString().equals(item.getContent())) {
                    item.setContent(editText.getText().toString());
                    Logger.d("content: " + editText.getText().toString());
                    item.setTextSelection(editText.getText().toString().length());
                    setData(helper.getLayoutPosition(), item);
                }
            } else {
                Logger.d("noFocus");
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes are stored only while the field has focus, so text set on an unfocused
                // field is ignored. Unlike the other three paths, this one saves the real
                // selection end rather than the text length.
                if (editText.hasFocus()) {
                    if (!s.toString().equals(item.getContent())) {
                        item.setContent(s.toString());
                        Logger.d("content: " + s.toString());
                        item.setTextSelection(editText.getSelectionEnd());
                        setData(helper.getLayoutPosition(), item);
                    }
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // The tag lets the next bind of this view find this watcher and remove it.
        editText.setTag(R.id.edit_content, watcher);
        // Done hides the keyboard and saves the text even when it is unchanged, with the cursor at
        // the end. Returning true consumes the action; any other action falls through to the
        // default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftInput(v);
                item.setContent(editText.getText().toString());
                Logger.d("content: " + editText.getText().toString());
                item.setTextSelection(editText.getText().toString().length());
                setData(helper.getLayoutPosition(), item);
                return true;
            }
            return false;
        });
        // Keyboard hidden: drop the focus and store the edited text
        View contentView = ((Activity) getContext()).findViewById(android.R.id.content);
        // Takes off the layout listener that the previous bind saved on the item view, before a
        // new one is registered below.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) helper.itemView.getTag(R.id.edit_content));
        KeyboardUtils.registerSoftInputChangedListener((Activity) getContext(), height -> {
            // The listener is registered on every bind, in place of the one this row registered
            // at its previous bind, and needs the adapter's context to be an Activity. Only the
            // row whose field still has focus acts on it.
            if (height == 0 && editText.hasFocus()) {
                // Clearing focus first means the saved cursor is the text length, the same as on
                // the Done path.
                editText.clearFocus();
                Logger.d("focusItem: " + helper.getLayoutPosition());
                if (!editText.getText().toString().equals(item.getContent())) {
                    item.setContent(editText.getText().toString());
                    Logger.d("content: " + editText.getText().toString());
                    item.setTextSelection(editText.getText().toString().length());
                    setData(helper.getLayoutPosition(), item);
                }
            }
        });
        // KeyboardUtils keeps the layout listener it has just added under tag -8 of the content view.
        helper.itemView.setTag(R.id.edit_content, contentView.getTag(-8));
    }

    /**
     * Returns -1 if no row's field has gained focus yet.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
