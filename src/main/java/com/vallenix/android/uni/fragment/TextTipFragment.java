/*
 * Shows a themed text tip with a title, a description and a fixed image. onCreate reads the title
 * and description strings from the arguments, createView inflates the layout and fills the two
 * text views from them, and applyTheme sets colours and the image through DialogManager.
 */
package com.vallenix.android.uni.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.kuaiji.R;

import unnamed.DialogManager;

public class TextTipFragment extends FbFragment {
    /**
     * Filled in onCreate and applied in createView, which relies on onCreate having run first.
     */
    private String title;
    private String desc;

    private View container;
    private TextView titleView;
    public TextView descView;
    private ImageView imageView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_tip, container, false);
        // this.container is needed because the parameter of the same name hides the field.
        this.container = view.findViewById(R.id.container);
        titleView = (TextView) view.findViewById(R.id.question_title);
        descView = (TextView) view.findViewById(R.id.text_desc);
        imageView = (ImageView) view.findViewById(R.id.image_tip);
        titleView.setText(title);
        descView.setText(desc);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        title = args.getString("title");
        desc = args.getString("desc");
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();

        DialogManager.getInstance().setBackgroundColor(container, R.color.bg_question);
        // setTextColor returns an object that takes the chained background call for the same title
        // view.
        DialogManager.getInstance().setTextColor(titleView, R.color.text_question_title).setBackgroundColor(titleView, R.color.bg_text_tip_title_default);
        DialogManager.getInstance().setTextColor(descView, R.color.text_content);
        // The tip image is set only here, not in createView, so it appears once the theme is
        // applied.
        DialogManager.getInstance().setImageResource(imageView, R.drawable.tip_chapter_sliding);

    }
}
