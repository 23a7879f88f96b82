/*
 * Draws a vertical timeline behind a RecyclerView's visible rows. On each onDraw it rebuilds one
 * or two line segments per visible child at a fixed x, then strokes them with a 1dp paint created
 * on first use. The first adapter item gets a line from near its top to past its bottom, the last
 * item a short stub at its top, and each item in between gets both.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TimelineDecoration extends RecyclerView.ItemDecoration {

    public Paint paint;
    public List<Path> paths;

    @Override
    public void onDraw(@NonNull Canvas c,
                       @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawTimeline(c, parent, state);
    }

    public final void drawTimeline(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // With zero or one item no line is drawn at all.
        if (state.getItemCount() <= 1) {
            return;
        }
        // Created on the first draw and reused; paths is likewise cleared rather than reallocated
        // on each frame.
        if (paint == null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(DimenUtil.dp2px(1));
            paint.setColor(Color.parseColor("#33F2F2F5"));
        }
        if (paths == null) {
            paths = new ArrayList<>();
        } else {
            paths.clear();
        }
        // Every segment shares one x: 20dp right of the first visible child's left edge.
        float left = parent.getChildAt(0).getLeft() + DimenUtil.dp2px(20);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            // First item: from 14dp below its top to 25dp past its bottom, so the line reaches
            // beyond the row.
            if (position == 0) {
                float top = view.getTop() + DimenUtil.dp2px(14);
                float bottom = view.getBottom() + DimenUtil.dp2px(25);
                Path path = new Path();
                path.moveTo(left, top);
                path.lineTo(left, bottom);
                paths.add(path);
            } else if (position == state.getItemCount() - 1) {
                float top = view.getTop();
                float bottom = view.getTop() + DimenUtil.dp2px(4);
                Path path = new Path();
                path.moveTo(left, top);
                path.lineTo(left, bottom);
                paths.add(path);
            } else {
                float top = view.getTop();
                float bottom = view.getTop() + DimenUtil.dp2px(4);
                Path path = new Path();
                path.moveTo(left, top);
                path.lineTo(left, bottom);
                paths.add(path);

                top = view.getTop() + DimenUtil.dp2px(14);
                bottom = view.getBottom() + DimenUtil.dp2px(25);
                path = new Path();
                path.moveTo(left, top);
                path.lineTo(left, bottom);
                paths.add(path);
            }
        }

        for (Path path : paths) {
            drawPath(canvas, path, paint);
        }
    }

    public static void drawPath(Canvas canvas, Path path, Paint paint) {
        canvas.drawPath(path, paint);
    }
}
