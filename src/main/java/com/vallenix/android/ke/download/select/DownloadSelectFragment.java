package com.vallenix.android.ke.download.select;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.kuaiji.R;
import com.vallenix.taskqueue.request.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DownloadDataStore;
import unnamed.DownloadRecord;
import unnamed.JsonParser2;

/**
 * The panel where the user ticks the episodes of a course set to download. Episodes already
 * downloaded are shown ticked and cannot be chosen again; the download button queues the ticked
 * ones and closes the panel.
 */
public class DownloadSelectFragment extends Fragment {

    /** Told when the panel asks to be closed (close button, or after queueing). */
    public interface OnCloseListener {
        void onClose();
    }

    public String kePrefix;
    public List<Episode> episodes = new ArrayList<>();
    /** The tick box of each episode, in list order. */
    public List<CheckBox> checkBoxes = new ArrayList<>();
    public TextView downloadButton;
    public OnCloseListener onCloseListener;

    public static DownloadSelectFragment newInstance(String kePrefix, ArrayList<Episode> episodes) {
        DownloadSelectFragment fragment = new DownloadSelectFragment();
        Bundle args = new Bundle();
        args.putString("ke_prefix", kePrefix);
        args.putString("episodes", JsonParser2.getGson().toJson(episodes));
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            kePrefix = getArguments().getString("ke_prefix");
            episodes = Arrays.asList(JsonParser2.getGson().fromJson(getArguments().getString("episodes"),
                    Episode[].class));
        }
        View view = inflater.inflate(R.layout.ke_download_select_fragment, container, false);
        LinearLayout list = view.findViewById(R.id.ke_download_select_list);
        downloadButton = view.findViewById(R.id.ke_download_select_btn);
        view.findViewById(R.id.ke_download_select_close).setOnClickListener(v -> close());

        Map<Long, Status> statuses = new HashMap<>();
        for (DownloadRecord record : DownloadDataStore.downloadDao.listByPrefix(kePrefix)) {
            statuses.put(record.getEpisodeId(), record.getStatus());
        }
        checkBoxes.clear();
        for (Episode episode : episodes) {
            CheckBox box = new CheckBox(view.getContext());
            box.setText(episode.getTitle());
            // A downloaded (or queued) episode stays ticked and can't be chosen again.
            if (statuses.containsKey(episode.getId())) {
                box.setChecked(true);
                box.setEnabled(false);
            }
            box.setOnCheckedChangeListener((b, checked) -> updateButton());
            list.addView(box);
            checkBoxes.add(box);
        }
        downloadButton.setOnClickListener(v -> downloadSelected());
        updateButton();
        return view;
    }

    /** The button tells how many episodes are ticked and is enabled only when some are. */
    public void updateButton() {
        int count = selectedEpisodes().size();
        downloadButton.setText(count == 0 ? "下载" : "下载(" + count + ")");
        downloadButton.setEnabled(count > 0);
    }

    public List<Episode> selectedEpisodes() {
        List<Episode> selected = new ArrayList<>();
        for (int i = 0; i < checkBoxes.size(); i++) {
            CheckBox box = checkBoxes.get(i);
            if (box.isEnabled() && box.isChecked()) {
                selected.add(episodes.get(i));
            }
        }
        return selected;
    }

    /** Queues every ticked episode for download in this course set, then closes the panel. */
    public void downloadSelected() {
        List<Episode> selected = selectedEpisodes();
        for (Episode episode : selected) {
            DownloadDataStore.downloadDao.add(kePrefix, episode.getId(), "kjstudy_course_detail");
        }
        ToastUtils.showShort("已加入下载队列");
        close();
    }

    public void close() {
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }
}
