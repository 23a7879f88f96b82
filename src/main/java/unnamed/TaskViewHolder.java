/*
 * Row for one task in a detail list. bind fills title, subtitle, material and action views from
 * the task, shows the special hint only when there is one, and makes a row click open the task
 * with the detail id.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.jingpinban.R;
import com.vallenix.android.module.jingpinban.common.Task;
import com.vallenix.android.module.jingpinban.utils.RouterUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class TaskViewHolder extends RecyclerView.ViewHolder {

    public TaskViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.jpb_detail_list_default_item, parent, false));
    }

    public void bind(Task task, long detailId) {
        // The listener is replaced on each bind, so a recycled row opens its current task; the
        // hint click event fires only when a hint exists.
        itemView.setOnClickListener(v -> {
            RouterUtils.openTask(v.getContext(), detailId, task, null);
            if (!TextUtils.isEmpty(task.getSpecialHint())) {
                EventLogger.logEventWithId(60010097L);// 特别提示点击
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView tvTitle = itemView.findViewById(R.id.service_title);
        tvTitle.setText(task.getTitle());

        TextView tvSubTitle = itemView.findViewById(R.id.service_time);
        tvSubTitle.setText(task.getSubTitle());

        TextView tvMaterial = itemView.findViewById(R.id.download_material);
        DownloadMaterialBinder.bind(task, tvMaterial);

        TextView tvTip = itemView.findViewById(R.id.tip);
        // The exposure event is logged on every bind with a hint, so rebinding the same row logs
        // it again.
        if (!TextUtils.isEmpty(task.getSpecialHint())) {
            tvTip.setText(task.getSpecialHint());
            tvTip.setVisibility(View.VISIBLE);
            EventLogger.logEventWithId(60010096L);// 特别提示曝光
        } else {
            tvTip.setVisibility(View.GONE);
        }


        TextView tvAction = itemView.findViewById(R.id.action_text);
        ActionTextBinder.bind(tvAction, task);
    }

}
