/*
 * Wraps a byte and reads it as unsigned, 0 to 255, for ordering and text: (byte) 0xF0 prints as
 * "240" and sorts above (byte) 1. Equality compares the raw bytes.
 */
package unnamed;

public final class UnsignedByte implements Comparable<UnsignedByte> {
    public final byte value;

    public UnsignedByte(byte value) {
        this.value = value;
    }

    public static final UnsignedByte valueOf(byte value) {
        return new UnsignedByte(value);
    }

    public final byte getValue() {
        return this.value;
    }

    public static byte identity(byte unsignedByte) {
        return unsignedByte;
    }

    public static int toInt(byte unsignedByte) {
        return unsignedByte;
    }

    public static String toUnsignedString(byte unsignedByte) {
        return String.valueOf(unsignedByte & 0xff);
    }

    public static boolean equalsValue(byte value, Object obj) {
        if (!(obj instanceof UnsignedByte)) {
            return false;
        } else {
            byte other = ((UnsignedByte)obj).value;
            return value == other;
        }
    }

    public boolean equals(Object obj) {
        return equalsValue(this.value, obj);
    }

    public int hashCode() {
        // Uses the value from toInt; equal wrappers share the same raw byte, so their hashes
        // match.
        return toInt(this.value);
    }

    public int compareTo(UnsignedByte o) {
        // Masking with 0xff turns -16 into 240 before comparing, so bytes order as unsigned
        // values.
        return Integers.compare(this.value & 0xff, o.getValue() & 0xff);
    }

    public String toString() {
        return toUnsignedString(this.value);
    }
}
