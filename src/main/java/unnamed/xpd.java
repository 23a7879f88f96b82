package unnamed;

import com.google.common.net.PercentEscaper;

/**
 * Guava's PercentEscaper under its shrunk name: keeps letters, digits and the given safe
 * characters, percent-encodes the rest (a space becomes "+" when plusForSpace is set).
 */
public final class xpd extends wpd {
    private final PercentEscaper escaper;

    public xpd(String safeChars, boolean plusForSpace) {
        this.escaper = new PercentEscaper(safeChars, plusForSpace);
    }

    @Override
    public String a(String text) {
        return escaper.escape(text);
    }
}
