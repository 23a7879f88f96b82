/*
 * Retrofit-style declarations for the notification center endpoints: listing, categories, details,
 * unread count, attachment URLs, and the read and feedback posts.
 */
package unnamed;

import com.vallenix.android.module.notification_center.detail.NoticeDetail;
import com.vallenix.android.module.notification_center.list.DayNotice;
import com.vallenix.android.module.notification_center.list.Notice;
import com.vallenix.android.module.notification_center.list.NoticeCat;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;
import java.util.Map;

public interface NoticeApi {
    /**
     * The query map is sent as-is, so its keys must be the server's parameter names.
     */
    @GetRequest("notices")
    ApiObservable<DayNotice<List<Notice>>> listNotices(
            @QueryParams Map<String, Object> queryMap);

    @GetRequest("notices/{id}/detail")
    ApiObservable<BaseRsp<NoticeDetail>> getNoticeDetail(@PathParam("id") long id);

    @GetRequest("notices/cats")
    ApiObservable<BaseRsp<List<NoticeCat>>> listNoticeCategories(@QueryParam("location") int location);

    /**
     * The notice id fills the path, and resource_id picks which attachment gets a download URL.
     */
    @GetRequest("notices/{id}/get_attachment_download_url")
    ApiObservable<BaseRsp<String>> getAttachmentDownloadUrl(@PathParam("id") long noticeId, @QueryParam("resource_id") String resourceId);

    /**
     * Both location and location_id go into the query string to scope the count.
     */
    @GetRequest("notices/un_read_count")
    ApiObservable<BaseRsp<Integer>> getUnreadCount(@QueryParam("location") int location, @QueryParam("location_id") String locationId);

    /**
     * A POST with no body; the id in the path chooses the notice, and the Boolean result reports
     * the server's answer.
     */
    @PostRequest("notices/{id}/read")
    ApiObservable<BaseRsp<Boolean>> markNoticeRead(@PathParam("id") long noticeId);

    @PostRequest("notices/{id}/feedback")
    ApiObservable<BaseRsp<Boolean>> sendNoticeFeedback(@PathParam("id") long noticeId);
}
