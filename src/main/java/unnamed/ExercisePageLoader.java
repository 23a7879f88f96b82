/*
 * Pages through two server lists of one paper's exercises as a single feed: items from
 * listPendingExercises first, then items from listFinishedExercises. loadTotals must run first; it
 * fetches one item from each list to learn firstTotal and secondTotal, then starts loading. Each
 * loadData call uses the running ExerciseCounts to pick offsets and fetches 20 items that may
 * straddle both lists. It then adds them to new counts, updates hasMore and inserts a styled
 * header row before the first item of each list. canLoadMore reports only the hasMore flag left by
 * the last successful page.
 */
package unnamed;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.lecture.exercise.LectureExercise;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.ArrayList;
import java.util.List;

public class ExercisePageLoader extends PagedDataSource<LectureExercise, ExercisePageLoader.ExerciseCounts> {
    public final String paperKey;
    public final long paperId;
    /**
     * Size of the first list as read by loadTotals; while it stays 0, loadData reads only from the
     * second list.
     */
    public int firstTotal;
    public int secondTotal;
    /**
     * Starts true so canLoadMore reports more items before any page has arrived.
     */
    public boolean hasMore;

    public ExercisePageLoader(String paperKey, long paperId) {
        super(20);
        this.hasMore = true;
        this.paperKey = paperKey;
        this.paperId = paperId;
    }

    public final Observable<BaseRsp<List<LectureExercise>>> fetchPage(int offset, int limit) {
        return LectureExerciseApis.getApi().listPendingExercises(paperKey, paperId, offset, limit);
    }

    public final Observable<BaseRsp<List<LectureExercise>>> fetchReversePage(int offsetFromEnd, int limit) {
        return LectureExerciseApis.getApi().listFinishedExercises(paperKey, paperId, offsetFromEnd, limit);
    }

    @Override
    public ExercisePageLoader.ExerciseCounts createInitialState() {
        return new ExercisePageLoader.ExerciseCounts();
    }

    @Override
    public ExercisePageLoader.ExerciseCounts countStatuses(ExercisePageLoader.ExerciseCounts old, List<LectureExercise> list) {
        int pendingCount = 0;
        int lockedCount = 0;

        for (LectureExercise exercise : list) {
            // Rows that carry a finish-status title are the header rows made by
            // buildStatusExercise, so they are skipped and never counted as data.
            if (exercise.getFinishStatusTitle() != null) {
                continue;
            }

            // Items with status 2 count toward lockedCount; all others count toward pendingCount.
            if (exercise.getStatus() == 2) {
                lockedCount++;
                continue;
            }

            pendingCount++;
        }

        // The page counts are added to the old totals in a new object, so old is left unchanged.
        ExercisePageLoader.ExerciseCounts counts = new ExercisePageLoader.ExerciseCounts();
        counts.setPendingCount(old.getPendingCount() + pendingCount);
        counts.setLockedCount(old.getLockedCount() + lockedCount);
        return counts;
    }

    /**
     * Makes an exercise that is only a header row: its finish-status title is a label picked by
     * locked and the total highlighted in orange-red, followed by a unit suffix, with the other
     * text in dark grey.
     */
    public final LectureExercise buildStatusExercise(boolean locked, int total) {
        LectureExercise exercise = new LectureExercise();
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append((locked ? "已完成" : "待完成"));
        spanUtils.setForegroundColor(0xFF3C464F);
        spanUtils.append(String.valueOf(total));
        spanUtils.setForegroundColor(0xFFFF430F);
        spanUtils.append("个");
        spanUtils.setForegroundColor(0xFF3C464F);
        exercise.setFinishStatusTitle(spanUtils.create());
        return exercise;
    }

    @Override
    public boolean canLoadMore(List<LectureExercise> oldList, List<LectureExercise> newList, int total) {
        return hasMore;
    }

