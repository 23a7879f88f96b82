package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin's two-argument function type under its shrunk name.
 */
public interface pfd<P1, P2, R> extends Function2<P1, P2, R> {
}
