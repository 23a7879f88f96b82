/*
 * Single-method callback, usable as a lambda target, whose run may throw any checked exception.
 */
package unnamed;

/**
 * 可以抛异常的Runnable
 */

public interface ThrowingRunnable {
    void run() throws Exception;
}
