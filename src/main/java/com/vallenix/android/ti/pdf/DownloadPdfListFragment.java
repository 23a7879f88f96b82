/*
 * Shows one page of downloaded PDFs. A DownloadLoader reads one cache directory for the course,
 * DownloadPdfAdapter renders the items through ItemPresenter, and the fragment acts as the click
 * callback for the rows. When the host is a DownloadPdfListActivity, the fragment reports the
 * selection count and total size back to it. It also toggles edit mode, selects all and deletes
 * selected items on the activity's request, and reloads the list when a download succeeds.
 */
package com.vallenix.android.ti.pdf;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.common.fragment.FbFragment;

import java.util.HashSet;
import java.util.Set;

import unnamed.Callback;
import unnamed.DeleteItemAnimator;
import unnamed.DensityUtils;
import unnamed.DownloadLoader;
import unnamed.DownloadManagers;
import unnamed.DownloadPdfAdapter;
import unnamed.DownloadPdfItem;
import unnamed.EmptyChecker;
import unnamed.ItemPresenter;
import unnamed.PageConfig;
import unnamed.PdfOpener;

/**
 * The Callback is the row click handler. A true result tells the view holder to toggle the item's
 * selection.
 */
public class DownloadPdfListFragment extends FbFragment implements Callback<DownloadPdfItem, Boolean> {
    public ItemPresenter<DownloadPdfItem, Integer, DownloadPdfViewHolder> itemPresenter = new ItemPresenter<>();
    @BindView
    public RecyclerView recyclerView;

    /**
     * Created in onActivityCreated, so the event handler, getTotalSize and deleteSelected rely on
     * that having run.
     */
    public DownloadLoader downloadManager;
    public DownloadPdfAdapter adapter;

    /**
     * Also pushed to the adapter by setEditMode; apply reads it on each click.
     */
    public boolean editMode = false;

    /**
     * idName stores the page index, which updateSizeTip compares with the pager's current page.
     */
    public static DownloadPdfListFragment newInstance(String cacheDirName, String tiCourse, int index) {
        DownloadPdfListFragment fragment = new DownloadPdfListFragment();
        Bundle args = new Bundle();
        args.putInt("idName", index);
        args.putString("tiCourse", tiCourse);
        args.putString("cacheDirName", cacheDirName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return itemPresenter.createView(inflater, container);
    }

    @Override
    public PageConfig createPageConfig() {
        PageConfig pageConfig = super.createPageConfig();
        // Refreshes the loader each time the "pdf.action.download.succ" event arrives.
        pageConfig.register("pdf.action.download.succ", intent -> {
            downloadManager.refresh();
        });
        return pageConfig;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        downloadManager = createDownloadLoader(
                getArguments().getString("cacheDirName"), getArguments().getString("tiCourse"));
        // The adapter loads through the loader, sends clicks to apply, reports selection counts to
        // the activity, checks the shared download cache and sends delete clicks to itemListener.
        adapter = new DownloadPdfAdapter(
                downloadManager::load,
                this,
                selectedCount -> {
                    if (getActivity() instanceof DownloadPdfListActivity) {
                        ((DownloadPdfListActivity)getActivity()).updateDeleteButtons(selectedCount, adapter.getDataSize());
                    }
                    return true;
                }, DownloadManagers.getInstance().getCache(), itemListener, downloadManager);

        itemPresenter.attach(this, downloadManager, adapter);
        itemPresenter.start();
        // Every row after the first gets a negative top offset of 15dp, so it overlaps the row
        // above it; position 0 keeps a zero offset.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int i = parent.getChildAdapterPosition(view);
                if (i > 0) {
                    outRect.top = -DensityUtils.dpToPx(15.0F);
                }
            }
        });
    }

    @Override
    public Boolean apply(DownloadPdfItem input) {
        if (editMode) {
            return true;
        }
        // click item ..
        if (DownloadManagers.getInstance().getCache().exists(input.info.sourceUrl, input.path)) {
            return false;
        }
        PdfOpener.open(getActivity(), input.path);
        return false;
    }

    /**
     * Stores the clicked position as the swiped one and rebinds every row; any non-negative value
     * makes each row show its delete views.
     */
    public DownloadPdfViewHolder.OnDeleteClickListener itemListener = new DownloadPdfViewHolder.OnDeleteClickListener() {
        @Override
        public boolean onDeleteClick(int position) {
            adapter.setSwipedPosition(position);
            adapter.notifyDataSetChanged();
            return true;
        }
    };

    public final DownloadLoader createDownloadLoader(String cacheDirName, String tiCourse) {
        // The loader reports the directory's total size, which is forwarded with this page's index
        // so only the visible page updates the tip.
        return new DownloadLoader(cacheDirName, tiCourse, totalSize -> {
            if (getActivity() instanceof DownloadPdfListActivity) {
                ((DownloadPdfListActivity)getActivity()).updateSizeTip(getArguments().getInt("idName"), totalSize);
            }
            return true;
        });
    }

    public long getTotalSize() {
        return downloadManager.getTotalSize();
    }

    /**
     * An empty selection reports false at once. Otherwise the selection is copied first, because
     * setEditMode(false) clears it. Removal waits 210 ms, just past the 200 ms swipe animation and
     * rebind, then swaps in the delete animator, removes the rows, deletes the files and reports
     * true.
     */
    public void deleteSelected(final Callback<Boolean, Void> callback) {
        if (EmptyChecker.isEmptyCollection(adapter.getSelected())) {
            callback.apply(false);
            return;
        }
        final Set<DownloadPdfItem> selected = new HashSet<>(adapter.getSelected());
        setEditMode(false);
        recyclerView.postDelayed(() -> {
            DeleteItemAnimator itemAnimator = new DeleteItemAnimator();
            recyclerView.setItemAnimator(itemAnimator);
            adapter.removeItems(selected);
            downloadManager.deleteFiles(selected);
            callback.apply(true);
        }, 210);


    }

    public void selectAll() {
        adapter.selectAll();
    }

    /**
     * Only rows on screen are animated; others pick up the new layout when they rebind. Leaving
     * edit mode clears the selection, and the full rebind is posted 200 ms later so it does not
     * cut the swipe animation short.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        adapter.setEditMode(editMode);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View view = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof DownloadPdfViewHolder) {
                ((DownloadPdfViewHolder)holder).animateSwipe(editMode);
            }
        }
        if (!editMode) {
            adapter.clearSelection();
        }
        recyclerView.postDelayed(() -> {
            adapter.notifyDataSetChanged();
        }, 200);
    }

    public void clearSelection() {
        adapter.clearSelection();
    }
}
