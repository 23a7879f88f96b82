/*
 * Callback receiving a view together with its left, top, right and bottom edges.
 */
package unnamed;

import android.view.View;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface OnViewLayoutListener {
    void onViewLayout(View view, int left, int top, int right, int bottom);
}
