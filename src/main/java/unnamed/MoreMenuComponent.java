/*
 * Builds a vertical column of six text buttons inside the given container, and each click is
 * forwarded to the page's Callback. The lock button also keeps its own locked flag and its label
 * in step. The constructor adds the menu to the container at once, so a second component on the
 * same container adds a second menu. setVisible shows or hides the whole container, not just the
 * menu.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.ke.data.Episode;

/**
 * The side menu of the live page: more options, a note mark, a key-point mark, a question mark,
 * feedback and the screen lock. Each button tells the page through its {@link Callback}.
 */
public class MoreMenuComponent implements RedPacketEventListener {

    /** What the page does for each button. */
    public interface Callback {
        void onMenuClicked();

        void onAddNoteMark();

        void onMarkKeyPoint();

        void onMarkQuestion();

        void onFeedbackClicked();

        void onScreenLockChanged(boolean lock);
    }

    public final Episode episode;
    public final int sourceType;
    public final ViewGroup container;
    public final Callback callback;
    public final LinearLayout menu;
    public boolean locked;
    public Runnable onMoreClicked;

    public MoreMenuComponent(Episode episode, int sourceType, ViewGroup container, Callback callback) {
        this.episode = episode;
        this.sourceType = sourceType;
        this.container = container;
        this.callback = callback;
        menu = new LinearLayout(container.getContext());
        menu.setOrientation(LinearLayout.VERTICAL);
        // The more button tells the callback first and then runs the optional onMoreClicked hook,
        // which stays null until setOnMoreClicked is called.
        addButton("更多", v -> {
            callback.onMenuClicked();
            if (onMoreClicked != null) {
                onMoreClicked.run();
            }
        });
        addButton("记笔记", v -> callback.onAddNoteMark());
        addButton("重点", v -> callback.onMarkKeyPoint());
        addButton("疑问", v -> callback.onMarkQuestion());
        addButton("反馈", v -> callback.onFeedbackClicked());
        // locked starts false, so the first click sets it true, relabels the button 解锁 and passes
        // true to the callback; the next click sets it back to false and restores 锁屏.
        addButton("锁屏", v -> {
            locked = !locked;
            ((TextView) v).setText(locked ? "解锁" : "锁屏");
            callback.onScreenLockChanged(locked);
        });
        container.addView(menu);
    }

    /**
     * Buttons are appended in call order, so the constructor's order is the top-to-bottom order on
     * screen.
     */
    private void addButton(String label, View.OnClickListener listener) {
        TextView button = new TextView(menu.getContext());
        button.setText(label);
        button.setOnClickListener(listener);
        menu.addView(button);
    }

    public void setOnMoreClicked(Runnable onMoreClicked) {
        this.onMoreClicked = onMoreClicked;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden container takes no layout space; the locked flag
     * is left as it was.
     */
    public void setVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
