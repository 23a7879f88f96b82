package unnamed;

import android.view.View;

/**
 * One part of a question's solution page: makes its own view, or null when it has nothing to show.
 */
public abstract class BaseSectionRender {

    /** Told of the view once it has been put on the page. */
    public interface ViewListener {
        void onViewCreated(View view);
    }

    public ViewListener viewListener;

    public abstract View createView();

    public ViewListener getViewListener() {
        return viewListener;
    }
}
