/*
 * Builds a vertical column of six text buttons in the given container, each forwarding its click
 * to one Listener method. Only the lock button keeps state: it flips the locked flag and reports
 * the new value. setVisible shows or fully collapses the whole column.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.business.ke.data.Episode;

/**
 * The menu at the side of a replay: the side bar, locking the screen, a capture, and marks of a
 * place (a question, a like, or one with a note).
 */
public class RightMenuPresenter implements RedPacketEventListener {

    /** Hears the menu's buttons. */
    public interface Listener {
        void onMarkQuestion();

        void onMenuClick();

        void onLike();

        void onLockChanged(boolean isLock);

        void onCapture();

        void onMarkWithNote();
    }

    public final Episode episode;
    public final int courseType;
    public final LinearLayout container;
    public final Listener listener;
    public boolean locked;

    public RightMenuPresenter(Episode episode, int courseType, LinearLayout container, Listener listener) {
        this.episode = episode;
        this.courseType = courseType;
        this.container = container;
        this.listener = listener;
        container.setOrientation(LinearLayout.VERTICAL);
        // Buttons are added in this order, so the menu reads from top to bottom as menu, lock
        // screen, capture, question, like and note.
        add("菜单", listener::onMenuClick);
        add("锁屏", () -> {
            // locked starts false, so the first tap reports true and the next one false.
            locked = !locked;
            listener.onLockChanged(locked);
        });
        add("截图", listener::onCapture);
        add("疑问", listener::onMarkQuestion);
        add("点赞", listener::onLike);
        add("笔记", listener::onMarkWithNote);
    }

    private void add(String text, Runnable action) {
        Context context = container.getContext();
        TextView button = new TextView(context);
        button.setText(text);
        // The padding is in pixels, not dp, so the gap changes with screen density.
        button.setPadding(16, 0, 16, 0);
        button.setOnClickListener(v -> action.run());
        container.addView(button);
    }

    public void setVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
