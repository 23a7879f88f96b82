/*
 * Overlay that shows the number of days until the exam and removes itself when tapped. Tapping the
 * container fades it out, and at the end of the fade this view is detached from its parent unless
 * the host activity is finishing.
 */
package com.vallenix.android.uni.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbFrameLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.Logger;

public class ExamCountDownView extends FbFrameLayout {
    @ViewId(R.id.container_root)
    View container;

    @ViewId(R.id.text_countdown)
    private TextView countDownView;

    @ViewId(R.id.text_countdown_label)
    private TextView countDownLabelView;

    public ExamCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExamCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExamCountDownView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_exam_count_down, this, true);
        Injector.inject(this, this);

        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // context must be an Activity, because both this cast and the isFinishing check
                // below rely on it.
                Animation anim = AnimationUtils.loadAnimation((Activity) context,
                        android.R.anim.fade_out);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The view is removed at the end of the fade because the fade does not
                        // keep it transparent afterwards; detaching it is what keeps it gone.
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                        ViewParent parent = getParent();
                        // This also covers a view that is already detached, where getParent()
                        // returns null.
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(ExamCountDownView.this);
                        }
                    }
                });
                container.startAnimation(anim);
            }
        });

        // The day count is read once, at inflation, and is not updated while the view stays on
        // screen.
        countDownView.setText(String.valueOf(Logger.getExamCountDownDays()));
        // Wraps the label text in dashes, with two spaces on each side.
        countDownLabelView.setText(String.format("-  %s  -", context.getString(R.string.count_down_exam)));
    }
}
