/*
 * Lets the user choose which exam ranges, identified by numeric ids, to keep, and saves that
 * choice to the server. onCreate starts a GetQuizRangeCall whose success handler fills selectedIds
 * from the saved ranges and loads the default ranges into the list, two per row. Each row's
 * ExamRangeItem reports checks through the one shared delegate, which edits selectedIds and sets
 * changed. The save button sends the selection through UpdateQuizRangeCall only when something
 * changed and at least three ids are picked, then caches the updated QuizRange and finishes with
 * RESULT_OK. Leaving with unsaved changes shows a warning dialog, and its button click arrives as
 * an intent handled in handleIntent.
 */
package com.vallenix.android.uni.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.profile.QuestionRange;
import com.vallenix.android.uni.data.profile.QuizRange;
import com.vallenix.android.uni.data.profile.Range;
import com.vallenix.android.uni.fragment.dialog.AlertDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ConfirmDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.ui.adapter.ExamRangeItem;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BaseListAdapter;
import unnamed.DialogClickChecker;
import unnamed.DiskCache;
import unnamed.GetQuizRangeCall;
import unnamed.ReceiverBuilder;
import unnamed.UpdateQuizRangeCall;

public class YearRangeActivity extends BaseActivity {

    @ViewId(R.id.title_bar)
    private BackAndFinishBar titleBar;

    @ViewId(R.id.list_view)
    private ListView listView;

    @ViewId(R.id.checked_right)
    private View finishView;

    /**
     * Set only by the load success handler; the save path can only run after the user toggles a
     * row, and rows exist only after that load.
     */
    QuizRange quizRange;

    /**
     * Ids of the checked ranges, replaced as a whole when loading succeeds; the delegate reads it
     * on every bind and edits it on every toggle.
     */
    Set<Integer> selectedIds;

    YearRangeAdapter adapter;

    public static class LoadingQuizRangeDialog extends ProgressDialogFragment {
    }

    /**
     * Set by any toggle, even one later undone, and never cleared; it decides whether save sends
     * anything and whether back shows the exit warning.
     */
    boolean changed;

    public static class ExamRangeExitWarningDialog extends AlertDialogFragment {

        @Override
        protected String getMessage() {
            return getString(R.string.tip_exam_range_exit_warning);
        }

        @Override
        protected String getPositiveButtonText() {
            return getString(R.string.do_not_save);
        }
    }

    public static class ExamRangeLimitWarningDialog extends ConfirmDialogFragment {
        @Override
        protected String getMessage() {
            // The minimum of 3 shown here matches the size check in the save click handler.
            return getString(R.string.tip_exam_range_min_limit, 3);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_range;
    }

    public static class UpdateQuizRangeDialog extends ProgressDialogFragment {
        @Override
        protected String getLoadingText() {
            return getString(R.string.tip_user_info_saving);
        }
    }

    /**
     * One instance is handed to every row view, so all rows read and write the same selectedIds.
     */
    private ExamRangeItem.RangeDelegate delegate = new ExamRangeItem.RangeDelegate() {
        @Override
        public final boolean isRangeChecked(int rangeId) {
            return selectedIds.contains(rangeId);
        }

        @Override
        public final void onRangeChecked(int rangeId, boolean isChecked) {
            // Marked before the set is edited, so checking a range and then unchecking it still
            // counts as a change.
            changed = true;
            if (isChecked) {
                selectedIds.add(rangeId);
            } else {
                selectedIds.remove(rangeId);
            }
        }
    };

    /**
     * Each item is one list row holding one or two ranges, built by the grouping in the load
     * success handler.
     */
    public final class YearRangeAdapter extends BaseListAdapter<ExamRangeItem.RangeHolder> {

        private YearRangeActivity activity;

        public YearRangeAdapter(final Context context) {
            super(context);
            this.activity = YearRangeActivity.this;
        }

        @Override
        protected int getItemViewId() {
            return R.id.adapter_year_range;
        }

        @Override
        protected View newView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
            ExamRangeItem rangeItem = new ExamRangeItem(context);
            rangeItem.setDelegate(activity.delegate);
            return rangeItem;
        }

        @Override
        protected void bindView(final int position, final View v) {
            ExamRangeItem rangeItem = (ExamRangeItem)v;
            ExamRangeItem.RangeHolder rangeHolder = getItem(position);

            // Range i of the holder fills child slot i of the row view; the grouping never puts
            // more than two ranges in a holder.
            for (int i = 0; i < rangeHolder.ranges.length; i++) {
                QuestionRange range = rangeHolder.ranges[i];
                ViewGroup container = (ViewGroup)rangeItem.getChildAt(i);
                CheckedTextView checkedTextView = (CheckedTextView)container.getChildAt(0);

                checkedTextView.setText(range.getName());
                // Row views are recycled, so the checked state is read fresh from selectedIds
                // rather than kept on the view.
                checkedTextView.setChecked(rangeItem.delegate.isRangeChecked(range.getId()));
                checkedTextView.setTag(range);
                // Both the text view and its slot are made visible again because a recycled row
                // may have had this slot hidden for a shorter row.
                checkedTextView.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);
                checkedTextView.setOnClickListener(rangeItem.clickListener);
            }

