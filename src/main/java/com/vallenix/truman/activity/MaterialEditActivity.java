/*
 * Lists downloaded lecture handouts so the user can open one, or switch to an edit mode where
 * items can be checked and their folders deleted from storage. loadMaterials fills the adapter
 * once by joining the material store's downloaded map with episode rows from the local database.
 * The mode and checkedCount fields are shared by the click listeners, the adapter and
 * refreshBottomBar. The adapter reads mode on every bind, so each notifyDataSetChanged redraws
 * rows in the current mode. The item click, select-all and clear paths each update checkedCount
 * together with the items' checked flags.
 */
package com.vallenix.truman.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.table.EpisodeBean;
import com.vallenix.truman.ui.adapter.MaterialItemView;
import com.vallenix.truman.ui.adapter.MaterialItemView.MaterialItemData;
import com.google.android.gms.R;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.Analytics;
import unnamed.BaseListAdapter;
import unnamed.DensityUtils;
import unnamed.EpisodeDownloadDao;
import unnamed.FileUtils;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.MaterialFileException;
import unnamed.MaterialStore;

public class MaterialEditActivity extends BaseActivity
{
    @ViewId(com.vallenix.android.kuaiji.R.id.title_bar)
    BackAndFinishBar titleBar;
    @ViewId(com.vallenix.android.kuaiji.R.id.edit_delete_bar)
    View funcBar;
    @ViewId(com.vallenix.android.kuaiji.R.id.edit_delete_select)
    TextView selectView;
    @ViewId(com.vallenix.android.kuaiji.R.id.edit_delete_btn)
    TextView deleteView;
    @ViewId(com.vallenix.android.kuaiji.R.id.material_list)
    ListViewWithLoadMore listView;
    @ViewId(R.id.main_container)
    ViewGroup container;

    // 1: browsing, 2: editing with check boxes
    private int mode = 1;
    /**
     * Counts the items whose checked flag is true. An item click moves it by one, select-all sets
     * it to the item count, and clearChecked resets it to zero. refreshBottomBar reads it to label
     * both bottom buttons.
     */
    private int checkedCount = 0;
    private MaterialItemAdapter adapter;

