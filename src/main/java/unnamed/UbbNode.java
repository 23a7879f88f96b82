package unnamed;

/**
 * A node of UBB markup, named by its tag ("ann", "p", "b" ...).
 */
public class UbbNode {
    public String tag;
}
