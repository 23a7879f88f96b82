package unnamed;

import android.widget.TextView;

import com.vallenix.android.business.ke.data.Episode;

/** How a live episode shows on the cards of a bought lecture: its title and the action it offers now. */
public final class LiveCardUtil {

    private LiveCardUtil() {
    }

    /**
     * The episode's title; with showLiveTag a live episode's title starts with "[直播中]", and with
     * singleLine it keeps to one line.
     */
    public static void renderTitle(String courseKey, Episode episode, boolean showLiveTag, boolean singleLine, TextView view) {
        String title = episode.getTitle() == null ? "" : episode.getTitle();
        view.setText(showLiveTag && isLive(episode, System.currentTimeMillis()) ? "[直播中]" + title : title);
        view.setSingleLine(singleLine);
    }

    /** What the user can do with the episode now: wait for it, enter it live, or watch its replay. */
    public static void renderAction(String courseKey, Episode episode, TextView view) {
        view.setText(actionText(episode, System.currentTimeMillis()));
    }

    static String actionText(Episode episode, long now) {
        if (now < episode.getStartTime()) {
            return "未开始";
        }
        return isLive(episode, now) ? "进入直播" : "看回放";
    }

    static boolean isLive(Episode episode, long now) {
        return now >= episode.getStartTime() && now < episode.getEndTime();
    }
}
