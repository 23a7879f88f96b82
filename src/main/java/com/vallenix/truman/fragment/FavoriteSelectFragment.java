/*
 * Lets the user check favorite episodes and delete them. Item states live in the shared episodes
 * list, filled from the arguments in onCreate and extended page by page through pageLoader,
 * loadMore and FavoriteLoadCallback. Check changes from item views flow through statusListener
 * into selectedCount and the delete button. The select-all toggle sets allSelected, which switches
 * deletion from sending checked ids to sending unchecked ones. initViews relies on onCreate having
 * already created episodes.
 */
package com.vallenix.truman.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.fragment.base.BaseFragment;
import com.vallenix.truman.data.Episode;
import com.vallenix.truman.ui.adapter.EpisodeFavoriteItemView;
import com.vallenix.truman.ui.adapter.EpisodeFavoriteItemView.ItemState;
import com.vallenix.truman.ui.bar.BackAndFinishBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.BaseListAdapter;
import unnamed.EpisodeListApi;
import unnamed.ImageLoader;
import unnamed.LoginException;
import unnamed.Logger;
import unnamed.OnLoadMoreListener;
import unnamed.TimeUtils;

public class FavoriteSelectFragment extends BaseFragment
{
    public static final String EPISODE_LIST = "episodeList";
    private static final String FORM = "form";
    private LinearLayout headerView;
    private FavoriteAdapter adapter;
    /**
     * Paging list; FavoriteLoadCallback and the delete tasks reach it directly, so it is
     * package-visible.
     */
    @ViewId(R.id.list_load_more)
    ListViewWithLoadMore listView;
    @ViewId(R.id.edit_delete_bar)
    private LinearLayout groupDeleteBar;
    @ViewId(R.id.edit_delete_btn)
    private TextView tvFavorite;
    @ViewId(R.id.edit_delete_select)
    TextView tvSelect;
    @ViewId(R.id.checked_left_view)
    private TextView backView;
    @ViewId(R.id.select_titlebar)
    private BackAndFinishBar titleBar;
    @ViewId(R.id.edit_delete_bar)
    private ViewGroup editBar;
    /**
     * Server-side total set by FavoriteLoadCallback; it only affects the count while allSelected
     * is on.
     */
    int totalCount;
    /**
     * The number shown on the delete button. Under select-all with paging it counts against the
     * server total, not just the loaded rows.
     */
    int selectedCount = 0;
    /**
     * One listener shared by every item view; bindView reattaches it to recycled views.
     */
    private EpisodeFavoriteItemView.StatusListener statusListener;
    //所有条目及其选中状态
    CopyOnWriteArrayList<EpisodeFavoriteItemView.ItemState> episodes;
    /**
     * Called when the title bar's right-hand action finishes; it may stay null, in which case
     * finishing does nothing.
     */
    public DownloadSelectFragment.BackListener cancelListener;
    /**
     * Stays true after select-all until select-none is tapped or the list empties. Unchecking
     * single rows does not clear it, so deletion then sends those rows as exceptions.
     */
    boolean allSelected = false;
    /**
     * Tracks the toggle label; it is cleared as soon as any loaded row is unchecked.
     */
    boolean selectAllChecked = false;

    public FavoriteSelectFragment()
    {
        statusListener = new EpisodeFavoriteItemView.StatusListener()
        {
            @Override
            @SuppressWarnings("unchecked")
            public void onStatusChanged()
            {
                // Recounted from scratch on every change, so the count cannot drift.
                selectedCount = 0;
                for (Iterator iterator = episodes.iterator(); iterator.hasNext(); )
                {
                    ItemState temp = (ItemState) iterator.next();
                    if (temp.checked)
                    {
                        selectedCount++;
                    }
                    else
                    {
                        // A single unchecked row flips the toggle back to its select-all label,
                        // while allSelected is left as it was.
                        selectAllChecked = false;
                        tvSelect.setText(FavoriteSelectFragment.this.getResources().getString(R.string.select_all));
                    }
                }

                // Unloaded rows count as selected. For example, a total of 50 with 20 loaded and
                // 18 checked gives 50 - (20 - 18) = 48.
                if(allSelected && pageLoader != null) {
                    selectedCount = totalCount - (episodes.size() - selectedCount);
                }

                FavoriteSelectFragment.this.updateDeleteButton();
            }
        };
    }

    /**
     * Packs the initial episodes and the form string into the arguments that onCreate reads.
     */
    public static FavoriteSelectFragment newInstance(ArrayList<Episode> episodeList, String form)
    {
        Bundle args = new Bundle();
        args.putParcelableArrayList(EPISODE_LIST, episodeList);
        args.putString(FORM, form);

        FavoriteSelectFragment fragment = new FavoriteSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ArrayList<Episode> episodeList = null;

        Bundle args = getArguments();
        if(args != null)
        {
            episodeList = args.getParcelableArrayList(EPISODE_LIST);
            args.getString(FORM);
        }

        // The list must exist before addEpisodes runs. Missing arguments or a null list leave it
        // empty. Its iterators work on a snapshot, so the loops here do not throw if rows are
        // added or removed meanwhile.
        episodes = new CopyOnWriteArrayList<ItemState>();
        addEpisodes(episodeList);
    }

