/*
 * Three-method contract to start, stop and invalidate a refresher.
 */
package unnamed;

public interface ViewRefresher {
    void start();

    void stop();

    void invalidate();
}
