/*
 * Shows a subject's study card books in a vertical list that the user can reorder by dragging, and
 * opens a book's detail screen on tap. onCreate first sets up the list and drag handling, then
 * resolves the subject id and asks the view model to load books, then attaches click listeners and
 * the sort-result observer. bindListeners uses viewModel, so observeCardBooks must run before it.
 * Each drag step swaps adapter items and caches their ids locally; when the drag ends, the
 * comma-joined order is sent through the view model, whose states drive a progress dialog.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.ReciteBookConfigListBean;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.utils.Status;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CardAdapter;
import unnamed.DragHelper;
import unnamed.ItemDragCallback;
import androidx.lifecycle.Observer;
import unnamed.OnItemClickListener;
import unnamed.Resource;
import unnamed.SpCache;
import androidx.lifecycle.ViewModelProvider;

@Route("/zj/allcard/{cardSubjectId}")
public class AllStudyCardsActivity extends BaseActivity implements View.OnClickListener {



    /**
     * Intent extra key that observeCardBooks reads back when the route path did not supply the id.
     */
    public static String cardSubjectIdExtra = "cardSubjectId";

    public static void start(Context context, long cardSubjectId) {
        Intent starter = new Intent(context, AllStudyCardsActivity.class);
        starter.putExtra(cardSubjectIdExtra, cardSubjectId);
        // With CLEAR_TOP, if this activity is already in the task, the activities above it are
        // closed instead of a second copy being stacked.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    /**
     * Filled from the {cardSubjectId} route segment when the screen is opened by path; otherwise
     * it stays 0, which observeCardBooks treats as unset.
     */
    @PathVariable
    public long cardSubjectId;

    /**
     * Set by AllStudyCardsActivity_ViewBinding and nulled again by its unbind.
     */
    @BindView
    public RecyclerView viewCards;

    @BindView
    public ImageView viewBackLeft;



    /**
     * Its items list is changed in place, both by drag swaps and by appending loaded books.
     */
    public CardAdapter cardsAdapter;
    public ItemDragCallback dragCallback;

    public AllStudyCardsViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.zjkpxx_all_study_cards_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initRecyclerView();
        observeCardBooks();
        bindListeners();
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        viewCards.setLayoutManager(layoutManager);
        cardsAdapter = new CardAdapter(this);
        viewCards.setAdapter(cardsAdapter);
        // The touch helper calls onMove for each step of a drag. For example, with ids [7,8,9],
        // dragging the first row down one step swaps positions 0 and 1, giving [8,7,9], and caches
        // [8,7,9].
        ItemDragCallback callback = new ItemDragCallback(null) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                                  RecyclerView.ViewHolder target) {
                int fromPosition = source.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Returning false tells the touch helper to refuse the move when there is no item
                // list.
                if (cardsAdapter.items != null) {
                    Collections.swap(cardsAdapter.items, fromPosition, toPosition);
                    cardsAdapter.notifyItemMoved(fromPosition, toPosition);
                    // Rows whose reciteBook is null are skipped, so the cached list can be shorter
                    // than the adapter's.
                    List list = new ArrayList<>();
                    for (ReciteBookConfigBean bean : cardsAdapter.items
                    ) {
                        if(bean.reciteBook!=null){
                            list.add(bean.reciteBook.id);
                        }
                    }
                    SpCache.put("sp_name_zhaojiao", "sp_zj_key_card_book_list",list);
                    return true;
                }
                return false;

            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Joins all ids with commas and no trailing separator, e.g. "8,7,9".
                StringBuilder order = new StringBuilder();
                for (int i = 0; i < cardsAdapter.items.size(); i++) {

                    order.append(cardsAdapter.items.get(i).reciteBook.id);
                    if (i != cardsAdapter.items.size() - 1) {
                        order.append(",");
                    }
                }
                // clearView runs once when the dragged row is released, so the server gets the
                // whole order once per gesture rather than once per step.
                viewModel.saveCardOrder(cardSubjectId, order.toString());
            }

        };
        dragCallback = callback;
        // Rows can be dragged but not swiped away.
        callback.setDragEnabled(true);
        callback.setSwipeEnabled(false);
        DragHelper dragHelper = new DragHelper(callback);
        dragHelper.attachToRecyclerView(viewCards);
    }

    public final void observeCardBooks() {
        // A route path variable takes priority; the intent extra is read only when the path left
        // the id at 0.
        if (cardSubjectId == 0) {
            cardSubjectId = getIntent().getLongExtra(cardSubjectIdExtra, 0);
        }
        // The provider is scoped to this activity, so the same view model returns after a
        // configuration change, and loadCardBooks runs again on each onCreate.
        viewModel = new ViewModelProvider(this).get(AllStudyCardsViewModel.class);
        viewModel.loadCardBooks(cardSubjectId);
        viewModel.cardBooks.observe(this,new Observer<Resource<ReciteBookConfigListBean>>() {
            @Override
            public void onChanged(Resource<ReciteBookConfigListBean> listResource) {
                if (listResource.status == Status.Start) {
                    getDialogManager().showProgress(AllStudyCardsActivity.this, "");

                } else if (listResource.status == Status.Error) {
                    getDialogManager().dismissProgress();
                } else if (listResource.status == Status.Success) {
                    getDialogManager().dismissProgress();
                    // Loaded books are appended after whatever the adapter already holds rather
                    // than replacing it.
                    cardsAdapter.items.addAll(listResource.data.reciteBookExts);
                    cardsAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    public final void bindListeners() {
        viewBackLeft.setOnClickListener(this);
        cardsAdapter.listener = new OnItemClickListener<ReciteBookConfigBean>() {
            @Override
            public void onItemClick(int position, ReciteBookConfigBean book, View view) {
                // The detail screen receives the tapped book's reciteBook id.
                CardDetailActivity.start(AllStudyCardsActivity.this, book.reciteBook.id);
            }
        };

        // Shows the sort progress text while the order is being saved and dismisses it on error or
        // success.
        viewModel.sortResult.observe(this, new Observer<Resource<JsonElement>>() {
            @Override
            public void onChanged(Resource<JsonElement> resource) {
                if (resource.status == Status.Start) {
                    getDialogManager().showProgress(AllStudyCardsActivity.this, "排序中...");
                } else if (resource.status == Status.Error) {
                    getDialogManager().dismissProgress();
                } else if (resource.status == Status.Success) {
                    getDialogManager().dismissProgress();
                }
            }
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every click is passed to the analytics helper; a back click also finishes the activity
        // first.
        if (v.getId() == R.id.view_back_left) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
