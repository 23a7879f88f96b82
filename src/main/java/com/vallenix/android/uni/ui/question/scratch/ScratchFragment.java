/*
 * Runs a free-hand scratch pad on a canvas five times the viewport size in each direction, inside
 * a scroll view that moves in both directions. Strokes and clears are kept as one history in three
 * parallel lists (paths, point lists, bounds). Only the first pathCount entries are applied;
 * entries after that can be redone. A new stroke or a clear overwrites the entry at pathCount and
 * cuts off the redo tail. ScratchView draws through viewListener, ScratchBar edits the history
 * through barListener, and single-finger touches on the canvas container build strokes. Drafts are
 * loaded by canvas size in onActivityCreated, rebuilt on the first layout, and saved on back press
 * together with the scroll position and pathCount.
 */
package com.vallenix.android.uni.ui.question.scratch;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.data.question.ScratchPath;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.ColorCompat;
import unnamed.ScratchDataManager;
import unnamed.ViewConfigUtils;

public class ScratchFragment extends FbFragment
{

    /**
     * Supplies the canvas size used as the draft key, the attach callback and the back-press
     * result. It is dereferenced in onActivityCreated, so setHost must run before then.
     */
    private ScratchHost host;
    BothwayScrollView.OnScrollListener scrollListener;
    /**
     * A quarter of the platform's scaled touch slop. A move shorter than this on both axes does
     * not extend the stroke.
     */
    int touchSlop;
    ScratchBar.ScratchBarListener barListener;
    @ViewId(R.id.scroll_scratch)
    BothwayScrollView scratchScroll;
    @ViewId(R.id.bar_scratch)
    ScratchBar scratchBar;
    ScratchView scratchView;
    LinearLayout canvasContainer;
    ScratchView.ScratchDelegate viewListener;
    private Paint paint;
    /**
     * Stroke history. The first pathCount entries are drawn; the remaining entries are kept for
     * redo. A clear is stored as the clearMarker sentinel.
     */
    List<Path> paths;
    /**
     * The stroke being drawn, or null when no stroke is in progress. It joins the history only on
     * ACTION_UP.
     */
    Path currentPath;
    int pathCount;
    List<float[]> currentPoints;
    List<List<float[]>> pointLists;
    /**
     * One {minX, minY, maxX, maxY} per history entry. Clears added by onClear get an empty array,
     * which getVisibleFlags treats as always visible.
     */
    List<float[]> bounds;
    /**
     * Last accepted touch point. It is only updated when a move passes touchSlop, so small moves
     * add up until one crosses the threshold.
     */
    float lastX;
    float lastY;
    /**
     * Bounding box of the stroke in progress, reset by beginStroke and stored into bounds when the
     * stroke is committed.
     */
    float minX;
    float minY;
    float maxX;
    float maxY;
    boolean firstLayout;
    /**
     * Number of pointers down as counted from touch events. 1 means single-finger drawing; 2 hands
     * the gesture to the scroll view.
     */
    int touchCount;
    /**
     * While true, the next visibility pass uses the saved scroll position, or an assumed one,
     * instead of the scroll view's current position. The real scroll is only applied by a delayed
     * runnable.
     */
    boolean pendingCenter;
    /**
     * Layout as used below: ((scrollX, scrollY), (saved paths, saved pathCount)).
     */
    Pair<Pair<Integer, Integer>, Pair<ScratchPath[], Integer>> savedState;
    // Sentinel entry that marks a "clear" step in the history
    public static final Path clearMarker = new Path();
    /**
     * Shared sentinel point list. On save it is recognised by identity (==), not by its contents.
     */
    static List<float[]> clearPoints = new LinkedList<float[]>();
    public int type;

    /**
     * Static setter that returns the host it stores.
     */
    public static ScratchHost setHost(ScratchFragment scratchFragment, ScratchHost host)
    {
        scratchFragment.host = host;
        return host;
    }

