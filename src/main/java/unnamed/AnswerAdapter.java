/*
 * Each cell is a 32dp square TextView built in code, with no layout file. Binding gives each cell
 * a fresh oval background. The adapter never calls notify itself, so code that changes the public
 * items list must notify it.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.question.data.report.AnswerReport;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers of a report as numbered circles, green when correct, red when wrong and grey when
 * not answered; a tap gives the answer's index to onItemClickListener.
 */
public class AnswerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<AnswerReport> items = new ArrayList<>();
    public OnItemClickListener<AnswerReport> onItemClickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int size = DimenUtil.dp2px(32);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        // An empty anonymous holder is enough, because binding reaches the view through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AnswerReport answer = items.get(position);
        TextView view = (TextView) holder.itemView;
        // Numbers are one-based, so position 0 shows "1".
        view.setText(String.valueOf(position + 1));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        // isCorrect is checked before isWrong, so an answer that reports both is drawn green.
        circle.setColor(answer.isCorrect() ? Color.parseColor("#21C97F")
                : answer.isWrong() ? Color.parseColor("#FF6D6D") : Color.parseColor("#CACFD4"));
        view.setBackground(circle);
        // The listener field is read at tap time, so one set after binding still works. The index
        // passed is getAdapterPosition at the moment of the tap, while the answer is the one
        // captured at bind time.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), answer, v);
            }
        });
    }
}
