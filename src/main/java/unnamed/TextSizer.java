package unnamed;

import com.vallenix.android.uni.ui.UniUbbView;

import java.util.List;

/**
 * The {@link QuestionHelper} of a page that sets its UBB views' text size itself: the views get
 * that size (in px), with line space 30% of it, then show their highlights.
 */
public class TextSizer extends QuestionHelper {

    public TextSizer(int courseId) {
        super(courseId);
    }

    /** The same as {@link #clear()}. */
    public void reset() {
        clear();
    }

    public void adjust(List<UniUbbView> ubbViews, int textSize) {
        if (ubbViews != null) {
            for (UniUbbView view : ubbViews) {
                if (view != null) {
                    view.setTextSize(textSize);
                    view.setLineSpace(textSize * 0.3F);
                }
            }
        }
        attach(ubbViews);
    }
}
