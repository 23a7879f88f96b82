package unnamed;

import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a guide: the area left uncovered (the highlight) and the views laid over the dim
 * background, each with its FrameLayout layout params.
 */
public class GuideStep {

    private Path highlightPath;
    private final List<View> views = new ArrayList<>();

    public Path getHighlightPath() {
        return highlightPath;
    }

    public void setHighlightPath(Path highlightPath) {
        this.highlightPath = highlightPath;
    }

    public void setHighlight(Path highlightPath) {
        setHighlightPath(highlightPath);
    }

    public List<View> getViews() {
        return views;
    }

    public void addView(View view) {
        views.add(view);
    }

    public void addGuideView(View view) {
        addView(view);
    }

    /** Makes the view the only one of the step. */
    public void setGuideView(View view) {
        views.clear();
        views.add(view);
    }
}
