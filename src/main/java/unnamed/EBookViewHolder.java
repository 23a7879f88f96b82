/*
 * Binds one e-book's cover and title and routes item taps to the listener given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.vip.ebook.data.EBookItemBean;

/**
 * One e-book of the member library's grid: its cover and title; a tap goes to the listener.
 */
public class EBookViewHolder extends RecyclerView.ViewHolder {

    private final ImageView coverView;
    private final TextView titleView;

    public EBookViewHolder(ViewGroup parent) {
        // Inflating with attachToRoot false leaves adding the view to the RecyclerView.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_ebook, parent, false));
        coverView = itemView.findViewById(R.id.ebook_cover);
        titleView = itemView.findViewById(R.id.ebook_title);
    }

    public void bind(EBookItemBean ebook, View.OnClickListener listener) {
        titleView.setText(ebook.getTitle());
        // Glide ties the load to the view and replaces any earlier load into it, so a recycled
        // holder does not show an old cover.
        Glide.with(coverView).load(ebook.getCoverUrl()).into(coverView);
        // The listener is set again on each bind and replaces the one from the holder's previous
        // item.
        itemView.setOnClickListener(listener);
    }
}
