/*
 * Inflates one pager page and, once bound, keeps its title and text views in step with the view
 * model's current lesson through an observer tied to a lifecycle.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.zixi.R;
import com.vallenix.android.module.zixi.studyroom.StudyRoomViewModel;

/**
 * The study room's second page: the lesson being studied, its title and its text.
 */
public class ReportVH extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final TextView contentView;

    public ReportVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zixi_room_report_vh, parent, false));
        titleView = itemView.findViewById(R.id.zixi_room_report_title);
        contentView = itemView.findViewById(R.id.zixi_room_report_content);
    }

    public void bind(LifecycleOwner owner, StudyRoomViewModel viewModel) {
        // The observer runs on each lesson change while owner is active and stops when owner is
        // destroyed; a null lesson blanks both views instead of leaving the previous lesson's
        // text.
        viewModel.currentLesson.observe(owner, lesson -> {
            titleView.setText(lesson == null ? "" : lesson.getTitle());
            contentView.setText(lesson == null ? "" : lesson.getContent());
        });
    }
}
