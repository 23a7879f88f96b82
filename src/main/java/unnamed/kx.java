package unnamed;

/** androidx's ViewModel under its short name; hands on to {@link ViewModel}. */
public abstract class kx extends ViewModel {
}
