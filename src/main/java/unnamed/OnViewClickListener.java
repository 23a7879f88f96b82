package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/** ButterKnife's click listener that drops repeated clicks; subclasses handle doClick. */
public abstract class OnViewClickListener extends DebouncingOnClickListener {
}
