/*
 * Builds an alert dialog from a layout: alert_dialog_default, unless a subclass returns a
 * non-negative getLayoutResId. It fills the title, the message and up to two buttons from the
 * inherited getters. An empty title or message hides its view. When both button texts are empty
 * the whole button area is hidden, and when only one is empty that button and the divider are
 * hidden. Clicks go to onOkClicked and onCancelClicked, and onDialogViewCreated lets a subclass
 * adjust the view last.
 */
package com.vallenix.android.uni.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.dialog.FbAlertDialogFragment;
import com.vallenix.android.kuaiji.R;

import unnamed.Strings;

public class DefaultAlertDialogFragment extends FbAlertDialogFragment {

    @Override
    final public Dialog buildDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        LayoutInflater inflater = LayoutInflater.from((FbActivity) getActivity());
        View view;
        // Only negative values select the default, so a returned 0 would be inflated as if it were
        // a real layout id.
        if (getLayoutResId() < 0) {
            view = inflater.inflate(R.layout.alert_dialog_default, null);
        } else {
            view = inflater.inflate(getLayoutResId(), null);
        }
        dialog.setContentView(view);
        // The same flag goes to both the dialog and the fragment; it defaults to true here.
        dialog.setCancelable(isCancelable());
        setCancelable(isCancelable());

        // A custom layout must provide the same ids (title, message, button area, ok, cancel and
        // divider), because they are used without null checks.
        TextView title = (TextView) view.findViewById(com.vallenix.pdfrender.R.id.title);
        TextView message = (TextView) view.findViewById(R.id.message);

        if (Strings.StringUtils.isEmpty(getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(getTitle());
        }

        if (Strings.StringUtils.isEmpty(getMessage())) {
            message.setVisibility(View.GONE);
        } else {
            message.setText(getMessage());
        }

        if (Strings.StringUtils.isEmpty(getOkText()) && Strings.StringUtils.isEmpty(getCancelText())) {
            view.findViewById(R.id.dialog_btn_area).setVisibility(View.GONE);
        } else {
            TextView cancel = (TextView) view.findViewById(R.id.cancel);
            TextView ok = (TextView) view.findViewById(R.id.ok);
            View dividerLine = view.findViewById(R.id.dialog_btn_divider);

            if (Strings.StringUtils.isEmpty(getOkText())) {
                ok.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            } else {
                ok.setText(getOkText());
            }
            if (Strings.StringUtils.isEmpty(getCancelText())) {
                cancel.setVisibility(View.GONE);
                dividerLine.setVisibility(View.GONE);
            } else {
                cancel.setText(getCancelText());
            }

            final DefaultAlertDialogFragment fragment = this;
            // Listeners are attached even to hidden buttons; a button set to GONE cannot be
            // tapped, so its handler is not reached.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.onCancelClicked();
                }
            });
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.onOkClicked();
                }
            });
        }

        // Called once, after every view is filled and before the dialog is returned.
        onDialogViewCreated(view);
        return dialog;
    }

    public void onDialogViewCreated(View contentView) {
    }

    public int getLayoutResId() {
        return -1;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }
}
