package com.vallenix.android.module.ocr.base.ui.guides;

import android.os.Parcelable;

/** The guide lines drawn over the OCR camera preview; handed over in the screen's extras under this class name. */
public interface GuidesDecor extends Parcelable {
}
