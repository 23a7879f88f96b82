package unnamed;

import android.view.View;

import com.wx.wheelview.adapter.BaseWheelAdapter;

/**
 * A wheel adapter whose item views show whether they are the wheel's selected item.
 */
public abstract class SelectableWheelAdapter<T> extends BaseWheelAdapter<T> {

    /** Styles the item view as selected or not. */
    public abstract void setItemSelected(boolean selected, View view);
}
