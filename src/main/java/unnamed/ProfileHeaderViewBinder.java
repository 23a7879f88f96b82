/*
 * Binds the profile page's header, with the nickname and the avatar, which Glide loads into the
 * image view. Both constructors end in one click listener: a ProfileHeaderEvents.Listener is
 * wrapped so that it ignores the tapped view. Each bind sets the same listener on the whole row.
 * When no avatar can be loaded, HeaderHolder's placeholder takes its place.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallenix.android.home.setting.data.ProfileMeHeaderData;
import com.vallenix.android.kuaiji.R;

/**
 * The head of the profile page: the avatar and the nickname. A tap goes to the listener, either as
 * a header event or as a click on the tapped view.
 */
public class ProfileHeaderViewBinder
        extends MultiTypeAdapter.ItemViewBinder<ProfileMeHeaderData, ProfileHeaderViewBinder.HeaderHolder> {

    public final Fragment fragment;
    public final View.OnClickListener clickListener;

    public ProfileHeaderViewBinder(Fragment fragment, ProfileHeaderEvents.Listener listener) {
        // The wrapper drops the tapped view and calls onHeaderClick.
        this(fragment, view -> listener.onHeaderClick());
    }

    public ProfileHeaderViewBinder(Fragment fragment, View.OnClickListener clickListener) {
        this.fragment = fragment;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    protected HeaderHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        return new HeaderHolder(inflater.inflate(R.layout.profile_header_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull HeaderHolder holder, @NonNull ProfileMeHeaderData item) {
        holder.nickname.setText(item.nickname);
        // With no avatar of the user's own, the placeholder is shown.
        if (!TextUtils.isEmpty(item.avatarUrl) && fragment.getContext() != null) {
            // Glide is only reached while the fragment has a context; without one the placeholder
            // is shown, even if a URL is present.
            Glide.with(fragment).load(item.avatarUrl).into(holder.avatar);
        } else {
            if (fragment.getContext() != null) {
                // Clearing cancels any earlier load into this recycled view, so a late image
                // cannot replace the placeholder.
                Glide.with(fragment).clear(holder.avatar);
            }
            holder.avatar.setImageDrawable(holder.placeholder);
        }
        holder.itemView.setOnClickListener(clickListener);
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView nickname;
        private final Drawable placeholder;

        public HeaderHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.profile_header_avatar);
            nickname = itemView.findViewById(R.id.profile_header_nickname);
            // The placeholder is whatever drawable the layout gives the avatar, captured before
            // any load replaces it.
            placeholder = avatar.getDrawable();
        }
    }
}
