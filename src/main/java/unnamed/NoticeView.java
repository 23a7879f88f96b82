/*
 * Display operations for a notice list: hide loading, toggle refreshing, show unread count, empty
 * state or notices.
 */
package unnamed;

import com.vallenix.android.im.timchat.model.Notice;

import java.util.List;

/**
 * 消息列表
 */
public interface NoticeView {
    void hideLoading();

    void setRefreshing(boolean refreshing);

    void setUnreadCount(int unreadCount);

    void showEmpty();

    void showNotices(List<Notice> notices);
}
