package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

/** The items of a time wheel: hours (type 0) or minutes (type 1), each a centred two-digit text. */
public class TimeWheelAdapter extends BaseWheelAdapter<String> {

    /** 0 for the hour wheel, 1 for the minute wheel. */
    public final int type;

    public TimeWheelAdapter(int type) {
        this.type = type;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(16);
        text.setText(getItem(position));
        return text;
    }
}
