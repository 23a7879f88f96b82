/*
 * Shows one keypoint in a dialog-style fragment: its ancestor path as a breadcrumb, a frequency
 * bar and an optional UBB description. The keypoint arrives as IdName JSON under "idName" and is
 * parsed before loading. A negative id pre-fills data with a locally built placeholder, so
 * getCachedData hands that back instead of reading the cache. Other details are looked up in
 * KeypointCache by course id and keypoint id, requested through KeypointRequest, and stored back
 * into the cache by saveData.
 */
package com.vallenix.android.uni.fragment.loaddata;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.DiscreteProgressBar;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.Keypoint;
import com.vallenix.android.uni.data.KeypointDetail;
import com.vallenix.android.uni.data.course.Course;
import com.vallenix.android.uni.data.course.CourseWithConfig;
import com.vallenix.android.uni.data.profile.Quiz;
import com.vallenix.android.uni.data.question.solution.IdName;
import com.vallenix.android.uni.ui.UniUbbView;

import unnamed.AccountManager;
import unnamed.CourseManager2;
import unnamed.DataRequest;
import unnamed.DensityUtils;
import unnamed.DialogManager;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.KeypointCache;
import unnamed.KeypointRequest;
import unnamed.Logger;
import unnamed.ReportUtils;

public class KeypointFragment extends BaseCourseLoadDataFragment<KeypointDetail> {
    /**
     * Set by parseArguments and used as both the cache key and the request parameter; it may be
     * negative for the placeholder case.
     */
    private int keypointId;

    @ViewId(R.id.container_bg)
    private View containerBg;

    @ViewId(R.id.label_keypoint)
    private TextView keypointLabel;
    @ViewId(R.id.text_keypoints)
    private TextView keypointView;
    @ViewId(R.id.label_frequency)
    private TextView frequencyLabel;
    @ViewId(R.id.frequency_progress)
    private DiscreteProgressBar progressBar;
    @ViewId(R.id.container_desc)
    private View containerDesc;
    @ViewId(R.id.label_desc)
    private TextView descLabel;
    @ViewId(R.id.ubb_desc)
    private UniUbbView descUbb;

