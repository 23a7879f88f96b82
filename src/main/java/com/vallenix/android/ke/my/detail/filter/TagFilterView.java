/*
 * Presents a scrollable filter panel built from a list of tag groups, with reset and confirm
 * buttons. setGroups rebuilds one TagFilterGroup per TagGroup inside the container and keeps them
 * in groups, and getSelectedTagList later gathers each group's selection into a single list. Reset
 * sends every group in groups back to its "ALL" tag, while confirm only notifies the registered
 * OnConfirmListener, leaving the caller to read the selection.
 */
package com.vallenix.android.ke.my.detail.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.ke.databinding.MyLectureDetailTagFilterViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.ScreenUtil;

public class TagFilterView extends FbLinearLayout {

    public MyLectureDetailTagFilterViewBinding binding;
    public List<TagFilterGroup> groups = new ArrayList<>();
    public List<TagFilterGroup> extraGroups = new ArrayList<>();
    public OnConfirmListener listener;



    public TagFilterView(Context context) {
        super(context);
    }

    public TagFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(@NonNull Context context, @NonNull LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        binding = MyLectureDetailTagFilterViewBinding.inflate(inflater, this, true);
        // The scroll area may grow between 179dp and the screen height less 235dp; on a 2400px
        // screen at density 3 that is 537px up to 2400 − 705 = 1695px.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.scrollView.getLayoutParams();
        params.matchConstraintMinHeight = DensityUtils.dpToPx(179);
        params.matchConstraintMaxHeight = ScreenUtil.getScreenHeight() - DensityUtils.dpToPx(235);
        // These two listeners only consume clicks.
        binding.mask.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        binding.panel.setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
        binding.reset.setOnClickListener(v -> {
            // Only groups is reset here; extraGroups is left as it is.
            for (TagFilterGroup group : groups) {
                group.resetToAll();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.confirm.setOnClickListener(v -> {
            // Read into a local so the null check and the call see the same listener.
            OnConfirmListener listener = this.listener;
            if (listener != null) {
                listener.onConfirm();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setGroups(List<TagGroup> tagGroups) {
        // Empty input returns early and leaves the groups already shown in place.
        if (CollectionUtils.isEmpty(tagGroups)) {
            return;
        }

        // The container and both lists are cleared together so the shown views and the tracked
        // groups stay in step.
        binding.groupContainer.removeAllViews();
        groups.clear();
        extraGroups.clear();

        for (TagGroup tagGroup : tagGroups) {
            TagFilterGroup group = new TagFilterGroup(getContext());
            // The per-tag listener does nothing; selections are read later through
            // getSelectedTagList.
            group.bindGroup(tagGroup, tag -> {

            });
            binding.groupContainer.addView(group);
            groups.add(group);
        }
    }

    public List<TagGroup.Tag> getSelectedTagList() {
        // Builds a fresh list: the tags from groups in group order, then those from extraGroups,
        // each group's part in its own order; duplicates are kept.
        List<TagGroup.Tag> selectedTags = new ArrayList<>();
        if (!CollectionUtils.isEmpty(groups)) {
            for (TagFilterGroup group : groups) {
                selectedTags.addAll(group.getSelectedList());
            }
        }
        if (!CollectionUtils.isEmpty(extraGroups)) {
            for (TagFilterGroup group : extraGroups) {
                selectedTags.addAll(group.getSelectedList());
            }
        }
        return selectedTags;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {

        void onConfirm();

    }
}
