package com.vallenix.android.uni.fragment.dialog;

public class AlertDialogFragment {
}