    /**
     * Picks the request from the pending offset. With 20 or more pending items left, it reads only
     * the first list. If fewer remain, it zips the rest of the first list with the start of the
     * second to make 20. Once the first list is used up, it reads the second list at the locked
     * offset. For example, with firstTotal 25 and 20 already loaded, it fetches 5 pending items
     * from offset 20 and 15 finished ones from offset 0.
     */
    @Override
    public void loadData(final ExercisePageLoader.ExerciseCounts counts, int total, final PageCallback<LectureExercise> emitter) {
        // A page that crosses the end of the first list is filled up from the start of the second one.
        (counts.getPendingCount() + 20 <= firstTotal
                ? this.fetchPage(counts.getPendingCount(), 20).map(BaseRsp::getData)
                : (counts.getPendingCount() < firstTotal
                ? ((Observable) Observable.zip(
                this.fetchPage(counts.getPendingCount(), firstTotal - counts.getPendingCount()),
                fetchReversePage(0, 20 - (firstTotal - counts.getPendingCount())),
                (rsp1, rsp2) -> {
                    // First-list items go before second-list items, and the header index below
                    // depends on that order.
                    List<LectureExercise> dataList = new ArrayList();
                    dataList.addAll(rsp1.getData());
                    dataList.addAll(rsp2.getData());
                    return dataList;
                }))
                : this.fetchReversePage(counts.getLockedCount(), 20).map(BaseRsp::getData)))
                .subscribe(new ApiObserver2<List<LectureExercise>>() {
                    @Override
                    public void onNext(List<LectureExercise> list) {
                        super.onNext(list);
                        // currentCounts include this page while counts describe only earlier
                        // pages, so comparing them tells whether this page is the first to touch
                        // each list.
                        ExercisePageLoader.ExerciseCounts currentCounts = ExercisePageLoader.this.countStatuses(counts, list);
                        // More pages remain while either list still has unloaded items.
                        ExercisePageLoader.this.hasMore = currentCounts.getPendingCount() < ExercisePageLoader.this.firstTotal
                                || currentCounts.getLockedCount() < ExercisePageLoader.this.secondTotal;
                        // On the first page, the pending header goes to index 0.
                        if (ExercisePageLoader.this.firstTotal != 0 && counts.getPendingCount() == 0) {
                            list.add(0, buildStatusExercise(false, ExercisePageLoader.this.firstTotal));
                        }

                        if (ExercisePageLoader.this.secondTotal != 0) {
                            if (counts.getLockedCount() == 0 && currentCounts.getLockedCount() != 0) {
                                // Finished items sit at the end of the page, so subtracting their
                                // count from the size gives the slot before the first one. With 5
                                // pending and 15 finished items that is index 5, or 6 if a header
                                // was added at 0. Because counts had no locked items yet, the
                                // running count equals this page's count.
                                int index = list.size() - currentCounts.getLockedCount();
                                list.add(index, buildStatusExercise(true, ExercisePageLoader.this.secondTotal));
                            }
                        }
                        emitter.onSuccess(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // hasMore is left as it was, and the failure is passed on to the emitter.
                        ToastUtils.showShort(R.string.load_data_fail);
                        emitter.onFail(t);
                    }
                });
    }

    /**
     * Fetches one item from each list only to read their totals, then calls loadInitial. On
     * failure it shows a toast and loads nothing.
     */
    public void loadTotals() {
        showLoading();
        Observable.zip(
                this.fetchPage(0, 1),
                this.fetchReversePage(0, 1),
                (rsp1, rsp2) -> new Integer[]{rsp1.getTotal(), rsp2.getTotal()}
        ).subscribe(new ApiObserver2<Integer[]>() {
            @Override
            public void onNext(Integer[] totals) {
                super.onNext(totals);
                firstTotal = totals[0];
                secondTotal = totals[1];
                loadInitial();
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showShort(R.string.load_data_fail);
            }
        });
    }

    /**
     * Running counts of loaded items from each list; countStatuses returns a new instance instead
     * of changing the one it receives.
     */
    public static class ExerciseCounts {
        public int pendingCount;
        public int lockedCount;

        public int getPendingCount() {
            return this.pendingCount;
        }

        public void setPendingCount(int pendingCount) {
            this.pendingCount = pendingCount;
        }

        public int getLockedCount() {
            return this.lockedCount;
        }

        public void setLockedCount(int lockedCount) {
            this.lockedCount = lockedCount;
        }
    }
}
