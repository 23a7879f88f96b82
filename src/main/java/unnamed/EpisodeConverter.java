package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.kjstudycenter.detail.bean.PeriodBean;

/**
 * Makes the ke episode of a period of a study-centre course, so that it can be played, downloaded
 * and have its material fetched like any episode.
 */
public final class EpisodeConverter {

    private static final Gson GSON = new Gson();

    private EpisodeConverter() {
    }

    /**
     * The period's id, name, times, business and replay version become the episode's. Its material
     * id is taken when it is a number (0 otherwise), and its watched share becomes the episode's
     * watch record.
     */
    public static Episode toEpisode(PeriodBean period) {
        JsonObject json = new JsonObject();
        json.addProperty("id", period.id);
        json.addProperty("title", period.name);
        json.addProperty("startTime", period.startTime);
        json.addProperty("endTime", period.endTime);
        json.addProperty("bizId", period.bizId);
        json.addProperty("bizType", period.bizType);
        json.addProperty("replayDataVersion", period.replayDataVersion);
        json.addProperty("noteMaterialId", materialId(period.materialId));
        JsonObject watch = new JsonObject();
        watch.addProperty("watchedPercent", period.watchedPercent);
        json.add("episodeWatch", watch);
        return GSON.fromJson(json, Episode.class);
    }

    private static long materialId(String materialId) {
        try {
            return materialId == null ? 0 : Long.parseLong(materialId.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
