/*
 * A note for question 31 is created in the background, and the test waits on the callback for its
 * server id. It then lists notes synchronously for questions 31 and 32. The list holds one entry
 * per requested id, in request order, with null where a question has no note. Deleting signals
 * completion through onFinish, and a final listing shows the note gone.
 */
package unnamed;

import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vallenix.android.uni.data.question.note.Note;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;

/**
 * A note on a question, as the note editor keeps it: saved in the background, read back, deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteApiTest {

    @Test
    public void savesReadsAndDeletesANote() throws Exception {
        AppServer.start();
        Note note = new Note();
        note.setQuestionId(31);
        note.setContent("remember the discount rate");
        AtomicReference<Note> saved = new AtomicReference<>();
        new CreateNoteApi(7, note, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                saved.set((Note) result);
            }
        }).call(null);
        waitFor(() -> saved.get() != null);
        // A positive id shows the server stored the note, rather than just echoing back what was
        // sent.
        assertTrue(saved.get().getId() > 0);

        List<Note> notes = (List<Note>) new ListNoteApi(7, new int[] {31, 32}).syncCall(null, false);
        assertEquals("remember the discount rate", notes.get(0).getContent());
        // Question 32 has no note, so its entry is null instead of being left out of the list.
        assertNull(notes.get(1));

        AtomicBoolean finished = new AtomicBoolean();
        // No callback is passed here, so the anonymous subclass overrides onFinish to learn when
        // the delete has completed.
        new DeleteNoteApi(7, 31, saved.get().getId()) {
            @Override
            protected void onFinish() {
                finished.set(true);
            }
        }.call(null);
        waitFor(finished::get);
        assertNull(((List<Note>) new ListNoteApi(7, new int[] {31}).syncCall(null, false)).get(0));
    }
}
