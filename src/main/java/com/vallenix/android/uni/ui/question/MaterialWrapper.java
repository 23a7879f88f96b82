/*
 * Resizable panel that shows a question's material text, a MaterialPanel inside a scroll view
 * whose height the user sets by dragging a handle between a minimum dimension and a maximum. The
 * first complete measure calls updateLayout to pick a starting height and scroll offset. After
 * that, onInterceptTouchEvent claims presses on the handle and onTouchEvent resizes through
 * applyHeight. settleDrag or the scroll-stop poll then report the final height and offset to the
 * MaterialDragCallback. applyHeight also publishes each height to a shared GrayModelUtils field
 * and fires LayoutChangeNotifier.
 */
package com.vallenix.android.uni.ui.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.UniApplication;
import com.vallenix.android.uni.data.question.Material;
import com.vallenix.android.uni.data.question.Question;
import com.vallenix.android.uni.ui.UniUbbView;

import unnamed.AppInitializer;
import unnamed.DensityUtils;
import unnamed.FontSizeAdjustable;
import unnamed.GrayModelUtils;
import unnamed.LayoutChangeNotifier;
import unnamed.Logger;
import unnamed.ViewConfigHelper;

public class MaterialWrapper extends FbLinearLayout implements FontSizeAdjustable {
    MaterialPanel materialPanel;
    private int minHeight;
    private int maxHeight;
    /**
     * Set once the first automatic layout has run or the user pressed the handle; onMeasure then
     * stops recomputing the height.
     */
    private boolean measured;
    private int questionIndex;
    private boolean dragging;
    /**
     * Reused buffer for getLocationOnScreen, so hit tests allocate nothing per event.
     */
    private int[] screenLocation;
    /**
     * Last Y used for drag deltas; it may carry a fractional remainder left by rounding.
     */
    private float dragStartY;
    private int touchSlop;
    /**
     * The default height a tap on the handle restores; only updateLayout writes it, and only when
     * it changes the height.
     */
    private int savedHeight;
    private int contentHeight;
    @ViewId(R.id.container_dragger)
    private ViewGroup draggerContainer;
    @ViewId(R.id.dragger_material)
    private TextView materialDragger;
    @ViewId(R.id.scroll_material)
    UniQuestionScrollView materialScroll;
    MaterialDragCallback callback;
    /**
     * 10 dp in pixels. It widens the handle's hit area upward and sets how close to either height
     * limit a tap counts as being at that end.
     */
    private static final int dragTolerance;

    public MaterialWrapper(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.minHeight = UniApplication.getApp().getResources().getDimensionPixelSize(R.dimen.material_min_height);
        this.questionIndex = -1;
        this.screenLocation = new int[2];
    }

