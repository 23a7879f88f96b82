package unnamed;

import android.widget.EditText;

import com.vallenix.android.common.util.RegUtils;

/** Checks and reads the text fields of a form. */
public final class FormUtils {

    private FormUtils() {
    }

    /** The field's text without surrounding blanks. */
    public static String getText(EditText view) {
        return view.getText() == null ? "" : view.getText().toString().trim();
    }

    /** A name (or any required text) is valid when it is not blank. */
    public static boolean isValidName(EditText view) {
        return !getText(view).isEmpty();
    }

    /** A phone number is valid when it is a mainland mobile number. */
    public static boolean isValidPhone(EditText view) {
        return RegUtils.isMobile(getText(view));
    }
}
