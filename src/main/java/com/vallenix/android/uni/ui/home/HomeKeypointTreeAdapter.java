/*
 * Feeds the home screen's keypoint tree to the base tree adapter. setKeypoints supplies the data
 * and getChildren its shape. onCreateView gives each new row the one delegate passed at
 * construction, and bindView fills a row from the keypoint stored under its id. Every row reports
 * its practice and browse clicks to that same delegate.
 */
package com.vallenix.android.uni.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.uni.data.Keypoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.BaseTreeAdapter;
import unnamed.KeypointTreeCache;

/**
 * The home's keypoint tree: one {@link SubjectItemView} a keypoint, with its answered count and
 * progress, its level line and its practice and browse buttons, whose clicks go to the delegate.
 */
public class HomeKeypointTreeAdapter extends BaseTreeAdapter<Keypoint> {

    /**
     * Set once in the constructor and handed to every row created.
     */
    private final SubjectItemView.Delegate subjectDelegate;

    public HomeKeypointTreeAdapter(Context context, SubjectItemView.Delegate subjectDelegate) {
        super(context, 3);
        this.subjectDelegate = subjectDelegate;
    }

    /** Shows the keypoints with the rows expanded that were saved under the key. */
    public void setKeypoints(List<Keypoint> keypoints, String key) {
        setData(keypoints, key);
        // The saved state is loaded after setData, so it is read against the newly set keypoints
        // under the same key.
        KeypointTreeCache.loadMindTree(key, this);
    }

    public Keypoint getKeypoint(int keypointId) {
        // Uses the same id lookup that bindView uses for its rows.
        return items.get(keypointId);
    }

    @Override
    public List<Keypoint> getChildren(Keypoint node) {
        // A null children array means a leaf. Otherwise the list is a fixed-size view over the
        // keypoint's array.
        return node.getChildren() == null ? Collections.<Keypoint>emptyList() : Arrays.asList(node.getChildren());
    }

    @Override
    public View onCreateView(Context context, ViewGroup parent, int viewType) {
        SubjectItemView itemView = new SubjectItemView(context);
        // The delegate is attached only when the row is created, so a reused row keeps it and
        // bindView need not set it again.
        itemView.setDelegate(subjectDelegate);
        return itemView;
    }

    @Override
    public View bindView(View holder, Integer id, int level, boolean hasChildren, boolean expanded) {
        Keypoint node = items.get(id);
        // With no keypoint under the id, the row is returned without being rebound.
        if (node == null) {
            return holder;
        }
        SubjectItemView view = (SubjectItemView) holder;
        view.keypoint = node;
        view.textTitle.setText(node.getName());
        // The divider shows only on top-level rows.
        view.hashDivider.setVisibility(level == 0 ? View.VISIBLE : View.GONE);
        // The level line: roots hide the top connector, and the bottom connector appears only
        // while the row's children are shown. The toggle keeps its space on leaves and shows
        // expansion through its selected state.
        view.indicator.toggleImage.setVisibility(hasChildren ? View.VISIBLE : View.INVISIBLE);
        view.indicator.toggleImage.setSelected(expanded);
        view.indicator.topLine.setVisibility(level == 0 ? View.INVISIBLE : View.VISIBLE);
        view.indicator.bottomLine.setVisibility(hasChildren && expanded ? View.VISIBLE : View.INVISIBLE);
        // Answered of all questions, for example 12/40.
        view.answerCountText.setText(node.getAnswerCount() + "/" + node.getCount());
        view.answerCountProgress.setReports(node.getCount(), node.getProgresses());
        view.choiceOnlyView.setVisibility(node.isChoiceOnly() ? View.VISIBLE : View.GONE);
        view.giantsOnlyView.setVisibility(node.isGiantOnly() ? View.VISIBLE : View.GONE);
        return view;
    }
}
