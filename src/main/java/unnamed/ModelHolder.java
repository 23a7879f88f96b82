/*
 * Holds one public Model reference, null until set, read through getModel.
 */
package unnamed;

public class ModelHolder {
    public Model model;

    public Model getModel() {
        return model;
    }
}
