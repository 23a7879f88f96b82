/*
 * Loads strokes in the background and, when the result arrives, stores the returned list in the
 * owning StrokeFragment.
 */
package com.vallenix.truman.fragment;

import java.util.List;

import unnamed.AsyncLoadTask;

public final class StrokeFragment$1 extends AsyncLoadTask
{
    private StrokeFragment fragment;
    
    public StrokeFragment$1(final StrokeFragment fragment, final int n, final int n2, final int n3, final int n4, final long n5) {
        super(n, n2, n3, n4, n5);
        this.fragment = fragment;
    }
    
    @Override
    protected final void onResult(final Object o) {
        final List list = (List)o;
        super.onResult(this.fragment.strokes);
        this.fragment.strokes = list;
        // The StrokeView is given the new list, then invalidated so it redraws.
        this.fragment.strokeView.setStrokes(this.fragment.strokes);
        this.fragment.strokeView.invalidate();
    }
}
