/*
 * Extends GoodsFragment with an exam-scoped goods list and a floating assistant button. Callers
 * build arguments with buildArguments, and onCreateView reads them back into fields before handing
 * off to super. createGoodsPager uses examDirectId and schoolSectionId to obtain a shared view
 * model. onViewCreated adds the assistant image at the bottom right of the root, and
 * loadAssistantEntrance fetches the entry info that decides whether the image shows and where a
 * tap leads.
 */
package com.vallenix.android.module.zhaojiao.zjke;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.vallenix.android.business.advert.assistant.AssistantEntranceInfo;
import com.vallenix.android.business.ke.data.LectureCourse;
import com.vallenix.android.ke.home.GoodsFragment;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.CourseGoodsPager;
import unnamed.CourseGoodsViewModel;
import unnamed.DimenUtil;
import unnamed.EventTracker;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import unnamed.Router;
import androidx.lifecycle.ViewModelProvider;

public class ZJGoodsFragment extends GoodsFragment {

    /**
     * Keys shared by buildArguments and onCreateView; both methods must see the same values for
     * the arguments to round-trip.
     */
    public static String examDirectIdKey = "examDirectId";
    public static String schoolSectionIdKey = "schoolSectionId";
    public ImageView assistantView;
    public LectureCourse lectureCourse;
    public AssistantEntranceInfo assistantInfo;
    public long examDirectId;
    public long schoolSectionId;

    @Override
    public CourseGoodsPager createGoodsPager(String from) {
        // The view model is scoped to the activity and keyed by examDirectId, so fragments with
        // the same exam direction share one pager, while ids 1 and 2, for example, get separate
        // instances. Factory values from a later fragment are not applied if the key already
        // exists.
        return new ViewModelProvider(getActivity(), new CourseGoodsViewModel.Factory(from, schoolSectionId,
                examDirectId)).get(String.valueOf(examDirectId), CourseGoodsViewModel.class);
    }

    /**
     * The LectureCourse is stored under its class name, which onCreateView uses to read it back.
     * Among the parameters, schoolSectionId comes before examDirectId.
     */
    public static Bundle buildArguments(LectureCourse lectureCore, String from, long schoolSectionId, long examDirectId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(LectureCourse.class.getName(), lectureCore);
        bundle.putString("from", from);
        bundle.putLong(examDirectIdKey, examDirectId);
        bundle.putLong(schoolSectionIdKey, schoolSectionId);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Read before super.onCreateView, so the fields are set for the parent's view building.
        // getArguments() must be non-null, which means the fragment must be created with a bundle
        // like the one buildArguments returns.
        examDirectId = getArguments().getLong(examDirectIdKey);
        schoolSectionId = getArguments().getLong(schoolSectionIdKey);
        lectureCourse = (LectureCourse) getArguments().getParcelable(LectureCourse.class.getName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inflated without attaching to the root (false) so it can be added below with its own
        // constraint params.
        assistantView = (ImageView) getLayoutInflater().inflate(R.layout.zjke_item_assist, binding.getRoot(), false);
        // The button is 84 by 76 dp, pinned to the parent's right and bottom edges, with a 65 dp
        // margin above the bottom.
        ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(DimenUtil.dp(84), DimenUtil.dp(76));
        layoutParams.rightToRight = ConstraintSet.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        layoutParams.bottomMargin = DimenUtil.dp(65);
        binding.getRoot().addView(assistantView, layoutParams);
        assistantView.setOnClickListener(v -> {
            // Before the entrance info has loaded, a tap only records the click; once the info is
            // loaded, the tap routes to its link and logs a click event with the course's short
            // name.
            if (assistantInfo != null) {
                Router.getInstance().route(getContext(), assistantInfo.getLink());
                EventTracker instance = EventTracker.getInstance();
                instance.setParam("tc_mode_freecourse", lectureCourse.getShortName());
                instance.log("tc_course_teacher_click");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void loadAssistantEntrance() {
        Map<String, String> map = new HashMap<>();
        map.put("examDirect", String.valueOf(examDirectId));
        // Queries the entrance for this fragment's examDirectId on an IO thread and delivers the
        // result on the main thread to an observer tied to this fragment.
        ApiClient.getInstance().getAssistantEntrance("56", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverCommon<BaseRsp<AssistantEntranceInfo>>(this) {
                    @Override
                    public void handleData(BaseRsp<AssistantEntranceInfo> rsp) {
                        // Stored before the checks, so assistantInfo is set even when the button
                        // ends up hidden.
                        assistantInfo = rsp.getData();
                        // The image is shown and loaded only when the response carries data
                        // flagged isShow(); in every other case the button is hidden.
                        if (rsp != null && rsp.getData() != null && rsp.getData().isShow()) {
                            assistantView.setVisibility(View.VISIBLE);
                            Glide.with(assistantView).load(assistantInfo.getPicUrl()).into(assistantView);
                            EventTracker instance = EventTracker.getInstance();
                            instance.setParam("tc_mode_freecourse", lectureCourse.getShortName());
                            instance.log("tc_course_teacher");
                        } else {
                            assistantView.setVisibility(View.GONE);
                        }
                    }
                });
    }

}
