package unnamed;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The export of a question bank's wrong questions to a PDF: whether the bank offers it, and the
 * PDF made of the questions of the keypoints chosen.
 */
public interface ErrorExportApi {

    static ErrorExportApi getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), ErrorExportApi.class);
    }

    @GET("/android/{tiCourse}/errors/export/support")
    Observable<Boolean> checkExportSupported(@Path("tiCourse") String tiCourse);

    /** keypointIds: the chosen keypoints' ids, separated by commas. */
    @FormUrlEncoded
    @POST("/android/{tiCourse}/errors/export")
    Observable<ExportResult> export(@Path("tiCourse") String tiCourse, @Field("keypointIds") String keypointIds,
            @Field("level") int level, @Field("recentWeek") int recentWeekType, @Field("order") String order);

    /** The PDF made: its name and where to download it. */
    class ExportResult {
        public String name;
        public String url;
    }
}
