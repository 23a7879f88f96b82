package unnamed;

/**
 * Guava's Escaper under its shrunk name: a(text) is escape(text).
 */
public abstract class wpd {
    public abstract String a(String text);
}
