package unnamed;

/** androidx's Consumer under its short name: takes a value and answers nothing. */
public interface es<T> extends androidx.core.util.Consumer<T> {
}
