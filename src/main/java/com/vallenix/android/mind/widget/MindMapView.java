/*
 * Draws a tree of MindBean nodes as a mind map that grows left to right inside a FrameLayout. Each
 * node gets an item view, each parent gets a control view that toggles its expansion, and rounded
 * connector lines are drawn on top. layoutNode walks the tree recursively, writing pointX,
 * centerY, bottomY and leafNodeNums into the beans and collecting LineBeans. onMeasure centres the
 * map vertically through offsetY, onLayout places each child from its tagged bean, and
 * dispatchDraw renders children and lines through contentMatrix, which drag, double tap and pinch
 * change. Blank nodes show an EditText, and a keyboard popup shifts the map while typing, then
 * saves and reports the answer and rebuilds the layout when the keyboard closes.
 */
package com.vallenix.android.mind.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.vallenix.android.mind.R;
import com.vallenix.android.mind.data.ControlBean;
import com.vallenix.android.mind.data.LineBean;
import com.vallenix.android.mind.data.MindBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DimenUtil;
import unnamed.KeyboardUtil;
import unnamed.ScreenUtil;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleObserver;

public class MindMapView extends FrameLayout implements TextView.OnEditorActionListener, TextWatcher, LifecycleObserver {
    /**
     * Maps layout coordinates to screen coordinates. It is concatenated in dispatchDraw, inverted
     * for touches sent to children, and changed by scrolling, pinching, double tap, fitToScreen
     * and the keyboard shift.
     */
    public Matrix contentMatrix = new Matrix();
    /**
     * Snapshot of contentMatrix taken when a pinch begins; applyScale rebuilds contentMatrix from
     * it on every scale step.
     */
    public Matrix savedMatrix = new Matrix();
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    /**
     * Set by the keyboard listener. While true, onTouchEvent only hides the keyboard and does not
     * pan or zoom.
     */
    public boolean keyboardVisible;
    /**
     * View that held focus when the keyboard opened; read when the keyboard closes to store and
     * upload the typed answer.
     */
    public View focusedView;
    /**
     * Set by onTextChanged and cleared after the rebuild that follows the keyboard closing.
     */
    public boolean answerModified;
    public View.OnClickListener clickListener;

    /**
     * Deepest horizonLevel seen during layout. It only grows and is not reset by setDatas.
     */
    public int maxHorizonLevel = 0;
    public MindBean rootBean;
    /**
     * Vertical shift added to every child top in onLayout and to every line y in drawLines, so the
     * map sits centred in the view's height.
     */
    public float offsetY = 0;

    /**
     * Connector segments produced by layoutNode; every rebuild clears them first so they are not
     * duplicated.
     */
    public List<LineBean> lines = new ArrayList<>();
    public Paint linePaint = new Paint();
    public Path linePath = new Path();
    public int lineRadius;
    /**
     * Vertical gap between consecutive sibling subtrees, in pixels.
     */
    public float siblingSpacing;
    public boolean showTeacherAnswer;

    /**
     * Item views keyed by bean id. Rebuilds triggered by toggling, the keyboard or the answer mode
     * reuse these views; only setDatas clears the cache.
     */
    public Map<String, View> viewCache = new HashMap<>();
    /**
     * Right-most and bottom-most extents of the laid-out map in layout pixels; fitToScreen divides
     * the screen size by them.
     */
    public float mindMapWidth;
    public float mindMapHeight;
    public boolean needsInitialFit = true; // 标记是否需要初始适配

    /**
     * Text padding per level: root (level 0), first level (level 1), and deeper nodes, which get a
     * separate right padding.
     */
    public int rootPaddingX;
    public int rootPaddingY;
    public int childPaddingX;
    public int childPaddingY;
    public int leafPaddingX;
    public int leafPaddingRight;
    public int leafPaddingY;

    /**
     * Lower pinch limit, set by fitToScreen to two thirds of the fit scale. While it is still 0,
     * the lower clamp in applyScale never triggers.
     */
    public float minScale;
    public float maxScale = 3;
    /**
     * Mark that the last pinch step hit a limit, so later steps that stay at that limit return
     * early without touching the matrix.
     */
    public boolean atMinScale = false;
    public boolean atMaxScale = false;

    /**
     * Vertical translation applied when the keyboard opened, negative to move content up; it is
     * undone and reset to 0 when the keyboard closes.
     */
    public int keyboardOffset = 0;

    public AnswerUploadListener uploadListener;

    public MindMapView(Context context) {
        this(context, null);
    }

    public MindMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MindMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Converts spacing, paddings, line radius and stroke width from dp to pixels. With density 3,
     * for example, dp(20) is 60 px. It also wires the gesture and scale detectors that
     * onTouchEvent feeds.
     */
    public final void init() {
        siblingSpacing = dp(20);
        rootPaddingX = (int) dp(20);
        rootPaddingY = (int) dp(13);
        childPaddingX = (int) dp(20);
        childPaddingY = (int) dp(12);
        leafPaddingX = (int) dp(8);
        leafPaddingRight = (int) dp(15);
        leafPaddingY = (int) dp(0);
        lineRadius = (int) dp(8);
        dp(148);
        linePaint.setColor(getContext().getResources().getColor(R.color.zjcommon_3c7cfc));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dp(2));

