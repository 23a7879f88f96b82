/*
 * Task that feeds values of type T into an Emitter and may throw any Exception.
 */
package unnamed;

public interface EmitterTask<T> {

    void subscribe(Emitter<T> emitter) throws Exception;
}
