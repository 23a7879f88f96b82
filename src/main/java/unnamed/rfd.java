package unnamed;

import kotlin.jvm.functions.Function4;

/**
 * Kotlin's four-argument function type under its shrunk name.
 */
public interface rfd<P1, P2, P3, P4, R> extends Function4<P1, P2, P3, P4, R> {
}