    /**
     * Wraps each episode in an ItemState and appends it. A null or empty list adds nothing.
     */
    void addEpisodes(List<Episode> episodeList)
    {
        if (episodeList != null && episodeList.size() != 0)
        {
            try
            {
                // If this throws LoginException, the loop never runs and no episode is added; only
                // the stack trace is printed.
                AccountManager.getInstance().checkLogin();

                for (Episode episode : episodeList)
                {
                    EpisodeFavoriteItemView.ItemState itemState = new EpisodeFavoriteItemView.ItemState(episode);
                    // Position 0 is what makes bindView show the row's checkbox.
                    itemState.position = 0;
                    // Pages loaded while select-all is on arrive already checked, so they join the
                    // selection.
                    if (allSelected)
                    {
                        itemState.checked = true;
                    }
                    episodes.add(itemState);
                }
            }
            catch (LoginException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_favorite_select, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void initViews()
    {
        super.initViews();
        editBar.setVisibility(View.VISIBLE);
        backView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        titleBar.setTitle(getResources().getString(R.string.favorite_title_bar));
        backView.setVisibility(View.GONE);
        // The right-hand title text is a cancel label that triggers the delegate's onFinish.
        titleBar.setRightText(getResources().getString(com.vallenix.pdfrender.R.string.cancel));

        titleBar.setRightTextSize(16);
        // Finishing is always allowed; onFinish reports to cancelListener only when one is set.
        titleBar.setDelegate(new BackAndFinishBar.Delegate()
        {
            @Override
            public boolean canFinish()
            {
                return true;
            }

            @Override
            public void onFinish()
            {
                if (cancelListener != null)
                {
                    if ((DownloadSelectFragment.BackListener) cancelListener != null)
                    {

                    }
                }

                if (cancelListener != null)
                {
                    cancelListener.onCancel();
                }
            }
        });

        // One header view serves as both the loading view and the empty view.
        headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.list_with_favorite_header, null);
        listView.setLoading(false);
        // This is the first load-more hook. FavoriteLoadCallback replaces it after each non-empty
        // page, and both routes end in loadMore.
        listView.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                FavoriteSelectFragment.this.loadMore();
            }
        });
        adapter = new FavoriteAdapter(getActivity());
        adapter.setLoadingView(headerView);
        adapter.setEmptyView(headerView);
        // The adapter is handed the same episodes list that the rest of the fragment mutates.
        adapter.setItems(this.episodes);
        listView.setAdapter(adapter);

