/*
 * Supplies share info for a lecture. It first asks the server through LectureShareRequest and, if
 * that throws, builds a local fallback from the lecture's title and brief plus a lecture URL for
 * the course.
 */
package unnamed;

import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.ke.detail.LectureDetailView;
import com.vallenix.android.module.share.ShareInfo;

import java.util.concurrent.atomic.AtomicReference;

public class LectureShareInfoProvider extends ShareInfoProvider {
    private final Lecture lecture;
    private final String courseId;

    public LectureShareInfoProvider(LectureDetailView view, String courseId, Lecture lecture) {
        this.courseId = courseId;
        this.lecture = lecture;
    }

    @Override
    public ShareInfo getShareInfo() {
        final AtomicReference<ShareInfo> ref = new AtomicReference<>();
        ShareInfo shareInfo = new ShareInfo();
        try {
            shareInfo = new LectureShareRequest(courseId, lecture.getId()).execute(null);
        } catch (Exception e) {
            // The share text is the prefixed title followed directly by the URL, with no separator
            // between them.
            String title = "「Lumio」" + lecture.getTitle();
            shareInfo.setTitle(title);
            shareInfo.setDescription(lecture.getBrief());
            String url = KeUrls.buildLectureUrl(courseId, lecture.getId());
            shareInfo.setJumpUrl(url);
            shareInfo.setText(title + url);
        }
        ref.set(shareInfo);
        return ref.get();
    }
}
