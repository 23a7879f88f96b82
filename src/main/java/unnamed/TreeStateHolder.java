package unnamed;

import java.util.List;
import java.util.Set;

/**
 * A tree list whose expanded nodes can be saved as strings and restored.
 */
public interface TreeStateHolder {

    /** The keys of the expanded nodes. */
    List<String> getStateList();

    /** Expands exactly the nodes whose keys are in state. */
    void restoreState(Set<String> state);

    /** Back to the starting state: every node collapsed. */
    void resetState();
}
