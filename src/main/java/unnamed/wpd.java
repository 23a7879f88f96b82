package unnamed;

import com.google.common.escape.Escaper;

/** Guava's {@link Escaper} under its short name; a is escape. */
public class wpd {
    public final Escaper escaper;

    public wpd(Escaper escaper) {
        this.escaper = escaper;
    }

    public String a(String string) {
        return escaper.escape(string);
    }
}
