/*
 * Declares three GET endpoints for exam reports, all keyed by a course path segment and a jam id.
 * Each endpoint returns an Observable of a TiRsp wrapping a different report type. All three send
 * paramToken and fb_cache_id as query parameters.
 */
package unnamed;

import com.vallenix.android.gwy.mkds.data.MkdsReport;
import com.vallenix.android.gwy.mkds.data.PositionReport;
import com.vallenix.android.question.common.data.shenlun.report.ShenlunExerciseReport;
import com.vallenix.android.retrofit.data.TiRsp;

public interface ReportApi {

    /**
     * The static header allows a stale cached response up to 86400 seconds old, which is one day.
     */
    @GetPath("/android/{tiCourse}/jams/{jamId}/positionReport/v3")
    @StaticHeader("Cache-Control:max-stale=86400")
    Observable<TiRsp<PositionReport>> getPositionReport(@PathParam("tiCourse")    String tiCourse,
                                                @PathParam("jamId")     long jamId,
                                                @QueryParam("paramToken") String paramToken,
                                                @QueryParam("fb_cache_id") String fbCacheId);

    /**
     * This endpoint shares its path with getMkdsReport and differs only in the response type it
     * parses; caching is set by the caller's Cache-Control value.
     */
    @GetPath("/android/{tiCourse}/jams/{jamId}/report")
    Observable<TiRsp<ShenlunExerciseReport>> getShenlunReport(
            @PathParam("tiCourse") String tiCourse,
            @PathParam("jamId") long jamId,
            @QueryParam("paramToken") String paramToken,
            @QueryParam("fb_cache_id") String fbCacheId,
                                                              @HeaderParam("Cache-Control") String cacheControl);

    /**
     * The same report path is parsed as MkdsReport, and the caller again supplies Cache-Control.
     */
    @GetPath("/android/{tiCourse}/jams/{jamId}/report")
    Observable<TiRsp<MkdsReport>> getMkdsReport(@PathParam("tiCourse")    String tiCourse,
                                                @PathParam("jamId")     long jamId,
                                                @QueryParam("paramToken") String paramToken,
                                                @QueryParam("fb_cache_id") String fbCacheId,
                                                @HeaderParam("Cache-Control") String cacheControl);
}
