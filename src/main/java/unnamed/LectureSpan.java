package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in a text to a lecture: a click opens the lecture's detail.
 */
public class LectureSpan extends ClickableSpan {

    private final int lectureId;

    public LectureSpan(int lectureId) {
        this.lectureId = lectureId;
    }

    @Override
    public void onClick(View widget) {
        LectureRouter.openLecture(widget.getContext(), lectureId, "mkds");
    }
}
