package unnamed;

import java.util.List;

/**
 * Told how the load of one page ended.
 */
public interface PageCallback<T> {
    void onLoaded(List<T> page);

    void onFailed(Throwable error);
}
