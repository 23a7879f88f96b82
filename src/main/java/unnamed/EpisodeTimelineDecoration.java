/*
 * Spaces and decorates a timeline list: it sets vertical gaps for each item from its node type and
 * its predecessor's, and after the children are drawn it paints short vertical connector lines
 * between consecutive type-5 nodes. Both steps look items up through the episode source by adapter
 * position, and both do nothing when there is no source or at most one item.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.EpisodeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间轴 item 之间的连线
 */
public class EpisodeTimelineDecoration extends RecyclerView.ItemDecoration {

    /**
     * Cleared and refilled on each draw pass; kept as a field only so the list is reused.
     */
    public List<Path> linePaths;
    /**
     * Created on the first draw that gets past the early return and reused afterwards: a 1dp
     * anti-aliased stroke.
     */
    public Paint linePaint;
    public final EpisodeDataSource episodeSource;

    public static void drawPath(Canvas c, Path path, Paint linePaint) {
        c.drawPath(path, linePaint);
    }

    public EpisodeTimelineDecoration(EpisodeDataSource episodeSource) {
        this.episodeSource = episodeSource;
    }

    public final void drawConnectors(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = state.getItemCount();
        if (episodeSource == null || count <= 1) {
            return;
        }
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setAntiAlias(true);
            linePaint.setStrokeWidth(DensityUtils.dpToPx(1));
            linePaint.setColor(Color.parseColor("#26FFFFFF"));
        }
        if (linePaths == null) {
            linePaths = new ArrayList<>();
        } else {
            linePaths.clear();
        }

        for (int index = 0; index < parent.getChildCount(); index++) {
            View view = parent.getChildAt(index);
            int adapterPosition = parent.getChildAdapterPosition(view);
            EpisodeWrapper<EpisodeNode> wrapper = episodeSource.getEpisodeWrapper(adapterPosition);
            // Each connector joins a child to the next adapter item, so both wrappers are needed;
            // a null for either skips the child.
            EpisodeWrapper<EpisodeNode> nextWrapper = episodeSource.getEpisodeWrapper(adapterPosition + 1);
            if (wrapper == null || nextWrapper == null) {
                continue;
            }
            // A connector is drawn only when both nodes have type 5 and both indexes are 2 or
            // more; for example indexes 1 and 2 give no line.
            if (wrapper.getIndex() < 2
                    || nextWrapper.getIndex() < 2
                    || wrapper.getNode().getNodeType()
                    != 5
                    || nextWrapper.getNode().getNodeType()
                    != 5) {
                continue;
            }
            float left = view.getLeft() + DensityUtils.dpToPx(2.5f);
            float top = view.getTop() + DensityUtils.dpToPx(16f);
            // The line runs from 16dp below the child's top to 19dp past its bottom, so it extends
            // beyond the child into the space below; x is 2.5dp in from the child's left edge.
            float bottom = view.getBottom() + DensityUtils.dpToPx(19f);

            Path path = new Path();
            path.moveTo(left, top);
            path.lineTo(left, bottom);
            linePaths.add(path);
        }
        for (Path path : linePaths) {
            drawPath(c, path, linePaint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (episodeSource == null || state.getItemCount() <= 1) {
            return;
        }
        int pos = parent.getChildAdapterPosition(view);
        EpisodeWrapper<EpisodeNode> wrapper = episodeSource.getEpisodeWrapper(pos);
        EpisodeWrapper<EpisodeNode> preWrapper = episodeSource.getEpisodeWrapper(pos - 1);
        EpisodeWrapper<EpisodeNode> nextWrapper = episodeSource.getEpisodeWrapper(pos + 1);

        // Top gaps by case: the first item gets 15dp, a type-4 node 20dp, a type-5 node 20dp when
        // it follows a type-4 node and has index 0, 5dp when it follows a type-4 node with another
        // index, otherwise 8dp; any other item keeps the default top.
        if (pos == 0) {
            outRect.top = DensityUtils.dpToPx(15);
        } else if (wrapper != null && wrapper.getNode().getNodeType() == 4) {
            outRect.top = DensityUtils.dpToPx(20);
        } else if (wrapper != null && wrapper.getNode().getNodeType() == 5) {
            if (preWrapper != null && preWrapper.getNode().getNodeType() == 4) {
                if (wrapper.getIndex() == 0) {
                    outRect.top = DensityUtils.dpToPx(20);
                } else {
                    outRect.top = DensityUtils.dpToPx(5);
                }
            } else {
                outRect.top = DensityUtils.dpToPx(8);
            }
        }

        // The last item as counted by the episode source, not by the RecyclerView state, gets 25dp
        // of bottom space.
        if (pos == episodeSource.getItemCount() - 1) {
            outRect.bottom = DensityUtils.dpToPx(25);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Drawing in onDrawOver puts the lines above the item views.
        drawConnectors(c, parent, state);
    }
}
