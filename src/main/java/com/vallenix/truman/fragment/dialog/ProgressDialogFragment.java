package com.vallenix.truman.fragment.dialog;

/**
 * The progress dialog of the lecture screens: the app's
 * {@link com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment}.
 */
public class ProgressDialogFragment extends com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment {
}
