/*
 * Supplies a section body as a single TextView built through UbbViewFactory and showing the given
 * text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TipViewFactory extends SectionBodyProvider {
    public Context context;
    public String text;

    public TipViewFactory(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public View createView() {
        if (EmptyChecker.isEmptyText(text)) {
            // Empty text gives no view: callers receive null and must handle it.
            return null;
        }
        TextView textView = UbbViewFactory.createTextView(context);
        textView.setText(text);
        return textView;
    }
}
