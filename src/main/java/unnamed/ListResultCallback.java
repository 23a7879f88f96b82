package unnamed;

import java.util.List;

/**
 * Told the list a request gave, or why it failed.
 */
public interface ListResultCallback<T> {

    void onResult(List<T> list);

    void onFailure(Throwable throwable);
}
