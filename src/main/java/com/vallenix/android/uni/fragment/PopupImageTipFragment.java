/*
 * A popup tip that shows a single image resource, whose id is passed to newInstance. createView
 * inflates the layout, sets the image and keeps the root view, which getContentView hands to
 * PopupTipFragment so that a tap on it closes the tip.
 */
package com.vallenix.android.uni.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallenix.android.kuaiji.R;

public class PopupImageTipFragment extends PopupTipFragment {
    /**
     * Set in createView and null before it; PopupTipFragment reads it through getContentView in
     * onActivityCreated.
     */
    private View rootView;
    private ImageView imageView;

    public static PopupImageTipFragment newInstance(int imageId) {
        PopupImageTipFragment fragment = new PopupImageTipFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("imageId", imageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image_tip, container, false);
        imageView = (ImageView) rootView.findViewById(R.id.image);
        // Same key as the one written in newInstance.
        int imageId = getArguments().getInt("imageId");
        imageView.setImageResource(imageId);
        return rootView;
    }

    @Override
    protected final View getContentView() {
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