    @Override
    protected final int getLayoutResId()
    {
        return com.vallenix.android.kuaiji.R.layout.activity_material;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        titleBar.setTitle(com.vallenix.android.kuaiji.R.string.material_title);
        titleBar.setRightText(getString(com.vallenix.android.kuaiji.R.string.edit));

        // Starting with an empty list lets the list view be attached before loadMaterials fills it
        // at the end of onCreate.
        adapter = new MaterialItemAdapter(getBaseContext());
        adapter.setItems(new ArrayList<MaterialItemData>());
        listView.setAdapter(adapter);
        // Every item comes from a single local load, so load-more paging is switched off from the
        // start.
        listView.setAllLoaded();

        final MaterialEditActivity activity = this;
        titleBar.getRightView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggles between browsing and editing. The adapter is notified so each row is
                // rebound with the new mode. Leaving edit mode clears all checks, so the next edit
                // session starts with a count of zero and a disabled delete button.
                if (mode == 1)
                {
                    Analytics.getInstance().logEvent(activity, "fb_handouts_download_edit");
                    mode = 2;
                    adapter.notifyDataSetChanged();
                    funcBar.setVisibility(View.VISIBLE);
                    refreshBottomBar();
                    titleBar.setRightText(getString(com.vallenix.pdfrender.R.string.cancel));
                }
                else
                {
                    Analytics.getInstance().logEvent(activity, "fb_handouts_download_cancel");
                    mode = 1;
                    clearChecked();
                    adapter.notifyDataSetChanged();
                    funcBar.setVisibility(View.GONE);
                    titleBar.setRightText(getString(com.vallenix.android.kuaiji.R.string.edit));
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if (2 == mode)
                {
                    // The row's own check is flipped first and then copied into the adapter's
                    // item, so the state survives when the row is recycled and rebound.
                    MaterialItemView materialView = (MaterialItemView) view;
                    materialView.setChecked(!materialView.data.checked);

                    MaterialItemData data = (MaterialItemData) adapter.getItem(position);
                    data.checked = materialView.data.checked;
                    // The counter follows the new state: checking adds one and unchecking removes
                    // one, keeping it equal to the number of checked items.
                    if (materialView.data.checked)
                    {
                        checkedCount++;
                    }
                    else
                    {
                        checkedCount--;
                    }
                    refreshBottomBar();
                }
                else
                {
                    Analytics.getInstance().logEvent(activity, "fb_handouts_download_browse_assess");
                    MaterialItemData data = (MaterialItemData) adapter.getItem(position);
                    try
                    {
                        // In browsing mode the file path is resolved from the episode id and the
                        // stored material path, then opened. If resolving or opening throws
                        // MaterialFileException, a short error toast is shown instead.
                        LectureRouter.openMaterial(activity, MaterialStore.getInstance().getMaterialPath(data.materialId, data.path));
                    }
                    catch (final MaterialFileException e)
                    {
                        Toast.makeText(activity, com.vallenix.android.kuaiji.R.string.material_file_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        selectView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When every item is checked, the button clears all checks; otherwise it checks
                // them all. An empty list counts as all checked, since both values are zero.
                // Example: with 3 items and 3 checked it unchecks all; with 1 checked it checks
                // all and the count becomes 3.
                if (checkedCount == adapter.getItemCount())
                {
                    Analytics.getInstance().logEvent(activity, "fb_handouts_download_uncheck_all");
                    clearChecked();
                }
                else
                {
                    Analytics.getInstance().logEvent(activity, "fb_handouts_download_check_all");
                    setAllChecked(true);
                    checkedCount = adapter.getItemCount();
                    refreshBottomBar();
                }
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ArrayList<String> folders = new ArrayList<String>();
                // Walks from the last index down, so removing item i does not shift the indices
                // still to visit. Example: items 0 to 3 with 1 and 3 checked; 3 is removed first,
                // then 1, and index 2 still holds the same item.
                for (int i = adapter.getItemCount() - 1; i >= 0; i--)
                {
                    if (((MaterialItemData) adapter.getItem(i)).checked)
                    {
                        MaterialItemData data = (MaterialItemData) adapter.getItem(i);
                        try
                        {
                            // The folder is looked up before the item is removed. An item whose
                            // lookup throws stays in the list, and nothing is deleted for it.
                            folders.add(MaterialStore.getInstance().getMaterialFolder(data.materialId));
                            adapter.items.remove(i);
                        }
                        catch (MaterialFileException exception)
                        {
                            exception.printStackTrace();
                        }
                    }
                }

                HashMap<String, String> params = new HashMap<String, String>();
                // The logged count is the number of folders collected, which equals the number of
                // items removed.
                params.put("count", folders.size() + "");
                Analytics.getInstance().logEvent(activity, "fb_handouts_download_delete", params);

                // Folders are deleted from disk only after every removal from the list has
                // finished.
                for (String folder : folders)
                {
                    FileUtils.delete(new File(folder));
                }

                // Both branches reset the checks and the bottom bar after deleting. When no item
                // remains, the empty tip is also shown.
                if (adapter.getItemCount() == 0)
                {
                    adapter.notifyDataSetChanged();
                    clearChecked();
                    DensityUtils.showTip(container, getString(com.vallenix.android.kuaiji.R.string.material_none));
                }
                else
                {
                    adapter.notifyDataSetChanged();
                    clearChecked();
                }
            }
        });

        loadMaterials();
    }

    /**
     * The delete button is enabled, with the count in its label, only when at least one item is
     * checked. The select button reads "select none" when every item is checked and "select all"
     * otherwise.
     */
    private void refreshBottomBar()
    {
        if (checkedCount == 0)
        {
            deleteView.setEnabled(false);
            deleteView.setText(com.vallenix.pdfrender.R.string.delete);
        }
        else
        {
            deleteView.setEnabled(true);
            deleteView.setText(getString(com.vallenix.android.kuaiji.R.string.delete_num, checkedCount));
        }
        if (checkedCount == adapter.getItemCount())
        {
            selectView.setText(com.vallenix.android.kuaiji.R.string.select_none);
        }
        else
        {
            selectView.setText(com.vallenix.android.kuaiji.R.string.select_all);
        }
    }

    private void clearChecked()
    {
        setAllChecked(false);
        checkedCount = 0;
        refreshBottomBar();
    }

    /**
     * Writes the flag to every item and redraws, but leaves checkedCount alone, so each caller
     * must set the count to match.
     */
    private void setAllChecked(boolean checked)
    {
        for (int i = 0, count = adapter.getItemCount(); i < count; i++)
        {
            MaterialItemData data = (MaterialItemData) adapter.getItem(i);
            data.checked = checked;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Map keys are episode ids and values are file sizes. When the map is empty, the tip is shown
     * and the edit button is hidden, so edit mode cannot be entered. Ids with no database row, or
     * no episode in that row, are skipped, so the list can be shorter than the map.
     */
    private void loadMaterials()
    {
        ArrayList<MaterialItemData> materialItemDatas = new ArrayList<MaterialItemData>();
        HashMap<Integer, Integer> materials = MaterialStore.getInstance().getDownloadedMaterials();
        if (materials.size() == 0)
        {
            DensityUtils.showTip(container, getString(com.vallenix.android.kuaiji.R.string.material_none));
            titleBar.getRightView().setVisibility(View.GONE);
        }
        RuntimeExceptionDao<EpisodeBean, Integer> episodeDao = EpisodeDownloadDao.getDao(EpisodeBean.class);
        for (int episodeId : materials.keySet())
        {
            int fileSize = materials.get(episodeId);
            final EpisodeBean bean = episodeDao.queryForId(episodeId);
            if (bean == null)
            {
                continue;
            }
            Episode episode = bean.getEpisode();
            if (episode == null)
            {
                continue;
            }
            MaterialItemData data = new MaterialItemData();
            data.materialId = episodeId;
            data.fileSize = fileSize;
            data.name = episode.getTitle();
            // path holds the episode's material id, which the item click later passes, together
            // with materialId, to getMaterialPath.
            data.path = episode.getMaterialId();
            materialItemDatas.add(data);
        }
        adapter.addItems(materialItemDatas);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rows are MaterialItemView instances built in code rather than inflated from a layout, which
     * is why getLayoutId returns 0.
     */
    public final class MaterialItemAdapter extends BaseListAdapter<MaterialItemData>
    {
        private MaterialEditActivity activity;

        public MaterialItemAdapter(Context context)
        {
            super(context);
            activity = MaterialEditActivity.this;
        }

        @Override
        protected final int getLayoutId()
        {
            return 0;
        }

        @Override
        protected final View createView(LayoutInflater layoutInflater, ViewGroup parent)
        {
            return new MaterialItemView(context);
        }

        @Override
        protected final void bindView(int position, View view)
        {
            MaterialItemData item = (MaterialItemData) getItem(position);
            MaterialItemView itemView = (MaterialItemView) view;
            // Each bind copies the activity's current mode into the row, so rows switch appearance
            // after notifyDataSetChanged.
            itemView.type = activity.mode;
            itemView.data = item;
            if (itemView.data != null)
            {
                itemView.refreshData();
                itemView.episodeNameView.setText(itemView.data.name);
                itemView.sizeView.setText(Logger.formatFileSize(itemView.data.fileSize));
            }
        }
    }

    /**
     * A progress dialog fragment whose message is the deleting string resource.
     */
    public static class DeleteDialog extends FbProgressDialogFragment
    {
        @Override
        protected final String getMessage()
        {
            return getString(com.easemob.helpdeskdemo.R.string.deleting);
        }
    }
}