    public ScratchFragment()
    {
        firstLayout = true;
        touchCount = 0;
        pendingCenter = true;
        final ScratchFragment frag = this;
        barListener = new ScratchBar.ScratchBarListener()
        {
            @Override
            public void onClear()
            {
                // Overwrites the entry at pathCount and drops the redo tail. For example, with 5
                // entries and pathCount 2, index 2 becomes the clear, pathCount becomes 3, and all
                // three lists are cut to 3 entries.
                if(frag.pathCount < frag.paths.size())
                {
                    frag.paths.set(frag.pathCount, clearMarker);
                    frag.pointLists.set(frag.pathCount, clearPoints);
                    frag.bounds.set(frag.pathCount, new float[0]);
                    frag.pathCount++;
                    // subList returns a view of the previous list, and later appends go through
                    // that view.
                    frag.paths = frag.paths.subList(0, frag.pathCount);
                    frag.pointLists = frag.pointLists.subList(0, frag.pathCount);
                    frag.bounds = frag.bounds.subList(0, frag.pathCount);
                }
                else if(frag.pathCount == frag.paths.size())
                {
                    // No redo tail, so the clear is appended.
                    frag.paths.add(clearMarker);
                    frag.pointLists.add(clearPoints);
                    frag.bounds.add(new float[0]);
                    frag.pathCount ++;
                }
                else
                {
                    frag.paths.add(clearMarker);
                    frag.pointLists.add(clearPoints);
                    frag.bounds.add(new float[0]);
                    frag.pathCount = frag.paths.size();
                }
                frag.scratchView.invalidate();

                scratchBar.updateButtons(paths.size(), pathCount, frag.isLastEmpty());
            }

            @Override
            public void onUndo()
            {
                // Undo only lowers pathCount. The entry stays in the lists so that redo can bring
                // it back.
                if(frag.pathCount > 0)
                {
                    frag.pathCount --;
                    scratchBar.updateButtons(paths.size(), pathCount, frag.isLastEmpty());
                    frag.scratchView.invalidate();
                }
            }

            @Override
            public void onRedo()
            {
                if(frag.pathCount < frag.paths.size())
                {
                    frag.pathCount ++;
                    scratchBar.updateButtons(paths.size(), pathCount, frag.isLastEmpty());
                    frag.scratchView.invalidate();
                }
            }
        };
        // Redraws on every scroll because getVisibleFlags depends on the scroll position.
        scrollListener = new BothwayScrollView.OnScrollListener()
        {
            @Override
            public void onScroll()
            {
                frag.scratchView.invalidate();
            }
        };
        viewListener = new ScratchView.ScratchDelegate()
        {
            @Override
            public Paint getPaint()
            {
                return frag.paint;
            }

            @Override
            public List<Path> getPaths()
            {
                return frag.paths;
            }

            @Override
            public Path getCurrentPath()
            {
                return frag.currentPath;
            }

            @Override
            public int getPathCount()
            {
                return frag.pathCount;
            }

            // Returns one flag per history entry: true when the entry's bounds rectangle overlaps
            // the viewport rectangle. For example, a viewport at left 100 with width 500 gives
            // right 600; a stroke spanning x 550 to 700 has max(100, 550) = 550 <= min(600, 700) =
            // 600, so it is visible if the y ranges also overlap. Entries without four bounds
            // values always count as visible.
            @Override
            public List<Boolean> getVisibleFlags()
            {
                List<Boolean> v = new LinkedList<Boolean>();
                float left = frag.scratchScroll.getScrollX();
                float top = frag.scratchScroll.getScrollY();

                if(frag.pendingCenter)
                {
                    frag.pendingCenter = false;
                    if(frag.savedState != null)
                    {
                        left = frag.savedState.first.first;
                        top = frag.savedState.first.second;
                    }
                    else
                    {
                        // With no saved state, assumes the view is scrolled one viewport width and
                        // height into the canvas.
                        left = frag.scratchScroll.getMeasuredWidth();
                        top = frag.scratchScroll.getMeasuredHeight();
                    }
                }

                float right = left + frag.scratchScroll.getMeasuredWidth();
                float bottom = top + frag.scratchScroll.getMeasuredHeight();
                for(int i=0; i<frag.paths.size(); i++)
                {
                    if(i < frag.bounds.size() && frag.bounds.get(i).length >= 4)
                    {
                        float i_left = frag.bounds.get(i)[0], i_top = frag.bounds.get(i)[1], i_right = frag.bounds.get(i)[2], i_bottom = frag.bounds.get(i)[3];
                        boolean visible = Math.max(left, i_left) <= Math.min(right, i_right);
                        visible = visible && Math.max(top, i_top) <= Math.min(bottom, i_bottom);
                        v.add(visible);
                    }
                    else
                        v.add(true);
                }
                return v;
            }
        };
    }

