package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.home.ti.menu.MenuInfo;

/**
 * The footer under a course's keypoint tree: one entry per practice menu of the course, each
 * opening its page.
 */
public class KeyPointFooterView {

    public final FbActivity activity;
    public final LinearLayout view;

    public KeyPointFooterView(FbActivity activity) {
        this.activity = activity;
        this.view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
    }

    public View getView() {
        return view;
    }

    /** Same as {@link #render}. */
    public void bind(String coursePrefix, MenuInfo menuInfo) {
        render(coursePrefix, menuInfo);
    }

    /** Shows the practice menus; none when the menu has none. */
    public void render(String coursePrefix, MenuInfo menuInfo) {
        view.removeAllViews();
        if (menuInfo == null || menuInfo.playExercises == null) {
            return;
        }
        int padding = DimenUtil.dpToPx(15);
        for (final MenuInfo.MenuItem item : menuInfo.playExercises) {
            TextView entry = new TextView(activity);
            entry.setText(item.name);
            entry.setPadding(padding, padding, padding, padding);
            entry.setOnClickListener(v -> {
                if (!StringChecker.isEmpty(item.url)) {
                    Router.getInstance().open(activity, item.url);
                }
            });
            view.addView(entry);
        }
    }
}
