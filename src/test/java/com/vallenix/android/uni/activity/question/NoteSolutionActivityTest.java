/*
 * Signs in a tourist, saves a note on question 9002 under id 101, then opens the note history and
 * waits for its keypoint tree. It taps the first keypoint and builds the note solution page that
 * tap starts, expecting its question to show four options. The last step reads the note back and
 * saves it with empty text, which removes it from the server.
 */
package com.vallenix.android.uni.activity.question;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.list.HistoryDetailActivity;
import com.vallenix.android.uni.data.list.QKeypoint;
import com.vallenix.android.uni.data.question.note.Note;
import com.vallenix.android.uni.ui.question.OptionItems;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.LectureRouter;
import unnamed.ListNoteApi;

/**
 * The noted questions: a question with a note lists its keypoint, which opens the noted questions.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteSolutionActivityTest {

    /**
     * Builds the editor from the next intent the application started, so each call must follow a
     * LectureRouter note call; it returns only after the editor finishes.
     */
    private static void saveNote(Application app, String text) throws InterruptedException {
        NoteEditActivity editor = Robolectric.buildActivity(NoteEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.edit_text)).setText(text);
        editor.findViewById(R.id.checked_right).performClick();
        waitFor(editor::isFinishing);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNotedQuestionsKeypointOpensItsQuestion() throws Exception {
        AppServer.start();
        signInTourist();
        Application app = RuntimeEnvironment.getApplication();
        LectureRouter.createNote(app, 101, 9002, null);
        saveNote(app, "主体决定空间范围");

        // HistoryType.Note selects the history of noted questions, which lists the keypoint of the
        // note just saved.
        LectureRouter.toHistoryDetail(app, 101, HistoryDetailActivity.HistoryType.Note);
        HistoryDetailActivity notes = Robolectric.buildActivity(HistoryDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView tree = notes.findViewById(R.id.tree_view);
        // The adapter is set only after loading, so both checks guard the getItem(0) below.
        waitFor(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);
        assertEquals("会计要素", ((QKeypoint) tree.getAdapter().getItem(0)).getName());
        // The intent started by the click is read from the application, not from the history
        // activity.
        shadowOf(tree).performItemClick(0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        NoteSolutionActivity solution = Robolectric.buildActivity(NoteSolutionActivity.class, opened).setup().get();
        // Four options show once the noted question has loaded into the solution page.
        waitFor(() -> OptionItems.of(solution).size() == 4);
        assertEquals(4, OptionItems.of(solution).size());

        // Reads the note back from the server for id 101 and opens it for editing; the empty save
        // that follows deletes it.
        LectureRouter.editNote(app, 101, ((List<Note>) new ListNoteApi(101, new int[] {9002}).syncCall(null, false)).get(0), null);
        saveNote(app, "");
    }
}
