/*
 * Wheel-view adapter that shows each Integer with a year, month or day suffix chosen by mode, and
 * sets two side views according to that mode.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.module.zhaojiao.zjstudystatistics.R;
import com.wx.wheelview.adapter.BaseWheelAdapter;

public class TimeSetAdapter extends BaseWheelAdapter<Integer> {
    /**
     * 0 means year and 2 means day; every other value, 1 included, is treated as month.
     */
    public int mode;

    /**
     * 0 年 1月 2日
     */
    public TimeSetAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; every branch below sets both side views and the text, so no
        // stale state carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zjsty_time_set_item, parent, false);
        }
        String content;
        if (mode == 0) {
            convertView.findViewById(R.id.viewLeft).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.viewRight).setVisibility(View.GONE);
            content = String.valueOf(mList.get(position)) + "年";
        } else if (mode == 2) {
            convertView.findViewById(R.id.viewLeft).setVisibility(View.GONE);
            convertView.findViewById(R.id.viewRight).setVisibility(View.VISIBLE);
            // With mode 2 and value 15, the row shows "15日" with only the right view visible.
            content = String.valueOf(mList.get(position)) + "日";
        } else {
            convertView.findViewById(R.id.viewLeft).setVisibility(View.GONE);
            convertView.findViewById(R.id.viewRight).setVisibility(View.GONE);
            content = String.valueOf(mList.get(position)) + "月";
        }
        ((TextView) convertView.findViewById(R.id.viewContent)).setText(content);
        return convertView;
    }


}
