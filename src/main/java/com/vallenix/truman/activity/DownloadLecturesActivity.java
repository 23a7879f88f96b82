/*
 * Shows the download lists one tab at a time. It keeps two flags, the tab shown and edit mode, and
 * rebuilds the list fragment from them whenever either changes. Switching tabs always leaves edit
 * mode, and the edit text toggles it. A list that reports it became empty ends edit mode through
 * the shared listener.
 */
package com.vallenix.truman.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.truman.fragment.DownloadActiveFragment;
import com.vallenix.truman.fragment.DownloadEndFragment;

/**
 * The user's lecture downloads in two tabs, downloading and downloaded. The right text of the
 * title toggles edit mode (selecting episodes to delete); the lists take the mode when they are
 * created, so each toggle shows a new list. A list emptied by a delete leaves edit mode.
 */
public class DownloadLecturesActivity extends BaseActivity {

    /** Told when a download list became empty after a delete. */
    public interface EmptyListener {
        void onEmpty();
    }

    private TextView activeTab;
    private TextView endTab;
    private TextView editView;
    /**
     * Starts on the downloading tab, which onCreate also opens.
     */
    private boolean showingActive = true;
    private boolean editMode;

    private final EmptyListener emptyListener = new EmptyListener() {
        @Override
        public void onEmpty() {
            // Acts only while editing, so an empty list outside edit mode is not rebuilt again.
            if (editMode) {
                setEditMode(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.truman_activity_download_lectures);
        activeTab = (TextView) findViewById(R.id.download_tab_active);
        endTab = (TextView) findViewById(R.id.download_tab_end);
        editView = (TextView) findViewById(R.id.download_edit);
        findViewById(R.id.download_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        activeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(true);
            }
        });
        endTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(false);
            }
        });
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!editMode);
            }
        });
        // Builds the first list and sets the tab selection and the edit text.
        showTab(true);
    }

    private void showTab(boolean active) {
        showingActive = active;
        editMode = false;
        // Selection styles the chosen tab; exactly one of the two is selected.
        activeTab.setSelected(active);
        endTab.setSelected(!active);
        showList();
    }

    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        showList();
    }

    private void showList() {
        // The edit text reads as done while editing.
        editView.setText(editMode ? R.string.download_edit_done : R.string.download_edit);
        Fragment fragment;
        if (showingActive) {
            DownloadActiveFragment list = new DownloadActiveFragment();
            // The mode is set on the new fragment before it is added. Nothing here updates a list
            // already shown, hence the rebuild on each change.
            list.editMode = editMode;
            list.emptyListener = emptyListener;
            fragment = list;
        } else {
            DownloadEndFragment list = new DownloadEndFragment();
            list.editMode = editMode;
            list.emptyListener = emptyListener;
            fragment = list;
        }
        // Replacing drops the old list. Allowing state loss lets a rebuild after the state is
        // saved go through instead of throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.download_list_container, fragment)
                .commitAllowingStateLoss();
    }
}
