/*
 * Uses LectureRouter to start the note editor for question 9002 under id 1, then builds that
 * editor through save, types the text and confirms. ListNoteApi reads the note back. The same
 * path, run with the saved note and empty text, removes the note, after which serverNote returns
 * null.
 */
package com.vallenix.android.uni.activity.question;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.note.Note;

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
 * A question's note, as the solution page opens its editor: a new note is written and saved to the
 * server; opened again and emptied, it is deleted there.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteEditActivityTest {

    /**
     * Asks the server synchronously for the notes of one question under id 1 and returns the first
     * entry. The list must have at least that one slot, which is null once the note is gone.
     */
    @SuppressWarnings("unchecked")
    private static Note serverNote(int questionId) throws Exception {
        return ((List<Note>) new ListNoteApi(1, new int[] {questionId}).syncCall(null, false)).get(0);
    }

    /**
     * Builds the editor from the next intent the application started, so each call must follow a
     * LectureRouter note call. Empty text is how a note gets deleted.
     */
    private static NoteEditActivity save(String text) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        NoteEditActivity editor = Robolectric.buildActivity(NoteEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.edit_text)).setText(text);
        editor.findViewById(R.id.checked_right).performClick();
        waitFor(editor::isFinishing);
        return editor;
    }

    @Test
    public void savesANewNoteAndDeletesItWhenEmptied() throws Exception {
        AppServer.start();
        Application app = RuntimeEnvironment.getApplication();

        LectureRouter.createNote(app, 1, 9002, null);
        assertTrue(save("主体决定空间范围").isFinishing());
        Note saved = serverNote(9002);
        assertEquals("主体决定空间范围", saved.getContent());

        // The edit starts from the note read back from the server, not from a new one, so the
        // emptied save applies to that note.
        LectureRouter.editNote(app, 1, saved, null);
        assertTrue(save("").isFinishing());
        assertNull(serverNote(9002));
    }
}
