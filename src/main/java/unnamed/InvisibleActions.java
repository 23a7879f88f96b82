/*
 * Holds the menu-tap handler for rows of items no longer shown; the Builder collects it with a
 * chained setter, and build passes it on.
 */
package unnamed;

import com.vallenix.android.moment.invisible.Invisible;

import java.util.function.Consumer;

/**
 * What a list row of an item no longer shown does: its menu.
 */
public class InvisibleActions {

    public final Consumer<Invisible> onMoreClick;

    public InvisibleActions(Consumer<Invisible> onMoreClick) {
        this.onMoreClick = onMoreClick;
    }

    public static class Builder {
        public Consumer<Invisible> onMoreClick;

        public Builder setOnMoreClick(Consumer<Invisible> onMoreClick) {
            this.onMoreClick = onMoreClick;
            return this;
        }

        /**
         * A handler that was never set is passed on as null.
         */
        public InvisibleActions build() {
            return new InvisibleActions(onMoreClick);
        }
    }
}