            // Hides the slots this row does not use; a final row with one range hides slot 1.
            // INVISIBLE keeps the slot's space, so the lone range keeps its column width.
            for (int i = rangeHolder.ranges.length; i < 2; i++) {
                rangeItem.getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar.setRightText(getResources().getString(com.vallenix.pdfrender.R.string.save));

        adapter = new YearRangeAdapter(this);
        listView.setAdapter(adapter);

        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // With nothing changed this goes through onBackPressed, which then closes without
                // a warning.
                if (!changed) {
                    YearRangeActivity.this.onBackPressed();
                } else {
                    // Fewer than three picks only shows the limit warning; nothing is sent.
                    if (selectedIds.size() < 3) {
                        dialogs.showDialog(ExamRangeLimitWarningDialog.class, null);
                    } else {
                        final Set<Integer> ids = YearRangeActivity.this.selectedIds;
                        List<Range> rangeList = new ArrayList<Range>();

                        // Only ids are sent; each Range built here has nothing set but its id.
                        for (int id : ids) {
                            Range range = new Range();
                            range.setId(id);
                            rangeList.add(range);
                        }

                        final Range[] ranges = rangeList.toArray(new Range[rangeList.size()]);
                        new UpdateQuizRangeCall(ranges) {
                            @Override
                            protected void onSuccess(Object result) {
                                // Runs only after the server accepts the update; the local
                                // QuizRange takes the same id-only ranges and is then written to
                                // the disk cache so the cached copy matches what was sent.
                                quizRange.setRanges(ranges);
                                notifyDataChanged();
                                DiskCache.getInstance().save(quizRange);
                                // RESULT_OK tells the calling screen that the ranges were saved.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }

                            @Override
                            protected Class<? extends FbProgressDialogFragment> getLoadingDialogClass() {
                                return UpdateQuizRangeDialog.class;
                            }
                        }.call(YearRangeActivity.this);
                    }
                }
            }
        });

        new GetQuizRangeCall() {
            @Override
            protected final void onSuccess(Object result) {
                QuizRange result1 = (QuizRange) result;
                super.onSuccess(result1);
                quizRange = result1;

                final Range[] ranges = result1.getRanges();
                // Builds a new set and swaps it in whole instead of editing the current one.
                Set<Integer> selectedIds = new HashSet<Integer>();
                for (Range range : ranges) {
                    selectedIds.add(range.getId());
                }
                YearRangeActivity.this.selectedIds = selectedIds;

                // Group the default ranges two per row; the last row may hold only one.
                final int itemCount = result1.getDefaultRanges().length;
                // Example: 5 default ranges give ceil(5 / 2) = 3 rows; 0 ranges give 0 rows and an
                // empty list.
                final int rowCount = (int) Math.ceil(itemCount * 1.0f / 2);
                final List<ExamRangeItem.RangeHolder> holderList = new ArrayList<ExamRangeItem.RangeHolder>();
                for (int row = 0; row < rowCount; row++) {
                    // Every row but the last holds 2; the last holds the rest: with 5 ranges that
                    // is 5 - 2 * 2 = 1, with 4 ranges it is 4 - 2 * 1 = 2.
                    final int countPerRow = row == rowCount - 1 ? itemCount - 2 * (rowCount - 1) : 2;
                    final QuestionRange[] ranges2 = new QuestionRange[countPerRow];
                    for (int i = 0; i < ranges2.length; i++) {
                        // Index row * 2 + i walks the default ranges in order, so row 1 slot 0
                        // takes index 2.
                        final int index = row * 2 + i;
                        ranges2[i] = result1.getDefaultRanges()[index];
                    }
                    holderList.add(new ExamRangeItem.RangeHolder(ranges2));
                }

                adapter.setItems(holderList);
                adapter.notifyDataSetChanged();
            }

            @Override
            protected final Class<? extends FbProgressDialogFragment> getLoadingDialogClass() {
                return LoadingQuizRangeDialog.class;
            }
        }.call(this);
        // Starts empty so the delegate and the save check have a set to use until the load success
        // handler assigns the loaded one.
        selectedIds = new HashSet<Integer>();
    }

    @Override
    public void onBackPressed() {
        // Unsaved changes show the warning instead of leaving; the dialog's button click is
        // handled in handleIntent.
        if (changed) {
            dialogs.showDialog(ExamRangeExitWarningDialog.class, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public ReceiverBuilder createReceiverBuilder() {
        // Registers for dialog button clicks so they reach handleIntent below.
        return super.createReceiverBuilder().addAction("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            // A button click from the exit warning closes the screen without saving; every other
            // intent, including other dialog clicks, falls through to the base handler.
            if (new DialogClickChecker(intent)
                    .matches(this, ExamRangeExitWarningDialog.class)) {
                finish();
                return;
            }
        }
        super.handleIntent(intent);
    }
}
