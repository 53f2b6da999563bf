/*
 * Binds the expert application screen's views by id into the activity's fields: a header, three
 * text inputs, a RecyclerView, four image views and two check boxes. Six of them each get a
 * debounced listener forwarding to the single onViewClicked handler, which has to tell them apart
 * by view id: the avatar image and its close icon, the identify image and its close icon, and both
 * check boxes. This class keeps its own references to those six views so that unbind can remove
 * their listeners after nulling the activity fields. unbind throws if it is called twice.
 */
package com.renvovio.sport.module.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovio.sport.R;
import com.renvovio.sport.widget.HeaderView;

public class ExpertApplyActivity_ViewBinding implements Unbinder {
    private ExpertApplyActivity target;

    /**
     * One reference per clickable view, held only so that unbind can detach its listener.
     */
    private View expertAvatarView;
    private View avatarCloseView;
    private View expertIdentifyView;
    private View identifyCloseView;
    private View footballTypeView;
    private View basketballTypeView;

    public ExpertApplyActivity_ViewBinding(final ExpertApplyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name when the id is absent from the
        // layout or the view has another type.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", HeaderView.class);
        target.expertNameInput = Utils.findRequiredViewAsType(source, R.id.expert_name_input, "field 'expertNameInput'", EditText.class);
        // Reused for each clickable view: found as a plain View, cast into the field, then given a
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.expert_avatar_iv, "field 'expertAvatarIv' and method 'onViewClicked'");
        target.expertAvatarIv = Utils.castView(view, R.id.expert_avatar_iv, "field 'expertAvatarIv'", ImageView.class);
        expertAvatarView = view;
        // Every listener forwards to the same onViewClicked, and debouncing drops a repeat tap
        // delivered before the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.avatar_close_iv, "field 'avatarCloseIv' and method 'onViewClicked'");
        target.avatarCloseIv = Utils.castView(view, R.id.avatar_close_iv, "field 'avatarCloseIv'", ImageView.class);
        avatarCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two text inputs and the image RecyclerView are bound as fields only, with no
        // listener.
        target.expertIntroductionInput = Utils.findRequiredViewAsType(source, R.id.expert_introduction_input, "field 'expertIntroductionInput'", EditText.class);
        target.expertReasonInput = Utils.findRequiredViewAsType(source, R.id.expert_reason_input, "field 'expertReasonInput'", EditText.class);
        target.reasonImageRecycler = Utils.findRequiredViewAsType(source, R.id.reason_image_recycler, "field 'reasonImageRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.expert_identify_iv, "field 'expertIdentifyIv' and method 'onViewClicked'");
        target.expertIdentifyIv = Utils.castView(view, R.id.expert_identify_iv, "field 'expertIdentifyIv'", ImageView.class);
        expertIdentifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.identify_close_iv, "field 'identifyCloseIv' and method 'onViewClicked'");
        target.identifyCloseIv = Utils.castView(view, R.id.identify_close_iv, "field 'identifyCloseIv'", ImageView.class);
        identifyCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both check boxes share onViewClicked. CompoundButton toggles its checked state before
        // calling its click listener, so the handler sees the new state.
        view = Utils.findRequiredView(source, R.id.football_type_check_box, "field 'footballTypeCheckBox' and method 'onViewClicked'");
        target.footballTypeCheckBox = Utils.castView(view, R.id.football_type_check_box, "field 'footballTypeCheckBox'", AppCompatCheckBox.class);
        footballTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.basketball_type_check_box, "field 'basketballTypeCheckBox' and method 'onViewClicked'");
        target.basketballTypeCheckBox = Utils.castView(view, R.id.basketball_type_check_box, "field 'basketballTypeCheckBox'", AppCompatCheckBox.class);
        basketballTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ExpertApplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a second unbind finds null and throws
        // IllegalStateException.
        this.target = null;

        target.header = null;
        target.expertNameInput = null;
        target.expertAvatarIv = null;
        target.avatarCloseIv = null;
        target.expertIntroductionInput = null;
        target.expertReasonInput = null;
        target.reasonImageRecycler = null;
        target.expertIdentifyIv = null;
        target.identifyCloseIv = null;
        target.footballTypeCheckBox = null;
        target.basketballTypeCheckBox = null;

        // Detaching each listener drops the anonymous classes holding the activity; the six stored
        // views are then released.
        expertAvatarView.setOnClickListener(null);
        expertAvatarView = null;
        avatarCloseView.setOnClickListener(null);
        avatarCloseView = null;
        expertIdentifyView.setOnClickListener(null);
        expertIdentifyView = null;
        identifyCloseView.setOnClickListener(null);
        identifyCloseView = null;
        footballTypeView.setOnClickListener(null);
        footballTypeView = null;
        basketballTypeView.setOnClickListener(null);
        basketballTypeView = null;
    }
}
