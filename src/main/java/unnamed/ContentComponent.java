/*
 * Inflates the content layout once and keeps its text view showing the content of each lesson that
 * the lesson data reports to this observer.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.android.zixi.bszx.R;
import com.vallenix.android.zixi.bszx.room.RoomPresenter;

/**
 * The study room's content page: the text the lesson studies and recites.
 */
public final class ContentComponent {

    private final View contentView;

    public ContentComponent(Context context, LifecycleOwner owner, RoomPresenter.LessonData lessonData) {
        // Inflated with no parent, so the caller has to add the returned view to a container.
        contentView = LayoutInflater.from(context).inflate(R.layout.bszx_room_content, null, false);
        TextView textView = contentView.findViewById(R.id.bszx_room_content_text);
        // A null lesson clears the text rather than leaving the previous lesson's content.
        lessonData.observe(owner, lesson -> textView.setText(lesson == null ? "" : lesson.getContent()));
    }

    public View getContentView() {
        return contentView;
    }
}