    @Override
    protected final android.view.View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.question_fragment_scratch, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        final ScratchFragment frag = this;
        // Drafts are stored per host canvas width and height, and the same pair is used again when
        // saving.
        int width = host.getCanvasWidth(), height = host.getCanvasHeight();
        savedState = ScratchDataManager.getInstance().loadDrafts(width, height);
        scratchScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public final void onGlobalLayout()
            {
                // The listener removes itself after its first call, and firstLayout also guards
                // against running this setup a second time.
                scratchScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if(!firstLayout)
                    return;
                firstLayout = false;

                final int measuredWidth = scratchScroll.getMeasuredWidth();
                final int measuredHeight = scratchScroll.getMeasuredHeight();

                canvasContainer = new LinearLayout(getActivity());
                LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(-2, -2);

                scratchView = new ScratchView(getActivity());
                // The drawing surface is five times the measured viewport in both width and
                // height.
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(measuredWidth*5, measuredHeight*5);
                scratchView.setLayoutParams(params1);

                canvasContainer.addView(scratchView);
                scratchScroll.addView(canvasContainer, params0);

                // Centres the canvas when there is no saved state or the saved path array is
                // empty. The scroll is posted 300 ms later rather than run now, so it happens
                // after the newly added canvas is laid out.
                if(savedState == null || (savedState != null && savedState.second != null && savedState.second.first != null && savedState.second.first.length == 0))
                {
                    scratchScroll.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            scratchScroll.scrollToCenter(measuredWidth, measuredHeight);
                        }
                    }, 300);
                }

                canvasContainer.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public final boolean onTouch(View v, MotionEvent event)
                    {
                        float x = event.getX(), y = event.getY();
                        // Stops the scroll view from taking the gesture while drawing; this is
                        // undone only when a two-finger move is seen.
                        scratchScroll.requestDisallowInterceptTouchEvent(true);

                        switch(event.getAction() & MotionEvent.ACTION_MASK)
                        {
                            case MotionEvent.ACTION_UP:
                                // Another pointer was still counted, so this up only lowers the
                                // count and does not commit the stroke.
                                if(touchCount != 1)
                                {
                                    touchCount--;
                                    break;
                                }
                                if(currentPath != null && currentPoints != null)
                                {
                                    // Ends the stroke with a straight segment to the last accepted
                                    // point.
                                    currentPath.lineTo(lastX, lastY);
                                    currentPoints.add(new float[]{lastX, lastY});

                                    // ACTION_DOWN adds one point and this up adds another, so a
                                    // stroke without at least one accepted move has 2 points and
                                    // is dropped as a tap.
                                    if(currentPoints.size() < 3)
                                    {
                                        endStroke();
                                    }
                                    else
                                    {
                                        // Uses the same overwrite-or-append history insertion as
                                        // onClear.
                                        if(pathCount < paths.size())
                                        {
                                            paths.set(pathCount, currentPath);
                                            pointLists.set(pathCount, currentPoints);
                                            bounds.set(pathCount, new float[]{minX, minY, maxX, maxY});
                                            pathCount++;
                                            paths = paths.subList(0, pathCount);
                                            pointLists = pointLists.subList(0, pathCount);
                                            bounds = bounds.subList(0, pathCount);
                                        }
                                        else if(pathCount == paths.size())
                                        {
                                            paths.add(currentPath);
                                            pointLists.add(currentPoints);
                                            bounds.add(new float[]{minX, minY, maxX, maxY});
                                            pathCount ++;
                                        }
                                        else
                                        {
                                            paths.add(currentPath);
                                            pointLists.add(currentPoints);
                                            bounds.add(new float[]{minX, minY, maxX, maxY});
                                            pathCount = paths.size();
                                        }

                                        scratchBar.updateButtons(paths.size(), pathCount, frag.isLastEmpty());
                                        endStroke();
                                    }
                                }
                                scratchView.invalidate();
                                touchCount--;
                                break;
                            case MotionEvent.ACTION_DOWN:
                                // A fresh ACTION_DOWN resets the pointer count to 1 and starts a
                                // new stroke.
                                touchCount = 1;
                                beginStroke(x, y);
                                scratchView.invalidate();
                                break;
                            case MotionEvent.ACTION_POINTER_DOWN:
                                // A second finger abandons the stroke in progress without
                                // committing it.
                                endStroke();
                                touchCount++;
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                touchCount--;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if(touchCount == 1)
                                {
                                    float dx = Math.abs(x-lastX), dy = Math.abs(y-lastY);
                                    if(dx >= touchSlop || dy >= touchSlop)
                                    {
                                        if(currentPath != null && ! CollectionUtils.isEmpty(currentPoints))
                                        {
                                            // Draws a curve to the midpoint, using the previous
                                            // point as the control point, and records that
                                            // midpoint.
                                            currentPath.quadTo(lastX, lastY, (lastX+x) / 2, (lastY+y)/2);
                                            currentPoints.add(new float[]{(lastX+x)/2, (lastY+y)/2});
                                            lastX = x;
                                            lastY = y;
                                            minX = Math.min(minX, (lastX+x)/2);
                                            minY = Math.min(minY, (lastY+y)/2);
                                            maxX = Math.max(maxX, (lastX+x)/2);
                                            maxY = Math.max(maxY, (lastY+y)/2);
                                        }
                                        else
                                            beginStroke(x, y);
                                    }
                                    scratchView.invalidate();
                                }
                                else if(touchCount == 2)
                                {
                                    // With two fingers down, the scroll view may intercept again
                                    // and this listener returns false, so the gesture scrolls
                                    // instead of drawing.
                                    scratchScroll.requestDisallowInterceptTouchEvent(false);
                                    return false;
                                }
                                break;
                            default:
                                break;
                        }

                        return true;
                    }
                });

                scratchBar.listener = barListener;
                scratchScroll.scrollListener = scrollListener;
                scratchView.delegate = viewListener;
                getThemePlugin().setBackgroundColor(getActivity(), canvasContainer, R.color.bg_scratch);
                // An empty listener, so clicks on the fragment's root view are consumed.
                getView().setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// consume clicks on the fragment's root view
					}});

                paths = new ArrayList<Path>();
                pointLists = new LinkedList<List<float[]>>();
                bounds = new LinkedList();
                // Rebuilds the history from the saved paths when there is at least one.
                if(savedState != null && savedState.second != null && ! CollectionUtils.isEmpty(savedState.second.first))
                {
                    for(ScratchPath scratchPath : savedState.second.first)
                    {
                        Path p = new Path();
                        List<float[]> points = new LinkedList<float[]>();
                        float[] xs, ys;
                        float left = -1, top = -1, right = -1, bottom = -1;
                        // A saved path with no x coordinates becomes the clear sentinels; its
                        // bounds stay at -1 on every side.
                        if (scratchPath.getXs() == null)
                        {
                            p = clearMarker;
                            points = clearPoints;
                        }
                        else
                        {
                            xs = scratchPath.getXs();
                            ys = scratchPath.getYs();
                            // A path whose x and y arrays differ in length is skipped.
                            if(xs.length != ys.length)
                                continue;
                            for (int i=0; i<xs.length; i++)
                            {
                                if (i == 0)
                                {
                                    p.moveTo(xs[0], ys[0]);
                                    left = right = xs[0];
                                    top = bottom = ys[0];
                                }
                                else
                                {
                                    // Redraws the way live drawing does: a curve through each
                                    // previous point to the midpoint, and a straight line to the
                                    // final point.
                                    if (i == xs.length - 1)
                                        p.lineTo(xs[i], ys[i]);
                                    else
                                        p.quadTo(xs[i - 1], ys[i - 1], (xs[i - 1] + xs[i]) / 2, (ys[i - 1] + ys[i]) / 2);
                                    left = Math.min(left, xs[i]);
                                    top = Math.min(top, ys[i]);
                                    right = Math.max(right, xs[i]);
                                    bottom = Math.max(bottom, ys[i]);
                                }
                                points.add(new float[]{xs[i], ys[i]});
                            }
                        }
                        paths.add(p);
                        pointLists.add(points);
                        bounds.add(new float[]{left, top, right, bottom});
                        pathCount ++;
                    }
                    // The per-path increments are replaced by the saved applied count, so a redo
                    // tail that was saved survives the restore.
                    pathCount = savedState.second.second;
                    final int sx = savedState.first.first;
                    final int sy = savedState.first.second;
                    // Makes the first visibility pass use the saved scroll, because scrollTo only
                    // runs 300 ms later.
                    pendingCenter = true;
                    scratchScroll.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            scratchScroll.scrollTo(sx, sy);
                        }
                    }, 300);
                }

                scratchBar.updateButtons(paths.size(), pathCount, frag.isLastEmpty());
            }
        });
        // Integer division: with a scaled slop of 16, touchSlop becomes 4.
        touchSlop = ViewConfigUtils.getScaledTouchSlop(ViewConfiguration.get(getActivity())) / 4;
        prepareCanvas();

        if(type > 0)
            scratchBar.setFrom(type);

        backHandler.addBackPressListener(new FbActivity.BackPressListener()
        {
            @Override
            public boolean onBackPressed()
            {
                List<ScratchPath> paths = new LinkedList<ScratchPath>();
                // Saves every entry, including the redo tail; the saved pathCount records how many
                // of them are applied.
                for(List<float[]> points: frag.pointLists)
                {
                    ScratchPath scratchPath = new ScratchPath();
                    List<Float> xs = new LinkedList<Float>();
                    List<Float> ys = new LinkedList<Float>();
                    // A clear entry is saved as a ScratchPath with no coordinates set.
                    if(points == clearPoints)
                    {
                        scratchPath = new ScratchPath();
                    }
                    else
                    {
                        for(float[] xy: points)
                        {
                            xs.add(xy[0]);
                            ys.add(xy[1]);
                        }
                        scratchPath.setXs(xs);
                        scratchPath.setYs(ys);
                    }
                    paths.add(scratchPath);
                }
                int width = host.getCanvasWidth(), height = host.getCanvasHeight();
                ScratchDataManager.getInstance().saveDrafts(width, height, scratchScroll.getScrollX(), scratchScroll.getScrollY(),
                        paths.toArray(new ScratchPath[0]), pathCount);
                // Whether back press finishes is decided by the host after the draft has been
                // saved.
                return host.shouldFinish();
            }
        });
    }

    /**
     * Anti-aliased stroke, 4 pixels wide, with round caps and joins, in the scratch text colour.
     */
    void prepareCanvas()
    {
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(ColorCompat.getColor(getActivity(), R.color.text_scratch));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(4);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The host may not be set yet when the fragment attaches, so the callback is skipped in
        // that case.
        if(host != null)
            host.onAttached();
    }

    /**
     * Starts a new path and point list at the touch point and sets the last point and the bounding
     * box to that point.
     */
    private void beginStroke(float x, float y)
    {
        currentPath = new Path();
        currentPoints = new LinkedList<float[]>();

        currentPath.moveTo(x, y);
        currentPoints.add(new float[]{x, y});

        lastX = x;
        lastY = y;
        minX = maxX = x;
        minY = maxY = y;
    }

    /**
     * True when the last applied entry is a clear, false when nothing is applied. The bar uses it
     * to disable clear right after a clear.
     */
    final boolean isLastEmpty()
    {
        return pathCount == 0 ? false : paths.get(pathCount-1) == clearMarker;
    }

    /**
     * Drops the stroke in progress without adding it to the history.
     */
    final void endStroke()
    {
        currentPath = null;
        currentPoints = null;
    }
    
    /**
     * Callbacks that the fragment's owner implements; it is set through setHost.
     */
    public static abstract class ScratchHost
    {
        public abstract int getCanvasWidth();

        public abstract int getCanvasHeight();

        public abstract void onAttached();

        public abstract boolean shouldFinish();
    }
}
