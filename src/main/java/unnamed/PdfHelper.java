package unnamed;

import com.vallenix.android.business.question.data.Exercise;

/** Opens an exercise's PDF and tells whether it is on the device, through the listener the app sets. */
public final class PdfHelper {

    public interface Listener {
        void openPdf(LoadingDialogController ldc, Exercise exercise, int id, String teacherId);

        boolean isAvailable(String teacherId, Exercise exercise);
    }

    private static volatile Listener listener;

    private PdfHelper() {
    }

    public static void setListener(Listener listener) {
        PdfHelper.listener = listener;
    }

    public static Listener getListener() {
        return listener;
    }
}
