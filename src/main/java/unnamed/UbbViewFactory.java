package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vallenix.android.kuaiji.R;

/**
 * Makes the views that show a solution's text.
 */
public final class UbbViewFactory {

    private UbbViewFactory() {
    }

    /** A plain text view in the colour of the solution's content text. */
    public static TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_content));
        return textView;
    }
}
