package unnamed;

import com.tencent.imsdk.TIMGroupTipsElem;

/** Hears the events of the user's message groups; registered with the {@link GroupEventCenter}. */
public interface GroupEventListener {

    /** A group event that was already known has changed. */
    void onGroupTipsRefreshed(TIMGroupTipsElem timGroupTipsElem);

    /** A new group event has arrived. */
    void onGroupTipsReceived(TIMGroupTipsElem timGroupTipsElem);
}
