package unnamed;

import com.google.common.net.PercentEscaper;

/** Guava's {@link PercentEscaper} under its short name: percent-escapes all but the safe characters. */
public class xpd extends wpd {

    public xpd(String safeChars, boolean plusForSpace) {
        super(new PercentEscaper(safeChars, plusForSpace));
    }
}
