/*
 * Provides a two-button dialog skeleton in which the build and init steps are final and subclasses
 * fill in the rest. buildDialog gets a window from createDialog and sets the subclass layout as
 * its content. initDialog then runs initContent and wires two buttons looked up by id in that
 * content. The layout from getLayoutId must contain btn_positive and btn_negative as TextViews,
 * since they are cast and used without null checks. Subclasses may override createDialog, both
 * button texts and dismissDialog.
 */
package com.vallenix.android.uni.fragment.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;

public abstract class BaseCommonDialogFragment extends FbDialogFragment {

    @Override
    final protected Dialog buildDialog(Bundle savedInstanceState) {
        Dialog dialog = createDialog();
        // Inflating with a null parent drops the root layout parameters from the XML, so the
        // dialog window decides the content's size.
        dialog.setContentView(LayoutInflater.from((FbActivity) getActivity()).inflate(getLayoutId(), null));
        return dialog;
    }

    @Override
    protected final void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        // initContent runs before the buttons are wired, so texts or listeners a subclass sets on
        // the two buttons there are overwritten by the lines below.
        initContent(dialog);
        TextView positiveView = (TextView) dialog.findViewById(R.id.btn_positive);
        positiveView.setText(getPositiveText());
        TextView negativeView = (TextView) dialog.findViewById(R.id.btn_negative);
        negativeView.setText(getNegativeText());
        // The positive button goes through dismissDialog, which by default also notifies the
        // listener, through dismissAndNotify. The negative button cancels the dialog.
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first and onDialogCancelled runs after it; unlike the positive
                // path, no ACTION_BUTTON_CLICKED broadcast is sent.
                dismiss();
                onDialogCancelled();
            }
        });
    }

    public Dialog createDialog() {
        return new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
    }

    protected String getPositiveText() {
        return getString(com.easemob.helpdeskdemo.R.string.ok);
    }

    public String getNegativeText() {
        return getString(com.vallenix.pdfrender.R.string.cancel);
    }

    /**
     * An override can run checks first, or close without notifying; calling dismissAndNotify keeps
     * the default result.
     */
    protected void dismissDialog() {
        dismissAndNotify();
    }

    /**
     * Final, so the order stays fixed: the dialog is dismissed before the button broadcast goes
     * out.
     */
    final protected void dismissAndNotify() {
        dismiss();
        sendDialogBroadcast(ACTION_BUTTON_CLICKED);
    }

    abstract public int getLayoutId();

    abstract public void initContent(Dialog dialog);
}
