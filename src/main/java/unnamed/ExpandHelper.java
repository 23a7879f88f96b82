package unnamed;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

/** Animates the size of a container when one of its views shows more text or hides. */
public class ExpandHelper {

    public void attach(ViewGroup container) {
        if (container.getLayoutTransition() == null) {
            LayoutTransition transition = new LayoutTransition();
            transition.enableTransitionType(LayoutTransition.CHANGING);
            container.setLayoutTransition(transition);
        }
    }
}
