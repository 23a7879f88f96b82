/*
 * Tests the PDF download list by writing files straight into the course's paper-PDF directory and
 * then opening DownloadPdfListActivity for course cjkj. The first test checks a row's title and
 * saved date, then runs edit, select all and delete, and expects the file gone and edit mode left.
 * The second, on a fixed 360dp by 800dp screen, taps a row's title while editing and expects the
 * row to be picked in both the view and the adapter.
 */
package com.vallenix.android.ti.pdf;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appserver.AppServer;

import unnamed.DownloadLoader;

/**
 * The PDF download list ("/{tiCourse}/download/pdf"): lists the papers downloaded for the course,
 * each with the date it was saved, and deletes the selected ones.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadPdfListActivityTest {

    @Test
    public void listsAndDeletesDownloadedPapers() throws Exception {
        AppServer.start();
        signInTourist();
        File dir = DownloadLoader.dirOf("paper_pdf_download", "cjkj");
        // The directory may not exist yet; without mkdirs the FileOutputStream below would fail.
        dir.mkdirs();
        File pdf = new File(dir, "会计基础真题.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            // 2048 zero bytes: the list needs only a file with a .pdf name, not a valid PDF body.
            out.write(new byte[2048]);
        }

        // No type extra is given, yet the paper-directory file is listed, as the count check below
        // expects.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadPdfListActivity.class)
                .putExtra("tiCourse", "cjkj");
        DownloadPdfListActivity activity = Robolectric.buildActivity(DownloadPdfListActivity.class, intent).setup().get();
        DownloadPdfListFragment fragment = activity.getCurrentFragment(activity.pagerAdapter);
        // The directory is read asynchronously; the test waits until exactly one row is there.
        waitFor(() -> fragment.adapter != null && fragment.adapter.getDataSize() == 1);
        assertEquals(1, fragment.adapter.getDataSize());
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        DownloadPdfViewHolder row = (DownloadPdfViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("会计基础真题", row.titleView.getText().toString());
        // The expected date comes from the file's own lastModified, formatted as yyyy-MM-dd in the
        // China locale, so the check holds on whatever day the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(pdf.lastModified())),
                row.dateView.getText().toString());

        // Edit mode, select all, delete: the file goes and the list empties.
        activity.editBtn.performClick();
        activity.selectAllBtn.performClick();
        activity.deleteIcon.performClick();
        // Deletion completes asynchronously; wait for the adapter to empty before checking the
        // file on disk.
        waitFor(() -> fragment.adapter.getDataSize() == 0);
        assertEquals(0, fragment.adapter.getDataSize());
        assertFalse(pdf.exists());
        // Deleting leaves edit mode.
        assertFalse(activity.editBtn.isSelected());
        // Leaving edit mode also puts the button's text back to 编辑.
        assertEquals("编辑", activity.editBtn.getText().toString());
    }

    /**
     * The fixed screen qualifiers give the views real sizes, so the taps below land on laid-out
     * views.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aTapOnARowsWordsPicksItWhileEditing() throws Exception {
        signInTourist();
        File dir = DownloadLoader.dirOf("paper_pdf_download", "cjkj");
        dir.mkdirs();
        // An empty file is enough to produce a row.
        new FileOutputStream(new File(dir, "经济法真题.pdf")).close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadPdfListActivity.class)
                .putExtra("tiCourse", "cjkj");
        DownloadPdfListActivity activity = Robolectric.buildActivity(DownloadPdfListActivity.class, intent).setup().get();
        DownloadPdfListFragment fragment = activity.getCurrentFragment(activity.pagerAdapter);
        waitFor(() -> fragment.adapter != null && fragment.adapter.getDataSize() == 1);

        tap(activity, activity.editBtn);
        DownloadPdfViewHolder row = (DownloadPdfViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0);
        // The tap hits the title text, not the check view, and the row must still become selected.
        tap(activity, row.titleView);
        assertTrue(row.checkView.isSelected());
        // The adapter's selection holds the row too, not just the check view's selected state.
        assertEquals(1, fragment.adapter.getSelected().size());
    }
}
