/*
 * Handles the positive button of an alert dialog shown from a fragment by starting the PDF
 * download list screen for the question bank named in the fragment's arguments.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.ti.pdf.DownloadPdfListActivity;

/**
 * The exported-PDF dialog of a question list: its button opens the question downloads of the
 * list's question bank.
 */
public class ExportErrorDialogListener implements AlertDialog.Listener {

    private final Fragment fragment;

    public ExportErrorDialogListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // A fragment that is not attached has no activity to build the intent from, so the tap is
        // ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        // Without arguments tiCourse stays null, and the null is still put as the extra.
        String tiCourse = fragment.getArguments() == null ? null : fragment.getArguments().getString("tiCourse");
        Intent intent = new Intent(fragment.getActivity(), DownloadPdfListActivity.class);
        intent.putExtra("tiCourse", tiCourse);
        intent.putExtra("type", 1);
        fragment.startActivity(intent);
    }
}
