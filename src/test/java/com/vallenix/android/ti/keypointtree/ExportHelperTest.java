/*
 * Runs ExportHelper end to end against the test AppServer. A selection of one keypoint is exported
 * from a plain FbActivity host, and the test polls the course's error-PDF directory until the file
 * appears and checks its header. It then opens the PDF list and expects the same file as the only
 * row, titled without its extension. The keypoint is parsed from JSON, so it carries an id, a name
 * and a count, as a listed keypoint would.
 */
package com.vallenix.android.ti.keypointtree;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.ti.api.ListCategoriesApi;
import com.vallenix.android.ti.pdf.DownloadPdfListActivity;
import com.vallenix.android.ti.pdf.DownloadPdfListFragment;
import com.vallenix.android.ti.pdf.DownloadPdfViewHolder;
import com.vallenix.android.uni.data.list.QKeypoint;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import unnamed.DownloadLoader;
import unnamed.JsonParser;
import unnamed.KeypointSelection;

/**
 * The export of the wrong questions of the chosen keypoints, as the wrong-question list's confirm
 * button runs it: the server makes the PDF, it downloads into the course's error PDFs, and the
 * PDF list's error tab shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportHelperTest {

    @Test
    public void theExportedQuestionsDownloadAsAPdf() throws Exception {
        AppServer.start();
        signInTourist();
        FbActivity host = Robolectric.buildActivity(FbActivity.class).setup().get();
        QKeypoint keypoint = JsonParser.fromJson("{\"id\": 601, \"name\": \"会计要素\", \"count\": 2}", QKeypoint.class);
        List<QKeypoint> keypoints = Collections.singletonList(keypoint);
        // The selection is built over the same list that is passed to export; toggle flips this
        // keypoint's selected state, and the test relies on it starting unselected.
        KeypointSelection selection = new KeypointSelection(keypoints);
        selection.toggle(keypoint);

        ExportHelper helper = new ExportHelper("cjkj", ListCategoriesApi.Filter.ERROR, null);
        // Export is called in select mode, the state the list is in when its confirm button is
        // pressed.
        helper.enterSelectMode();
        helper.export(host, "cjkj", 0, null, "desc", selection, keypoints);
        // The expected name is the keypoint's name plus 错题 and .pdf, under the directory
        // DownloadLoader gives for error_pdf_download and course cjkj.
        File pdf = new File(DownloadLoader.dirOf("error_pdf_download", "cjkj"), "会计要素错题.pdf");
        // The download completes asynchronously, so waitFor polls for the file instead of
        // asserting at once.
        waitFor(pdf::exists);
        assertTrue(pdf.exists());
        // Reading the bytes as ASCII and checking the %PDF- prefix shows that a PDF body was
        // saved, not an empty file or an error text.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF-"));

        // type 1 opens the list on the tab that reads the error-PDF directory, where the export
        // wrote.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadPdfListActivity.class)
                .putExtra("tiCourse", "cjkj").putExtra("type", 1);
        DownloadPdfListActivity activity = Robolectric.buildActivity(DownloadPdfListActivity.class, intent).setup().get();
        DownloadPdfListFragment fragment = activity.getCurrentFragment(activity.pagerAdapter);
        waitFor(() -> fragment.adapter != null && fragment.adapter.getDataSize() == 1);
        // RecyclerView binds rows only after a measure and a layout; a 1080 by 1920 frame gives
        // row 0 room to be bound so that its view holder can be found.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        DownloadPdfViewHolder row = (DownloadPdfViewHolder) fragment.recyclerView.findViewHolderForAdapterPosition(0);
        // The row title is the file name with .pdf dropped.
        assertEquals("会计要素错题", row.titleView.getText().toString());
    }
}
