package unnamed;

import java.util.Arrays;

/**
 * Small helpers for picking a non-null value and for building a ClassName{name=value, ...} string.
 * toStringHelper seeds a ToStringHelper with the simple class name. The add methods append to a
 * singly linked list of ValueHolders in call order and return the helper for chaining, and
 * toString walks that list once.
 */
public final class ObjectsHelper {

    /**
     * Prefers first, and throws NullPointerException only when both are null.
     */
    public static <T> T firstNonNull(T first, T second) {
        if (first != null) {
            return first;
        }
        if (second == null) {
            throw new NullPointerException("Both parameters are null");
        }
        return second;
    }

    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(self.getClass().getSimpleName());
    }

    public static final class ToStringHelper {

        public final String className;

        /**
         * An empty sentinel holder that is never printed. Entries start at head.next, and tail
         * points at the last holder so appends need no walk.
         */
        public final ValueHolder head = new ValueHolder();

        public ValueHolder tail;

        /**
         * When true, toString skips entries whose value is null. The numeric adders store strings,
         * so their entries are never skipped.
         */
        public boolean omitNullValues = false;

        public ToStringHelper(String className) {
            tail = head;
            NullChecks.checkNotNull(className);
            this.className = className;
        }

        public final ToStringHelper.ValueHolder addHolder() {
            ToStringHelper.ValueHolder valueHolder = new ToStringHelper.ValueHolder();
            // Links the new holder after the current tail, then moves tail to it.
            tail = tail.next = valueHolder;
            return valueHolder;
        }

        public final ToStringHelper addUnnamedValue(Object value) {
            ToStringHelper.ValueHolder valueHolder = addHolder();
            valueHolder.value = value;
            return this;
        }

        public final ToStringHelper addNamedValue(String name, Object value) {
            ToStringHelper.ValueHolder valueHolder = addHolder();
            valueHolder.value = value;
            NullChecks.checkNotNull(name);
            valueHolder.name = name;
            return this;
        }

        public ToStringHelper addValue(Object value) {
            return addUnnamedValue(value);
        }

        public ToStringHelper addObject(String name, Object value) {
            return addNamedValue(name, value);
        }

        public ToStringHelper addInt(String name, int value) {
            return addNamedValue(name, String.valueOf(value));
        }

        public ToStringHelper addLong(String name, long value) {
            return addNamedValue(name, String.valueOf(value));
        }

        public ToStringHelper addDouble(String name, double value) {
            return addNamedValue(name, String.valueOf(value));
        }

        @Override
        public String toString() {
            boolean omitNullValues = this.omitNullValues;
            String nextSeparator = "";
            StringBuilder builder = new StringBuilder(32).append(className).append('{');
            for (ToStringHelper.ValueHolder valueHolder = head.next;
                 valueHolder != null;
                 valueHolder = valueHolder.next) {
                Object value = valueHolder.value;
                if (!omitNullValues || value != null) {
                    builder.append(nextSeparator);
                    // The separator is empty before the first printed entry and ", " after it, so
                    // skipped nulls leave no stray commas.
                    nextSeparator = ", ";

                    if (valueHolder.name != null) {
                        builder.append(valueHolder.name).append('=');
                    }
                    // Arrays are wrapped in a one-element Object[] so deepToString prints nested
                    // contents, and the outer brackets are then cut off. An int[] of 1 and 2 gives
                    // [[1, 2]], which is appended as [1, 2].
                    if (value != null && value.getClass().isArray()) {
                        Object[] objectArray = {value};
                        String arrayString = Arrays.deepToString(objectArray);
                        builder.append(arrayString, 1, arrayString.length() - 1);
                    } else {
                        builder.append(value);
                    }
                }
            }
            return builder.append('}').toString();
        }

        public static final class ValueHolder {
            public String name;
            public Object value;
            public ToStringHelper.ValueHolder next;
        }
    }
}
