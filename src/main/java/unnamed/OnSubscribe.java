package unnamed;

/**
 * {@link ObservableOnSubscribe} under another name.
 */
public interface OnSubscribe<T> extends ObservableOnSubscribe<T> {
}
