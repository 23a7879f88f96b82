/*
 * Represents a set of characters for membership tests. Code points below 128 are looked up in a
 * table, and all others are found by searching a string. The static instances are fixed sets built
 * once at class load, and the With variants also accept an extra string of allowed characters for
 * that call.
 */
package unnamed;

import java.util.Arrays;

public final class CharSet {
    public static final CharSet EMPTY;
    public static final CharSet EMPTY_B;
    public static final CharSet EMPTY_C;
    public static final CharSet EMPTY_D;
    public static final CharSet EMPTY_E;
    public static final CharSet EMPTY_F;
    public static final CharSet URL_SAFE_CHARS;

    static {
        EMPTY = new CharSet("");
        new CharSet("");
        EMPTY_B = new CharSet("");
        EMPTY_C = new CharSet("");
        EMPTY_D = new CharSet("");
        EMPTY_E = new CharSet("");
        EMPTY_F = new CharSet("");
        // Lower- and upper-case letters, digits, hyphen and underscore: the URL- and filename-safe
        // Base64 alphabet.
        URL_SAFE_CHARS = new CharSet("abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-_");
    }
    
    public boolean[] asciiBits;
    public boolean hasNonAscii;
    public String nonAsciiChars;

    public CharSet(String chars) {
        this.asciiBits = new boolean[128];
        this.hasNonAscii = false;
        Arrays.fill(this.asciiBits, false);
        // ASCII members go into the lookup table, all others are kept as a string
        StringBuilder builder = new StringBuilder();
        // Steps one char at a time, so a supplementary character is stored whole and then its low
        // surrogate is stored again on the next step.
        for (int i = 0; i < chars.length(); i++) {
            int codePoint = chars.codePointAt(i);
            if (codePoint < 128) {
                this.asciiBits[codePoint] = true;
            } else {
                builder.appendCodePoint(codePoint);
            }
        }
        if (builder.length() > 0) {
            this.hasNonAscii = true;
            this.nonAsciiChars = builder.toString();
        }
    }

    /**
     * A negative code point indexes outside the table and throws ArrayIndexOutOfBoundsException.
     */
    public boolean contains(int codePoint) {
        if (codePoint < 128) {
            return this.asciiBits[codePoint];
        }
        // hasNonAscii guards the search because nonAsciiChars stays null when the set held no
        // non-ASCII characters.
        return this.hasNonAscii && this.nonAsciiChars.indexOf(codePoint, 0) != -1;
    }

    public boolean containsWith(int codePoint, String extraChars) {
        // extraChars is only searched when the set itself lacks the code point, and it must not be
        // null then.
        return contains(codePoint) || extraChars.indexOf(codePoint, 0) != -1;
    }

    public boolean lacks(int codePoint) {
        return !contains(codePoint);
    }

    public boolean lacksWith(int codePoint, String extraChars) {
        return !containsWith(codePoint, extraChars);
    }
}
