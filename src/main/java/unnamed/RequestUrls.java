package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.question.common.data.Solution;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The solution requests of a question bank: its API root, and the solutions of some questions. */
public final class RequestUrls {

    private RequestUrls() {
    }

    /** The question bank's API root, e.g. ".../android/zjjs". */
    public static String baseUrl(String tiCourse) {
        return ApiUrls.baseUrlOf(tiCourse);
    }

    /** A solutions request of the question bank; the question ids are added with {@link Builder#withIds}. */
    public static Builder builderFor(String tiCourse) {
        return new Builder(tiCourse);
    }

    /** The solutions that the request asks for, in the order asked; unknown ids are left out. */
    public static Observable<List<Solution>> resolve(Builder builder) {
        return ApiServiceFactory.getInstance().create(baseUrl(builder.tiCourse), Service.class).getSolutions(builder.ids);
    }

    /** A solutions request being built. */
    public static final class Builder {
        final String tiCourse;
        String ids = "";

        Builder(String tiCourse) {
            this.tiCourse = tiCourse;
        }

        /** The questions, their ids joined by commas. */
        public Builder withIds(String ids) {
            this.ids = ids;
            return this;
        }
    }

    interface Service {
        @GET("solutions")
        Observable<List<Solution>> getSolutions(@Query("ids") String ids);
    }
}
