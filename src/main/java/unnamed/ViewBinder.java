package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Finds the views under a root view by id and sets their text, images, visibility and clicks.
 * The setters return this binder so that calls can be chained.
 */
public class ViewBinder {

    private final View root;

    public ViewBinder(View root) {
        this.root = root;
    }

    /** The view with the id under the root, or null. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) root.findViewById(id);
    }

    /** Same as {@link #findView(int)}. */
    public <T extends View> T getView(int id) {
        return findView(id);
    }

    public ViewBinder setText(int id, CharSequence text) {
        TextView view = findView(id);
        view.setText(text);
        return this;
    }

    public ViewBinder setTextColor(int id, int color) {
        TextView view = findView(id);
        view.setTextColor(color);
        return this;
    }

    /** Shows the view, or hides it (GONE). */
    public ViewBinder setVisible(int id, boolean visible) {
        return setVisibility(id, visible ? View.VISIBLE : View.GONE);
    }

    public ViewBinder setVisibility(int id, int visibility) {
        findView(id).setVisibility(visibility);
        return this;
    }

    public ViewBinder setSelected(int id, boolean selected) {
        findView(id).setSelected(selected);
        return this;
    }

    public ViewBinder setOnClickListener(int id, View.OnClickListener listener) {
        findView(id).setOnClickListener(listener);
        return this;
    }

    /** Same as {@link #setOnClickListener}. */
    public ViewBinder setClickListener(int id, View.OnClickListener listener) {
        return setOnClickListener(id, listener);
    }

    public ViewBinder setImageResource(int id, int resId) {
        ImageView view = findView(id);
        view.setImageResource(resId);
        return this;
    }

    /** Loads the image at the URL into the image view. */
    public ViewBinder setImage(int id, String url) {
        ImageView view = findView(id);
        Glide.with(view).load(url).into(view);
        return this;
    }
}
