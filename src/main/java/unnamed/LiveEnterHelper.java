package unnamed;

import android.content.Intent;

import com.vallenix.android.business.ke.data.Episode;

/** Records that the user entered an episode's live (or replay) room, and from where. */
public final class LiveEnterHelper {

    private LiveEnterHelper() {
    }

    public static void onEnter(Episode episode, String kePrefix, int bizType, long bizId, boolean live, Intent intent) {
        String from = intent == null ? null : intent.getStringExtra("from");
        EventLogger.log(live ? 40011700L : 40011701L, "course", kePrefix, "episode_id", episode.getId(),
                "biz_type", bizType, "biz_id", bizId, "from", from);
    }
}
