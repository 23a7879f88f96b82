/*
 * A cancellable condition whose accept method judges an int consecutive count.
 */
package unnamed;

public abstract class DisposableCondition<T> implements CancelHandle {
    public abstract boolean accept(int consecutiveCount);
}
