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

    /** The view made by {@link #getView}, kept so later calls hand back the same one. */
    public View view;

    /** The visibility asked for, applied to the view once it is made. */
    public int visibility = View.VISIBLE;

    public abstract View createView();

    public ViewListener getViewListener() {
        return viewListener;
    }

    /** Makes the view on the first call (null when there is nothing to show) and keeps it. */
    public View getView() {
        if (view == null) {
            view = createView();
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
        return view;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
