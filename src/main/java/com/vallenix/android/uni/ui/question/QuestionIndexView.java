/*
 * A horizontal row inflated from the question index layout. It holds the current question index
 * and the total count text views, which applyTheme recolors.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.DialogManager;
import unnamed.ThemeRefreshable;

public class QuestionIndexView extends FbLinearLayout implements ThemeRefreshable {

    public QuestionIndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public QuestionIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionIndexView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        inflater.inflate(R.layout.view_question_index, this);
    }

    @Override
    public final void applyTheme() {
        // Looks the two text views up by id on each call. The index gets the highlight color and
        // the count gets the plain description color.
        DialogManager dialogManager = DialogManager.getInstance();
        dialogManager.applyTextColor((TextView)findViewById(R.id.text_question_index), R.color.text_question_highlight);
        dialogManager.applyTextColor((TextView)findViewById(R.id.text_question_count), R.color.text_description);
    }
}
