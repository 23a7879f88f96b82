package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A hybrid of a linked list and a map that maps keys to lists of values.
 *
 * <p>When the last value for a key is removed, the key is removed as well.
 *
 * <p>This class uses {@link Poolable#offer()} to hand back keys that are no longer needed.
 *
 * @param <K> The type of key to use to identify each group of values.
 * @param <V> The type of individual values. Single keys can contain multiple values.
 */
public class GroupedLinkedMap<K extends Poolable, V> {
    /**
     * Sentinel of a circular list: head.next is the most recently used key and head.prev the
     * least. An empty map has head linked to itself.
     */
    public final Node<K, V> head = new Node<>();
    public final Map<K, Node<K, V>> keyToList = new HashMap<>();

    /**
     * Leaves the node's own links untouched, and callers overwrite them before relinking. A new
     * self-linked node unlinks without changing anything.
     */
    public static <K, V> void unlink(Node<K, V> node) {
        Node<K, V> prev = node.prev;
        Node<K, V> next = node.next;
        prev.next = next;
        next.prev = prev;
    }

    /**
     * Expects node.prev and node.next to be set to the intended neighbours already.
     */
    public static <K, V> void link(Node<K, V> node) {
        Node<K, V> next = node.next;
        Node<K, V> prev = node.prev;
        next.prev = node;
        prev.next = node;
    }

    /**
     * Removes and returns a value for the given key, or {@code null} if there is no value for
     * that key.
     *
     * <p>Note: If there is a list of multiple values, only a single value will be removed from the
     * list per call, but the key will be considered most recently used regardless.
     *
     * @param key The key the value is stored under.
     */
    @Nullable
    public V get(K key) {
        // A miss still creates and stores an empty node for the key, which removeLast clears
        // later. On a hit the passed key is handed back, since the stored key stays.
        Node<K, V> node = keyToList.get(key);
        if (node == null) {
            node = new Node<>(key);
            keyToList.put(key, node);
        } else {
            key.offer();
        }
        // The node is promoted even when no value is left to return.
        makeHead(node);
        return node.pop();
    }

    /**
     * 把节点移到链表头部，即最近使用的位置。
     */
    public final void makeHead(Node<K, V> node) {
        unlink(node);
        node.prev = head;
        node.next = head.next;
        link(node);
    }

    public final void makeTail(Node<K, V> node) {
        unlink(node);
        node.prev = head.prev;
        node.next = head;
        link(node);
    }

    /**
     * Adds the given value to the list of values for the given key.
     *
     * @param key   The key to add the given value to.
     * @param value The value to add for the given key.
     */
    public void put(K key, V value) {
        Node<K, V> node = keyToList.get(key);
        if (node == null) {
            node = new Node<>(key);
            // Keys added by put start as least recently used; only get promotes a key.
            makeTail(node);
            keyToList.put(key, node);
        } else {
            key.offer();
        }

        node.add(value);
    }

    /**
     * Removes and returns the most recently used value for the least recently used key if any key
     * has a non-empty list of values or null if all lists of values are empty or no keys and
     * values have been added to the list.
     */
    @Nullable
    public V removeLast() {
        for (Node<K, V> last = head.prev; !last.equals(head); last = last.prev) {
            // Within one key, the newest value leaves first.
            V removed = last.pop();
            if (removed != null) {
                return removed;
            }

            // We will clean up empty lists. If we add a value to this key again, we will create not
            // only a new list but a new key as well so we can safely remove this one.
            unlink(last);
            keyToList.remove(last.key);

            last.key.offer();
        }

        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        for (Node<K, V> current = head.next; !current.equals(head); current = current.next) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");
        }
        if (hadAtLeastOneItem) {
            // Drops the trailing separator after the last entry.
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }

    public static class Node<K, V> {
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        public List<V> values;

        public Node() {
            this(null);
        }

        /**
         * Self-linked so that unlinking a node that was never linked changes nothing.
         */
        public Node(K key) {
            next = this;
            prev = this;
            this.key = key;
        }

        @Nullable
        public V pop() {
            final int valueSize = size();
            return valueSize > 0 ? values.remove(valueSize - 1) : null;
        }

        public int size() {
            return values != null ? values.size() : 0;
        }

        public void add(V value) {
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(value);
        }
    }
}
