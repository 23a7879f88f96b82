package com.vallenix.android.uni.ui.question.scratch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class ScratchView extends View
{
    ScratchDelegate delegate;

    public ScratchView(Context context)
    {
        super(context);
    }

    public ScratchView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ScratchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        List<Path> paths = delegate.getPaths();
        List<Boolean> visibleFlags = delegate.getVisibleFlags();
        if(paths.size() != 0)
        {
            // only draw the paths after the most recent clear
            int lastClear;
            // Example: with pathCount 5 and a marker at index 2, only entries 3 and 4 are drawn.
            for(lastClear = delegate.getPathCount(); lastClear > 0 && paths.get(lastClear-1) != ScratchFragment.clearMarker; lastClear--);
            // The Math.min keeps the loop inside the list if pathCount exceeds its size.
            for(int i=lastClear; i<Math.min(delegate.getPathCount(), paths.size()); i++)
            {
                // Entries without a flag are drawn.
                if(i < visibleFlags.size() && ! visibleFlags.get(i))
                    continue;
                canvas.drawPath(paths.get(i), delegate.getPaint());
            }
        }
        // The stroke in progress is always drawn on top and skips the visibility filter.
        if(delegate.getCurrentPath() != null)
            canvas.drawPath(delegate.getCurrentPath(), delegate.getPaint());
    }

    public abstract static class ScratchDelegate {
        public abstract Paint getPaint();

        public abstract List<Path> getPaths();

        public abstract Path getCurrentPath();

        public abstract int getPathCount();

        public abstract List<Boolean> getVisibleFlags();
    }
}
