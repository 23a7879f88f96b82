package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A small pool of keys for reuse (Glide's BaseKeyPool, package-private there): get() hands out a
 * kept key or a new one, offer() keeps a key that is no longer used, up to {@link #MAX_SIZE}.
 */
public abstract class AbstractPool<T extends Poolable> {
    private static final int MAX_SIZE = 20;
    private final Queue<T> keyPool = new ArrayDeque<>(MAX_SIZE);

    public T get() {
        T result = keyPool.poll();
        if (result == null) {
            result = create();
        }
        return result;
    }

    public void offer(T key) {
        if (keyPool.size() < MAX_SIZE) {
            keyPool.offer(key);
        }
    }

    public abstract T create();
}
