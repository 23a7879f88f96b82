/*
 * Fills one profile row from a ProfileMeCardTitle: the icon, title, description, red dot, new tag,
 * arrow, divider and tap action. Every view is set on each bind, whether shown or hidden, so a
 * recycled holder keeps nothing from the row it showed before. RowHolder looks each view up once
 * when the row is inflated.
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

import com.vallenix.android.home.setting.data.ProfileMeCardTitle;
import com.vallenix.android.kuaiji.R;

/** A row of the profile page; a tap runs the row's action. */
public class ProfileCardTitleViewBinder
        extends MultiTypeAdapter.ItemViewBinder<ProfileMeCardTitle, ProfileCardTitleViewBinder.RowHolder> {

    @NonNull
    @Override
    protected RowHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new RowHolder(inflater.inflate(R.layout.profile_card_title_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RowHolder holder, @NonNull ProfileMeCardTitle item) {
        // An iconRes of 0 means no icon. The drawable is cleared so the previous row's icon
        // doesn't stay.
        if (item.iconRes != 0) {
            // While the remind flag is on, remindIconRes replaces the normal icon; the same flag
            // shows the red dot.
            holder.icon.setImageResource(item.showRemind ? item.remindIconRes : item.iconRes);
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.title.setText(item.title);
        holder.description.setText(item.description);
        // An empty or null description is removed from the layout instead of showing a blank line.
        holder.description.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
        holder.redDot.setVisibility(item.showRemind ? View.VISIBLE : View.GONE);
        holder.newTag.setVisibility(item.showNewFeatureTag ? View.VISIBLE : View.GONE);
        holder.arrow.setVisibility(item.showArrow ? View.VISIBLE : View.GONE);
        holder.divider.setVisibility(item.showDivider ? View.VISIBLE : View.GONE);
        // The listener is set again on each bind so it runs the current item's action; a row with
        // no action does nothing on tap.
        holder.itemView.setOnClickListener(v -> {
            if (item.action != null) {
                item.action.run();
            }
        });
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView description;
        public final View redDot;
        public final View newTag;
        public final View arrow;
        public final View divider;

        public RowHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.profile_row_icon);
            title = itemView.findViewById(R.id.profile_row_title);
            description = itemView.findViewById(R.id.profile_row_description);
            redDot = itemView.findViewById(R.id.profile_row_red_dot);
            newTag = itemView.findViewById(R.id.profile_row_new_tag);
            arrow = itemView.findViewById(R.id.profile_row_arrow);
            divider = itemView.findViewById(R.id.profile_row_divider);
        }
    }
}
