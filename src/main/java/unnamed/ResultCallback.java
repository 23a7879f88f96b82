/*
 * Callback with one method, which receives a Result.
 */
package unnamed;

public interface ResultCallback {

    void onResult(Result result);
}
