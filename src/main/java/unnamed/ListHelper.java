package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Joins a page's list views (a RecyclerView, in a pull-to-refresh frame when there is one) to a
 * {@link BaseListViewModel}: pulling refreshes, the adapter gets each new list.
 */
public class ListHelper<T, K, VH extends RecyclerView.ViewHolder> {

    /** An adapter that shows the list it is given. */
    public interface ListAdapter<T> {
        void setList(List<T> list, boolean hasNext, Throwable error);
    }

    public View rootView;
    public RecyclerView recyclerView;
    public PtrFrameLayout ptrFrameLayout;
    public BaseListViewModel<T, K> viewModel;
    private LifecycleOwner attachedOwner;

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Inflates the page's layout and finds its list and refresh frame. */
    public View inflate(LayoutInflater inflater, ViewGroup container, int layoutId) {
        rootView = inflater.inflate(layoutId, container, false);
        recyclerView = find(rootView, RecyclerView.class);
        ptrFrameLayout = find(rootView, PtrFrameLayout.class);
        if (recyclerView != null && recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        }
        return rootView;
    }

    /**
     * Shows viewModel's list in adapter while owner lives (an owner shown before is let go);
     * refresh loads the first page now.
     */
    public void attach(LifecycleOwner owner, BaseListViewModel<T, K> viewModel,
                       RecyclerView.Adapter<VH> adapter, boolean refresh) {
        if (this.viewModel != null) {
            this.viewModel.getListLiveData().removeObservers(attachedOwner);
        }
        this.viewModel = viewModel;
        this.attachedOwner = owner;
        recyclerView.setAdapter(adapter);
        if (ptrFrameLayout != null) {
            ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    viewModel.refresh();
                }
            });
        }
        viewModel.getListLiveData().observe(owner, state -> {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }
            if (adapter instanceof ListAdapter) {
                @SuppressWarnings("unchecked")
                ListAdapter<T> listAdapter = (ListAdapter<T>) adapter;
                listAdapter.setList(state.list, state.hasNext, state.error);
            } else {
                adapter.notifyDataSetChanged();
            }
        });
        if (refresh) {
            viewModel.refresh();
        }
    }

    private static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