    public MaterialWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.minHeight = UniApplication.getApp().getResources().getDimensionPixelSize(R.dimen.material_min_height);
        this.questionIndex = -1;
        this.screenLocation = new int[2];
    }

    public MaterialWrapper(Context context) {
        super(context);
        this.minHeight = UniApplication.getApp().getResources().getDimensionPixelSize(R.dimen.material_min_height);
        this.questionIndex = -1;
        this.screenLocation = new int[2];
    }

    /**
     * The callback must be set before the panel is measured with content, since onMeasure and
     * updateLayout call it without a null check.
     */
    public static MaterialDragCallback setCallback(MaterialWrapper wrapper, MaterialDragCallback callback) {
        wrapper.callback = callback;
        return callback;
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attributeSet) {
        super.init(context, inflater, attributeSet);
        inflater.inflate(R.layout.view_material_wrapper, this);
        // Injection fills the @ViewId fields from the inflated layout, so it must follow inflate
        // and come before the listener setup below, which uses materialScroll.
        Injector.inject(this, this);
        this.touchSlop = ViewConfigHelper.getTouchSlop(ViewConfiguration.get(context));
        this.materialScroll.setOnTouchListener(new MaterialWrapper$1(this));
        this.materialScroll.setScrollChangedListener(new SelectionListener());
    }

    public int getContentHeight() {
        return this.contentHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // updateLayout runs at most once from here, and only when the panel, the handle and both
        // callback heights are nonzero, so sizes are never derived from an unmeasured child.
        if (!this.measured && this.materialPanel != null && this.materialPanel.getMeasuredHeight() != 0 &&
                this.draggerContainer.getMeasuredHeight() != 0 &&
                this.callback.getDragHeight() != 0 &&
                this.callback.getMaxDragHeight() != 0) {
            updateLayout(true);
        }
    }

    /**
     * Derives a default height from the panel's measured height and the callback sizes, then
     * applies the stored height and scroll offset from getScrollOffsets where they differ from the
     * current ones.
     */
    public void updateLayout(boolean animate) {
        this.measured = true;
        final String message = "do measure: " + this.questionIndex;
        AppInitializer.init();
        int dragHeight = this.callback.getDragHeight();
        int measuredHeight = this.materialPanel.getMeasuredHeight();
        // maxHeight is the smaller of the content height and the drag height, so dragging never
        // opens the panel past its content.
        this.maxHeight = measuredHeight > dragHeight ? dragHeight : measuredHeight;
        int defaultHeight = dragHeight / 2;
        // When content plus the max drag height exceeds the drag height, the default becomes the
        // smaller of the content and half the drag height. E.g. with drag 1000 and max drag 300,
        // content 900 gives 500, while content 400 (700 ≤ 1000) keeps 400.
        if (measuredHeight + this.callback.getMaxDragHeight() > dragHeight) {
            if (measuredHeight <= defaultHeight) {
                defaultHeight = measuredHeight;
            }
            measuredHeight = defaultHeight;
        }
        int[] offsets = this.callback.getScrollOffsets();
        // Element 0 is a stored height and element 1 a stored scroll offset; a height of 0 falls
        // back to the computed default.
        int targetHeight = offsets[0];
        int targetScrollY = offsets[1];
        if (targetHeight == 0) {
            targetHeight = measuredHeight;
        }
        int currentHeight = this.getMeasuredHeight();
        int scrollY = this.materialScroll.getScrollY();
        boolean changed = false;
        if (targetHeight != currentHeight) {
            // savedHeight takes the computed default, not the stored target, so a later tap
            // returns to the default.
            this.savedHeight = measuredHeight;
            this.applyHeight(targetHeight);
            changed = true;
        }
        if (targetScrollY != scrollY) {
            // The scroll is posted rather than applied now so that it runs after the new height
            // has been laid out.
            this.post(new MaterialWrapper$3(this, targetScrollY));
            changed = true;
        }
        // The callback fires with byUser false only when the flag is set and the height or the
        // scroll actually changed.
        if (animate && changed) {
            this.callback.onDragSettled(targetHeight, targetScrollY, false);
        }
    }

    public final void bindQuestion(int ubbId, int ubbIndex, Question question, QuestionPanel.PanelStyle panelStyle, int questionIndex) {
        // The MaterialPanel is created once and reused by later binds; only its text is replaced.
        if (this.materialPanel == null) {
            this.materialPanel = new MaterialPanel(this.getContext());
            this.materialScroll.addView(this.materialPanel);
            this.materialPanel.setScrollView(this.materialScroll);
        }
        MaterialPanel panel = this.materialPanel;
        Material material = question.getMaterial();
        // The content is trimmed and prefixed with a fixed UBB tag before it goes to the UBB view
        // together with the ids.
        String content = Logger.prependText(material.getContent().trim(), "[em=@2131427782](\u6750\u6599)[/em] ");
        panel.materialView.setUbbWithIds(ubbId, ubbIndex, material.getId(), content);
        this.questionIndex = questionIndex;
    }

    /**
     * Only shrinks the panel. Values at or below 0 collapse to minHeight through applyHeight,
     * values below the current layout height apply, and larger values are ignored; e.g. with
     * current 600, a request for 400 gives 400 and a request for 700 changes nothing.
     */
    public final void adjustHeight(int height) {
        final ViewGroup.LayoutParams layoutParams = this.materialScroll.getLayoutParams();
        if (height <= 0) {
            this.applyHeight(0);
            return;
        }
        if (height < layoutParams.height) {
            this.applyHeight(height);
        }
    }

    /**
     * Each height the wrapper sets goes through here. It clamps only to the minimum (drag code
     * caps the maximum) and stores the height as contentHeight and in the shared GrayModelUtils
     * field. It then notifies listeners and reapplies the layout params so the scroll view lays
     * out again.
     */
    private void applyHeight(int height) {
        final ViewGroup.LayoutParams layoutParams = this.materialScroll.getLayoutParams();
        if (height < this.minHeight) {
            height = this.minHeight;
        }
        layoutParams.height = height;
        this.contentHeight = height;
        GrayModelUtils.getInstance(UniApplication.getInstance().getApplicationContext()).materialHeight = height;
        LayoutChangeNotifier.getInstance().notifyChanged();
        this.materialScroll.setLayoutParams(layoutParams);
    }

    final int getScrollHeight() {
        // Reads the layout-param height, so before the first applyHeight it is whatever the layout
        // file set.
        return this.materialScroll.getLayoutParams().height;
    }

    @Override
    public void setOnClickListener(final View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
    }

    /**
     * Intercepts only ACTION_DOWN on the handle. Once it intercepts, the rest of that gesture
     * comes to onTouchEvent instead of the scroll view; other touches reach the children.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        boolean handled = false;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                handled = this.isTouchOnDragger(motionEvent);
            }
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        boolean handled = false;
        // Events are consumed while a drag is active or the touch is on the handle; everything
        // else returns false.
        if (this.dragging || this.isTouchOnDragger(motionEvent)) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    GrayModelUtils.getInstance(this.getContext()).setTouching(true);
                    // Pressing the handle marks the layout as measured, so a later onMeasure won't
                    // override the user's size.
                    this.measured = true;
                    if (!this.dragging) {
                        this.dragStartY = motionEvent.getY();
                        break;
                    }
                    break;
                }
                // Cancel ends a drag without settleDrag, so no final height is reported.
                case MotionEvent.ACTION_CANCEL: {
                    GrayModelUtils.getInstance(this.getContext()).setTouching(false);
                    LayoutChangeNotifier.getInstance().notifyChanged();
                    if (this.dragging) {
                        this.dragging = false;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    GrayModelUtils.getInstance(this.getContext()).setTouching(false);
                    LayoutChangeNotifier.getInstance().notifyChanged();
                    if (this.dragging) {
                        this.dragging = false;
                        this.settleDrag();
                        break;
                    }
                    // A tap while the panel sits at either end restores the default height
                    if (this.getScrollHeight() <= this.minHeight + dragTolerance) {
                        this.applyHeight(this.savedHeight);
                        this.settleDrag();
                        break;
                    }
                    if (this.getScrollHeight() >= this.maxHeight - dragTolerance) {
                        this.applyHeight(this.savedHeight);
                        this.settleDrag();
                        break;
                    }
                    // A tap while the panel is at neither end shows a short toast instead of
                    // resizing.
                    DensityUtils.showToast("\u62d6\u52a8\u8bd5\u8bd5~");
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (!this.dragging) {
                        // A drag starts only after a move of more than a quarter of the touch slop
                        // (integer division, e.g. slop 24 gives 6 px). The start point then resets
                        // so the threshold distance is not added to the height.
                        final float y2 = motionEvent.getY();
                        if (Math.abs(y2 - this.dragStartY) > this.touchSlop / 4) {
                            this.dragging = true;
                            this.dragStartY = y2;
                        }
                    }
                    if (this.dragging) {
                        final float y3 = motionEvent.getY();
                        final float delta = y3 - this.dragStartY;
                        this.dragStartY = y3;
                        float newHeight;
                        // The new height is the current layout height plus the finger delta,
                        // clamped to minHeight..maxHeight.
                        if ((newHeight = delta + this.getScrollHeight()) < this.minHeight) {
                            newHeight = this.minHeight;
                        } else if (newHeight > this.maxHeight) {
                            newHeight = this.maxHeight;
                        }
                        // E.g. height 300 and delta 12.6 give 312.6, rounded to 313; dragStartY
                        // moves by 0.4, so the next delta is 0.4 smaller.
                        final int round = Math.round(newHeight);
                        // Carry the rounding remainder over to the next move event
                        this.dragStartY = this.dragStartY + (round - newHeight);
                        this.applyHeight(round);
                        break;
                    }
                    break;
                }
            }
            handled = true;
        }
        return handled;
    }

    /**
     * Posted so that it reads the scroll position after the new height is laid out. It clamps
     * scrollY to 0..panel height minus visible height, as the scroll-stop poll does, and reports
     * with byUser true.
     */
    private void settleDrag() {
        this.post(new Runnable() {
            @Override
            public final void run() {
                final int scrollY = MaterialWrapper.this.materialScroll.getScrollY();
                final int maxScrollY = MaterialWrapper.this.materialPanel.getMeasuredHeight() - MaterialWrapper.this.getScrollHeight();
                int y;
                if (scrollY < 0) {
                    y = 0;
                } else {
                    y = scrollY;
                    if (scrollY > maxScrollY) {
                        y = maxScrollY;
                    }
                }
                MaterialWrapper.this.callback.onDragSettled(MaterialWrapper.this.getScrollHeight(), y, true);
            }
        });
    }

    /**
     * Hit test in raw screen coordinates against the handle's on-screen bounds, extended
     * dragTolerance pixels above its top edge.
     */
    private boolean isTouchOnDragger(final MotionEvent motionEvent) {
        this.materialDragger.getLocationOnScreen(this.screenLocation);
        return motionEvent.getRawX() >= this.screenLocation[0] && motionEvent.getRawX() <= this.screenLocation[0] + this.materialDragger.getWidth() && motionEvent.getRawY() >= this.screenLocation[1] - dragTolerance && motionEvent.getRawY() <= this.screenLocation[1] + this.materialDragger.getHeight();
    }

    /**
     * Requires bindQuestion to have created materialPanel first.
     */
    public UniUbbView getUbbView() {
        return this.materialPanel.getMaterialView();
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        this.getThemePlugin().applyBackgroundColor(this, R.color.bg_material);
        this.getThemePlugin().applyBackground(this.materialDragger, R.drawable.selector_dragger_material);
    }

    @Override
    public final void adjustFontSize(int size) {
        if (this.materialPanel != null) {
            this.materialPanel.getMaterialView().onFontSizeChanged(size);
        }
    }

    static {
        dragTolerance = DensityUtils.dpToPx(10);
    }

    /**
     * Supplies the sizes the wrapper is fitted into and receives its settled height and scroll
     * offset.
     */
    public abstract static class MaterialDragCallback
    {
        /**
         * Read as stored height at index 0 and stored scroll offset at index 1; a height of 0
         * means use the default.
         */
        public abstract int[] getScrollOffsets();

        public abstract int getDragHeight();

        public abstract int getMaxDragHeight();

        /**
         * byUser is true after a drag or a scroll stop, and false after updateLayout's own change.
         */
        public abstract void onDragSettled(int height, int scrollY, boolean byUser);
    }

    /**
     * When scrolling stops, clears the touching flag that a handle press set and notifies layout
     * listeners.
     */
    final class SelectionListener implements UniQuestionScrollView.ScrollChangedListener {
        @Override
        public final void onScrollStopped() {
            GrayModelUtils.getInstance(MaterialWrapper.this.getContext()).setTouching(false);
            LayoutChangeNotifier.getInstance().notifyChanged();
        }
    }

    /** Shows the material's text at this size (sp). */
    public void setTextSize(int sp) {
        // Goes through getUbbView, so it needs a bound question, unlike adjustFontSize, which
        // checks for null.
        getUbbView().setTextSize(sp);
    }
}
