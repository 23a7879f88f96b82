package unnamed;

import androidx.annotation.Nullable;

/**
 * A predicate that has a test method which operates on an object ({@code Object}).
 */
public interface ObjectPredicate {

    /**
     * Returns {@code true} if the input object matches a predicate.
     * @return {@code true} if the input object matches a predicate.
     */
    boolean test(@Nullable Object o);

}
