/*
 * Stand-in for WheelView by venshine (com.wx.wheelview), which no registry serves. A wheel picker:
 * a list that shows WHEEL_SIZE items, keeps the selected one in the middle band, snaps to an item
 * when scrolling stops and tells its listener which item is selected. Short names are the
 * library's shrunk ones: j is its style and i its selection listener.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {

    /** How many items are in sight at once; the selected one is in the middle. */
    private static final int WHEEL_SIZE = 3;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 45;

    public enum Skin {
        Common,
        Holo,
        None
    }

    /** The wheel's style. */
    public static class j {
        /** Background colour (0 for none). */
        public int a;
        /** Colour of the lines around the selection, for the Holo skin. */
        public int b = -1;
        /** Width of those lines in dp. */
        public int c = -1;
        /** Text colour of the other items. */
        public int d = -1;
        /** Text colour of the selected item. */
        public int e = -1;
        /** Text size of the other items in sp. */
        public int f = -1;
        /** Text size of the selected item in sp. */
        public int g = -1;
        /** Alpha of the other items' text. */
        public float h = -1f;
    }

    /** Told of the selected item. */
    public interface i<T> {
        void onItemSelected(int position, T data);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private j style = new j();
    private Skin skin = Skin.None;
    private BaseWheelAdapter<T> wheelAdapter;
    private i<T> selectedListener;
    private int itemHeight;
    private int currentPosition = -1;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new android.graphics.drawable.ColorDrawable(0));
        setOverScrollMode(OVER_SCROLL_NEVER);
        setClipToPadding(false);
        itemHeight = dp(DEFAULT_ITEM_HEIGHT_DP);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int position = positionInBand();
                if (position >= 0) {
                    refreshVisibleItems(getFirstVisiblePosition(), position, WHEEL_SIZE / 2);
                }
            }
        });
    }

    public void setStyle(j style) {
        this.style = style == null ? new j() : style;
        if (this.style.a != 0) {
            setBackgroundColor(this.style.a);
        }
        invalidate();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        this.wheelAdapter = adapter;
        adapter.setItemHeight(itemHeight);
        setAdapter(adapter);
    }

    public void setWheelData(List<T> data) {
        if (wheelAdapter == null) {
            throw new IllegalStateException("set the wheel adapter first");
        }
        wheelAdapter.setData(data);
        int count = wheelAdapter.getCount();
        setSelection(count == 0 ? 0 : Math.max(0, Math.min(currentPosition, count - 1)));
    }

    public void setOnWheelItemSelectedListener(i<T> listener) {
        this.selectedListener = listener;
    }

    /** Selects the item at position and tells the listener. */
    @Override
    public void setSelection(int position) {
        // The list counts this offset from its padding: 0 puts the item between the lines.
        setSelectionFromTop(position, 0);
        select(position);
    }

    /** The selected item, or null when the wheel is empty. */
    public T getSelectionItem() {
        return wheelAdapter == null || currentPosition < 0 ? null : wheelAdapter.getItem(currentPosition);
    }

    /**
     * Restyles the items in sight around the selected one: visibleOffset items on each side of
     * selectedPosition. Subclasses may style them otherwise.
     */
    public void refreshVisibleItems(int firstPosition, int selectedPosition, int visibleOffset) {
        for (int position = selectedPosition - visibleOffset; position <= selectedPosition + visibleOffset; position++) {
            View item = getChildAt(position - firstPosition);
            if (item == null) {
                continue;
            }
            TextView text = findText(item);
            if (text != null) {
                refreshTextView(position, selectedPosition, item, text);
            }
        }
    }

    /** Styles one item's text as selected or not, from the style. */
    public void refreshTextView(int position, int selectedPosition, View item, TextView text) {
        boolean selected = position == selectedPosition;
        int color = selected ? style.e : style.d;
        if (color != -1) {
            text.setTextColor(color);
        }
        int size = selected ? style.g : style.f;
        if (size != -1) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        text.setAlpha(selected || style.h < 0 ? 1f : style.h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            itemHeight = Math.max(1, MeasureSpec.getSize(heightMeasureSpec) / WHEEL_SIZE);
        } else {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY);
        }
        int band = itemHeight * (WHEEL_SIZE / 2);
        boolean padded = getPaddingTop() != band || getPaddingBottom() != band;
        if (padded) {
            setPadding(getPaddingLeft(), band, getPaddingRight(), band);
        }
        if (wheelAdapter != null) {
            wheelAdapter.setItemHeight(itemHeight);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (padded && currentPosition >= 0) {
            // The list takes in a new padding when measured: the selection made before goes between the lines again.
            setSelectionFromTop(currentPosition, 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (skin == Skin.Holo) {
            int top = getPaddingTop();
            int bottom = top + itemHeight;
            linePaint.setColor(style.b != -1 ? style.b : 0xFFE5E5E5);
            linePaint.setStrokeWidth(dp(style.c != -1 ? style.c : 1));
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }

    /** The item whose view lies in the middle band now, or -1 when there is none. */
    private int positionInBand() {
        View first = getChildAt(0);
        if (first == null || itemHeight <= 0) {
            return -1;
        }
        int scrolled = getFirstVisiblePosition() * itemHeight + (getPaddingTop() - first.getTop());
        int position = Math.round(scrolled / (float) itemHeight);
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        return count == 0 ? -1 : Math.max(0, Math.min(position, count - 1));
    }

    private void snap() {
        int position = positionInBand();
        if (position < 0) {
            return;
        }
        View view = getChildAt(position - getFirstVisiblePosition());
        if (view != null && view.getTop() != getPaddingTop()) {
            smoothScrollToPositionFromTop(position, 0, 100);
        }
        select(position);
    }

    private void select(int position) {
        int count = wheelAdapter == null ? 0 : wheelAdapter.getCount();
        if (count == 0) {
            currentPosition = -1;
            return;
        }
        currentPosition = Math.max(0, Math.min(position, count - 1));
        post(() -> refreshVisibleItems(getFirstVisiblePosition(), currentPosition, WHEEL_SIZE / 2));
        if (selectedListener != null) {
            selectedListener.onItemSelected(currentPosition, wheelAdapter.getItem(currentPosition));
        }
    }

    private static TextView findText(View item) {
        if (item instanceof TextView) {
            return (TextView) item;
        }
        if (item instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) item;
            for (int k = 0; k < group.getChildCount(); k++) {
                if (group.getChildAt(k) instanceof TextView) {
                    return (TextView) group.getChildAt(k);
                }
            }
        }
        return null;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
