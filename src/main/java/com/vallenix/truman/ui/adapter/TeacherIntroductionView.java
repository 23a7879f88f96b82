/*
 * A teacher introduction block that inflates its layout into itself. It exposes the avatar, name,
 * detailed and brief introductions, score text and rating bar as public fields for the owner to
 * fill.
 */
package com.vallenix.truman.ui.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.RatingBar;

/**
 * 封装adapter_lecture_teacher_introduction布局
 */
public class TeacherIntroductionView extends FbLinearLayout {
    @ViewId(R.id.teacher_avatar)
    public ImageView avatarView;
    @ViewId(R.id.teacher_name)
    public TextView nameView;
    @ViewId(R.id.teacher_desc)
    public TextView detailIntroView;
    @ViewId(R.id.teacher_brief)
    public TextView briefIntroView;
    @ViewId(R.id.teacher_score)
    public TextView scoreTextView;
    @ViewId(R.id.teacher_score_bar)
    public RatingBar scoreBar;

    public TeacherIntroductionView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        // The base init runs first, then inflation attaches the children, and injection comes
        // last, when the annotated ids can be found among those children.
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.adapter_lecture_teacher_introduction, this, true);
        Injector.inject(this, this);
    }

}
