package unnamed;

import java.util.concurrent.Callable;

/**
 * Utility class to handle callbacks related to Scheduler factories.
 */
public final class SchedulerHooks {

    /**
     * Hook function that is called with a Scheduler instance if one is about
     * to be returned by {@link #onScheduler(WorkScheduler)}.
     * The hook should return a Scheduler instance that will actually be returned.
     */
    public static volatile HookFunction<WorkScheduler, WorkScheduler> onSchedulerHook;

    /**
     * Hook function that is called with a Callable instance if one is about
     * to be returned by {@link #initScheduler(Callable)}, optionally resulting
     * in a different Scheduler instance than calling the Callable would return.
     * The hook should return a Scheduler instance that will actually be returned.
     */
    public static volatile HookFunction<Callable<WorkScheduler>, WorkScheduler> initSchedulerHook;

    /**
     * Any throwable from the hook is rethrown through ErrorHandler.propagate. The method declares
     * no checked exceptions, so the thrown value is always unchecked.
     */
    public static <T, R> R applyHook(HookFunction<T, R> f, T value) {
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
    public static WorkScheduler applyInitHook(HookFunction<Callable<WorkScheduler>, WorkScheduler> f, Callable<WorkScheduler> defaultScheduler) {
        WorkScheduler s = applyHook(f, defaultScheduler);
        if (s == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return s;
    }

    public static WorkScheduler callScheduler(Callable<WorkScheduler> scheduler) {
        try {
            // The null check sits inside the try, so that NullPointerException also passes through
            // propagate.
            WorkScheduler scheduler1 = scheduler.call();
            if (scheduler1 == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler1;
        } catch (Throwable ex) {
            throw ErrorHandler.propagate(ex);
        }
    }

    public static WorkScheduler initScheduler(Callable<WorkScheduler> scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The volatile field is read once, so a concurrent change cannot swap hooks between the
        // check and the call.
        HookFunction<Callable<WorkScheduler>, WorkScheduler> f = initSchedulerHook;

        if (f == null) {
            return callScheduler(scheduler);
        }

        // With a hook installed, the hook decides, and the Callable may never be called.
        return applyInitHook(f, scheduler);
    }

    public static WorkScheduler onScheduler(WorkScheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        HookFunction<WorkScheduler, WorkScheduler> f = onSchedulerHook;
        if (f == null) {
            return scheduler;
        }
        // Unlike initScheduler, the hook's result is returned without a null check.
        return applyHook(f, scheduler);
    }
}
