package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.vallenix.android.common.data.UbbView.HighlightArea;
import com.vallenix.android.common.data.UbbView.HighlightAreas;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The text selection of one page (one per activity): its start and end handles over the UBB
 * views, what mode it is in, the selected text each paragraph gathered while drawing, and where
 * its popup (note, highlight) should stand. The handles are drawn by the paragraph that holds
 * them, with the paints and radius kept here.
 */
public class UbbSelectorPair {

    /** What the user is doing with the selection. */
    public enum Mode {
        IDLE,
        SELECTED,
        HIGHLIGHT_SELECTED,
        DRAG_START,
        DRAG_END
    }

    /** What the handles show: none, a selection being made, a selection, a handle being moved. */
    public enum State {
        NONE,
        SELECTING,
        SELECTED,
        START_MOVING,
        END_MOVING
    }

    /** Hears what the user does with a selection. */
    public interface SelectionListener {
        void onNoteSelected(String text, HighlightAreas areas);

        void onHighlight(HighlightAreas areas);
    }

    private static final Map<Context, UbbSelectorPair> PAIRS = new WeakHashMap<>();

    public static synchronized UbbSelectorPair getInstance(Context context) {
        UbbSelectorPair pair = PAIRS.get(context);
        if (pair == null) {
            pair = new UbbSelectorPair(context);
            PAIRS.put(context, pair);
        }
        return pair;
    }

    public static UbbSelectorPair of(Context context) {
        return getInstance(context);
    }

    public static UbbSelectorPair get(Context context) {
        return getInstance(context);
    }

    public static UbbSelectorPair from(Context context) {
        return getInstance(context);
    }

    /** The distance in pixels from a place's caret to the point (x, y) of the same paragraph. */
    public static float distance(RenderState position, float x, float y) {
        float dx = position.getCaretX() - x;
        float dy = position.lineTop + position.lineHeight / 2 - y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public Mode mode = Mode.IDLE;
    public State state = State.NONE;
    public final RenderState start = new RenderState();
    public final RenderState end = new RenderState();
    public HighlightAreas highlightAreas;
    /** The stored highlight the selection was made from, or null. */
    public HighlightArea selectedArea;
    public boolean highlightDisabled;
    /** Whether the popup goes below the selection (true) or above it. */
    public boolean atBottom = true;
    /** Whether the handles still need locating for the current layout. */
    public boolean pendingLocate;
    /** The text each paragraph gathered as selected at its last draw. */
    public StringBuilder[] selectedTexts;
    public float lineSpace;
    /** Whether the page takes selections at all. */
    public boolean active = true;
    public SelectionListener selectionListener;
    /** Whether the handles are hidden for now (while scrolling or when the page is not shown). */
    public boolean hidden;

    public final float handleRadius;
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path handlePath = new Path();

    /** Where the popup should stand on the screen. */
    public float popupX;
    public float popupY;

    private int offsetX;
    private int offsetY;
    private int contentHeight;
    private int materialHeight;
    private boolean enabled = true;
    private boolean visible = true;
    private boolean selected = true;
    private boolean scrolling;
    private boolean touched;

    protected UbbSelectorPair(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 6 * density;
        int color = Color.parseColor("#FF3C7CFC");
        circlePaint.setColor(color);
        linePaint.setColor(color);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        switch (mode) {
            case DRAG_START:
                state = State.START_MOVING;
                break;
            case DRAG_END:
                state = State.END_MOVING;
                break;
            case SELECTED:
            case HIGHLIGHT_SELECTED:
                state = State.SELECTED;
                break;
            default:
                state = State.NONE;
                break;
        }
    }

    /** A handle is caught: the popup waits until it is let go. */
    public void beginDrag() {
        touched = true;
    }

    /** Selects the one place (start and end on it). */
    public void selectAt(RenderState position) {
        start.copy(position);
        end.copy(position);
        selectedArea = null;
    }

    /** Selects a stored highlight. */
    public void selectArea(HighlightArea area) {
        selectedArea = area;
        start.copy(area.getUpUbbPosition());
        end.copy(area.getDownUbbPosition());
    }

    /** The selected text, as the paragraphs gathered it at their last draw. */
    public String getSelectedText() {
        StringBuilder text = new StringBuilder();
        if (selectedTexts != null) {
            for (StringBuilder part : selectedTexts) {
                if (part != null && part.length() > 0) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(part);
                }
            }
        }
        return text.toString();
    }

    /** Ends the selection: no handles, no popup. */
    public void clear() {
        setMode(Mode.IDLE);
        selectedArea = null;
        selectedTexts = null;
        touched = false;
    }

    public void dismiss() {
        clear();
    }

    public void clearSelection() {
        clear();
    }

    /** Ends the selection and forgets where its handles were. */
    public void reset() {
        clear();
        start.copy(new RenderState());
        end.copy(new RenderState());
        pendingLocate = false;
    }

    /** Brings the handles' drawn line top and height up to date before the paragraphs draw. */
    public void refresh() {
        start.y = start.lineTop;
        start.height = start.lineHeight;
        end.y = end.lineTop;
        end.height = end.lineHeight;
        updateHidden();
    }

    /**
     * Places the popup over the selection's middle: below its end when atBottom, else above its
     * start, kept within the content height.
     */
    public void updatePopup() {
        touched = false;
        popupX = offsetX + (start.getX() + end.getX()) / 2;
        if (atBottom) {
            popupY = offsetY + end.paragraphTop + end.lineTop + end.lineHeight - end.scrollY + lineSpace;
        } else {
            popupY = offsetY + start.paragraphTop + start.lineTop - start.scrollY - lineSpace;
        }
        int limit = Math.max(contentHeight, materialHeight);
        if (limit > 0) {
            popupY = Math.max(0, Math.min(popupY, limit));
        }
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setMaterialHeight(int materialHeight) {
        this.materialHeight = materialHeight;
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    public boolean isTouched() {
        return touched;
    }

    /** A page that takes no selections drops the one it has. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            clear();
        }
    }

    public boolean isEnabled() {
        return enabled && active;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        updateHidden();
    }

    /** Whether the selection's page is the one shown. */
    public void setSelected(boolean selected) {
        this.selected = selected;
        updateHidden();
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
        updateHidden();
    }

    private void updateHidden() {
        hidden = scrolling || !visible || !selected;
    }
}
