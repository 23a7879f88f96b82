/*
 * Contract for a note host: it saves notes, takes an epub listener, exposes its notebook, clears
 * notes and reports the current page id.
 */
package unnamed;

import com.vallenix.android.epub.EpubView;
import com.vallenix.android.epub.Note;

public interface EpubNoteCallback {
    void saveNote(Note note);

    void setEpubListener(EpubView.EpubListener listener);

    NoteBook getNoteBook();

    void clearNotes();

    long getCurrentPageId();

}
