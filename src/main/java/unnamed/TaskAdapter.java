/*
 * setDatas copies the given tasks into the adapter's own list, so later changes to the caller's
 * list do not show until it is passed again. Each bind fills the three text views and passes the
 * status view to TaskStateHelper with the user's progress status. It then attaches a click
 * listener for that task.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.module.mission.bean.TaskBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of one task group: name, description, reward and the user's status. A tap on a row
 * goes to {@link #itemClickListener} with the row's view.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskHolder> {

    private final List<TaskBean> datas = new ArrayList<>();

    public OnItemClickListener<TaskBean> itemClickListener;

    public void setDatas(List<TaskBean> tasks) {
        // Clearing first means a null argument empties the list instead of leaving the old tasks
        // in place.
        datas.clear();
        if (tasks != null) {
            datas.addAll(tasks);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.account_mission_task_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        TaskBean task = datas.get(position);
        holder.nameView.setText(task.taskName);
        holder.descView.setText(task.taskDesc);
        // The reward is shown with a leading plus sign; a reward of 5, for example, is shown as
        // "+5".
        holder.rewardView.setText("+" + task.rewardNum);
        // A task with no progress record is given status 0.
        int status = task.taskUserProgress == null ? 0 : task.taskUserProgress.taskUserStatus;
        TaskStateHelper.updateStatusView(holder.itemView.getContext(), holder.statusView, status);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at tap time with getAdapterPosition, which can be -1
                // (NO_POSITION) while the row is being removed; the task is the one captured at
                // bind.
                itemClickListener.onItemClick(holder.getAdapterPosition(), task, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class TaskHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView descView;
        final TextView rewardView;
        final TextView statusView;

        TaskHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.viewMissionName);
            descView = itemView.findViewById(R.id.viewMissionDesc);
            rewardView = itemView.findViewById(R.id.viewMissionReward);
            statusView = itemView.findViewById(R.id.viewAccomplish);
        }
    }
}
