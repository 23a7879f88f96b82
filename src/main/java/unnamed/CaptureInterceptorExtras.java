/*
 * Reads a CaptureInterceptor from a Bundle, where it is stored under the interceptor class's fully
 * qualified name, and returns null when that entry is absent or holds some other Parcelable.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.vallenix.android.module.ocr.base.ui.CaptureInterceptor;

public final class CaptureInterceptorExtras {

    public static CaptureInterceptor getCaptureInterceptor(Bundle args) {
        Parcelable parcelable = args.getParcelable(CaptureInterceptor.class.getName());
        if (parcelable instanceof CaptureInterceptor) {
            return (CaptureInterceptor) parcelable;
        } else {
            return null;
        }
    }
}
