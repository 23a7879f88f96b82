/*
 * Gives a key and value pair an int weight, computed by each implementation.
 */
package unnamed;

public interface Weigher<K, V> {
    int weigh(K key, V value);
}
