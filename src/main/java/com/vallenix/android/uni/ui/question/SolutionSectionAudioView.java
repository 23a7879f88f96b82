/*
 * Frames a SolutionAudioView with a label and a tip icon, all inflated from one layout. Tapping
 * the icon asks the hosting activity to show MediaTipFragment. Callers reach the inner player
 * through getAudioView to give it a URL, controller and delegate, while theme colours and text
 * size are applied or forwarded here.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.loaddata.MediaTipFragment;

import unnamed.TextSizeAdjustable;

public class SolutionSectionAudioView extends FbLinearLayout implements TextSizeAdjustable {
    @ViewId(R.id.solution_audio_view)
    SolutionAudioView audioView;
    @ViewId(R.id.label_solution)
    TextView labelView;
    @ViewId(R.id.image_tip)
    private ImageView tipView;

    public SolutionSectionAudioView(Context context) {
        super(context);
    }

    public SolutionSectionAudioView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SolutionSectionAudioView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        setOrientation(1);
        inflater.inflate(R.layout.view_solution_section_audio, this, true);
        Injector.inject(this, this);
        this.tipView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                ((FbActivity) SolutionSectionAudioView.this.getContext()).getContextDelegate().showFragment(MediaTipFragment.class, null);
            }
        });
    }

    /**
     * Exposes the inner player so callers can configure it.
     */
    public SolutionAudioView getAudioView() {
        return this.audioView;
    }

    @Override
    public final void onApplyTheme() {
        super.onApplyTheme();
        getThemePlugin().applyTextColor(this.labelView, R.color.text_solution_section_label);
        getThemePlugin().applyImageResource(this.tipView, R.drawable.selector_icon_media_tip);
    }

    @Override
    public final void setTextSize(int textSize) {
        // Only the inner player's title scales; the label keeps its layout size.
        this.audioView.setTextSize(textSize);
    }
}
