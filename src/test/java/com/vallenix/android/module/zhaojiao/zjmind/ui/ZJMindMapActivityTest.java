package com.vallenix.android.module.zhaojiao.zjmind.ui;

import static com.vallenix.android.testing.TestSteps.openHomeAndPickSubject;
import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindMapSimpleBean;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindTreeBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * The mind map screen, opened from a node of the mind-map tree: loads the node's map from the
 * server and shows it; a note written on the node is kept by the server and shows again when the
 * map is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class ZJMindMapActivityTest {

    private static ZJMindMapActivity open() throws Exception {
        ZJMindTreeBean.ZJMindTreeBeanEve node = new ZJMindTreeBean.ZJMindTreeBeanEve();
        node.id = "p1";
        node.name = "行政法体系";
        node.type = ZJMindTreeBean.ZJMindTreeBeanEve.TYPE_MIND;
        node.mindMapBean = new ZJMindMapSimpleBean();
        node.mindMapBean.id = "m1";
        ZJMindTreeBean tree = new ZJMindTreeBean();
        tree.examPointTrees = new ArrayList<>();
        tree.examPointTrees.add(node);

        // Opened as the tree's screens open it, from a page of the app.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZJMindMapActivity.startWithDefaults(host, node, tree, "tree_key");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ZJMindMapActivity activity = Robolectric.buildActivity(ZJMindMapActivity.class, intent).setup().get();
        waitFor(() -> activity.mindBean != null);
        return activity;
    }

    /** Taps the note button: the note panel of the node opens. */
    private static ZJMindNoteFragment openNote(ZJMindMapActivity activity) {
        activity.viewNote.performClick();
        shadowOf(activity.getMainLooper()).idle();
        return (ZJMindNoteFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ZJMindNoteFragment.class.getName());
    }

    @Test
    public void loadsTheMapOfTheTappedNodeAndKeepsItsNote() throws Exception {
        AppServer.start();
        // The map screen is for a logged-in user: a tourist account made through the server, who
        // picked 初级会计 (its course 101 the current one).
        signInTourist();
        openHomeAndPickSubject("初级会计");

        ZJMindMapActivity activity = open();
        assertEquals("行政法体系", activity.mindBean.topic);
        assertEquals("行政主体", activity.mindBean.children.get(0).topic);
        assertEquals("行政法体系", activity.viewTitleMind.getText().toString());

        ZJMindNoteFragment note = openNote(activity);
        note.editView.setText("行政主体：国家行政机关");
        note.confirmView.performClick();
        waitFor(() -> note.isRemoving() || !note.isAdded());
        assertFalse(note.isAdded());

        ZJMindNoteFragment again = openNote(open());
        waitFor(() -> again.editView.length() > 0);
        assertEquals("行政主体：国家行政机关", again.editView.getText().toString());
    }
}
