package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.kuaiji.R;

import java.util.List;

/**
 * Shows the items of a source in a list: it makes the list's view (a {@link RecyclerView} with id
 * list_view), joins the source to the adapter, and {@link #start()} loads the first page.
 *
 * @param <T>  the items
 * @param <K>  the key of a page of the source (the page number)
 * @param <VH> the adapter's view holders
 */
public class ItemPresenter<T, K, VH extends RecyclerView.ViewHolder> {

    /** Where the items come from, page by page. */
    public interface Source<T, K> {
        /** Loads the page of that key and hands its items to the receiver. */
        void load(K key, Callback<List<T>, Boolean> receiver);
    }

    /** An adapter that shows the items it is given. */
    public abstract static class ItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract void setItems(List<T> items);
    }

    private Fragment fragment;
    private Source<T, K> source;
    private ItemAdapter<T, VH> adapter;
    private RecyclerView listView;

    /** The list's view, filling its container. */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        listView = new RecyclerView(inflater.getContext());
        listView.setId(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /** Joins the fragment's source and adapter; the list shows the adapter. */
    public void attach(Fragment fragment, Source<T, K> source, ItemAdapter<T, VH> adapter) {
        this.fragment = fragment;
        this.source = source;
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /** Loads the first page into the adapter, while the fragment is attached. */
    @SuppressWarnings("unchecked")
    public void start() {
        source.load((K) Integer.valueOf(0), items -> {
            if (fragment.isAdded()) {
                adapter.setItems(items);
            }
            return true;
        });
    }
}
