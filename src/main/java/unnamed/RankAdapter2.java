/*
 * Shows a ranking list in a RecyclerView, one row per entry, and exposes the list for callers to
 * fill. Each row takes its dividers, highlight colours, round avatar, name, today's study time and
 * study-day count from its entry. Its rank number is offset from the adapter position.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.R;
import com.vallenix.android.module.zhaojiao.zjstudystatistics.bean.RankBean;

import java.util.ArrayList;
import java.util.List;

public class RankAdapter2 extends RecyclerView.Adapter {
    /**
     * Callers change this list directly through getRankList and must notify the adapter
     * themselves.
     */
    public List<RankBean> rankList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return rankList.size();
    }

    public List<RankBean> getRankList() {
        return rankList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only RankViewHolder rows are bound, and onCreateViewHolder creates no other kind.
        if (holder instanceof RankViewHolder) {
            ((RankViewHolder) holder).bind(position, rankList.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zjsty_rank_item_recycler, parent, false);
        return new RankViewHolder(itemView);
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nicknameView;
        public TextView studyTimeView;
        public TextView todayStudyTimeView;
        public TextView positionView;
        public View topDivider;
        public View bottomDivider;
        public View backgroundView;
        public RequestOptions requestOptions;

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
            bottomDivider = itemView.findViewById(R.id.viewBottom);
            topDivider = itemView.findViewById(R.id.viewTop);
            nicknameView = itemView.findViewById(R.id.viewNickName);
            studyTimeView = itemView.findViewById(R.id.viewStudyTime);
            todayStudyTimeView = itemView.findViewById(R.id.viewTodayStudyTime);
            avatarView = itemView.findViewById(R.id.viewAvator);
            positionView = itemView.findViewById(R.id.viewPosition);
            backgroundView = itemView.findViewById(R.id.viewBg);

            // The circle-crop options are built once per holder and reused for every bind.
            requestOptions = RequestOptions.bitmapTransform(new CircleTransformation());
        }

        /**
         * Splits seconds into hours and minutes, padding minutes to two digits and dropping
         * leftover seconds: 3725 gives hour 1 and 125 / 60 = 2 minutes, shown as 1小时02分钟.
         */
        public final String formatDuration(long duration) {
            long hour = duration / 3600;
            long m = duration % 3600 / 60;
            if (m < 10) {
                return hour + "小时" + "0" + m + "分钟";
            } else {
                return hour + "小时" + m + "分钟";
            }
        }

        public void bind(int pos, RankBean rankBean) {
            // Both dividers are reset first because holders are reused; then only the first row
            // shows the top one and only the last row shows the bottom one.
            topDivider.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            if (pos == 0) {
                topDivider.setVisibility(View.VISIBLE);
            }
            if (pos == getItemCount() - 1) {
                bottomDivider.setVisibility(View.VISIBLE);
            }
            // The entry flagged as the current user gets a tinted background and name colour; all
            // others get the default pair.
            if (rankBean.isMe) {
                backgroundView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.zjsty_FFF7F2));
                nicknameView.setTextColor(itemView.getContext().getResources().getColor(R.color.zjsty_ff6600));
            } else {
                backgroundView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.white_default));
                nicknameView.setTextColor(itemView.getContext().getResources().getColor(R.color.zjsty_3c464f));
            }

            Glide.with(avatarView).load(rankBean.imgUrl).apply(requestOptions).placeholder(R.drawable.user_avatar_default).into(avatarView);
            // An empty or null name falls back to a fixed placeholder text.
            if (TextUtils.isEmpty(rankBean.name)) {
                nicknameView.setText("无");
            } else {
                nicknameView.setText(rankBean.name);
            }
            todayStudyTimeView.setText(formatDuration(rankBean.todayStudyTime));
            studyTimeView.setText("共学习" + rankBean.studyDays + "天");
            // The rank shown is the position plus 4, so the first row reads 4.
            positionView.setText(String.valueOf(pos + 4));
        }
    }
}
