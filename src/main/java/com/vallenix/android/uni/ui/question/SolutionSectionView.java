/*
 * Base for a labelled solution block: it inflates a shared layout holding the label, then appends
 * a content view inflated from the layout the subclass names. bind sets the label and hands the
 * data to the subclass's bindContent. The content view and label are created in init, so bind and
 * getContentView rely on init having run first.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

public abstract class SolutionSectionView<ContentView extends View, Data> extends FbLinearLayout {
    @ViewId(R.id.label_solution)
    private TextView labelView;

    protected ContentView content;

    public SolutionSectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SolutionSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolutionSectionView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.view_solution_section, this, true);
        setOrientation(LinearLayout.VERTICAL);
        Injector.inject(this, this);

        // The root of the subclass layout must be of type ContentView, or the unchecked cast fails
        // when content is later used as that type. Inflating with attachToRoot false returns that
        // root view itself, not this container.
        content = (ContentView) inflater.inflate(this.getLayoutId(), this, false);
        // Added after the shared layout, so the content always sits below the label, at full width
        // and sized to its own height.
        addView(content, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract int getLayoutId();

    protected abstract void bindContent(ContentView contentView, Data data);

    /**
     * The label is set first, then the subclass binds its typed data into the shared content view.
     */
    public void bind(String label, Data data) {
        labelView.setText(label);
        this.bindContent(content, data);
    }

    public ContentView getContentView() {
        return content;
    }

    @Override
    public void onApplyTheme() {
        super.onApplyTheme();
        getThemePlugin().applyTextColor(labelView, R.color.text_solution_section_label);
    }
}
