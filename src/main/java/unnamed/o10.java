package unnamed;

/** androidx's ViewBinding under its short name; hands on to {@link ViewBinding2}. */
public interface o10 extends ViewBinding2 {
}
