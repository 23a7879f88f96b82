package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

/**
 * Utility class to handle callbacks related to Scheduler factories.
 */
public final class SchedulerHooks {

    /**
     * Hook function that is called with a Scheduler instance if one is about
     * to be returned by {@link #onScheduler(Scheduler)}.
     * The hook should return a Scheduler instance that will actually be returned.
     */
    public static volatile Function<Scheduler, Scheduler> onSchedulerHook;

    /**
     * Hook function that is called with a Callable instance if one is about
     * to be returned by {@link #initScheduler(Callable)}, optionally resulting
     * in a different Scheduler instance than calling the Callable would return.
     * The hook should return a Scheduler instance that will actually be returned.
     */
    public static volatile Function<Callable<Scheduler>, Scheduler> initSchedulerHook;

    /**
     * Any throwable from the hook is rethrown through ErrorHandler.propagate. The method declares
     * no checked exceptions, so the thrown value is always unchecked.
     */
    public static <T, R> R applyHook(Function<T, R> f, T value) {
        try {
            return f.apply(value);
        } catch (Throwable ex) {
            throw ErrorHandler.propagate(ex);
        }
    }

    /**
     * A null from the hook is rejected with the same message as callScheduler, so both paths fail
     * alike.
     */
    public static Scheduler applyInitHook(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> defaultScheduler) {
        Scheduler s = applyHook(f, defaultScheduler);
        if (s == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return s;
    }

    public static Scheduler callScheduler(Callable<Scheduler> scheduler) {
        try {
            // The null check sits inside the try, so that NullPointerException also passes through
            // propagate.
            Scheduler scheduler1 = scheduler.call();
            if (scheduler1 == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler1;
        } catch (Throwable ex) {
            throw ErrorHandler.propagate(ex);
        }
    }

    public static Scheduler initScheduler(Callable<Scheduler> scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The volatile field is read once, so a concurrent change cannot swap hooks between the
        // check and the call.
        Function<Callable<Scheduler>, Scheduler> f = initSchedulerHook;

        if (f == null) {
            return callScheduler(scheduler);
        }

        // With a hook installed, the hook decides, and the Callable may never be called.
        return applyInitHook(f, scheduler);
    }

    public static Scheduler onScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Scheduler, Scheduler> f = onSchedulerHook;
        if (f == null) {
            return scheduler;
        }
        // Unlike initScheduler, the hook's result is returned without a null check.
        return applyHook(f, scheduler);
    }
}
