package unnamed;

/** The base of {@link DefaultImpl}. */
public class BaseImpl {
}
