package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.vip.data.UserMemberState;

/** The episode rows of a member lecture list, drawn by the delegate registered for them. */
public final class MemberEpisodeAdapter {

    /** Makes and fills an episode row; the item data is the episode as JSON. */
    public interface ViewHolderDelegate {
        RecyclerView.ViewHolder createViewHolder(@NonNull ViewGroup parent);

        void bindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, String productPrefix,
                String itemData, String memberType, UserMemberState memberState);
    }

    private MemberEpisodeAdapter() {
    }
}