        // Lets this view take focus in touch mode, which the keyboard-close path needs when it
        // calls requestFocus to pull focus off an EditText.
        setFocusableInTouchMode(true);

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // A single tap is the only way the stored clickListener is invoked, because
                // setOnClickListener is overridden to store it here.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (clickListener != null) {
                        clickListener.onClick(MindMapView.this);
                    }

                    return true;
                }

                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // onTouchEvent passes events already mapped back to screen coordinates, so
                // distances are in screen pixels. Translating by their negatives moves the content
                // with the finger.
                contentMatrix.postTranslate(-distanceX, -distanceY);
                invalidate();
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }
        });
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                // Returns to the identity transform, which also drops the scale and shift that
                // fitToScreen and the keyboard applied.
                contentMatrix.reset();
                savedMatrix.reset();
                invalidate();
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                return false;
            }
        });

        // With no target set, ScaleListener ignores every callback, so the target must be set
        // before the detector is built.
        ScaleListener listener = new ScaleListener();
        listener.setTarget(this);
        scaleDetector = new ScaleGestureDetector(getContext(), listener);
    }

    /**
     * Reads the current horizontal scale factor out of contentMatrix's 3x3 values.
     */
    private float getMatrixScaleX() {
        float[] values = new float[9];
        contentMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void setDatas(MindBean rootBean, boolean showTeacherAnswer) {
        setDatas(rootBean, showTeacherAnswer, true);
    }

    /**
     * Drops all views, lines, cached item views, extents and the transform, then lays out the tree
     * from the origin. The fit and the keyboard popup are applied only when needsInitialFit is
     * passed as true.
     */
    public void setDatas(MindBean rootBean, boolean showTeacherAnswer, boolean needsInitialFit) {
        this.rootBean = rootBean;
        this.showTeacherAnswer = showTeacherAnswer;
        lines.clear();
        viewCache.clear();
        // The cache is cleared as well, so every node gets a fresh item view bound to the new
        // beans.
        removeAllViews();
        mindMapWidth = 0;
        mindMapHeight = 0;
        contentMatrix.reset();

        this.needsInitialFit = needsInitialFit;

        layoutNode(rootBean, 0, 0, 0, 0);
        // The root's bottomY is the bottom of its last laid-out subtree, and it replaces the
        // height collected during the walk.
        mindMapHeight = rootBean.bottomY;

        // 只有需要适配时才执行fitToScreen
        if (this.needsInitialFit) {
            this.needsInitialFit = false;
            fitToScreen();
            // The popup is set up only on a fitting pass; setupKeyboardListener itself returns
            // early once a popup exists.
            setupKeyboardListener();
        }
    }

    /**
     * Forces WRAP_CONTENT width and UNSPECIFIED specs so the view reports its natural size,
     * whatever the size of this container. The view must already have layout params; views
     * inflated here against this parent carry them.
     */
    public final int[] measureView(View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(params);
        itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        return new int[]{itemView.getMeasuredWidth(), itemView.getMeasuredHeight()};
    }

    /**
     * Returns the view's layout bounds mapped through contentMatrix, i.e. where the view appears
     * on screen after pan, zoom and keyboard shift.
     */
    public final RectF getMappedRect(View view) {
        RectF src = new RectF(view.getLeft(), view.getTop(), view.getLeft() + view.getWidth(), view.getTop() + view.getHeight());
        RectF target = new RectF();
        contentMatrix.mapRect(target, src);
        return target;
    }

    /**
     * @param expectLeftX   当前节点要排布的水平最左边标准位置
     * @param lastChildTopY 当前节点的顶部Y
     */
    public final void layoutNode(MindBean parentBean, float expectLeftX, float lastChildTopY, float parentCenterY, float parentRealBottomY) {
        // Places this node at expectLeftX with its top at lastChildTopY, then lays out expanded
        // children in one column to its right, stacking each below the previous bottomY.
        // parentCenterY and parentRealBottomY carry a single-child chain's own vertical span
        // downward, so a lone leaf can be centred on a taller ancestor. Results are written into
        // the beans and lines for onLayout and drawLines.
        View currentItemView;
        if (viewCache.get(parentBean.id) == null) {
            currentItemView = createItemView(parentBean);
            viewCache.put(parentBean.id, currentItemView);
        } else {
            currentItemView = viewCache.get(parentBean.id);
        }

        // A cached view may have been detached by removeAllViews during a rebuild. It is re-added
        // only when it has no parent, because a newly created view was already added in
        // createItemView.
        if (currentItemView.getParent() == null) {
            this.addView(currentItemView);
        }
        bindItemView(parentBean, currentItemView);
        int[] measureInfo = measureView(currentItemView);
        int viewWidth = measureInfo[0];
        int viewHeight = measureInfo[1];
        parentBean.pointX = expectLeftX;
        if (expectLeftX + viewWidth > mindMapWidth) {
            mindMapWidth = expectLeftX + viewWidth;
        }

        // 是否需要叶子节点居中
        if (parentBean.children.size() == 1) {
            if (parentRealBottomY < lastChildTopY + viewHeight) {
                // 以叶子节点为父节点居中
                parentCenterY = lastChildTopY + viewHeight / 2;
                parentRealBottomY = lastChildTopY + viewHeight;
            }
        } else if (parentBean.children.size() > 1) {
            // With two or more children, ancestor alignment is dropped. A bottom of 0 can never
            // exceed a leaf's computed bottom, so the leaf override below cannot fire.
            parentCenterY = 0;
            parentRealBottomY = 0;
        }


        View inflater = null;
        ControlBean inflaterBean = null;
        List<MindBean> children = parentBean.children;
        if (children != null && children.size() > 0) {
            // Control views are not cached; every pass inflates and adds a new one for each
            // parent, expanded or not.
            inflater = createControlView(parentBean);
            inflaterBean = new ControlBean();
            inflaterBean.pointX = parentBean.pointX + viewWidth;
            int[] inflateSize = measureView(inflater);
            int inflateWidth = inflateSize[0];
            // 占位使用，父节点的X和通向子节点的X的距离是通过inflater的宽度来设置的
            int posWidth = inflateWidth + DimenUtil.dp2px(30);

            if (parentBean.isExpanded) {
                // lastChildTopY每次都累加siblingSpacing，用于偏移下一个子节点的Y
                int leafNodeNums = 0;
                for (int i = 0; i < parentBean.children.size(); i++) {
                    MindBean childBean = parentBean.children.get(i);
                    // Parent id and level are reassigned on every pass, so the level-based styling
                    // in bindItemView follows the tree shape, not stored data.
                    childBean.parentId = parentBean.id;
                    childBean.horizonLevel = parentBean.horizonLevel + 1;
                    if (maxHorizonLevel < childBean.horizonLevel) {
                        maxHorizonLevel = childBean.horizonLevel;
                    }
                    if (childBean.children != null && childBean.children.size() > 0) {
                        // Non-leaf children recurse with the shared column x and the current
                        // stacking top. Their returned bottomY then advances the stack.
                        layoutNode(childBean, expectLeftX + (posWidth + viewWidth), lastChildTopY, parentCenterY, parentRealBottomY);
                    } else {
                        // 兄弟叶子节点从同一标准X开始排布
                        View childItemView;
                        if (viewCache.get(childBean.id) == null) {
                            childItemView = createItemView(childBean);
                            viewCache.put(childBean.id, childItemView);
                        } else {
                            childItemView = viewCache.get(childBean.id);
                        }

                        if (childItemView.getParent() == null) {
                            this.addView(childItemView);
                        }
                        bindItemView(childBean, childItemView);
                        int[] childSize = measureView(childItemView);
                        int childWidth = childSize[0];
                        int childHeight = childSize[1];

                        childBean.leafNodeNums = 1;
                        childBean.pointX = posWidth + viewWidth + expectLeftX;

                        // 真实父节点更高时，叶子节点与其居中对齐
                        childBean.centerY = childHeight / 2 + lastChildTopY;
                        childBean.bottomY = lastChildTopY + childHeight;
                        // A leaf shorter than the band passed from a single-child ancestor takes
                        // that band's centre and bottom. For example, a 30 px leaf at top 0 under
                        // a 40 px band gets centre 20 and bottom 40 instead of 15 and 30.
                        if (parentRealBottomY > childBean.bottomY) {
                            childBean.centerY = parentCenterY;
                            childBean.bottomY = parentRealBottomY;
                        }

                        if (childBean.pointX + childWidth > mindMapWidth) {
                            mindMapWidth = childBean.pointX + childWidth;
                        }
                        if (childBean.bottomY > mindMapHeight) {
                            mindMapHeight = childBean.bottomY;
                        }
                    }

                    // 因为是同级的，所以使用相同的左边距标准位置，和相同的父节点的垂直居中标准值
                    // 给lastChildTopY累加，用于偏移给下一个节点的顶部距离，
                    leafNodeNums += childBean.leafNodeNums;
                    // The next sibling starts siblingSpacing below this child's bottom. For
                    // example, a bottom of 100 with 60 px spacing gives 160.
                    lastChildTopY = childBean.bottomY + siblingSpacing;
                }
                parentBean.leafNodeNums = leafNodeNums;
                // Removes the spacing added after the last child, so the parent's bottom equals
                // its last child's bottom.
                parentBean.bottomY = lastChildTopY - siblingSpacing;
            } else {
                // A collapsed parent occupies only its own height, as a leaf does.
                parentBean.leafNodeNums = 1;
                parentBean.bottomY = lastChildTopY + viewHeight;
            }
        } else {
            parentBean.leafNodeNums = 1;
            parentBean.bottomY = lastChildTopY + viewHeight;
        }

        if (parentBean.children != null && parentBean.children.size() != 0) {
            if (parentBean.isExpanded) {
                // 只有一个子节点时与其居中对齐
                if (parentBean.children.size() == 1) {
                    parentBean.centerY = parentBean.children.get(0).centerY;
                } else {
                    // Centres a parent with several children between the first and last child
                    // centres. For example, centres 20 and 140 give 80.
                    parentBean.centerY = (parentBean.children.get(0).centerY + parentBean.children.get(parentBean.children.size() - 1).centerY) / 2;
                }
            } else {
                parentBean.centerY = lastChildTopY + viewHeight / 2;
            }
        } else {
            parentBean.centerY = lastChildTopY + viewHeight / 2;
        }
        if (inflater != null && inflaterBean != null) {
            // The tag lets onLayout position the control at the parent's final centre, which is
            // known only after the children are laid out.
            inflater.setTag(inflaterBean);
            inflaterBean.centerY = parentBean.centerY;
        }

        if (parentBean.children != null && parentBean.children.size() > 0 && parentBean.isExpanded) {
            for (int i = 0; i < parentBean.children.size(); i++) {
                LineBean line = new LineBean();
                // Each line runs from the control's right edge at the parent's centre to the
                // child's left edge at the child's centre. The control was measured above, so
                // getMeasuredWidth is valid here.
                line.fromX = inflaterBean.pointX + inflater.getMeasuredWidth();
                line.fromY = parentBean.centerY;
                line.toX = parentBean.children.get(i).pointX;
                line.toY = parentBean.children.get(i).centerY;
                lines.add(line);
            }
        }
    }

    /**
     * Tags the new view with its bean, which onLayout and the keyboard-close path read back, and
     * adds it to this container.
     */
    public final View createItemView(MindBean childBean) {
        View inflater = LayoutInflater.from(getContext()).inflate(R.layout.mind_view_item, this, false);
        inflater.setTag(childBean);
        addView(inflater);

        return inflater;
    }

    public final View createControlView(MindBean bean) {
        View inflater = LayoutInflater.from(getContext()).inflate(R.layout.mind_view_item_control, this, false);
        addView(inflater);

        ImageView imageView = inflater.findViewById(R.id.viewInner);
        TextView childrenNumView = inflater.findViewById(R.id.viewChildrenNum);
        // A collapsed parent shows a plus icon and its child count; an expanded parent shows a
        // minus icon.
        if (bean.children != null && bean.children.size() > 0 && !bean.isExpanded) {
            childrenNumView.setVisibility(VISIBLE);
            childrenNumView.setText(String.valueOf(bean.children.size()));
            imageView.setImageResource(R.drawable.mind_icon_plus);
        } else {
            childrenNumView.setVisibility(GONE);
            imageView.setImageResource(R.drawable.mind_icon_minus);
        }
        // Toggles the bean and rebuilds the whole tree from the root, reusing cached item views.
        // requestLayout makes onLayout reposition children from the new bean coordinates.
        inflater.setOnClickListener(v -> {
            bean.isExpanded = !bean.isExpanded;
            lines.clear();
            removeAllViews();
            layoutNode(rootBean, 0, 0, 0, 0);
            requestLayout();
            invalidate();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return inflater;
    }

    /**
     * Styles the item by level (root, level 1, deeper) and selects one of three display modes. The
     * text watcher is removed before any setText and re-added afterwards, so binding never marks
     * the answer as modified.
     */
    public final void bindItemView(MindBean mindBean, View itemView) {
        TextView textView = (TextView) itemView.findViewById(R.id.viewContent);
        EditText editText = (EditText) itemView.findViewById(R.id.viewEditContent);
        editText.setOnEditorActionListener(this);
        editText.removeTextChangedListener(this);
        if (mindBean.horizonLevel == 0) {
            textView.setTextColor(getResources().getColor(R.color.white_default));
            textView.setTextSize(rootTextSize);
            // setTextSize with one argument treats these sizes as sp, while setHintWithSize sizes
            // the hint span in dp.
            textView.setPadding(rootPaddingX, rootPaddingY, rootPaddingX, rootPaddingY);
            editText.setTextColor(getResources().getColor(R.color.white_default));
            editText.setTextSize(rootTextSize);
            editText.setPadding(rootPaddingX, rootPaddingY, rootPaddingX, rootPaddingY);
            setHintWithSize(editText, rootTextSize);
            itemView.setBackgroundResource(R.drawable.mind_bg_round_3c7cfc);
        } else if (mindBean.horizonLevel == 1) {
            textView.setTextColor(getResources().getColor(R.color.mind_color_3c464f));
            textView.setTextSize(childTextSize);
            textView.setPadding(childPaddingX, childPaddingY, childPaddingX, childPaddingY);
            editText.setTextColor(getResources().getColor(R.color.mind_color_3c464f));
            editText.setTextSize(childTextSize);
            editText.setPadding(childPaddingX, childPaddingY, childPaddingX, childPaddingY);
            setHintWithSize(editText, childTextSize);
            itemView.setBackgroundResource(R.drawable.mind_bg_round_f5f7fa);
        } else {
            textView.setTextColor(getResources().getColor(R.color.zjcommon_1b2126));
            textView.setTextSize(leafTextSize);
            textView.setPadding(leafPaddingX, leafPaddingY, leafPaddingRight, leafPaddingY);
            editText.setTextColor(getResources().getColor(R.color.mind_color_3c464f));
            editText.setTextSize(leafTextSize);
            editText.setPadding(leafPaddingX, leafPaddingY, leafPaddingRight, leafPaddingY);
            setHintWithSize(editText, leafTextSize);
            itemView.setBackgroundResource(0);
        }
        // Answer mode shows the reference topic read-only. Nodes with blankType 1 show an editable
        // field holding the user's text, and all others show the topic read-only.
        if (showTeacherAnswer) {
            editText.setText(mindBean.topic);
            editText.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            textView.setText(mindBean.topic);
        } else if (mindBean.blankType == 1) {
            editText.setVisibility(VISIBLE);
            editText.setText(mindBean.userTopic);
            textView.setVisibility(INVISIBLE);
            textView.setText("");
        } else {
            editText.setVisibility(GONE);
            editText.setText(mindBean.topic);
            textView.setVisibility(VISIBLE);
            textView.setText(mindBean.topic);
        }
        editText.addTextChangedListener(this);
    }

    /**
     * Multiplies by display density; with density 2.5, dp(8) is 20.
     */
    public final float dp(float dipValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return scale * dipValue;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Concatenating the matrix first draws both the children and the lines through the same
        // pan and zoom. Lines come after super so they appear on top of the item views.
        canvas.concat(contentMatrix);

        super.dispatchDraw(canvas);

        drawLines(canvas);
    }

    /**
     * Each connector runs vertically from the parent's point, turns through a quarter circle of
     * radius lineRadius, then runs horizontally to the child. For example, fromY 100, toY 40 and
     * radius 8 give a vertical run to 48 and an arc inside an oval spanning y 40 to 56.
     */
    public final void drawLines(Canvas canvas) {
        RectF oval = new RectF();
        for (int i = 0; i < lines.size(); i++) {
            LineBean lineBean = lines.get(i);

            linePath.reset();
            linePath.moveTo(lineBean.fromX, lineBean.fromY + offsetY);
            if (lineBean.toY < lineBean.fromY) {
                linePath.lineTo(lineBean.fromX, (int) (lineBean.toY + offsetY + lineRadius));
                oval.left = lineBean.fromX;
                oval.top = lineBean.toY + offsetY;
                oval.right = lineBean.fromX + lineRadius * 2;
                oval.bottom = lineBean.toY + offsetY + lineRadius * 2;
                // The arc goes from the oval's top to its left edge. The moveTo that follows
                // resets the pen to the arc's top end, so the horizontal run starts at the end of
                // the curve.
                linePath.arcTo(oval, -90, -90, true);
                linePath.moveTo(lineBean.fromX + lineRadius, lineBean.toY + offsetY);
                linePath.lineTo(lineBean.toX, lineBean.toY + offsetY);
            } else if (lineBean.toY > lineBean.fromY) {
                linePath.lineTo(lineBean.fromX, (int) (lineBean.toY + offsetY - lineRadius));
                oval.left = lineBean.fromX;
                oval.top = lineBean.toY + offsetY - lineRadius * 2;
                oval.right = lineBean.fromX + lineRadius * 2;
                oval.bottom = lineBean.toY + offsetY;
                linePath.arcTo(oval, 90, 90, true);
                linePath.moveTo(lineBean.fromX + lineRadius, lineBean.toY + offsetY);
                linePath.lineTo(lineBean.toX, lineBean.toY + offsetY);
            } else {
                // When the child shares the parent's centre, a plain straight line is drawn.
                linePath.lineTo(lineBean.fromX, lineBean.toY + offsetY);
                linePath.lineTo(lineBean.toX, lineBean.toY + offsetY);
            }

            canvas.drawPath(linePath, linePaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are mapped through the inverse of contentMatrix, so children receive hits in the
        // layout coordinates they were placed at.
        return super.dispatchTouchEvent(toLocalEvent(ev));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 键盘显示时，不做多余的事情，点击空白处隐藏键盘
        if (keyboardVisible) {
            if (focusedView != null) {
                KeyboardUtil.hideSoftInput(focusedView.getContext(), focusedView);
                focusedView.clearFocus();
            }
            return false;
        }

        // The event reaching this view is in layout coordinates; mapping it back to screen
        // coordinates keeps scroll distances and pinch focus in the same space that contentMatrix
        // is post-multiplied in.
        event = toScreenEvent(event);
        gestureDetector.onTouchEvent(event);

        return scaleDetector.onTouchEvent(event);
    }

    /**
     * Builds a copy of the event with its location moved from layout coordinates to screen
     * coordinates.
     */
    public final MotionEvent toScreenEvent(MotionEvent event) {
        float[] pts = new float[]{event.getX(), event.getY()};
        contentMatrix.mapPoints(pts);
        event = MotionEvent.obtain(event);
        event.setLocation(pts[0], pts[1]);

        return event;
    }

    /**
     * Builds a copy of the event with its location moved from screen coordinates to layout
     * coordinates, using the inverse of contentMatrix.
     */
    public final MotionEvent toLocalEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        Matrix inverse = new Matrix();
        contentMatrix.invert(inverse);
        float[] pts = new float[]{x, y};
        inverse.mapPoints(pts);
        event = MotionEvent.obtain(event);
        event.setLocation(pts[0], pts[1]);

        return event;
    }

    /**
     * Forwards pinch events to applyScale and snapshots the matrix when a pinch starts.
     */
    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        public View targetView;

        public boolean isDisabled() {
            return targetView == null;
        }

        public void setTarget(View target) {
            this.targetView = target;
        }

        public boolean onScale(ScaleGestureDetector detector) {
            if (isDisabled()) return false;
            applyScale(detector, savedMatrix);
            // Returning false leaves the detector accumulating, so getScaleFactor stays relative
            // to the span at onScaleBegin, matching the savedMatrix snapshot it is applied to.
            return false;
        }

        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (isDisabled()) return false;

            savedMatrix.set(contentMatrix);
            return true;
        }

        public void onScaleEnd(ScaleGestureDetector detector) {
            if (isDisabled()) return;
        }

    }


    /**
     * Clamps the pinch so the result stays between minScale and maxScale. For example, base 0.4
     * with minScale 0.3 and factor 0.5 gives 0.2, so the factor becomes 0.75 and the result is
     * exactly 0.3.
     */
    public final void applyScale(ScaleGestureDetector detector, Matrix saved) {
        float factor = detector.getScaleFactor();
        float[] savedValues = new float[9];
        saved.getValues(savedValues);
        float baseScale = savedValues[Matrix.MSCALE_X];
        if (baseScale * factor <= minScale) {
            factor = minScale / baseScale;
        } else {
            if (baseScale * factor >= maxScale) {
                factor = maxScale / baseScale;
            }
        }
        // Once a limit has been reached, further steps that stay at it return early without
        // resetting the matrix.
        if (atMinScale && baseScale * factor <= minScale) {
            return;
        }

        if (baseScale * factor <= minScale) {
            atMinScale = true;
        } else {
            atMinScale = false;
        }

        if (atMaxScale && baseScale * factor >= maxScale) {
            return;
        }

        if (baseScale * factor >= maxScale) {
            atMaxScale = true;
        } else {
            atMaxScale = false;
        }

        // Rebuilding from the snapshot and scaling about the detector focus keeps the point under
        // the fingers fixed on screen.
        contentMatrix.set(saved);

        contentMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        invalidate();
    }

    /**
     * Scales the map down to fit the screen, using the smaller of the width and height ratios. For
     * example, a 1080x1920 screen and a 2160x1200 map give ratios 0.5 and 1.6, so the scale is
     * 0.5, minScale about 0.33, and the pivot is at y 300. Maps that already fit leave the matrix
     * and minScale unchanged.
     */
    public final void fitToScreen() {
        float screenWidth = getContext() instanceof Activity ? getDisplaySize((Activity) getContext()).x : (float) ScreenUtil.getScreenWidth();
        float screenHeight = ScreenUtil.getScreenHeight();
        // Without this zero check, the divisions below would divide by zero.
        if (mindMapWidth == 0 || mindMapHeight == 0) {
            return;
        }
        float scale = screenWidth / mindMapWidth;
        float scaleH = screenHeight / mindMapHeight;
        if (scale > 1 && scaleH > 1) {
            return;
        }

        scale = scale < scaleH ? scale : scaleH;
        minScale = scale / 1.5f;
        // The scale is floored at 0.5 after minScale is derived, so minScale can lie below the
        // initial scale.
        if (scale < 0.5) {
            scale = 0.5f;
        }
        contentMatrix.postScale(scale, scale, 0, scale * mindMapHeight / 2);
        contentMatrix.postTranslate(DimenUtil.dp2px(4), 0);

    }

    /**
     * Fills a Point with the size of the activity's default display.
     */
    public final Point getDisplaySize(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    public float getMindMapHeight() {
        return mindMapHeight;
    }

    public float getMindMapwidth() {
        return mindMapWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For example, a measured height of 1600 and a map height of 1000 give offsetY 300. A map
        // taller than the view gives a negative value.
        offsetY = this.getMeasuredHeight() / 2 - mindMapHeight / 2;

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            // Control views, tagged with a ControlBean, and item views, tagged with a MindBean, are
            // positioned here. GONE children and views with any other tag are skipped.
            if (child.getVisibility() == View.GONE || !(child.getTag() instanceof ControlBean || child.getTag() instanceof MindBean)) {
                continue;
            }
            // layout
            double pointX;
            double centerY;
            if (child.getTag() instanceof ControlBean) {
                ControlBean leftRightInflaterBean = (ControlBean) child.getTag();
                pointX = leftRightInflaterBean.pointX;
                centerY = leftRightInflaterBean.centerY;
            } else {
                MindBean itemBean = (MindBean) child.getTag();
                pointX = itemBean.pointX;
                centerY = itemBean.centerY;
            }
            int l = (int) pointX;
            int t = (int) (centerY - child.getMeasuredHeight() / 2 + offsetY);
            int r = l + child.getMeasuredWidth();
            int b = t + child.getMeasuredHeight();
            child.layout(l, t, r, b);
        }
    }

    /**
     * Zero-width, window-tall popup whose own window resizes with the soft keyboard. Comparing the
     * visible frame bottom with the largest bottom seen gives the keyboard height, even though the
     * host window is set to not resize.
     */
    public static class KeyboardPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
        public int maxBottom;
        public Window window;
        public KeyboardListener listener;
        public View anchorView;

        public KeyboardPopup(Window window) {
            super(window.getContext());
            this.window = window;

            this.anchorView = new View(window.getContext());
            setContentView(anchorView);

            ViewTreeObserver treeObserver = anchorView.getViewTreeObserver();
            treeObserver.addOnGlobalLayoutListener(this);

            // Transparent background.
            setBackgroundDrawable(new ColorDrawable(0));
            // width 0 and height MATCH_PARENT keep the popup as tall as the window
            setWidth(0);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // ADJUST_RESIZE makes this popup's frame shrink when the keyboard opens, which
            // onGlobalLayout measures.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            setInputMethodMode(INPUT_METHOD_NEEDED);
        }

        /**
         * Showing is posted to the decor view's queue so it runs later on the main thread rather
         * than inside the current call; a popup that is already showing is left alone.
         */
        public KeyboardPopup show() {
            if (!isShowing()) {
                final View decorView = window.getDecorView();
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
                    }
                });
            }

            return this;
        }

        /**
         * Detaches the global layout listener added in the constructor.
         */
        public void removeLayoutListener() {
            ViewTreeObserver treeObserver = anchorView.getViewTreeObserver();
            treeObserver.removeOnGlobalLayoutListener(this);
        }

        public KeyboardPopup setListener(KeyboardListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onGlobalLayout() {
            // Measures only in landscape. For example, a largest bottom of 1080 and a current
            // bottom of 600 report 480; when the keyboard closes the bottom returns to 1080 and 0
            // is reported.
            final Rect rect = new Rect();
            anchorView.getWindowVisibleDisplayFrame(rect);

            Configuration conf = this.getContentView().getContext().getResources().getConfiguration();
            // 只有横屏时候才做处理
            if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (rect.bottom > maxBottom) {
                    maxBottom = rect.bottom;
                }

                // 就算中途键盘弹起了好多次，都是以屏幕最大高度为基准
                int keyboardHeight = maxBottom - rect.bottom;

                // Frames whose bottom is 48 dp or less are ignored and not reported.
                if (listener != null && rect.bottom > DimenUtil.dp2px(48)) {
                    listener.onKeyboardChanged(keyboardHeight);
                }

            }
        }

        public interface KeyboardListener {
            void onKeyboardChanged(int keyboardHeight);
        }
    }

    public KeyboardPopup keyboardPopup;

    /**
     * Installs the popup once per view and only for an AppCompatActivity host. The host window is
     * switched to ADJUST_NOTHING, so this view handles the keyboard by shifting contentMatrix, and
     * the view observes the activity lifecycle so the popup is dismissed on destroy.
     */
    public void setupKeyboardListener() {
        if (!(getContext() instanceof AppCompatActivity)) {
            return;
        }

        if (keyboardPopup != null) {
            return;
        }

        final AppCompatActivity activity = (AppCompatActivity) getContext();
        final Window window = activity.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        if (keyboardPopup == null) {
            keyboardPopup = new KeyboardPopup(window).show();
            keyboardPopup.setListener(new KeyboardPopup.KeyboardListener() {
                @Override
                public void onKeyboardChanged(int keyboardHeight) {
                    View root = window.getDecorView().findViewById(android.R.id.content);
                    // A non-zero height means the keyboard is showing. The focused view is
                    // recorded even if it is not one of this map's edit fields, so the close path
                    // can check it.
                    if (keyboardHeight != 0) {
                        // 键盘打开
                        View editText = root.findFocus();
                        focusedView = editText;
                        keyboardVisible = true;

                        if (editText == null) {
                            return;
                        }

                        if (editText.getId() != R.id.viewEditContent) {
                            return;
                        }
                        int[] location = new int[2];
                        View container = (View) editText.getParent();
                        container.getLocationInWindow(location);

                        RectF rect = getMappedRect(container);
                        // Screen y of the keyboard's top edge. For example, a root height of 1080
                        // and a keyboard of 480 give 600; a field whose bottom is at 700 moves the
                        // content up by 100.
                        int key = root.getRootView().getHeight() - keyboardHeight;
                        if (rect.bottom > key) {
                            int offsetY = (int) (key - rect.bottom);
                            contentMatrix.postTranslate(0, offsetY);
                            // Stored so the shift can be reversed when the keyboard closes.
                            keyboardOffset = offsetY;
                            invalidate();
                        }
                    } else {
                        // 键盘关闭后
                        keyboardVisible = false;

                        // Uploads only when text changed, the focused view is an EditText, and its
                        // parent item is tagged with a MindBean, sending that bean's blankId.
                        if (uploadListener != null && focusedView != null) {
                            View container = (View) focusedView.getParent();
                            if (answerModified && container.getTag() instanceof MindBean && focusedView instanceof EditText) {
                                int id = ((MindBean) container.getTag()).blankId;
                                String answer = ((EditText) focusedView).getText().toString();
                                uploadListener.uploadAnswer(id, answer);
                                focusedView.clearFocus();
                                // 确保focusView清除焦点
                                requestFocus();
                            }
                        }

                        // Writes the text into the bean's userTopic before rebuilding, because
                        // bindItemView refills the field from userTopic.
                        if (answerModified) {
                            // 填入focusedView中的用户答案
                            if (focusedView != null && focusedView instanceof EditText) {
                                View container = (View) focusedView.getParent();
                                if (container.getTag() != null && container.getTag() instanceof MindBean) {
                                    ((MindBean) container.getTag()).userTopic = ((EditText) focusedView).getText().toString();
                                }
                            }

                            // Rebuilding re-measures the edited item and recomputes positions and
                            // lines; cached item views are reused.
                            lines.clear();
                            removeAllViews();
                            layoutNode(rootBean, 0, 0, 0, 0);
                            answerModified = false;
                        }

                        if (keyboardOffset == 0) {
                            return;
                        }

                        // 键盘关闭后恢复偏移
                        contentMatrix.postTranslate(0, -keyboardOffset);
                        keyboardOffset = 0;
                        invalidate();
                    }
                }
            });

            activity.getLifecycle().addObserver(this);
        }
    }

    /**
     * Dismisses the popup and detaches its layout listener when the host activity is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (keyboardPopup != null) {
            keyboardPopup.dismiss();
            keyboardPopup.removeLayoutListener();
        }
    }

    /**
     * Send, Done or an Enter key press hides the keyboard and clears focus. Returning true
     * consumes every editor action, including the ones not handled here.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)
        ) {
            // hide keyboard
            KeyboardUtil.hideSoftInput(v.getContext(), v);

            v.clearFocus();
        }

        return true;
    }

    /**
     * Stores the listener instead of passing it to View, so clicks reach it only through
     * single-tap detection in onTouchEvent.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Fires only for edits made while the watcher is attached; bindItemView detaches it around its
     * own setText calls.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        answerModified = true;
    }

    /**
     * Redraws while an edit field holds focus.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (focusedView != null && focusedView instanceof EditText) {
            invalidate();
        }
    }

    /**
     * Receives the blank's id and the text entered for it.
     */
    public interface AnswerUploadListener {
        void uploadAnswer(int stepId, String userAnswer);
    }

    public void setUploadUserAnswerInterface(AnswerUploadListener listener) {
        this.uploadListener = listener;
    }

    /**
     * Sets a fixed hint whose span size is in dp, so the hint can render at a different size than
     * the text, which setTextSize applies in sp.
     */
    public final void setHintWithSize(EditText editText, int size) {
        SpannableString spannableString = new SpannableString("请输入内容");
        AbsoluteSizeSpan abstractSpan = new AbsoluteSizeSpan(size, true);
        spannableString.setSpan(abstractSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(spannableString));
    }

    /**
     * Switches between answer and fill-in display and rebuilds the tree, reusing cached views and
     * keeping the current transform. With no root set, only the flag changes.
     */
    public void setShowTeacherAnswer(boolean showTeacherAnsanwer) {
        this.showTeacherAnswer = showTeacherAnsanwer;
        if (rootBean == null) {
            return;
        }
        lines.clear();
        removeAllViews();
        layoutNode(rootBean, 0, 0, 0, 0);
    }

    /**
     * Text sizes for root, first level and deeper nodes. Instance initializers run before the
     * constructor body, so they are set before any binding.
     */
    public int rootTextSize = 18;
    public int childTextSize = 16;
    public int leafTextSize = 14;
}
