package unnamed;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.network.exception.RequestAbortedException;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.truman.data.EpisodeMeta;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads what a replay needs before it plays: the episode, its playback meta and the ticket into
 * its room. The lecture pages read the meta alone, on their own thread; the course pages get all
 * three as one map keyed by each class's simple name ("Episode", "EpisodeMeta", "Ticket").
 */
public final class EpisodeLoader {

    private EpisodeLoader() {
    }

    /** Reads one reply into the given type. */
    private static final class Request<T> extends StringResponseApi {

        private final Class<T> type;

        Request(String url, Class<T> type) {
            super(url, RequestOptions.DEFAULT);
            this.type = type;
        }

        @Override
        protected Object parseResult(String json) throws DecodeResponseException {
            return JsonParser.fromJson(json, type);
        }

        T get() throws ApiException, RequestAbortedException {
            return type.cast(syncCall(null));
        }
    }

    /**
     * The playback meta of a lecture episode, fetched on the calling thread (not the main one).
     * An unreachable server is a NetworkException, a refused or unreadable answer an ApiError.
     */
    public static EpisodeMeta loadMeta(int episodeId, String from) throws ApiError, NetworkException {
        String url = Strings.urls.getEpisodeUrl(episodeId) + "/downloads/meta?from=" + (from == null ? "" : from);
        try {
            return new Request<>(url, EpisodeMeta.class).get();
        } catch (RequestAbortedException e) {
            throw new NetworkException();
        } catch (DecodeResponseException e) {
            throw new ApiError("bad episode meta: " + e.getMessage());
        } catch (ApiException e) {
            if (e.getCause() instanceof java.io.IOException) {
                throw new NetworkException();
            }
            throw new ApiError(e.getMessage());
        }
    }

    private static String episodeUrl(String kePrefix, long episodeId) {
        return String.format(Locale.ROOT, "%s/android/%s/episodes/%d", StringEncoder.getApiHost(), kePrefix, episodeId);
    }

    /** The meta and ticket of an episode already loaded, with the episode. */
    public static Observable<Map<String, Object>> loadByEpisode(final String kePrefix, final Episode episode) {
        return Observable.fromCallable(() -> load(kePrefix, episode, episode.getId(), episode.getBizId(),
                episode.getBizType()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The episode of a course (bizId, bizType), its meta and its ticket. */
    public static Observable<Map<String, Object>> loadById(final String kePrefix, final long episodeId,
                                                           final long bizId, final int bizType) {
        return Observable.fromCallable(() -> {
            String url = String.format(Locale.ROOT, "%s?biz_id=%d&biz_type=%d", episodeUrl(kePrefix, episodeId),
                    bizId, bizType);
            Episode episode = new Request<>(url, Episode.class).get();
            return load(kePrefix, episode, episodeId, bizId, bizType);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static Map<String, Object> load(String kePrefix, Episode episode, long episodeId, long bizId,
                                            int bizType) throws ApiException, RequestAbortedException {
        String base = episodeUrl(kePrefix, episodeId);
        String query = String.format(Locale.ROOT, "?biz_id=%d&biz_type=%d", bizId, bizType);
        Map<String, Object> data = new HashMap<>();
        data.put(Episode.class.getSimpleName(), episode);
        data.put(com.vallenix.android.truman.common.data.EpisodeMeta.class.getSimpleName(),
                new Request<>(base + "/meta" + query, com.vallenix.android.truman.common.data.EpisodeMeta.class).get());
        data.put(Ticket.class.getSimpleName(), new Request<>(base + "/ticket" + query, Ticket.class).get());
        return data;
    }
}
