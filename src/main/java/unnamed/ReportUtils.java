package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.Keypoint;

/**
 * Texts of the report and solution screens: their strings and tips, and keypoint names, where an
 * optional keypoint carries a marker after its name.
 */
public class ReportUtils {

    /** The sheet types whose solution can go on into a new round (keypoint and wrong-question). */
    private static final int SHEET_KEYPOINT = 3;
    private static final int SHEET_WRONG = 4;

    private ReportUtils() {
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getTip(Context context, int resId) {
        return context.getString(resId);
    }

    public static CharSequence getText(Context context, int resId) {
        return context.getText(resId);
    }

    /** Whether a finished exercise of this sheet type offers to continue with a new round. */
    public static boolean isSupported(int sheetType) {
        return sheetType == SHEET_KEYPOINT || sheetType == SHEET_WRONG;
    }

    /** The keypoint's name, with the optional marker when it is optional. */
    public static CharSequence formatKeypoint(Keypoint keypoint) {
        return keypointName(AppContext.get(), keypoint.getName(), keypoint.isOptional());
    }

    public static void renderKeypointName(Context context, TextView textView, String name, boolean optional) {
        textView.setText(keypointName(context, name, optional));
    }

    public static void setKeypointTitle(Context context, TextView textView, String name, boolean optional) {
        renderKeypointName(context, textView, name, optional);
    }

    private static CharSequence keypointName(Context context, String name, boolean optional) {
        SpannableStringBuilder builder = new SpannableStringBuilder(name == null ? "" : name);
        if (optional) {
            int start = builder.length();
            builder.append(context.getString(R.string.keypoint_optional_mark));
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.keypoint_optional_mark)),
                    start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
