/*
 * Abstract receiver for a font request: onFontRetrieved gets the Typeface and whether it arrived
 * asynchronously, and onRetrievalFailed gets an int reason.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class FontRequestCallback {

    public FontRequestCallback() { }

    abstract public void onFontRetrieved(Typeface result, boolean isAsync);

    abstract public void onRetrievalFailed(int reason);
}
