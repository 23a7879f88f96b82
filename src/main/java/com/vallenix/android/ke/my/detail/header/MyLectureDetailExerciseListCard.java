/*
 * Renders the exercise card of a lecture detail header: a count of unfinished exercises, a link to
 * the full exercise page and a vertical list of exercises with start buttons. init builds the card
 * and its RecyclerView once. bindSummary then stores the course key and lecture, fills the count
 * text, wires the view-all link and hands the summary's exercises to ExerciseAdapter. The adapter
 * passes the same key and lecture to each ExerciseViewHolder for its start button and tracking.
 * trackUnfinishedClick reads the stored lecture, so bindSummary must have run first.
 */
package com.vallenix.android.ke.my.detail.header;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.ke.databinding.MyLectureDetailExerciseListCardBinding;
import com.vallenix.android.ke.databinding.MyLectureDetailExerciseListItemViewBinding;
import com.vallenix.android.ke.lecture.exercise.LectureExercise;
import com.vallenix.android.ke.lecture.exercise.summary.ExerciseSummary;
import com.vallenix.android.ke.my.detail.utils.ExerciseUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.CollectionUtils;
import unnamed.LectureCard;
import unnamed.LectureTracker;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.SpaceItemDecoration;

public class MyLectureDetailExerciseListCard extends FbLinearLayout implements LectureCard {

    public MyLectureDetailExerciseListCardBinding binding;
    public ExerciseAdapter adapter;
    public String courseKey;
    public Lecture lecture;

    public MyLectureDetailExerciseListCard(Context context) {
        super(context);
    }

    public MyLectureDetailExerciseListCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLectureDetailExerciseListCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(@NonNull Context context, @NonNull LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        binding = MyLectureDetailExerciseListCardBinding.inflate(inflater, this, true);
        // Sets full parent width and content-wrapping height on the card itself.
        this.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = new ExerciseAdapter();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(binding.viewAll.getContext()));
    }

    public void bindSummary(@NonNull String courseKey, Lecture lecture,
                            @NonNull ExerciseSummary summary) {
        this.courseKey = courseKey;
        this.lecture = lecture;

        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append(String.format("待完成 %s 项", summary.getUnfinishedCount()));
        // Colors only the number: for a count of 12 the text has 8 characters, and the span runs
        // from 4 to 8 − 2 = 6, covering "12", while the fixed 4-character prefix and 2-character
        // suffix stay uncolored.
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#FD4656")), 4, s.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.unfinishedCount.setText(s);

        // Set anew on every bind, capturing this call's courseKey and lecture; navigation runs
        // before both tracking calls.
        binding.viewAll.setOnClickListener(v -> {
            navigateToExercise(binding.viewAll.getContext(), courseKey, lecture.getId());
            LectureTracker.trackClick(courseKey, lecture.getTitle(), lecture.getId(), -1, "exercise.all");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The adapter keeps the summary's list reference as given, not a copy.
        adapter.setData(courseKey, lecture, summary.getUserLectureExercises());
    }

    /**
     * Opens the route /{courseKey}/lecture/exercise/{lectureId} with request code 1236; for key
     * "abc" and lecture 42 the uri is "/abc/lecture/exercise/42".
     */
    public static void navigateToExercise(Context context, String courseKey, long lectureId) {
        Router router = Router.getInstance();
        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.uri(String.format("/%s/lecture/exercise/%s", courseKey, lectureId));
        builder.requestCode(1236);
        router.open(context, builder.build());
    }

    /**
     * Reports a show event tagged "unfinished.exercise"; courseKey and lecture are null until
     * bindSummary runs.
     */
    public void trackUnfinishedClick() {
        LectureTracker.trackShow(courseKey, lecture.getTitle(), lecture.getId(), -1, "unfinished.exercise");
    }

    public View getView() {
        return this;
    }

    /**
     * Fixed index 2 for this card; the live list card reports 1.
     */
    @Override
    public int getIndex() {
        return 2;
    }

    public static class ExerciseAdapter extends RecyclerView.Adapter<ExerciseViewHolder> {

        public String courseKey;
        public Lecture lecture;
        /**
         * Starts empty, so the item count is 0 before setData is called.
         */
        public List<LectureExercise> exercises = new ArrayList<>();

        @NonNull
        @Override
        public ExerciseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ExerciseViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ExerciseViewHolder holder, int position) {
            // Every row shares the adapter's course key and lecture; only the exercise differs.
            holder.bind(courseKey, lecture, exercises.get(position));
        }

        /**
         * Swaps the list reference and redraws every row; nothing is diffed, so all visible
         * holders rebind.
         */
        public void setData(String courseKey, Lecture lecture, List<LectureExercise> exercises) {
            this.courseKey = courseKey;
            this.lecture = lecture;
            this.exercises = exercises;
            //noinspection NotifyDataSetChanged
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.isEmpty(exercises) ? 0 : exercises.size();
        }
    }

    public static class ExerciseViewHolder extends BaseViewHolder<MyLectureDetailExerciseListItemViewBinding> {

        public ExerciseViewHolder(@NonNull ViewGroup root) {
            super(root, MyLectureDetailExerciseListItemViewBinding.class);
        }

        public void bind(@NonNull String courseKey, @NonNull Lecture lecture, @NonNull LectureExercise exercise) {
            binding.title.setText(exercise.getTitle());
            binding.suggestTime.setText(ExerciseUtil.formatSuggestTime(exercise.getSuggestTime()));
            binding.time.setText(ExerciseUtil.formatTime(exercise.getStartTime(), exercise.getEndTime()));

            binding.start.setOnClickListener(v -> {
                ExerciseUtil.open(v.getContext(), courseKey, exercise);
                LectureTracker.trackClick(courseKey, lecture.getTitle(), lecture.getId(), -1, "exercise.todo");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
