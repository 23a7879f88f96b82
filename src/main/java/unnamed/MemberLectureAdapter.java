/*
 * RecyclerView adapter showing at most four lectures of a member's rights, each with title,
 * episode count, cover and an audition tag. A row click routes to that lecture's episode list and
 * logs click events tagged with the rights' member type name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.vip.R;
import com.vallenix.android.module.vip.rights.adapter.Rights;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.Locale;

public class MemberLectureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Makes and fills a lecture row of a member list; the item data is the lecture summary as JSON. */
    public interface ViewHolderDelegate {
        RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent, String productPrefix);

        void bindViewHolder(Fragment fragment, @NonNull RecyclerView.ViewHolder viewHolder, int position,
                String productPrefix, String itemData);
    }

    /**
     * Read once from the rights' MemberLecture content in the constructor, so later changes to the
     * rights do not reach this list.
     */
    public final List<Rights.Lecture> lectures;
    public final Rights rights;

    public MemberLectureAdapter(Rights rights) {
        this.rights = rights;
        Rights.MemberLecture data = rights.getContentData(Rights.MemberLecture.class);
        this.lectures = data.getLectures();
    }

    @Override
    public int getItemCount() {
        // Caps the rows at four: 7 lectures show 4, 3 lectures show 3, and an empty list shows
        // none.
        return lectures.size() <= 4 ? lectures.size() : 4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Rights.Lecture lecture = lectures.get(position);
        ViewBinder binder = new ViewBinder(holder.itemView);
        binder.setText(R.id.name, lecture.getTitle());
        // The audition tag is set visible or gone on every bind, so a recycled row never keeps the
        // previous lecture's tag.
        if (lecture.isHasAudition()) {
            binder.setVisibility(R.id.audition, View.VISIBLE);
        } else {
            binder.setVisibility(R.id.audition, View.GONE);
        }
        // Locale.CHINESE fixes how the digits of the count are formatted.
        binder.setText(R.id.info, String.format(Locale.CHINESE, "%d课程", lecture.getEpisodeNum()));
        binder.setImage(R.id.icon, lecture.getCoverImage());
        // Builds the route from the lecture's course prefix and id, e.g. prefix "abc" and id 12
        // give "/abc/member/lecture/12/episode/list", with title and wayType as parameters.
        binder.setOnClickListener(R.id.bg, v -> {
            Router router = Router.getInstance();
            Context context = holder.itemView.getContext();
            RouteRequest.Builder builder = new RouteRequest.Builder();
            builder.setPath(String.format("/%s/member/lecture/%s/episode/list", lecture.getKeCoursePrefix(),
                    lecture.getId()));
            builder.putParam("title", lecture.getTitle());
            builder.putParam("wayType", 4);
            router.open(context, builder.build());
            EventLogger.logEventWithId(40011513L, "memberType", rights.getMemberTypeName());// 点击课程
            // The second event is logged only for lectures with an audition, in addition to the
            // click event.
            if (lecture.isHasAudition()) {
                EventLogger.logEventWithId(10012913L, "member_type", rights.getMemberTypeName());// 试听标签
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row.
        return new RecyclerView.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_member_lecture_item, parent, false)) {
        };
    }
}
