package com.vallenix.pdfrender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;

/**
 * Stand-in for the pdfrender library's MuPDFCore (a native PDF renderer, not served by any Maven
 * registry): opens a PDF file and draws its pages through Android's own PdfRenderer.
 */
public class MuPDFCore {

    /** Lets a drawing be abandoned; kept for the callers, drawing here always runs to the end. */
    public class Cookie {
    }

    private final PdfRenderer renderer;

    public MuPDFCore(Context context, String path) throws Exception {
        ParcelFileDescriptor file = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        renderer = new PdfRenderer(file);
    }

    public int countPages() {
        return renderer.getPageCount();
    }

    /** The page's size in points. */
    public synchronized PointF getPageSize(int page) {
        try (PdfRenderer.Page opened = renderer.openPage(page)) {
            return new PointF(opened.getWidth(), opened.getHeight());
        }
    }

    /**
     * Draws the patch (patchX, patchY, patchW, patchH) of the page scaled to pageW by pageH into the
     * bitmap, on white.
     */
    public synchronized void drawPage(Bitmap bitmap, int page, int pageW, int pageH,
            int patchX, int patchY, int patchW, int patchH, Cookie cookie) {
        new Canvas(bitmap).drawColor(Color.WHITE);
        try (PdfRenderer.Page opened = renderer.openPage(page)) {
            Matrix matrix = new Matrix();
            matrix.setScale((float) pageW / opened.getWidth(), (float) pageH / opened.getHeight());
            matrix.postTranslate(-patchX, -patchY);
            opened.render(bitmap, new Rect(0, 0, patchW, patchH), matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        }
    }
}
