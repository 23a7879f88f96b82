package com.vallenix.android.module.ocr.base.ui.crop;

import android.os.Parcel;

/** The crop page's own highlight, used when its arguments bring none. It holds no state. */
public class DefaultHighlightDecor implements HighlightDecor {

    public static final Creator<DefaultHighlightDecor> CREATOR = new Creator<DefaultHighlightDecor>() {
        @Override
        public DefaultHighlightDecor createFromParcel(Parcel in) {
            return new DefaultHighlightDecor();
        }

        @Override
        public DefaultHighlightDecor[] newArray(int size) {
            return new DefaultHighlightDecor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
