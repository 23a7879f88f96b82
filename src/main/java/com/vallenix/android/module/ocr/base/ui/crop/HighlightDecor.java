package com.vallenix.android.module.ocr.base.ui.crop;

import android.os.Parcelable;

/** How the OCR crop page marks the chosen area; handed over in its arguments under this class name. */
public interface HighlightDecor extends Parcelable {
}
