/*
 * Closable dialog frame. buildDialog inflates a frame with a title and a close button, and always
 * adds the same inner layout into its content area. It gives the container the default dialog
 * width with a wrapped height and shows the subclass's title. The dialog cannot be closed with the
 * back key or an outside touch, so the close button is the only control here that dismisses it.
 */
package com.vallenix.android.uni.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;

public abstract class DefaultCloseableDialogFragment extends FbDialogFragment {

    private ViewGroup rootView;
    private ViewGroup contentView;
    private TextView titleView;
    private View closeButton;
    private ViewGroup containerView;
    private LayoutInflater inflater;

    @Override
    final public Dialog buildDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        inflater = LayoutInflater.from((FbActivity) getActivity());
        View view;
        view = inflater.inflate(R.layout.dialog_closealbe, null);
        dialog.setContentView(view);
        // Made non-cancelable on both the dialog and the fragment, which agrees with
        // isBackCancelable returning false below.
        dialog.setCancelable(false);
        setCancelable(false);

        rootView = (ViewGroup) view.findViewById(R.id.dialog_root);
        containerView = (ViewGroup) view.findViewById(R.id.dialog_container);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        closeButton = view.findViewById(R.id.dialog_close_btn);

        contentView = (ViewGroup) view.findViewById(R.id.dialog_content);
        // The inner layout is fixed here and does not depend on the subclass, so a subclass only
        // chooses the title.
        contentView.addView(inflater.inflate(R.layout.fragment_interview_training_live_remind, null));
        // fixed width, height wraps the content
        int width = getResources().getDimensionPixelOffset(R.dimen.dialog_width_default);
        // The container's existing params are reused so that their type, which its parent expects,
        // is kept; only the width and height change.
        ViewGroup.LayoutParams layoutParams = containerView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        containerView.setLayoutParams(layoutParams);
        // getTitle is read once at build time; a later change to the title is not shown.
        titleView.setText(getTitle());
        final DefaultCloseableDialogFragment fragment = this;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                fragment.dismiss();
            }
        });
        return dialog;
    }

    abstract public String getTitle();

    @Override
    protected final boolean isBackCancelable() {
        return false;
    }
}
