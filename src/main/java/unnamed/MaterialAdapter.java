package unnamed;

/** The material library list under the name the home tab uses (see {@link MaterialHomeAdapter}). */
public class MaterialAdapter extends MaterialHomeAdapter {

    public MaterialAdapter(String tikuPrefix, int type) {
        super(tikuPrefix, type);
    }
}
