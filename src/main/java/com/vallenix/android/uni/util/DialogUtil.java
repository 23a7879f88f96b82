/*
 * Builds alert dialogs as dialog fragments. newInstance packs the texts into the fragment's
 * arguments and keeps the positive listener in a field. onCreateDialog reads them back to build an
 * AlertDialog. It adds a title only when one is given, and a negative button only when its text is
 * non-null.
 */
package com.vallenix.android.uni.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Plain alert dialogs.
 */
public final class DialogUtil {

    /**
     * Private, so the outer class serves only as a holder for the nested fragment.
     */
    private DialogUtil() {
    }

    /**
     * An alert with a title (none when empty), a message, a positive button that runs the
     * listener, and optionally a negative button that only closes it.
     */
    public static class AlertDialogFragment extends DialogFragment {

        private DialogInterface.OnClickListener positiveListener;

        public static AlertDialogFragment newInstance(String title, String message, String positiveText,
                DialogInterface.OnClickListener positiveListener) {
            // A null negative text gives a dialog with only the positive button.
            return newInstance(title, message, positiveText, null, positiveListener);
        }

        public static AlertDialogFragment newInstance(String title, String message, String positiveText,
                String negativeText, DialogInterface.OnClickListener positiveListener) {
            AlertDialogFragment fragment = new AlertDialogFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putString("positive", positiveText);
            args.putString("negative", negativeText);
            fragment.setArguments(args);
            // The listener is not put in the arguments bundle but held in a field.
            // setRetainInstance below keeps this same fragment object across configuration
            // changes, so the field stays set.
            fragment.positiveListener = positiveListener;
            fragment.setRetainInstance(true);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = requireArguments();
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                    .setMessage(args.getString("message"))
                    .setPositiveButton(args.getString("positive"), positiveListener);
            // A null or empty title leaves the dialog without a title.
            if (!TextUtils.isEmpty(args.getString("title"))) {
                builder.setTitle(args.getString("title"));
            }
            if (args.getString("negative") != null) {
                // A null click listener means the button only dismisses the dialog.
                builder.setNegativeButton(args.getString("negative"), null);
            }
            return builder.create();
        }
    }
}
