package unnamed;

import android.content.Context;

/** Opens the QR-code scanner; hands on to {@link LectureRouter#openScan}. */
public final class QrScanner {

    private QrScanner() {
    }

    /** The scanner, for no course in particular. */
    public static boolean start(Context context, boolean animate) {
        return LectureRouter.openScan(context, 0, animate);
    }
}
