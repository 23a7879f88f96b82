/*
 * A compact bar with a back button, a title and a right area holding a text button and an image
 * button, inflated from title_bar_filter. init reads the FilterBar attributes for the title and
 * for the starting visibility of the back button and the right area. It then inflates the layout
 * and lets Injector fill the @ViewId fields before any of them are used. The back button runs
 * BackClickListener, and a click on the right area is reported through Listener.onBackClick. The
 * visibility flags are kept in fields so the setters can reapply them through the update methods.
 */
package com.vallenix.truman.ui.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;

import unnamed.BackClickListener;
import unnamed.StyleableAttrs;

public class FilterBar extends FbLinearLayout {
    /**
     * These fields are null until Injector.inject runs in init, and every public setter
     * dereferences them.
     */
    @ViewId(R.id.title_bar_title)
    private TextView titleView;
    @ViewId(R.id.title_bar_back)
    private View backView;
    @ViewId(R.id.title_bar_right_text)
    private TextView rightTextView;
    @ViewId(R.id.title_bar_right)
    private ViewGroup rightArea;
    @ViewId(R.id.title_bar_right_btn)
    private View rightBtn;

    /**
     * Defaults used before init. init overwrites them from XML, with the same true defaults when
     * the attributes are absent.
     */
    private boolean backVisible = true;
    private boolean rightAreaVisible = true;

    Listener listener;

    public FilterBar(Context context) {
        super(context);
    }

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTitleText(String texts) {
        titleView.setText(texts);
    }

    public void setTitleText(int texts) {
        titleView.setText(texts);
    }

    public void setRightText(String texts) {
        rightTextView.setText(texts);
    }

    public void setRightTextSize(int sizesp) {
        // The value is applied in raw pixels, not scaled pixels.
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizesp);
    }

    public void setBackVisibility(boolean backVisible) {
        this.backVisible = backVisible;
        updateBackVisibility();
    }

    public void setRightAreaVisibility(boolean rightVisible) {
        this.rightAreaVisible = rightVisible;
        updateRightAreaVisibility();
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                StyleableAttrs.FilterBar, 0, 0);
        // Attribute indices 0, 1 and 2 feed back visibility, right-area visibility and the title,
        // in that order.
        backVisible = typedArray.getBoolean(0, true);
        rightAreaVisible = typedArray.getBoolean(1, true);
        CharSequence title = typedArray.getText(2);
        typedArray.recycle();

        inflater.inflate(R.layout.title_bar_filter, this);
        // titleView and the other annotated fields are used right below, so they rely on this
        // injection running after the layout is in place.
        Injector.inject(this, this);

        titleView.setText(title);

        /** 初始化返回 */
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new BackClickListener is built on each click, using the bar's context.
                new BackClickListener(getContext()).onClick(v);
            }
        });
        updateBackVisibility();

        rightArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Right-area clicks go to onBackClick. Nothing happens while no listener is
                    // set.
                    listener.onBackClick();
                }
            }
        });

        updateRightAreaVisibility();
    }

    public View getRightImageBtn() {
        return rightBtn;
    }

    public View getRightTextBtn() {
        return rightTextView;
    }

    public void setRightBtnSelected(boolean selected) {
        rightBtn.setSelected(selected);
    }

    private void updateBackVisibility() {
        // Uses GONE rather than INVISIBLE, so a hidden back button frees its space in the layout.
        if (backVisible) {
            backView.setVisibility(View.VISIBLE);
        } else {
            backView.setVisibility(View.GONE);
        }
    }

    private void updateRightAreaVisibility() {
        if (rightAreaVisible) {
            rightArea.setVisibility(View.VISIBLE);
        } else {
            rightArea.setVisibility(View.GONE);
        }
    }

    public interface Listener {
        void onBackClick();
    }

}
