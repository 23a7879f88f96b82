package unnamed;

import android.content.Context;

/** Opens a PDF file in a PDF viewer app; the same as {@link PdfOpener#open}. */
public final class PdfViewer {

    private PdfViewer() {
    }

    public static void open(Context context, String path) {
        PdfOpener.open(context, path);
    }
}
