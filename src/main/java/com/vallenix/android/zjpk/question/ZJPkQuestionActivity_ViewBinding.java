/*
 * Binds the question screen's views onto the public fields of ZJPkQuestionActivity and later
 * clears them. The constructor looks up each view by resource id under the given source view and
 * writes it straight into the matching activity field. unbind nulls the same twelve fields. The
 * constructor must run before the activity reads any of these fields, and unbind works only once
 * per binding.
 */
package com.vallenix.android.zjpk.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.ui.NumberAnimTextView;
import com.vallenix.android.zjpk.R;
import com.vallenix.android.zjpk.widget.PkScoreBar;

import butterknife.internal.Utils;

public class ZJPkQuestionActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; null means the bindings were already cleared.
     */
    public ZJPkQuestionActivity target;

    @UiThread
    public ZJPkQuestionActivity_ViewBinding(ZJPkQuestionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and the
        // quoted field name appears in that error message.
        target.leftAvatarView = Utils.findRequiredViewAsType(source, R.id.pk_question_info_left_avatar, "field 'leftAvatarView'", ImageView.class);
        target.leftNameView = Utils.findRequiredViewAsType(source, R.id.pk_question_info_left_name, "field 'leftNameView'", TextView.class);
        target.leftScoreView = Utils.findRequiredViewAsType(source, R.id.pk_question_info_left_score, "field 'leftScoreView'", NumberAnimTextView.class);
        target.rightAvatarView = Utils.findRequiredViewAsType(source, R.id.pk_question_info_right_avatar, "field 'rightAvatarView'", ImageView.class);
        target.rightNameView = Utils.findRequiredViewAsType(source, R.id.pk_question_info_right_name, "field 'rightNameView'", TextView.class);
        target.rightScoreView = Utils.findRequiredViewAsType(source, R.id.pk_question_info_right_score, "field 'rightScoreView'", NumberAnimTextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.pk_question_time, "field 'timeView'", TextView.class);
        target.scoreBar = Utils.findRequiredViewAsType(source, R.id.pk_question_score_rate_bar, "field 'scoreBar'", PkScoreBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pk_question_viewpager, "field 'viewPager'", FbViewPager.class);
        // The container field is a plain View, so it is looked up without a type cast.
        target.incrScoreContainer = Utils.findRequiredView(source, R.id.pk_question_score_incr_container, "field 'incrScoreContainer'");
        target.incrScoreView = Utils.findRequiredViewAsType(source, R.id.pk_question_score_incr_text, "field 'incrScoreView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZJPkQuestionActivity target = this.target;
        // A second unbind call lands here and throws, so the fields are cleared at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so any repeated call fails the
        // check above.
        this.target = null;

        target.leftAvatarView = null;
        target.leftNameView = null;
        target.leftScoreView = null;
        target.rightAvatarView = null;
        target.rightNameView = null;
        target.rightScoreView = null;
        target.titleBar = null;
        target.timeView = null;
        target.scoreBar = null;
        target.viewPager = null;
        target.incrScoreContainer = null;
        target.incrScoreView = null;
    }
}
