package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A solution part made of other parts, shown together in the order they were added.
 */
public abstract class BaseSectionGroupRender extends BaseSectionRender {
    public List<BaseSectionRender> renders = new ArrayList<>();

    public void add(BaseSectionRender render) {
        renders.add(render);
    }
}
