/*
 * Abstract base holding one int, fixed at construction and read through the final getValue.
 */
package unnamed;

public abstract class ValueHolder {
    public final int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
