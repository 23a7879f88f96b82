/*
 * Receives EpubNoteManager events for a text selection in an EPUB page. Cancelling clears the
 * selection in the web view. Saving refreshes the page's notes from the activity's note view
 * model, clears the selection, then passes action 2 and the selection bounds to the activity's
 * note action listener. Dismissal is handed to DialogDismissHelper.
 */
package unnamed;

import android.graphics.Rect;

import com.vallenix.android.ebook.EpubActivity;
import com.vallenix.android.ebook.EpubActivity$SelectionCallback;
import com.vallenix.android.epub.EpubWebView;
import com.vallenix.android.epub.Note;

import java.util.List;

public class NoteListener implements EpubNoteManager.Listener {
    public final EpubActivity$SelectionCallback holder;
    public final EpubWebView webView;
    public final Rect bounds;

    public NoteListener(EpubActivity$SelectionCallback holder, EpubWebView webView, Rect bounds) {
        this.holder = holder;
        this.webView = webView;
        this.bounds = bounds;
    }

    @Override
    public void onDismiss() {
        DialogDismissHelper.onDismiss(this);
    }

    @Override
    public void onCancel() {
        this.webView.clearSelection();
    }

    @Override
    public void onNoteSaved(Note note) {
        EpubActivity activity = this.holder.this$0;
        activity.epubView.setNoteList((List) activity.noteViewModel.getNotes().getValue());
        this.webView.clearSelection();
        // The listener is optional; without one, a save still updates the notes and clears the
        // selection.
        if (EpubActivity.getNoteActionListener(this.holder.this$0) != null) {
            EpubActivity.getNoteActionListener(this.holder.this$0).onNoteAction(2, this.bounds);
        }
    }
}
