package unnamed;

import android.view.View;

import com.vallenix.android.truman.common.data.GroupInfo;
import com.vallenix.android.truman.common.data.Speaker;

import java.util.List;

/**
 * The mic panel of a live or replay page: the teacher, the user speaking now and the mic queue
 * or the members of a group. Showing a page's speaker is showing its teacher.
 */
public interface MicView extends MicViewContract {

    /** Shows the queue; viewType is a MicQueueAdapter type, -1 keeps the list as it is. */
    void showMicQueue(boolean micOpen, int viewType, List<Speaker> list);

    /** Shows the speakers among the group's members; a null group shows that there is none. */
    void showGroupQueue(GroupInfo groupInfo, List<Speaker> speakers, int myId);

    void showTeacher(Speaker speaker, boolean videoMicOpen, Consumer<Boolean> smallVideo);

    /** Shows the user on the mic with the seconds left to speak. */
    void showCurrMicUser(Speaker user, int countDownSecond);

    void hideCurrMicUser();

    /** The same as {@link #showCurrMicUser}. */
    default void showMicUser(Speaker user, int countDownSecond) {
        showCurrMicUser(user, countDownSecond);
    }

    /** The seconds left to the user on the mic. */
    void onCountdown(int seconds);

    /** The number of users on the mic or in its queue changed. */
    void onMicCountChanged(int count);

    View getRootView();

    @Override
    default void showSpeaker(Speaker speaker, boolean videoMicOpen, Consumer<Boolean> smallVideo) {
        showTeacher(speaker, videoMicOpen, smallVideo);
    }
}
