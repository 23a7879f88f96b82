package unnamed;

import com.vallenix.android.truman.common.data.YUVData;

/**
 * The mic panel of a page in landscape: besides the {@link MicView}, the teacher of the group and
 * the teacher's small video, which the user may close and open again.
 */
public interface LandMicView extends MicView {

    /** Shows the group's teacher, in its online colour while online; an empty name hides it. */
    void updateGroupTeacher(String name, boolean onlineOrNot);

    void onSmallVideoClosed();

    void onSmallVideoOpened();

    void updateSmallVideoTime(String time);

    /** A video frame of the user; only the teacher's frames are drawn. */
    void onVideoFrame(int userId, YUVData.Frame frame);
}
