package unnamed;

import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Ring buffer of objects matched to timestamps.
 *
 * @param <V> The type of the object values.
 */
public final class TimedRingBuffer<V> {

    /**
     * Entries occupy head..head+size-1 modulo capacity, with the oldest at head.
     * clearOnTimeReversal keeps timestamps strictly increasing from head.
     */
    public long[] timestamps;
    public V[] values;

    public int head;
    public int size;

    public TimedRingBuffer() {
        this(10);
    }

    /**
     * capacity must be at least 1, because doubling 0 stays 0 and the modulo in appendEntry would
     * divide by zero.
     */
    public TimedRingBuffer(int capacity) {
        timestamps = new long[capacity];
        values = createArray(capacity);
    }

    /**
     * A timestamp at or before the newest one clears everything first, so a duplicate timestamp
     * keeps only the latest value.
     */
    public synchronized void put(long timestamp, V value) {
        clearOnTimeReversal(timestamp);
        grow();
        appendEntry(timestamp, value);
    }

    public final void appendEntry(long timestamp, V value) {
        // With capacity 10, head 7 and size 5, the new entry goes to slot 2.
        int position = (head + size) % values.length;
        timestamps[position] = timestamp;
        values[position] = value;
        size++;
    }

    public synchronized void clear() {
        head = 0;
        size = 0;
        // Values are nulled so they can be collected; stale timestamps are left in place.
        Arrays.fill(values, null);
    }

    public final void clearOnTimeReversal(long timestamp) {
        if (size > 0 && timestamp <= timestamps[(head + size - 1) % values.length]) {
            clear();
        }
    }

    /**
     * Doubles the capacity if the buffer is full.
     */
    public final void grow() {
        int capacity = values.length;
        if (size < capacity) {
            return;
        }
        int newCapacity = capacity * 2;
        long[] newTimestamps = new long[newCapacity];
        V[] newValues = createArray(newCapacity);
        // Unwraps the ring so the oldest entry lands at index 0. With capacity 4 and head 3, old
        // slots 3,0,1,2 become new slots 0..3.
        int length = capacity - head;
        System.arraycopy(timestamps, head, newTimestamps, 0, length);
        System.arraycopy(values, head, newValues, 0, length);
        if (head > 0) {
            System.arraycopy(timestamps, 0, newTimestamps, length, head);
            System.arraycopy(values, 0, newValues, length, head);
        }
        timestamps = newTimestamps;
        values = newValues;
        head = 0;
    }

    /**
     * Removes all values with timestamps at or before the given one and returns the last of them,
     * or null if there is none.
     */
    @Nullable
    public synchronized V pollAtOrBefore(long timestamp) {
        return poll(timestamp, true);
    }

    @Nullable
    public final V poll(long timestamp, boolean onlyPast) {
        V value = null;
        long previousDiff = Long.MAX_VALUE;
        while (size > 0) {
            long diff = timestamp - timestamps[head];
            // Stops at a future value, unless it is still closer than the previous one.
            if (diff < 0 && (onlyPast || -diff >= previousDiff)) {
                break;
            }
            value = removeHead();
            previousDiff = diff;
        }
        return value;
    }

    /**
     * Removes and returns the oldest value, or null if the buffer is empty.
     */
    @Nullable
    public synchronized V pollOldest() {
        return size == 0 ? null : removeHead();
    }

    /**
     * Removes values up to the one whose timestamp is closest to the given one and returns it,
     * or null if the buffer is empty.
     */
    @Nullable
    public synchronized V pollClosest(long timestamp) {
        return poll(timestamp, false);
    }

    /**
     * Removes and returns the head.
     */
    @Nullable
    public final V removeHead() {
        Checks.checkState(size > 0);
        V headValue = values[head];
        values[head] = null;
        head = (head + 1) % values.length;
        size--;
        return headValue;
    }

    /**
     * Returns the size of the buffer.
     */
    public synchronized int size() {
        return size;
    }

    @SuppressWarnings("unchecked")
    public static <V> V[] createArray(int length) {
        return (V[]) new Object[length];
    }
}
