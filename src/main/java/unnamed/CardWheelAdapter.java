package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

/** The daily card counts to choose from, 1 to total: each shows "N张". */
public class CardWheelAdapter extends BaseWheelAdapter<Integer> {

    /** The cards of the book, the largest count offered. */
    public int total;

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        text.setText(getItem(position) + "张");
        return text;
    }
}
