/*
 * Lists exercises as rows, each labeled with a Chinese ordinal and the exercise title, and hides
 * the divider under the last row. Each holder keeps the whole list it received at bind time.
 * Tapping any row joins every exercise id with commas and opens a solution route built from
 * routePrefix. It then records two tracking events.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.zjmaterial.R;
import com.vallenix.android.zjmaterial.ui.home.bean.MaterialExpandBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ExerciseLabelAdapter extends RecyclerView.Adapter {
    public List<MaterialExpandBean> exercises;
    public String routePrefix;

    public ExerciseLabelAdapter(List<MaterialExpandBean> exercises, String routePrefix) {
        this.exercises = exercises;
        this.routePrefix = routePrefix;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return exercises == null ? 0 : exercises.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExerciseViewHolder){
            ((ExerciseViewHolder)holder).bind(exercises, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExerciseViewHolder(parent);
    }


    public class ExerciseViewHolder extends RecyclerView.ViewHolder {
        public TextView orderText;
        public TextView contentText;
        public View dividerView;
        /**
         * The click listener reads this list, so it relies on bind having run first.
         */
        public List<MaterialExpandBean> exercises;

        public ExerciseViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjmaterial_detail_item_exerlabel, parent, false));
            orderText = itemView.findViewById(R.id.viewQuesOrder);
            contentText = itemView.findViewById(R.id.viewQuesContent);
            dividerView = itemView.findViewById(R.id.viewDivider);
            itemView.setOnClickListener(v -> {
                List<Long> quesIds = new ArrayList<>();
                // Collects every exercise's id, not only the tapped one; ids 7, 9 and 12 join to
                // "7,9,12".
                for (int i = 0; i < exercises.size(); i ++) {
                    quesIds.add(exercises.get(i).id);
                }
                String ids = StringUtils.join(quesIds, ',');
                // The route's middle segment is always 0, giving for example
                // "/prefix/zjexercise/0/solution?quesIds=7,9,12".
                Router.getInstance().open(parent.getContext(), String.format("/%s/zjexercise/%s/solution?quesIds=%s", routePrefix, 0, ids));
                StatHelper.track(v, "tc_article_topic_exercise");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        public void bind(final List<MaterialExpandBean> exercises, int position) {
            this.exercises = exercises;
            // Compares against the last index, so in a 3-item list only position 2 hides its
            // divider.
            if (position == this.exercises.size() - 1) { // 最后一项分隔线隐藏
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            // Positions are zero-based, so the first row is labeled with ChineseNumbers.format(1).
            orderText.setText("题目" + ChineseNumbers.format(position + 1));
            contentText.setText(this.exercises.get(position).title);
        }
    }
}
