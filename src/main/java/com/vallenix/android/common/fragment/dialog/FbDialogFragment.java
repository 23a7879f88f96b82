package com.vallenix.android.common.fragment.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.Injector;

import unnamed.LoaderConfig;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ReceiverBuilder;

/**
 * Base dialog fragment. The dialog comes from {@link #createDialog} (by default {@link #buildDialog}),
 * fills the fragment's {@link com.vallenix.android.common.annotation.ViewId} fields, is set up through
 * {@link #setupDialog}, {@link #initDialog}, {@link #onSetupDialog} and {@link #onDialogCreated},
 * then themed.
 * A button click or a cancel is sent as a local broadcast ("DIALOG_BUTTON_CLICKED",
 * "DIALOG_CANCELED") that names this dialog's class and its activity, as DialogIntentHelper reads it.
 * The local broadcasts that {@link #getEventRegistrations()} names arrive in {@link #onReceive}
 * while the dialog lives.
 */
public class FbDialogFragment extends DialogFragment implements ReceiverBuilder.Callback {

    public static final String ACTION_BUTTON_CLICKED = "DIALOG_BUTTON_CLICKED";
    public static final String ACTION_CANCELED = "DIALOG_CANCELED";

    /** The dialog's helper for dialogs and local events, bound to its activity once attached. */
    public final LoaderConfig host = new LoaderConfig();
    public final LoaderConfig contextDelegate = host;
    public final LoaderConfig fragmentLauncher = host;
    private BroadcastReceiver receiver;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof FbActivity) {
            host.activity = (FbActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = getEventRegistrations().registerLocal(requireContext());
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    /** The local broadcasts this dialog listens to, each with its callback; none here. */
    public ReceiverBuilder getEventRegistrations() {
        return new ReceiverBuilder();
    }

    /** A local broadcast registered with this dialog as receiver: handed to {@link #onReceive}. */
    @Override
    public void onBroadcast(Intent intent) {
        onReceive(intent);
    }

    /** A local broadcast this dialog registered for; nothing to do here. */
    public void onReceive(Intent intent) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createDialog(savedInstanceState);
        Injector.inject(this, dialog.getWindow().getDecorView());
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside());
        if (!isBackCancelable()) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, android.view.KeyEvent event) {
                    return keyCode == android.view.KeyEvent.KEYCODE_BACK;
                }
            });
        }
        setupDialog(dialog);
        applyTheme();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        onDialogReady();
    }

    protected Dialog createDialog(Bundle savedInstanceState) {
        return buildDialog(savedInstanceState);
    }

    protected Dialog buildDialog(Bundle savedInstanceState) {
        return new Dialog(requireActivity());
    }

    protected void setupDialog(Dialog dialog) {
        initDialog(dialog);
    }

    protected void initDialog(Dialog dialog) {
        onSetupDialog(dialog);
    }

    protected void onSetupDialog(Dialog dialog) {
        onDialogCreated(dialog);
    }

    /** The last of the set-up hooks; nothing to set up here. */
    protected void onDialogCreated(Dialog dialog) {
    }

    /** Whether the back key closes the dialog; it does by default. */
    protected boolean isBackCancelable() {
        return true;
    }

    /** Whether a touch outside the dialog cancels it; it does by default. */
    protected boolean cancelOnTouchOutside() {
        return true;
    }

    /** Called each time the dialog is shown. */
    public void onDialogReady() {
    }

    /** Themes the dialog's views; the base has none. */
    public void applyTheme() {
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        onDialogCancelled();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        onDialogDismissed();
    }

    /** The dialog was cancelled (back, outside touch or a cancel button): tells the activity. */
    protected void onDialogCancelled() {
        onCancelled();
        sendDialogBroadcast(ACTION_CANCELED);
    }

    protected void onCancelled() {
        onCancel();
    }

    /** The last of the cancel hooks. */
    protected void onCancel() {
    }

    protected void onDialogDismissed() {
        onDismiss();
    }

    /** The last of the dismiss hooks. */
    protected void onDismiss() {
    }

    /** Closes the dialog. */
    protected void dismissDialog() {
        dismiss();
    }

    /** The arguments the dialog was shown with, handed on with its button events. */
    public Bundle getDialogArguments() {
        return getArguments();
    }

    public FbActivity getFbActivity() {
        return (FbActivity) getActivity();
    }

    /** Sends the action for this dialog class and its activity to the activity's receivers. */
    protected void sendDialogBroadcast(String action) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.putExtra("BUNDLE_DIALOG_CLASS", getClass().getName());
        intent.putExtra("component_hash", getActivity().hashCode());
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }
}
