/*
 * Specialises the generic FlowLayout for NameDesc items, with an adapter that labels each item by
 * its name only and never shows its description.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.uni.data.question.NameDesc;

public class NameDescFlowLayout extends FlowLayout<NameDesc> {

    public NameDescFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NameDescFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NameDescFlowLayout(Context context) {
        super(context);
    }
    
    final class NameDescAdapter extends Adapter {

        public NameDescAdapter(NameDesc[] objects) {
            super(objects);
        }

        @Override
        protected final CharSequence getLabel(Object object) {
            // The object is cast without a check, so only NameDesc values may reach this adapter.
            return ((NameDesc)object).getName();
        }
    }

    @Override
    protected final Adapter createAdapter(Object[] objects) {
        // The array cast needs a real NameDesc[]; an Object[] that merely holds NameDesc elements
        // throws ClassCastException.
        return new NameDescAdapter((NameDesc[])objects);
    }
}
