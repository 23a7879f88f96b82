/*
 * Shows one history list, chosen by the "type" intent extra, under a back bar whose title matches
 * that type. The extra must be the exact name of a HistoryType constant, since valueOf throws for
 * any other string and for null. The fragment is added only when the container is empty, so after
 * recreation the restored fragment is kept and no duplicate is stacked on it.
 */
package com.vallenix.android.uni.activity.list;

import android.os.Bundle;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.fragment.list.CollectHistoryFragment;
import com.vallenix.android.uni.fragment.list.ErrorHistoryFragment;
import com.vallenix.android.uni.fragment.list.NoteHistoryFragment;
import com.vallenix.android.uni.ui.bar.BackBar;

public class HistoryDetailActivity extends BaseCourseActivity {
    @ViewId(R.id.title_bar)
    private BackBar titleBar;

    @Override
    protected final int getLayoutId() {
        return R.layout.list_activity_history_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HistoryType type = HistoryType.valueOf(getIntent().getStringExtra("type"));

        // Every HistoryType constant has a case below, so title is never left null when it reaches
        // the bar.
        String title = null;
        switch (type) {
            case Error:
                title = "错题本";
                break;
            case Collect:
                title = "收藏题目";
                break;
            case Note:
                title = "笔记题目";
                break;
        }
        titleBar.setTitle(title);
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            switch (type) {
                case Error: {
                    ErrorHistoryFragment fragment = new ErrorHistoryFragment();
                    // Only the error list takes arguments here; they come from
                    // ErrorHistoryFragment.createArguments called with false.
                    fragment.setArguments(ErrorHistoryFragment.createArguments(false));
                    getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
                    break;
                }
                case Collect:
                    getSupportFragmentManager().beginTransaction().add(R.id.container, new CollectHistoryFragment())
                            .commit();
                    break;
                case Note:
                    getSupportFragmentManager().beginTransaction().add(R.id.container, new NoteHistoryFragment())
                            .commit();
                    break;
            }
        }
    }

    /**
     * valueOf matches these constant names against the "type" extra, so renaming one changes the
     * string callers must send.
     */
    public static enum HistoryType {
        Error, Collect, Note
    }
}
