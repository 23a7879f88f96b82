/*
 * One adapter serves two lists. The type, fixed at construction, decides whether schools or
 * subjects supply the count, the row names and the listener a tap goes to; the other list is
 * ignored. Callers fill the matching list and set the matching listener. Rows use the same layout
 * as TargetAdapter, and style is shared with it so both highlight alike. A tap reports the row,
 * then makes it the selected one and rebinds everything.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.zhaojiao.common.user.TargetSchool;
import com.vallenix.android.zhaojiao.common.user.TargetSubject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The school sections (TYPE_SCHOOL) or the subjects (TYPE_SUBJECT) of a study target to choose
 * from, one highlighted row; each type calls back its own listener. A selectedPosition of -1
 * means none is selected.
 */
public class TargetItemAdapter extends RecyclerView.Adapter<TargetItemAdapter.ItemViewHolder> {

    public static final int TYPE_SCHOOL = 1;
    public static final int TYPE_SUBJECT = 2;

    public final List<TargetSchool> schools = new ArrayList<>();
    public final List<TargetSubject> subjects = new ArrayList<>();
    public final Context context;
    public final int type;
    public OnItemClickListener<TargetSchool> onSchoolClickListener;
    public OnItemClickListener<TargetSubject> onSubjectClickListener;
    public int selectedPosition = -1;

    public TargetItemAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // Any type other than TYPE_SCHOOL counts subjects, so a type of 3 behaves like
        // TYPE_SUBJECT here, while the click handler below calls no listener for it.
        return type == TYPE_SCHOOL ? schools.size() : subjects.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.account_area_choose_recycler_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // The holder's position is refreshed on every bind because its click listener, set once in
        // the constructor, reads it.
        holder.position = position;
        String name = type == TYPE_SCHOOL ? schools.get(position).name : subjects.get(position).name;
        style((TextView) holder.itemView, name, selectedPosition == position);
    }

    /** The accent background, colour and bold text for the selected row; the plain ones for the others. */
    static void style(TextView view, String text, boolean selected) {
        Context context = view.getContext();
        view.setText(text);
        // Background, text colour and typeface are set in both cases, so a recycled view that was
        // selected is fully reset when it is bound as unselected.
        view.setBackgroundResource(selected ? R.drawable.account_bg_round_3c7cfc : R.drawable.account_bg_round_dee2ea);
        view.setTextColor(context.getResources().getColor(selected ? R.color.account_3C7CFC : R.color.account_3C464F));
        view.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private int position;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(v -> {
                // The item is looked up from the list at tap time using the stored position,
                // rather than captured at bind.
                if (type == TYPE_SCHOOL && onSchoolClickListener != null) {
                    onSchoolClickListener.onItemClick(position, schools.get(position), v);
                } else if (type == TYPE_SUBJECT && onSubjectClickListener != null) {
                    onSubjectClickListener.onItemClick(position, subjects.get(position), v);
                }
                selectedPosition = position;
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
