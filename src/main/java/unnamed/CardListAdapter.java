/*
 * Shows one row per entry of the public cards list, with a number from its place, the title and a
 * studied or not-studied label, and reports taps to itemClickListener. The list and the listener
 * are public fields set from outside, and the adapter never notifies itself, so whoever replaces
 * or edits cards must call a RecyclerView notify method.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a recite book on its detail screen: each card's number and title, and whether it
 * is studied; a tap is told to the listener.
 */
public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardHolder> {

    public List<CardContentBean> cards = new ArrayList<>();
    /** The cards passed so far in the book. */
    public int passCount;
    public OnItemClickListener<CardContentBean> itemClickListener;

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zjkpxx_card_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        CardContentBean card = cards.get(position);
        // The number is the position plus one, so the third card reads "3. " followed by its
        // title.
        holder.titleView.setText((position + 1) + ". " + card.title);
        holder.statusView.setText(card.isStudy ? R.string.zjkpxx_card_studied : R.string.zjkpxx_card_not_studied);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at tap time, not bind time, so it stays current after rows
                // move. It can be RecyclerView.NO_POSITION (-1) while the row is being removed. A
                // null listener ignores the tap.
                itemClickListener.onItemClick(holder.getAdapterPosition(), card, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public static class CardHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView statusView;

        public CardHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.viewCardTitle);
            statusView = itemView.findViewById(R.id.viewCardStatus);
        }
    }
}
