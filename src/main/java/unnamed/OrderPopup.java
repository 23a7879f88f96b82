/*
 * Builds the popup's two rows in code, with no layout file, inside a white vertical LinearLayout.
 * Tapping a row stores that row's order constant through OrderHelper, dismisses the popup, then
 * passes the constant to the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The order menu of a question list: "新添加在前" (asc) and "新添加在后" (desc), the current one in
 * bold. Picking one keeps it for the list ({@link OrderHelper}), tells the listener and closes.
 */
public class OrderPopup extends PopupWindow {

    public OrderPopup(Activity activity, final Callback2<String> listener, int height, String tiCourse,
            final String listName) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        // The stored order is read once, when the popup is built, so the bold row shows the order
        // as it was at construction.
        String current = OrderHelper.getOrder(listName);
        addOption(content, "新添加在前", OrderHelper.ASC, current, listener, listName);
        addOption(content, "新添加在后", OrderHelper.DESC, current, listener, listName);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height is capped at 120dp in pixels: if that cap is 240px, a height of 500 becomes
        // 240. WRAP_CONTENT is -2, so max only lifts values below -2.
        setHeight(Math.max(ViewGroup.LayoutParams.WRAP_CONTENT, Math.min(height, DensityUtils.dpToPx(120))));
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent drawable gives the popup a background without painting one, which
        // outside-touch dismissal relies on.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    private void addOption(LinearLayout content, String label, final String order, String current,
            final Callback2<String> listener, final String listName) {
        TextView option = new TextView(content.getContext());
        option.setText(label);
        option.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dpToPx(12);
        option.setPadding(padding, padding, padding, padding);
        option.setTypeface(null, order.equals(current) ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        option.setOnClickListener(view -> {
            // The order is saved before the listener runs, so a listener that calls
            // OrderHelper.getOrder already sees the new value.
            OrderHelper.setOrder(listName, order);
            dismiss();
            listener.accept(order);
        });
        content.addView(option);
    }
}
