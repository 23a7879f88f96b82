package unnamed;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.module.video.refact.common.EpisodeApi;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiException;
import com.vallenix.android.truman.common.data.Ticket;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads what a live page needs before it enters the room: the episode and the ticket of its room,
 * as one map keyed by the simple class names ("Episode", "Ticket"), delivered on the main thread.
 */
public final class EpisodeRepository {

    private EpisodeRepository() {
    }

    /** The page already has the episode: only the ticket is loaded. */
    public static Observable<Map<String, Object>> loadWithEpisode(String kePrefix, Episode episode) {
        return EpisodeApi.getInstance()
                .getTicket(kePrefix, episode.getId(), episode.getBizId(), episode.getBizType())
                .map(rsp -> toResult(episode, data(rsp)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The episode, then its room's ticket. */
    public static Observable<Map<String, Object>> loadById(String kePrefix, long episodeId, long bizId, int bizType) {
        EpisodeApi api = EpisodeApi.getInstance();
        return api.getEpisode(kePrefix, episodeId, bizId, bizType)
                .flatMap(rsp -> {
                    Episode episode = data(rsp);
                    return api.getTicket(kePrefix, episodeId, bizId, bizType)
                            .map(ticketRsp -> toResult(episode, data(ticketRsp)));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> T data(BaseRsp<T> rsp) {
        if (rsp == null || !rsp.isSuccess() || rsp.getData() == null) {
            throw new ApiException(rsp == null ? "no response" : rsp.getMessage());
        }
        return rsp.getData();
    }

    private static Map<String, Object> toResult(Episode episode, Ticket ticket) {
        Map<String, Object> result = new HashMap<>();
        result.put(Episode.class.getSimpleName(), episode);
        result.put(Ticket.class.getSimpleName(), ticket);
        return result;
    }
}
