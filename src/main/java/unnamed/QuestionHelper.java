package unnamed;

import com.vallenix.android.uni.ui.UniUbbView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the reader's stored highlights in the UBB views of one question page of a course: each
 * attached view redraws its highlights and, when it owns it, the selection.
 */
public class QuestionHelper {
    public int courseId;
    private final List<UniUbbView> views = new ArrayList<>();

    public QuestionHelper(int courseId) {
        this.courseId = courseId;
    }

    /** Keeps the views (null or empty lists are skipped) and redraws their highlights. */
    public void attach(List<UniUbbView> ubbViews) {
        if (ubbViews == null) {
            return;
        }
        for (UniUbbView view : ubbViews) {
            if (view == null) {
                continue;
            }
            if (!views.contains(view)) {
                views.add(view);
            }
            view.refreshSelectors();
        }
    }

    /** The same as {@link #attach(List)}. */
    public void highlight(List<UniUbbView> ubbViews) {
        attach(ubbViews);
    }

    /** Lets go of the views kept so far. */
    public void clear() {
        views.clear();
    }
}
