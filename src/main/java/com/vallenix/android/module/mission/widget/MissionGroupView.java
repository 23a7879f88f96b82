/*
 * A FrameLayout that shows one task group: a name label, a vertical list of tasks, and a tappable
 * view that opens a rules dialog. Every constructor passes to the three-argument one, which
 * inflates the layout and creates the adapter, so the views exist before bind. bind stores the
 * activity and the group, fills the views and hands the click listener to the adapter.
 * showRuleDialog reads both stored fields, so it works only after a bind with a non-null group.
 */
package com.vallenix.android.module.mission.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.accountcommon.R;
import com.vallenix.android.module.mission.bean.TaskBean;
import com.vallenix.android.module.mission.bean.TaskGroupBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.BaseDialog;
import unnamed.EventTracker;
import unnamed.OnItemClickListener;
import unnamed.RuleAdapter;
import unnamed.TaskAdapter;

public class MissionGroupView extends FrameLayout {

    public FbActivity activity;
    public TaskGroupBean taskGroup;
    public RecyclerView missionRecyclerView;
    public TextView groupNameView;
    public TaskAdapter adapter;
    public TextView taskNameView;

    public MissionGroupView(@NonNull Context context) {
        this(context, null);
    }

    public MissionGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MissionGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * A null group returns at once, leaving earlier data, fields and listeners as they were.
     */
    public void bind(FbActivity activity, TaskGroupBean taskGroup, OnItemClickListener<TaskBean> clickListener) {
        if (taskGroup == null) {
            return;
        }
        this.taskGroup = taskGroup;
        this.activity = activity;
        groupNameView.setText(taskGroup.taskGroupName);
        adapter.setDatas(taskGroup.taskList);
        adapter.itemClickListener = clickListener;
        taskNameView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                showRuleDialog();
                // Types 1 and 2 log different event ids, and any other type logs no event.
                if (taskGroup.taskGroupType == 1) {
                    EventTracker.logEventWithId(60050413L);
                } else if (taskGroup.taskGroupType == 2) {
                    EventTracker.logEventWithId(60050415L);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.account_taskgroup_item, this, true);
        missionRecyclerView = findViewById(R.id.viewMission);
        groupNameView = findViewById(R.id.viewTaskLabel);
        taskNameView = findViewById(R.id.viewTaskName);
        missionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TaskAdapter();
        missionRecyclerView.setAdapter(adapter);
        // With nested scrolling off, the list does not take part in its parent's nested scrolling,
        // so scroll gestures are left to the enclosing scroll container.
        missionRecyclerView.setNestedScrollingEnabled(false);
    }

    public final void showRuleDialog() {
        // The dialog manager comes from the activity stored by bind. A call before bind fails on
        // the null activity.
        BaseDialog ruleDialog = new BaseDialog(getContext(), activity.getDialogManager(), null) {
            @Override
            public void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                View view = getLayoutInflater().inflate(R.layout.account_dialog_rule_item, null);
                View viewKnown = view.findViewById(R.id.viewKnown);
                RecyclerView recyclerViewRuleContent = (RecyclerView) view.findViewById(R.id.viewRuleContent);
                recyclerViewRuleContent.setLayoutManager(new LinearLayoutManager(MissionGroupView.this.activity));
                // Each line of the rule text becomes one row in RuleAdapter. For example, "a\nb"
                // gives two rows. A null taskGroupRule throws here.
                String[] split = MissionGroupView.this.taskGroup.taskGroupRule.split("\n");
                recyclerViewRuleContent.setAdapter(new RuleAdapter(split));
                viewKnown.setOnClickListener(v -> {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                setContentView(view);
                // The dialog is not cancelable, so only the viewKnown button closes it.
                setCancelable(false);
            }
        };
        ruleDialog.show();
    }
}
