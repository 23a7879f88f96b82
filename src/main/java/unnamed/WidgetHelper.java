/*
 * Takes a root ConstraintWidget from the ConstraintLayout core library at construction and exposes
 * no other members.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.HashMap;
import java.util.Map;

public class WidgetHelper {

    public WidgetHelper(ConstraintWidget rootWidget) {
        Map<ConstraintWidget,Integer> usedScores = new HashMap<>();
    }
}