        tvSelect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v)
            {
                // Toggles every loaded row and both select-all flags together, then swaps the
                // label.
                if (FavoriteSelectFragment.this.selectAllChecked)
                {
                    Iterator iterator = episodes.iterator();
                    while (iterator.hasNext())
                    {
                        ((ItemState) iterator.next()).checked = false;
                    }

                    FavoriteSelectFragment.this.selectAllChecked = false;
                    allSelected = false;
                    FavoriteSelectFragment.this.tvSelect.setText(FavoriteSelectFragment.this.getResources().getString(R.string.select_all));
                }
                else
                {
                    Iterator iterator = episodes.iterator();
                    while (iterator.hasNext())
                    {
                        ((ItemState) iterator.next()).checked = true;
                    }

                    FavoriteSelectFragment.this.selectAllChecked = true;
                    allSelected = true;
                    FavoriteSelectFragment.this.tvSelect.setText(FavoriteSelectFragment.this.getResources().getString(R.string.select_none));
                }

                // Redraws the rows so the checkboxes match the new states.
                FavoriteSelectFragment.this.updateAdapter();
            }
        });

        tvFavorite.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v)
            {
                Analytics.getInstance().logPageEvent("lecture_edit_page", "delete_collection", "");
                List<Integer> ids = new ArrayList();
                List<ItemState> deleteItems = new ArrayList();
                List<Integer> unSelectedIds = new ArrayList();

                // Without select-all, the checked ids are sent. For example, rows A (checked), B
                // and C (checked) send [A, C], and those two rows are removed locally on success.
                if(!allSelected) {
                    for (ItemState itemState : episodes)
                    {
                        if (itemState.checked)
                        {
                            ids.add(itemState.episode.getId());
                            deleteItems.add(itemState);
                        }
                    }

                    DeleteSelectedTask deleteSelectedTask = new DeleteSelectedTask(FavoriteSelectFragment.this, ids, deleteItems);
                    deleteSelectedTask.call((FbActivity) getActivity());
                } else {
                    // With select-all on, the unchecked ids are sent as exceptions. For example,
                    // with 2 of 20 loaded rows unchecked, the server keeps only those 2, and the
                    // 18 checked rows are removed locally.
                    for (ItemState itemState : episodes)
                    {
                        if (!itemState.checked)
                        {
                            unSelectedIds.add(itemState.episode.getId());
                        } else {
                            deleteItems.add(itemState);
                        }
                    }
                    DeleteUnselectedTask deleteUnselectedTask = new DeleteUnselectedTask(FavoriteSelectFragment.this, unSelectedIds, deleteItems);
                    deleteUnselectedTask.call((FbActivity) getActivity());
                }
            }
        });

        groupDeleteBar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

            }
        });
        // Issues the first loadMore and draws the delete button with the initial count.
        refreshView();
    }

    /**
     * Builds the request for one page at the given offset and size. When none is set, loadMore
     * marks the list as having no more data.
     */
    public static interface PageLoader
    {
        EpisodeListApi createPageTask(int offset, int limit);
    }

    public PageLoader pageLoader;

    /**
     * Starts the next page request, or ends paging at once when there is no pageLoader.
     */
    final void loadMore()
    {
        if (pageLoader == null)
        {
            listView.setNoMoreData();
        }
        else
        {
            listView.setLoading(true);
            // The offset is the number of rows held now, and the page size is 20. With 20 rows
            // loaded, the request asks for offset 20, limit 20.
            EpisodeListApi task = pageLoader.createPageTask(episodes.size(), 20);
            // The callback keeps the task so it can read the server total when the page arrives.
            task.callback = new FavoriteLoadCallback(this, task);
            task.call((FbActivity) getActivity());
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Used at setup and after each deletion. It requests more rows from the current list size,
     * redraws the list and the button, and clears select-all once the list is empty.
     */
    final void refreshView()
    {
        loadMore();
        updateAdapter();

        if (episodes.size() == 0)
        {
            selectAllChecked = false;
            allSelected = false;
            tvSelect.setText(getResources().getString(R.string.select_all));
        }

        updateDeleteButton();
    }

    @SuppressWarnings("unchecked")
    void updateAdapter()
    {
        adapter.setItems(episodes);
        adapter.notifyDataSetChanged();
    }

    /**
     * A count of 0 disables the button with its plain label. A count of 3 enables it and appends 3
     * between the two escaped characters.
     */
    public final void updateDeleteButton()
    {
        if (selectedCount == 0)
        {
            tvFavorite.setEnabled(false);
            tvFavorite.setText(getResources().getString(R.string.episode_menu_delfavor));
        }
        else
        {
            tvFavorite.setEnabled(true);
            tvFavorite.setText(getResources().getString(R.string.episode_menu_delfavor) + "\uff08" + selectedCount + "\uff09");
        }
    }

    /**
     * Binds ItemState rows to EpisodeFavoriteItemView, wiring each view to the fragment's shared
     * status listener.
     */
    public final class FavoriteAdapter  extends BaseListAdapter<ItemState>
    {
        private FavoriteSelectFragment owner;

        public FavoriteAdapter(Context context)
        {
            super(context);
            owner = FavoriteSelectFragment.this;
        }

        @Override
        protected final int getLayoutId()
        {
            return R.layout.adapter_favorite_select_item;
        }

        @Override
        protected final View createView(LayoutInflater inflater, ViewGroup parent)
        {
            EpisodeFavoriteItemView itemView = new EpisodeFavoriteItemView(owner.getActivity());
            // The listener is set on creation and again in bindView, so recycled views also report
            // to this fragment.
            itemView.setStatusListener(owner.statusListener);
            return itemView;
        }

        @Override
        protected final void bindView(int position, View view)
        {
            final EpisodeFavoriteItemView itemView = (EpisodeFavoriteItemView) view;
            itemView.setStatusListener(owner.statusListener);
            final ItemState state = (ItemState) getItem(position);
            // The view keeps the state object, so its own check changes write straight into the
            // shared list.
            itemView.state = state;
            Episode episode = state.episode;
            itemView.titleView.setText(episode.getTitle());

            // With no teacher, the name is blank and no avatar load is started.
            String teacherName = "";
            if (episode.getTeacher() != null)
            {
                ImageLoader.load(itemView.avatarImageView, Logger.getImageUrl(episode.getTeacher().getAvatar()));
                teacherName = episode.getTeacher().getName();
            }
            itemView.teacherNameView.setText(teacherName);
            itemView.timeView.setText(TimeUtils.formatTimeRange(episode.getStartTime(), episode.getEndTime()));
            itemView.setOnClickListener(itemView.clickListener);

            // Rows added through addEpisodes have position 0, so they show a checkbox that
            // reflects their checked flag.
            if (state.position == 0)
            {
                itemView.checkBox.setVisibility(View.VISIBLE);
                itemView.checkBox.setChecked(state.checked);
            }
            else
            {
                // Other rows hide the box and force the view unchecked.
                itemView.checkBox.setVisibility(View.INVISIBLE);
                itemView.setChecked(false, false);
            }

            itemView.setTag(state);
        }
    }
}
