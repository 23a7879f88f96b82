package unnamed;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Joins parts with a fixed separator. Null parts reach the not-null check unless useForNull
 * supplies replacement text.
 */
public class Joiner {

    /**
     * @param separator char
     * @return Joiner
     */
    public static Joiner ofChar(char separator) {
        return new Joiner(String.valueOf(separator));
    }

    /** The parts' texts with the separator between them, e.g. "x,y" for x and y with ",". */
    public static String join(Iterable<?> parts, String separator) {
        return ofString(separator).joinIterable(parts);
    }

    /**
     * @param separator String
     * @return Joiner
     */
    public static Joiner ofString(String separator) {
        return new Joiner(separator);
    }

    /**
     * @param separator separator
     */
    public Joiner(String separator) {
        Checks.checkNotNull(separator);
        this.separator = separator;
    }

    /**
     * Copies only the separator; useForNull uses this to build its wrapper.
     */
    public Joiner(Joiner prototype) {
        this.separator = prototype.separator;
    }

    /**
     * @param appendable Appendable
     * @param parts      Iterator
     * @param <A>        Appendable
     * @return A
     * @throws IOException IOException
     */
    public <A extends Appendable> A appendTo(A appendable, Iterator<?> parts)
            throws IOException {
        Checks.checkNotNull(appendable);
        // The separator goes only between parts. With "," the parts ["a","b","c"] give "a,b,c"; a
        // single part gives no separator; no parts give nothing appended.
        if (parts.hasNext()) {
            appendable.append(toCharSequence(parts.next()));
            while (parts.hasNext()) {
                appendable.append(separator);
                appendable.append(toCharSequence(parts.next()));
            }
        }
        return appendable;
    }

    /**
     * @param appendable Appendable
     * @param parts      Iterator
     * @return StringBuilder
     */
    public final StringBuilder appendToBuilder(StringBuilder appendable, Iterator<?> parts) {
        try {
            appendTo(appendable, parts);
        } catch (IOException impossible) {
            throw new AssertionError(impossible);
        }
        return appendable;
    }

    public final String joinIterable(Iterable<?> parts) {
        return joinIterator(parts.iterator());
    }

    public final String joinIterator(Iterator<?> parts) {
        return appendToBuilder(new StringBuilder(), parts).toString();
    }

    public final String joinArray(Object[] parts) {
        return joinIterable(Arrays.asList(parts));
    }

    /**
     * @param part Object
     * @return CharSequence
     */
    public CharSequence toCharSequence(Object part) {
        Checks.checkNotNull(part);
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }

    /**
     * @param nullText replacement String
     * @return joiner
     */
    public Joiner useForNull(final String nullText) {
        Checks.checkNotNull(nullText);
        // Non-null parts go through this joiner's conversion. With "," and useForNull("-"), ["a",
        // null] gives "a,-". A second useForNull throws.
        return new Joiner(this) {
            @Override
            public CharSequence toCharSequence(Object part) {
                return part == null ? nullText : Joiner.this.toCharSequence(part);
            }

            @Override
            public Joiner useForNull(String nullText) {
                throw new UnsupportedOperationException("already specified useForNull");
            }
        };
    }

    public final String separator;
}
