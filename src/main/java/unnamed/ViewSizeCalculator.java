/*
 * Abstract hook that returns an int array of sizes for a given view.
 */
package unnamed;

import android.view.View;

public abstract class ViewSizeCalculator {

    public abstract int[] getSizes(View view);
}
