/*
 * Shows the study room as a two-page pager, with a TeacherVH page holding the video views and
 * message list, then a ReportVH page, under a title bar with a timer, a close button and a step
 * button. onViewCreated takes the StudyRoomViewModel at activity scope and hands it to
 * VideoPagerAdapter. It then observes the view model's lesson, room state and elapsed time to
 * update the bar, tied to the view lifecycle. Page changes recolour the title background and show
 * or hide the teacher holder. Clicks are forwarded to the hosting activity, which must implement
 * StudyRoomHost.
 */
package com.vallenix.android.module.zixi.studyroom.video;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.module.zixi.R;
import com.vallenix.android.module.zixi.studyroom.StudyRoomViewModel;
import com.vallenix.android.ui.DotsIndicator;
import com.vallenix.android.ui.RoundCornerButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import unnamed.DpUtils;
import androidx.lifecycle.ViewModelProvider;
import unnamed.StudyRoomHost;
import unnamed.TimeFormatter;
import unnamed.ReportVH;
import androidx.lifecycle.LifecycleOwner;

public class VideoFragment extends FbFragment {
    @BindView
    public ViewPager2 viewPager;
    @BindView
    public DotsIndicator dotsIndicator;
    @BindView
    public RoundCornerButton titleBgView;
    @BindView
    public TextView titleView;
    @BindView
    public TextView timeView;
    @BindView
    public View closeView;
    @BindView
    public View stepArea;
    @BindView
    public ImageView stepImageView;
    @BindView
    public TextView stepTextView;
    @BindView
    public View stepBgView;
    @BindView
    public ViewGroup inputContainer;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zixi_room_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so this fragment and anything else in the same activity share
        // one ViewModel instance and its LiveData.
        StudyRoomViewModel viewModel = new ViewModelProvider(requireActivity())
                .get(StudyRoomViewModel.class);

        // The adapter gets the view lifecycle owner rather than the fragment, so the holders bind
        // against this view's lifecycle. The window and input container are only passed through to
        // TeacherVH.bind.
        VideoPagerAdapter adapter = new VideoPagerAdapter(getViewLifecycleOwner(),
                requireActivity().getWindow(), viewModel,
                inputContainer);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page 0 gets one background colour and every other page the other. For example,
                // swiping to page 1 both recolours the bar and hides the teacher holder.
                titleBgView.setBgColor(position == 0 ? 0x4c000000 : 0x4C444067);
                adapter.updateTeacherVisibility(position);
            }
        });
        // Inactive and active dot colours come first, then sizes given in dp and converted to
        // pixels for this screen's density.
        dotsIndicator.setStyle(Color.parseColor("#3FFFFFFF"), Color.parseColor("#FFFFFF"),
                DpUtils.dp2px(7.0F), DpUtils.dp2px(7.0F),
                DpUtils.dp2px(7.0F), DpUtils.dp2px(7.0F), DpUtils.dp2px(9.0F));
        dotsIndicator.setViewPager(viewPager);
        // getActivity() is cast to StudyRoomHost, so a host that doesn't implement it throws
        // ClassCastException on click.
        closeView.setOnClickListener(v -> {
            ((StudyRoomHost) getActivity()).onClose();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        viewModel.currentLesson.observe(getViewLifecycleOwner(), lesson -> {
            titleView.setText(lesson.getStudyRoom().getShortTitle());
        });

        // EXERCISE and REPORT hide the close button and show the step button with their own icon,
        // label and host callback. Any other state restores the close button and hides the step
        // area. The click listener is set again on each state change and replaces the previous
        // one, so the step button follows the latest state.
        viewModel.roomState.observe(getViewLifecycleOwner(), state -> {
            if (StudyRoomViewModel.RoomState.EXERCISE == state) {
                closeView.setVisibility(View.GONE);
                stepArea.setVisibility(View.VISIBLE);
                stepImageView.setImageResource(R.drawable.zixi_room_step_exercise);
                stepTextView.setText("做题");
                stepBgView.setOnClickListener(v -> {
                    ((StudyRoomHost) getActivity()).onExercise();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else if (StudyRoomViewModel.RoomState.REPORT == state) {
                closeView.setVisibility(View.GONE);
                stepArea.setVisibility(View.VISIBLE);
                stepImageView.setImageResource(R.drawable.zixi_room_step_report);
                stepTextView.setText("报告");
                stepBgView.setOnClickListener(v -> {
                    ((StudyRoomHost) getActivity()).onReport();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                closeView.setVisibility(View.VISIBLE);
                stepArea.setVisibility(View.GONE);
            }
        });

        // Elapsed seconds are turned into milliseconds for the formatter in int arithmetic; for
        // example, 75 becomes 75000.
        viewModel.elapsedSeconds.observe(getViewLifecycleOwner(),
                integer -> timeView.setText(TimeFormatter.formatDuration(integer.intValue() * 1000, true)));
    }

    /**
     * Fixed two-page adapter whose view type equals the position. Type 0 yields the single cached
     * TeacherVH and any other type a new ReportVH.
     */
    public static class VideoPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LifecycleOwner lifecycleOwner;
        public Window window;
        public StudyRoomViewModel viewModel;
        /**
         * Created on the first request for view type 0 and kept, so updateTeacherVisibility can
         * reach it outside the RecyclerView callbacks.
         */
        public TeacherVH teacherHolder;
        public ViewGroup inputContainer;

        public VideoPagerAdapter(LifecycleOwner lifecycleOwner, Window window,
                                 StudyRoomViewModel viewModel, ViewGroup inputContainer) {
            this.lifecycleOwner = lifecycleOwner;
            this.window = window;
            this.viewModel = viewModel;
            this.inputContainer = inputContainer;
        }

        /**
         * Called from the page callback and does nothing until the teacher holder exists. Position
         * 0 shows it and any other position hides it.
         */
        public void updateTeacherVisibility(int position) {
            if (null == teacherHolder) {
                return;
            }
            if (position == 0) {
                teacherHolder.visible();
            } else {
                teacherHolder.hide();
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The casts rely on getItemViewType returning the position, which makes
            // onCreateViewHolder build a TeacherVH for 0 and a ReportVH for everything else.
            if (position == 0) {
                ((TeacherVH) holder).bind(lifecycleOwner, window, viewModel, inputContainer);
            } else {
                ((ReportVH) holder).bind(lifecycleOwner, viewModel);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // A later request for type 0 returns the same holder instead of a new one.
                if (null == teacherHolder) {
                    teacherHolder = new TeacherVH(parent);
                }
                return teacherHolder;
            }
            return new ReportVH(parent);
        }

        @Override
        public int getItemCount() {
            // Any non-zero position is treated as a ReportVH, so adding a page would also need new
            // branches in onCreateViewHolder and onBindViewHolder.
            return 2;
        }
    }
}
