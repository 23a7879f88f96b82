package unnamed;

import android.content.Context;

import com.vallenix.android.module.share.ShareInfo;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * What a share of an exercise's report shows, from the question bank's server: of an exercise, or
 * (type "paper") of a paper exercise. {@link Fetcher#fetch} asks it and waits for the answer.
 */
public final class ShareInfoHelper {

    private ShareInfoHelper() {
    }

    /** The Retrofit service. */
    public interface Service {
        @GET("exercises/{exerciseId}/share")
        Observable<ShareInfo> getShareInfo(@Path("exerciseId") long exerciseId, @Query("type") String type);
    }

    /** One share to ask for. */
    public static final class Fetcher {
        private final String tiCourse;
        private final long exerciseId;
        private final String type;

        Fetcher(String tiCourse, long exerciseId, String type) {
            this.tiCourse = tiCourse;
            this.exerciseId = exerciseId;
            this.type = type;
        }

        /** Asks the server and waits; null when the request fails. Not on the main thread. */
        public ShareInfo fetch(Context context) {
            try {
                return ApiServiceFactory.getInstance().create(ApiUrls.baseUrlOf(tiCourse), Service.class)
                        .getShareInfo(exerciseId, type)
                        .blockingFirst();
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    public static Fetcher getExerciseShareInfo(String tiCourse, long exerciseId) {
        return new Fetcher(tiCourse, exerciseId, null);
    }

    public static Fetcher getPaperShareInfo(String tiCourse, long exerciseId) {
        return new Fetcher(tiCourse, exerciseId, "paper");
    }
}
