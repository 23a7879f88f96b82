package com.vallenix.android.module.ocr.base.ui;

import android.os.Parcelable;

/** Handed to the OCR capture screen in its arguments, under this interface's class name. */
public interface CaptureInterceptor extends Parcelable {
}
