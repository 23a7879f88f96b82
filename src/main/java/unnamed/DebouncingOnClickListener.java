package unnamed;

import android.view.View;

/** ButterKnife's click listener that drops a second click arriving in the same frame; doClick does the work. */
public abstract class DebouncingOnClickListener extends butterknife.internal.DebouncingOnClickListener {
}
