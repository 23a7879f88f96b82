/*
 * Reads a GuidesDecor out of a Bundle, where it is stored under the GuidesDecor class name as key.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.vallenix.android.module.ocr.base.ui.guides.GuidesDecor;

public final class GuidesDecorHelper {

    public static void setInsetsDefault(GuidesDecor decor, Rect r) {
    }

    @Nullable
    public static GuidesDecor getGuidesDecor(Bundle extras) {
        Parcelable p = extras.getParcelable(GuidesDecor.class.getName());
        // An absent key or a Parcelable of another type yields null.
        if (p instanceof GuidesDecor) {
            return (GuidesDecor) p;
        }
        return null;
    }
}
