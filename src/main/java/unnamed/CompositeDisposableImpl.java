/*
 * Holds a set of cancel handles and disposes them together, once. The volatile disposed flag gives
 * a lock-free fast path, and each mutating method rechecks it under the lock. Once disposed, the
 * list is dropped and any later add disposes its argument at once.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A container that can hold onto multiple other disposables.
 */
public final class CompositeDisposableImpl implements CancelHandle, CancelHandleContainer {

    @Override
    public boolean removeAndDispose(CancelHandle cancelHandle) {
        // Only a handle that was actually held is disposed; remove alone never disposes.
        if (remove(cancelHandle)) {
            cancelHandle.dispose();
            return true;
        }
        return false;
    }

    /**
     * Created lazily on the first add and set back to null by dispose; as a List it keeps
     * duplicates, and remove takes out the first match.
     */
    public List<CancelHandle> disposables;

    public volatile boolean disposed;

    @Override
    public boolean add(final CancelHandle cancelHandle) {
        ObjectChecks.requireNonNull(cancelHandle, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<CancelHandle> currentDisposables = disposables;
                    if (currentDisposables == null) {
                        currentDisposables = new LinkedList<>();
                        disposables = currentDisposables;
                    }

                    currentDisposables.add(cancelHandle);
                    return true;
                }
            }
        }
        // Reached when the container is already disposed, so the handle is disposed immediately
        // and the caller gets false.
        cancelHandle.dispose();
        return false;
    }

    @Override
    public boolean remove(CancelHandle cancelHandle) {
        ObjectChecks.requireNonNull(cancelHandle, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            List<CancelHandle> disposablesList = disposables;
            if (disposablesList != null && disposablesList.remove(cancelHandle)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<CancelHandle> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            // The list is taken and cleared under the lock, but the handles are disposed outside
            // it, so their dispose code never runs while this lock is held.
            set = disposables;
            disposables = null;
        }

        disposeAll(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Cancels all disposables in the given list.
     * @param list the list to cancel
     */
    public void disposeAll(List<CancelHandle> list) {
        if (list == null) {
            return;
        }
        List<Throwable> errors = null;
        for (CancelHandle acancelHandle : list) {
            try {
                acancelHandle.dispose();
            } catch (Throwable ex) {
                // Fatal errors are rethrown at once; other errors are collected so every remaining
                // handle still gets disposed.
                ErrorHandler.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<Throwable>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                // A single error is rethrown on its own, and two or more are wrapped in one
                // CompositeException.
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
