/*
 * Shows a static introduction page built from an image, a title and a description whose resource
 * ids are read from the arguments, with the next control always hidden.
 */
package com.vallenix.android.uni.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseFragment;

/**
 * 介绍界面
 */
public class InstallGuideFragment extends BaseFragment  {
    @ViewId(R.id.image)
    private ImageView imageView;
    @ViewId(R.id.text_title)
    private TextView titleView;
    @ViewId(R.id.text_desc)
    private TextView descView;
    @ViewId(R.id.text_next)
    private View nextView;

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_install_guide, container, false);

        return view;
    }

    @Override
    protected final void setupViews() {
        super.setupViews();

        // Unlike GuideFragment there is no check for 0: all three ids are applied directly, so the
        // caller must put a valid id under each of "image", "title" and "desc".
        int image = getArguments().getInt("image");
        int title = getArguments().getInt("title");
        int desc =getArguments().getInt("desc");

        imageView.setImageResource(image);
        titleView.setText(title);
        descView.setText(desc);

        // The next control is always hidden here, so the page offers no next action.
        nextView.setVisibility(View.GONE);
    }
}
