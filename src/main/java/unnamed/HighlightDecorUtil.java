/*
 * Reads a HighlightDecor stored in the bundle under the interface's class name. It falls back to a
 * new DefaultHighlightDecor when the entry is missing or is another type.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.vallenix.android.module.ocr.base.ui.crop.DefaultHighlightDecor;
import com.vallenix.android.module.ocr.base.ui.crop.HighlightDecor;

public final class HighlightDecorUtil {

    public static @NonNull HighlightDecor readHighlightDecor(Bundle args2) {
        Parcelable bundleDecor = args2.getParcelable(HighlightDecor.class.getName());
        if (bundleDecor instanceof HighlightDecor) {
            return (HighlightDecor) bundleDecor;
        } else {
            return new DefaultHighlightDecor();
        }
    }
}
