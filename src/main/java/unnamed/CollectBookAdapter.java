/*
 * Shows each collected book as one row whose text is the zjkpxx_collect_book string filled with
 * the book's reciteBookId. The owner fills data and sets onItemClickListener. A row tap hands that
 * listener the holder's current adapter position, the bound book and the tapped view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.module.zhaojiao.kpxx.collect.bean.ZJCollectBookBean;

import java.util.ArrayList;
import java.util.List;

/** The books in which the user collected cards, one row each; a tap is told to the listener. */
public class CollectBookAdapter extends RecyclerView.Adapter<CollectBookAdapter.BookHolder> {

    public final Context context;
    /**
     * The adapter never notifies itself, so whoever replaces or changes this list must call a
     * notify method afterwards.
     */
    public List<ZJCollectBookBean> data = new ArrayList<>();
    public OnItemClickListener<ZJCollectBookBean> onItemClickListener;

    public CollectBookAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookHolder(LayoutInflater.from(context).inflate(R.layout.zjkpxx_collect_book_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookHolder holder, int position) {
        ZJCollectBookBean book = data.get(position);
        holder.nameView.setText(context.getString(R.string.zjkpxx_collect_book, book.reciteBookId));
        // The book is the one captured at bind time. The position is read at tap time, so it
        // follows moved rows, but it can be RecyclerView.NO_POSITION while the row is being
        // removed.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), book, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class BookHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public BookHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.viewCollectBookName);
        }
    }
}
