/*
 * A UbbNode subclass whose constructor sets its tag to "ann".
 */
package unnamed;

public class AnnConfig extends UbbNode {
    public AnnConfig() {
        this.tag = "ann";
    }
}