    /**
     * Writes the IdName JSON under "idName", the key that parseArguments reads back, so both sides
     * must keep the same key.
     */
    public static Bundle createArguments(IdName keypoint) {
        Bundle args = new Bundle();
        args.putString("idName", keypoint.writeJson());
        return args;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the shell, calls inflateContent and parseArguments, and starts the
        // loader, so scroll_view exists once this returns.
        View view = super.createView(inflater, container, savedInstanceState);
        // 拦截内容区域的点击，避免触发根布局的关闭
        view.findViewById(R.id.scroll_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    @Override
    protected int parseArguments() {
        // Assumes the fragment was given arguments, normally from createArguments; a null bundle
        // would fail here, before the try.
        String value = getArguments().getString("idName");
        IdName idName;
        try {
            idName = JsonParser.fromJson(value, IdName.class);
        } catch (JsonException e) {
            Logger.logException(this, e);
            ((FbActivity) getActivity()).finish();
            return -1;
        }
        // A negative id has no server detail, so a detail is built here whose name reads
        // "questions not in the <quiz><course> exam syllabus".
        if (idName.getId() < 0) {
            data = new KeypointDetail();
            Keypoint keypoint = new Keypoint();
            CourseManager2.getInstance();
            CourseWithConfig course = CourseManager2.getInstance().getCourse(getCourseId());
            Quiz quiz = AccountManager.getInstance().getUserInfo().getQuiz();
            // A missing quiz or course becomes an empty string; with both missing the name is just
            // "非考试大纲的题目".
            keypoint.setName(String.format("非%s%s考试大纲的题目", quiz == null ? "" : quiz.getName(),
                    course == null ? "" : course.getName()));
            // The placeholder keeps the negative id, which is also copied into keypointId below.
            keypoint.setId(idName.getId());
            ((KeypointDetail) data).setKeypoint(keypoint);
        }
        keypointId = idName.getId();
        return 0;
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup container) {
        inflater.inflate(R.layout.fragment_keypoint, container, true);
    }

    @Override
    protected int getLoaderId() {
        return 0x09;
    }

    @Override
    protected KeypointDetail getCachedData() {
        // The placeholder set in parseArguments takes priority over anything stored in
        // KeypointCache.
        if (data != null) {
            return (KeypointDetail) data;
        }
        // Returns whatever the cache holds for this course and keypoint, possibly null.
        return KeypointCache.getInstance().get(getCourseId(), keypointId);
    }

    @Override
    protected DataRequest<KeypointDetail> createRequest() {
        return new KeypointRequest(getCourseId(), keypointId);
    }

    @Override
    protected void bindData(KeypointDetail detail) {
        keypointLabel.setText(ReportUtils.getString(getActivity(), R.string.label_keypoint));

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        // The breadcrumb starts from the leaf, then each ancestor found in detail.getPath is
        // prepended until parentId is 0 or a parent is missing. Example: C has parent B, and B has
        // parent A with parentId 0, giving "B > C" and then "A > B > C".
        spannableBuilder.append(ReportUtils.formatKeypoint(detail.getKeypoint()));
        Keypoint leaf = detail.getKeypoint();
        while (leaf.getParentId() != 0) {
            Keypoint parent = findKeypoint(detail.getPath(), leaf.getParentId());
            if (parent == null) {
                break;
            }
            // Inserting " > " first and then the parent, both at index 0, puts the parent in front
            // of the separator.
            spannableBuilder.insert(0, " > ").insert(0, ReportUtils.formatKeypoint(parent));
            leaf = parent;
        }
        keypointView.setText(spannableBuilder);

        // The frequency bar is shown only when the keypoint string resource is "考点"; for any other
        // wording the label and the bar are both hidden.
        if (ReportUtils.getString(getActivity(), R.string.keypoint).equals("考点")) {
            showFrequency(detail.getFrequency());
        } else {
            frequencyLabel.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        // Reads the course id straight from the Intent extra, defaulting to 0, rather than through
        // getCourseId's argument and activity lookups.
        int courseId = getActivity().getIntent().getIntExtra("course_id", 0);
        String keypointDesc = detail.getKeypoint().getDesc();
        // A null or empty description hides the whole description container.
        if (!TextUtils.isEmpty(keypointDesc)) {
            DensityUtils.show(containerDesc);
            descUbb.setUbbWithId(courseId, keypointDesc);
        } else {
            DensityUtils.hide(containerDesc);
        }
    }

    /**
     * Passes the value unchanged to DiscreteProgressBar.
     */
    private void showFrequency(int frequency) {
        progressBar.setDiscreteProgress(frequency);
    }

    @Override
    protected void saveData(KeypointDetail detail) {
        // Called from the loader after a successful request, under the same course id and keypoint
        // id key that getCachedData reads.
        KeypointCache.getInstance().put(getCourseId(), keypointId, detail);
    }

    /**
     * Linear search by id through the path array; returns null when no entry matches, which ends
     * the breadcrumb walk in bindData.
     */
    private static Keypoint findKeypoint(Keypoint[] path, int keypointId) {
        for (Keypoint k : path) {
            if (k.getId() == keypointId) {
                return k;
            }
        }
        return null;
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        DialogManager dm = DialogManager.getInstance();
        dm.applyThemeRes((FbActivity) getActivity(), containerBg, R.drawable.shape_dialog_bg_noborder);
        dm.applyThemeRes((FbActivity) getActivity(), keypointLabel, R.color.text_keypoint_dialog_label);
        dm.applyThemeRes((FbActivity) getActivity(), keypointView, R.color.text_content);
        dm.applyThemeRes((FbActivity) getActivity(), frequencyLabel, R.color.text_keypoint_dialog_label);
        dm.applyThemeRes((FbActivity) getActivity(), descLabel, R.color.text_keypoint_dialog_label);
    }
}
