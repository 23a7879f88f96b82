/*
 * Specialises the generic FlowLayout for IdName items, with an adapter whose label for each item
 * is its name.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.uni.data.question.solution.IdName;

public class IdNameFlowLayout extends FlowLayout<IdName> {

    public IdNameFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public IdNameFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdNameFlowLayout(Context context) {
        super(context);
    }
    
    final class IdNameAdapter extends Adapter {

        public IdNameAdapter(IdName[] objects) {
            super(objects);
        }

        @Override
        protected final CharSequence getLabel(Object object) {
            // The object is cast without a check, so only IdName values may reach this adapter.
            return ((IdName)object).getName();
        }
    }

    @Override
    protected final Adapter createAdapter(Object[] objects) {
        // The array cast needs a real IdName[]; an Object[] that merely holds IdName elements
        // throws ClassCastException.
        return new IdNameAdapter((IdName[])objects);
    }

}
