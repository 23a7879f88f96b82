/*
 * Walks a byte array forward one byte at a time, using a cursor index that starts at 0.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class UByteArrayIterators {

    public static Iterator<bcd> iterator(byte[] arg0) {
        ngd.e(arg0, "arg0");
        return new ByteArrayIterator(arg0);
    }

    public static final class ByteArrayIterator extends ydd {

        public final byte[] array;
        public int index;

        public ByteArrayIterator(byte[] array) {
            super();
            ngd.e(array, "array");
            this.array = array;
        }

        @Override
        public boolean hasNext() {
            return this.index < this.array.length;
        }

        @Override
        public byte b() {
            int current = this.index;
            byte[] bytes = this.array;
            // Reading past the end throws NoSuchElementException, with the index as its message.
            if (current >= bytes.length)
                throw new NoSuchElementException(String.valueOf(this.index));
            // The cursor advances before the byte is returned, so the next call reads the
            // following position.
            this.index = current + 1;
            byte value = bytes[current];
            bcd.b(value);
            return value;
        }
    }
}
