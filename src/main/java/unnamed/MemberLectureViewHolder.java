package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.module.vip.R;

/** A lecture row of a member list: the lecture's title; a tap hands its id to the listener. */
public class MemberLectureViewHolder extends RecyclerView.ViewHolder {

    /** Hears a tap on the row; answers whether it was handled. */
    public interface OnLectureClick {
        boolean onClick(long lectureId);
    }

    public final String productPrefix;

    public MemberLectureViewHolder(@NonNull ViewGroup parent, String productPrefix) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vip_member_lecture_summary_item, parent, false));
        this.productPrefix = productPrefix;
    }

    public void bind(Goods lecture, OnLectureClick listener) {
        Goods.LectureSummary summary = lecture.getLectureSummary();
        ((TextView) itemView.findViewById(R.id.title)).setText(summary != null ? summary.getTitle() : "");
        itemView.setOnClickListener(v -> listener.onClick(lecture.getId()));
    }
}
