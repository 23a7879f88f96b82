/*
 * Renders paragraph-based rich text and lets the user select text and tap stored highlights by
 * touch, keeping shared selection state in sync. On ACTION_DOWN, onInterceptTouchEvent maps the
 * point through findPosition to a RenderState, finds any stored highlight under it and decides
 * whether a selection handle was caught. The listener installed by setScrollView then turns MOVE
 * and UP into a long-press selection, a handle drag, a clear or a highlight pick. Selection state
 * lives in the UbbSelectorPair and SelectionManager singletons, and refreshSelectors pushes it
 * into each child paragraph view, showing it only in the owning view. After a font size change the
 * view waits for its children to redraw, then re-locates stored highlight and caret positions by
 * character offset; it also builds image, LaTeX and label sources and handles element clicks and
 * theme recolouring.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.vallenix.android.common.data.UbbView.HighlightArea;
import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ubb.view.FUbbParagraphView;
import com.vallenix.android.common.ubb.view.FUbbView;
import com.vallenix.android.common.ui.FbViewPager;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.ui.question.MaterialPanel;
import com.vallenix.android.uni.ui.question.MaterialWrapper;
import com.vallenix.android.uni.ui.question.OptionItem;
import com.vallenix.android.uni.ui.question.UniQuestionScrollView;

import java.util.List;

import unnamed.DialogManager;
import unnamed.Element;
import unnamed.HighlightRepository;
import unnamed.ImageCache;
import unnamed.ImageElement;
import unnamed.ImageUrlUtils;
import unnamed.LatexElement;
import unnamed.LectureRouter;
import unnamed.Line;
import unnamed.LogHelper;
import unnamed.Logger;
import unnamed.LinkElement;
import unnamed.Paragraph;
import unnamed.Piece;
import unnamed.PayResultNotifier;
import unnamed.RenderState;
import unnamed.Segment;
import unnamed.SelectionManager;
import unnamed.ThemeAware;
import unnamed.UbbDefaults;
import unnamed.DensityUtils;
import unnamed.UbbSelectorPair;
import unnamed.UserSettings;

public class UniUbbView extends FUbbView implements ThemeAware {
    /**
     * Both paddings are subtracted from every raw event coordinate before any lookup, so all
     * positions, downX and downY are in content space; with 15dp at density 2, a touch at x=100px
     * becomes x=70.
     */
    final float paddingLeft = DensityUtils.dpToPx(15);
    final float paddingTop = DensityUtils.dpToPx(8);
    /**
     * A pointer counts as still only while it stays within this slop on both axes; the same slop
     * also throttles drag updates, which need a move larger than it.
     */
    final float touchSlopX = DensityUtils.dpToPx(8);
    final float touchSlopY = DensityUtils.dpToPx(8);
    /**
     * Piece widths are measured from this left edge, so findPosition and dragSelection subtract it
     * from x before walking pieces and add it back for piece left edges.
     */
    final float contentLeft = UbbDefaults.contentLeft;
    /**
     * Used only when findPosition clamps to the last piece of a line, to place that piece's left
     * edge.
     */
    private final float wordSpacing = UbbDefaults.wordSpacing;
    /**
     * Passed to UbbSelectorPair.getInstance on every access to the shared selector state.
     */
    Context context;
    /**
     * Set on each ACTION_DOWN; more than 300 ms elapsed while the pointer stays within the slop
     * counts as a long press.
     */
    long lastTouchTime;
    ScrollView scrollView;

    /**
     * While true, the touch listener consumes every event without starting, dragging or clearing
     * any selection.
     */
    boolean forbidTouch;

    /**
     * Only read by the listener installed in setScrollView.
     */
    public void setForbidTouch(boolean b) {
        this.forbidTouch = b;
    }

    /**
     * These three keys select this view's highlights in HighlightRepository; groupId also resolves
     * image and LaTeX URLs.
     */
    private int groupId;
    private int sectionId;
    private int itemId;

    public UniUbbView(Context context) {
        super(context);
        this.context = context;
        initTextSize();
    }

    public UniUbbView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initTextSize();
    }

    public UniUbbView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.context = context;
        initTextSize();
    }
    
    /**
     * Runs only when no text size has been set yet; line space is 30% of the text size, so a 32px
     * size gets 9.6px.
     */
    private void initTextSize() {
    	if (getTextSize() == 0) {
    		int textSize = DensityUtils.spToPx(UserSettings.getInstance().textSize);
       	 	setTextSize(textSize);
    		setLineSpace(textSize * 0.3F);
    	}
   	}

    /**
     * The MOVE and UP handling exists only after this call, because it is the only place the touch
     * listener is installed; a null scroll view is allowed and just skips the interception
     * requests.
     */
    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	// Returning true here swallows the gesture, so no selection or highlight pick can
            	// start.
            	if (forbidTouch) {
            		return true;
            	}
                // Keeps the scroll view from stealing the gesture while a selection may start; it
                // is released again for ordinary moves and on every UP.
                if (scrollView != null) {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:

                        // Handle drag: the caret moves only after the pointer leaves the slop,
                        // then the reference point is reset so the next update needs another
                        // slop-sized move.
                        if (dragging) {
                            if (Math.abs(event.getX() - paddingLeft - downX) > touchSlopX
                                    || Math.abs(event.getY() - paddingTop - downY) > touchSlopY) {
                                dragSelection(event.getX() - paddingLeft, event.getY() - paddingTop);
                                downX = event.getX() - paddingLeft;
                                downY = event.getY() - paddingTop;
                            }
                        } else if (!selecting && UbbSelectorPair.getInstance(context).mode == UbbSelectorPair.Mode.IDLE
                                && System.currentTimeMillis() - lastTouchTime > 300
                                && Math.abs(event.getX() - paddingLeft - downX) < touchSlopX
                                && Math.abs(event.getY() - paddingTop - downY) < touchSlopY) {
                            // Long press held in place: selection starts once per gesture, with y
                            // raised by one line space, unlike the UP path which uses the finger's
                            // y directly.
                            selecting = true;
                            startSelection(event.getX() - paddingLeft, event.getY() - paddingTop - getLineSpace());
                        } else {
                            // Any other move is treated as scrolling, so interception is handed
                            // back to the scroll view.
                            if (scrollView != null) {
                                scrollView.requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing a handle leaves the selection in SELECTED mode.
                        if (dragging) {
                            UbbSelectorPair.getInstance(context).setMode(UbbSelectorPair.Mode.SELECTED);
                        } else if (!selecting && UbbSelectorPair.getInstance(context).mode == UbbSelectorPair.Mode.IDLE
                                && System.currentTimeMillis() - lastTouchTime > 300
                                && Math.abs(event.getX() - paddingLeft - downX) < touchSlopX
                                && Math.abs(event.getY() - paddingTop - downY) < touchSlopY) {
                        	//点击时，显示选择条
                            selecting = true;
                            // Same long-press test on release covers a press held still with no
                            // MOVE before UP; if a MOVE already started the selection, selecting
                            // is true and this branch is skipped.
                            startSelection(event.getX() - paddingLeft, event.getY() - paddingTop);
                        } else if (!dragging && !selecting && (UbbSelectorPair
                                .getInstance(context).mode == UbbSelectorPair.Mode.HIGHLIGHT_SELECTED
                                || UbbSelectorPair.getInstance(context).mode == UbbSelectorPair.Mode.SELECTED)) {
                        	//隐藏选择条
                            SelectionManager.getInstance().setOwner(null);
                            // A plain tap while a selection or highlight selection is showing
                            // removes it and releases ownership.
                            UbbSelectorPair.getInstance(context).clear();
                        } else if (pressedArea != null && UbbSelectorPair.getInstance(context).mode == UbbSelectorPair.Mode.IDLE) {
                        	//将高亮区域转换为选择状态
                            Pair<Pair<Integer, Integer>, Boolean> pair = getScreenOffset();
                            // Tap on a stored highlight while idle: the selector is placed on
                            // screen, given the material height and switched to HIGHLIGHT_SELECTED
                            // with that area, and this view becomes the owner.
                            UbbSelectorPair.getInstance(context).setOffsetX(pair.first.first);
                            UbbSelectorPair.getInstance(context).setOffsetY(pair.first.second);
                            UbbSelectorPair.getInstance(context).atBottom = pair.second;
                            UbbSelectorPair.getInstance(context).setContentHeight(getMaterialContentHeight());
                            UbbSelectorPair.getInstance(context).setMode(UbbSelectorPair.Mode.HIGHLIGHT_SELECTED);
                            UbbSelectorPair.getInstance(context).highlightAreas = highlightAreas;
                            UbbSelectorPair.getInstance(context).selectArea(pressedArea);
                            SelectionManager.getInstance().setOwner(UniUbbView.this);
                            SelectionManager.getInstance().scrollView = scrollView;
                        }
                        // Reset on every UP so the next gesture can start a new selection.
                        selecting = false;
                        if (scrollView != null) {
                            scrollView.requestDisallowInterceptTouchEvent(false);
                        }
                        // Runs on every UP, whatever branch was taken, so child paragraphs redraw
                        // with the current selector state.
                        refreshSelectors();
                        break;
                    default:
                        break;
                }

                // Always consumes, so this view keeps receiving the rest of the gesture.
                return true;
            }
        });
    }

    /**
     * pressedArea is the stored highlight under the last ACTION_DOWN that hit content, or null;
     * highlightAreas caches the list last read from the repository.
     */
    HighlightArea pressedArea;
    HighlightAreas highlightAreas;

    /**
     * Returns true (take the gesture) when a handle is being dragged, a highlight was pressed, or
     * more than 300 ms have passed within the slop; && binds tighter than ||, so the time and slop
     * tests form one group.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                //得到该位置是否是高亮区域
                RenderState position = findPosition(event.getX() - paddingLeft, event.getY() - paddingTop);
                if (position != null) {
                    //计算按下的内容
                	//如果当前支持高亮，则初始化该题的高亮区域，并遍历找出按下的高亮区域
                    HighlightArea area = null;
                    if (!UbbSelectorPair.getInstance(context).highlightDisabled) {
                        // Re-read on each press so highlights saved since the last press are
                        // found.
                        highlightAreas = HighlightRepository.getInstance().getHighlightAreas(groupId, sectionId, itemId);
                        if (highlightAreas != null) {
                            for (HighlightArea a : highlightAreas.getHighlightAreaList()) {
                                // A highlight contains the point when its start is at or before it
                                // and its end is strictly after it; the first matching area in
                                // list order wins.
                                if ((position.isAfter(
                                        a.getUpUbbPosition()) || position
                                        .isSame(a.getUpUbbPosition())) && a
                                        .getDownUbbPosition().isAfter(position)) {
                                    area = a;
                                    break;
                                }
                            }
                        }
                    }
                    // Cleared to null on any press that hits content outside every highlight, or
                    // when highlighting is disabled.
                    pressedArea = area;

                    //是否选中游标标志
                    boolean catchCaret = false;
                    //是否是本题的选择条
                    if (SelectionManager.getInstance().owner == this) {
                        // Handles can only be caught on the view that owns the current selection
                        // and only in SELECTED or drag modes.
                        UbbSelectorPair pair = UbbSelectorPair.getInstance(context);
                        //准备模式或选择已有模式
                        if (pair.mode == UbbSelectorPair.Mode.IDLE || pair.mode == UbbSelectorPair.Mode.HIGHLIGHT_SELECTED) {
                            catchCaret = false;
                        } else if (position.pastEnd) {
                            catchCaret = false;
                        } else {
                        	//开始选择时，定位点的位置（像素距离）
                            float da = UbbSelectorPair.distance(position, pair.start.getCaretX(), pair.start.lineTop);
                            // The start handle is measured from the top of its line and the end
                            // handle from the middle of its line, each within a radius of line
                            // height times √3, about 69.3px for a 40px line.
                            float db = UbbSelectorPair.distance(position, pair.end.getCaretX(),
                                    pair.end.lineTop + pair.end.lineHeight / 2);
                            float ra = pair.start.lineHeight * (float) Math.sqrt(3);
                            float rb = pair.end.lineHeight * (float) Math.sqrt(3);
                            // When both handles are in reach, the relatively closer one wins:
                            // da=30 of ra=60 gives 0.5, db=20 of rb=30 gives 0.67, so the start
                            // handle is dragged.
                            if (da < ra && db < rb) {
                                pair.setMode(da / ra < db / rb ? UbbSelectorPair.Mode.DRAG_START : UbbSelectorPair.Mode.DRAG_END);
                                catchCaret = true;
                            } else if (da < ra) {
                                pair.setMode(UbbSelectorPair.Mode.DRAG_START);
                                catchCaret = true;
                            } else if (db < rb) {
                                pair.setMode(UbbSelectorPair.Mode.DRAG_END);
                                catchCaret = true;
                            }
                        }
                    }

                    // dragging is true only when a handle was caught, and beginDrag runs once at
                    // that point.
                    dragging = catchCaret;
                    if (dragging) {
                        UbbSelectorPair.getInstance(context).beginDrag();
                    }
                    // Reference point for the slop tests in MOVE, UP and the return value below.
                    downX = event.getX() - paddingLeft;
                    downY = event.getY() - paddingTop;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clears dragging whenever an UP passes through this method.
                dragging = false;
                break;
            default:
                break;
        }
        return dragging || pressedArea != null || System.currentTimeMillis() - lastTouchTime > 300
                && Math.abs(event.getX() - paddingLeft - downX) < touchSlopX
                && Math.abs(event.getY() - paddingTop - downY) < touchSlopY;
    }

    /**
     * Builds two candidates for the moved caret: l_pos under the finger, and linePos at the same x
     * on the fixed caret's line. l_pos is used when it keeps start before end; otherwise linePos
     * clamps the caret onto the fixed caret's line; if neither keeps the order, the caret stays.
     */
    private void dragSelection(float x, float y) {
        RenderState l_pos = findPosition(x, y);
        if (l_pos != null) {
            RenderState _pos;
            // Dragging the start handle keeps the end fixed, and vice versa; _pos is the fixed
            // caret.
            if (UbbSelectorPair.getInstance(context).mode == UbbSelectorPair.Mode.DRAG_START) {
                _pos = UbbSelectorPair.getInstance(context).end;
            } else {
                _pos = UbbSelectorPair.getInstance(context).start;
            }

            // num1 is the character count of all paragraphs before the fixed caret's paragraph;
            // lengths 10 and 25 before it give 35.
            int num0 = _pos.paragraphIndex;
            int num1 = 0;
            for (int i = 0; i < num0; ++i) {
                num1 += ((FUbbParagraphView) getChildAt(i)).getParagraph().charCount;
            }
            float lineHStart = _pos.paragraphTop;
            int num2 = _pos.lineIndex;
            float lineMargin = _pos.lineTop;
            int num3 = 0;
            Line line = ((FUbbParagraphView) getChildAt(num0)).getParagraph().lines.get(num2);
            float x0 = line.getSize().width;
            float x1 = line.getSize().height;
            List<Piece> sgs = line.pieces;
            // Removing the in-piece index and every earlier piece's count leaves the paragraph
            // offset where the line starts: offset 57, index 3, earlier pieces of 10 and 4 give
            // 40.
            int num4 = _pos.charOffset - _pos.charIndex;
            for (int i = 0; i < _pos.pieceIndex; ++i) {
                num4 -= sgs.get(i).getCharCount();
            }
            // sgX0 is the right edge of the current piece relative to contentLeft, and num4 the
            // paragraph offset just past it.
            float sgX0 = sgs.get(0).getSize().width;
            num4 += sgs.get(0).getCharCount();
            // x is made relative to contentLeft so it compares directly with the summed piece
            // widths.
            x -= contentLeft;
            //在另一游标所在行上按横坐标求出的位置
            RenderState linePos;
            while (true) {
                // Stops at the first piece whose right edge reaches x; _lx is that piece's left
                // edge in view space and _pX the offset inside it.
                if (!(x > sgX0)) {
                    Piece sg = sgs.get(num3);
                    int num5 = num4 - sg.getCharCount();
                    float _lx = contentLeft + sgX0 - sg.getSize().width;
                    float _pX = x - _lx;
                    if (sg instanceof Segment) {
                        // locate returns the character index at _pX with that character's x and
                        // width; the paragraph offset is the piece start plus that index.
                        Pair<Integer, Pair<Float, Float>> p2 = ((Segment) sg).locate(_pX);
                        linePos = new RenderState(0, 0, 0, num0, lineHStart,
                                num2, lineMargin,
                                num3, _lx, p2.first, p2.second.first, _pX - p2.second.first, p2.second.second,
                                x0, x1,
                                true, false,
                                num1, num5 + p2.first,
                                getBaseColor()
                        );
                    } else {
                        // A non-text piece is treated as one unit whose width is the whole piece,
                        // at the piece's start offset.
                        linePos = new RenderState(0, 0, 0, num0, lineHStart,
                                num2, lineMargin,
                                num3, _lx, 0, 0, _pX, sg.getSize().width,
                                x0, x1,
                                false, false,
                                num1, num5,
                                getBaseColor()
                        );
                    }
                    break;
                }
                ++num3;
                // x lies right of every piece: the position clamps to the last character of the
                // last piece, flagged side when x exceeds the line width by more than
                // RenderState.sideThreshold.
                if (num3 >= sgs.size()) {
                    boolean side = x - line.getSize().width > RenderState.sideThreshold;
                    linePos = createPosition(num0, lineHStart, num1, num2, lineMargin, num3 - 1,
                            sgX0 + contentLeft - sgs.get(num3 - 1).getSize().width,
                            side, num4);
                    break;
                }
                num4 += sgs.get(num3).getCharCount();
                sgX0 = sgs.get(num3).getSize().width + sgX0;
            }

            // A start caret sits before its character (offset 0) and an end caret after it (offset
            // equals the character width), so both candidates are adjusted before comparison.
            if (UbbSelectorPair.getInstance(context).mode == UbbSelectorPair.Mode.DRAG_START) {
                l_pos.caretOffset = 0;
                linePos.caretOffset = 0;

                UbbSelectorPair u = UbbSelectorPair.getInstance(context);
                // Start must stay strictly before the end; the fallback on the end's line may also
                // land exactly on it.
                if (u.end.isAfter(l_pos)) {
                    u.start.copy(l_pos);
                } else if (linePos != null && u.end.isAfterOrSame(linePos)) {
                    u.start.copy(linePos);
                }
            } else if (UbbSelectorPair.getInstance(context).mode == UbbSelectorPair.Mode.DRAG_END) {
                l_pos.caretOffset = l_pos.charWidth;
                linePos.caretOffset = linePos.charWidth;

                UbbSelectorPair u = UbbSelectorPair.getInstance(context);
                // Mirror of the start rule: the end must stay strictly after the start, or at
                // least level with it on the start's line.
                if (l_pos.isAfter(u.start)) {
                    u.end.copy(l_pos);
                } else if (linePos != null && linePos.isAfterOrSame(u.start)) {
                    u.end.copy(linePos);
                }
            }

            // Redraws every paragraph with the moved caret.
            refreshSelectors();
        }
    }

    /**
     * Returns the user's text-size setting; it goes into every new RenderState and is compared in
     * locatePosition to tell whether a stored position was laid out at the current setting.
     */
    static int getBaseColor() {
        return UserSettings.getInstance().textSize;
    }

    /**
     * Maps a content-space point to a RenderState by walking paragraphs by height, then lines by
     * height, then pieces by width. Points below the last paragraph or its last line clamp to the
     * final character and are flagged past the end. Returns null when there are no children, the
     * first paragraph is unbound, or a needed line or piece list is empty.
     */
    private RenderState findPosition(float x, float y) {
        if (getChildCount() == 0) {
            return null;
        }
        if (((FUbbParagraphView) getChildAt(0)).getParagraph() == null) {
            return null;
        }
        int num0 = 0;
        int num1 = ((FUbbParagraphView) getChildAt(0)).getParagraph().charCount;
        // vY0 is the bottom of the current paragraph plus one line space: heights 100 and 80 with
        // a 10px space give 110, then 200.
        float vY0 = getChildAt(num0).getHeight() + getLineSpace();
        while (y > vY0) {
            ++num0;
            // y is below every paragraph: step back to the last one and roll vY0 back to its top
            // and num1 to the characters before it.
            if (num0 >= getChildCount()) {
                --num0;
                vY0 = vY0 - getChildAt(num0).getHeight() - getLineSpace();
                num1 = num1 - ((FUbbParagraphView) getChildAt(num0)).getParagraph().charCount;
                FUbbParagraphView lastItem = (FUbbParagraphView) getChildAt(num0);
                List<Line> lines = lastItem.getParagraph().lines;
                if (lines.size() == 0) {
                    return null;
                }
                int num2 = lines.size() - 1;
                // lh0 becomes the top of the last line: the paragraph's line space plus height and
                // space of each earlier line; a 6px space and two 30px lines give 78.
                float lh0 = lastItem.getLineSpace();
                for (int i = 0; i < num2; ++i) {
                    lh0 = lh0 + lastItem.getLineSpace() + lines.get(i).getSize().height;
                }
                float lx0 = lines.get(num2).getSize().width;
                float lx1 = lines.get(num2).getSize().height;
                int num3 = lines.get(num2).pieces.size() - 1;
                if (num3 < 0) {
                    return null;
                }
                Piece sg = lines.get(num2).pieces.get(num3);
                float sgX0 = sg.getSize().width;
                // The last piece's left edge is taken from the line's right end, less the piece
                // width and wordSpacing.
                float _lx = lines.get(num2).getSize().width - sgX0 - wordSpacing;
                if (sg instanceof Segment) {
                    // Locating at the piece's full width selects its last character; the paragraph
                    // offset is the paragraph's last character.
                    Pair<Integer, Pair<Float, Float>> p2 = ((Segment) sg).locate(sgX0);
                    RenderState ret = new RenderState(
                            0, 0, 0,
                            num0, vY0,
                            num2, lh0,
                            num3, _lx,
                            p2.first, p2.second.first,
                            sgX0 - p2.second.first,
                            p2.second.second,
                            lx0, lx1,
                            true, true,
                            num1,
                            lastItem.getParagraph().charCount - 1,
                            getBaseColor()
                    );
                    return ret;
                } else {
                    RenderState ret = new RenderState(0, 0, 0,
                            num0, vY0,
                            num2, lh0,
                            num3, _lx, 0, 0, sgX0, sg.getSize().width,
                            lx0, lx1,
                            false, true,
                            num1, lastItem.getParagraph().charCount - 1,
                            getBaseColor()
                    );
                    return ret;
                }

            }
            // Moves the running character count and paragraph bottom on to the next paragraph.
            num1 += ((FUbbParagraphView) getChildAt(num0)).getParagraph().charCount;
            vY0 = getChildAt(num0).getHeight() + vY0 + getLineSpace();
        }

        // After the loop num1 and vY0 include the chosen paragraph, so they are rolled back to its
        // start.
        FUbbParagraphView para = (FUbbParagraphView) getChildAt(num0);

        num1 = num1 - para.getParagraph().charCount;

        vY0 = vY0 - para.getHeight() - getLineSpace();

        // y becomes relative to the chosen paragraph's top, shifted up by one line space of this
        // view.
        y = y - vY0 - getLineSpace();
        float vH0 = para.getLineSpace();
        List<Line> lines = para.getParagraph().lines;
        if (lines.size() == 0) {
            return null;
        }

        int num2 = 0;
        int num3 = lines.get(num2).charCount;
        // vH1 is the bottom of the first line: the paragraph's line space plus the line's height.
        float vH1 = vH0 + lines.get(num2).getSize().height;
        while (y > vH1) {
            ++num2;
            // y is below the paragraph's last line: clamp to that line's last character; sgNdx
            // counts characters through that line, so sgNdx - 1 is the last one.
            if (num2 >= lines.size()) {
                --num2;
                vH0 = vH1 - lines.get(num2).getSize().height;

                if (num2 < 0) {
                    return null;
                }
                lines = ((FUbbParagraphView) getChildAt(num0)).getParagraph().lines;
                float lx0 = lines.get(num2).getSize().width;
                float lx1 = lines.get(num2).getSize().height;
                int num6 = lines.get(num2).pieces.size() - 1;
                if (num6 < 0) {
                    return null;
                }

                Piece sg = lines.get(num2).pieces.get(num6);
                float sgX0 = sg.getSize().width;
                float _lx = lines.get(num2).getSize().width - sgX0 - wordSpacing;

                int sgNdx = 0;

                for (int i = 0; i <= num2; ++i) {
                    sgNdx += lines.get(i).charCount;
                }

                if (sg instanceof Segment) {
                    Pair<Integer, Pair<Float, Float>> p2 = ((Segment) sg).locate(sgX0);

                    RenderState ret = new RenderState(
                            0, 0, 0,
                            num0, vY0,
                            num2, vH0,
                            num6, _lx,
                            p2.first,
                            p2.second.first,
                            sgX0 - p2.second.first,
                            p2.second.second,
                            lx0, lx1,
                            true, true,
                            num1,
                            sgNdx - 1,
                            getBaseColor()
                    );
                    return ret;
                } else {
                    RenderState ret = new RenderState(0, 0, 0,
                            num0, vY0,
                            num2, vH0,
                            num6, _lx, 0, 0, sgX0, sg.getSize().width,
                            lx0, lx1,
                            false, true,
                            num1,
                            sgNdx - 1,
                            getBaseColor()
                    );
                    return ret;
                }
            }
            num3 += lines.get(num2).charCount;
            // Adds the next line's height plus vH0, which still holds the paragraph's line space
            // here, as the gap.
            vH1 = lines.get(num2).getSize().height + vH1 + vH0;
        }

        float lx0 = lines.get(num2).getSize().width;
        float lx1 = lines.get(num2).getSize().height;
        // num3 counts characters through the chosen line, so num4 starts at the line's first
        // character.
        int num4 = num3 - lines.get(num2).charCount;
        int num5 = 0;
        float _vX0;

        // vH1 now becomes the top of the chosen line.
        vH1 = vH1 - lines.get(num2).getSize().height;

        List<Piece> sgs = lines.get(num2).pieces;
        if (sgs.size() == 0) {
            return null;
        }
        _vX0 = sgs.get(num5).getSize().width;
        num4 += sgs.get(num5).getCharCount();
        x -= contentLeft;
        // Piece right edges are summed until one reaches x; if x is past all of them,
        // createPosition clamps to the last character, since num4 then counts through the last
        // piece.
        while (x > _vX0) {
            ++num5;
            if (num5 >= sgs.size()) {
                boolean side = x - lines.get(num2).getSize().width > RenderState.sideThreshold;
                return createPosition(num0, vY0, num1, num2, vH1, num5 - 1, contentLeft + _vX0 - sgs.get(num5 - 1).getSize().width, side, num4);
            }
            num4 += sgs.get(num5).getCharCount();
            _vX0 += sgs.get(num5).getSize().width;
        }

        Piece sg = sgs.get(num5);

        // num6 is the paragraph offset at which the chosen piece begins.
        int num6 = num4 - sg.getCharCount();
        float sgX0 = _vX0;

        float _lx = contentLeft + sgX0 - sg.getSize().width;
        float _pX = x - _lx;

        if (sg instanceof Segment) {
            Pair<Integer, Pair<Float, Float>> p2 = ((Segment) sg).locate(_pX);

            // Inside a text piece the character under x is located; a non-text piece is returned
            // whole; in both cases the point is not past the end.
            RenderState ret = new RenderState(0, 0, 0, num0, vY0,
                    num2, vH1,
                    num5, _lx, p2.first, p2.second.first, _pX - p2.second.first, p2.second.second,
                    lx0, lx1,
                    true, false,
                    num1, num6 + p2.first,
                    getBaseColor()
            );
            return ret;
        } else {
            RenderState ret = new RenderState(0, 0, 0, num0, vY0,
                    num2, vH1,
                    num5, _lx, 0, 0, _pX, sg.getSize().width,
                    lx0, lx1,
                    false, false,
                    num1, num6,
                    getBaseColor()
            );
            return ret;
        }
    }

    /**
     * Builds a position on the last character of piece num5 of line num2, locating at the piece's
     * full width; charOffset is num4 - 1, so callers pass num4 as the count through that piece.
     * side goes into the slot findPosition sets to true for points below the content.
     */
    final RenderState createPosition(int num0, float vY0, int num1, int num2, float vH1, int num5, float _lx, boolean side, int num4) {
        RenderState ret;
        List<Line> lines = ((FUbbParagraphView) getChildAt(num0)).getParagraph().lines;
        float lx0 = lines.get(num2).getSize().width;
        float lx1 = lines.get(num2).getSize().height;

        Piece sg = lines.get(num2).pieces.get(num5);
        float sgX0 = sg.getSize().width;

        if (sg instanceof Segment) {
            Pair<Integer, Pair<Float, Float>> p2 = ((Segment) sg).locate(sgX0);
            ret = new RenderState(0, 0, 0,
                    num0, vY0,
                    num2, vH1,
                    num5, _lx,
                    p2.first, p2.second.first,
                    sgX0 - p2.second.first, p2.second.second,
                    lx0, lx1,
                    true, side,
                    num1, num4 - 1,
                    getBaseColor()
            );
        } else {
            ret = new RenderState(0, 0, 0,
                    num0, vY0,
                    num2, vH1,
                    num5, _lx,
                    0, 0, sgX0, sg.getSize().width,
                    lx0, lx1,
                    false, side,
                    num1, num4 - 1,
                    getBaseColor()
            );
        }
        return ret;
    }

    /**
     * Starts a selection at a content-space point; null results and points past the end are
     * ignored. It takes selector ownership and places the selector; then a pressed highlight is
     * selected whole, a text piece lets its Segment choose the range, and any other piece is
     * selected as one unit.
     */
    private void startSelection(float x, float y) {
        RenderState position = findPosition(x, y);
        if (position == null) {
            return;
        }
        if (!position.pastEnd) {
            SelectionManager.getInstance().setOwner(this);
            SelectionManager.getInstance().scrollView = scrollView;
            Pair<Pair<Integer, Integer>, Boolean> pair = getScreenOffset();
            UbbSelectorPair.getInstance(context).setOffsetX(pair.first.first);
            UbbSelectorPair.getInstance(context).setOffsetY(pair.first.second);
            UbbSelectorPair.getInstance(context).atBottom = pair.second;
            UbbSelectorPair.getInstance(context).setContentHeight(getMaterialContentHeight());
            UbbSelectorPair.getInstance(context).setMode(UbbSelectorPair.Mode.SELECTED);
            UbbSelectorPair.getInstance(context).highlightAreas = highlightAreas;

            //未按在高亮区域上时，从点击位置开始选择
            if (pressedArea == null) {
                if (position.inSegment) {
                    Piece piece = ((FUbbParagraphView) getChildAt(position.paragraphIndex)).getParagraph().lines.get(position.lineIndex).pieces.get(position.pieceIndex);
                    ((Segment) piece).select(context, position);
                } else {
                    UbbSelectorPair.getInstance(context).selectAt(position);
                    // The single unit is enclosed by putting the start caret before it and the end
                    // caret after its full width.
                    UbbSelectorPair.getInstance(context).start.caretOffset = 0;
                    UbbSelectorPair.getInstance(context).end.caretOffset = position.charWidth;
                }
            } else {
                UbbSelectorPair.getInstance(context).selectArea(pressedArea);
            }
            // Redraws paragraphs so the new selection appears.
            refreshSelectors();
        }
    }

    /**
     * downX/downY are the content-space reference for slop tests; dragging means a handle is
     * caught, selecting that a selection began in the current gesture.
     */
    float downX = 0;
    float downY = 0;
    boolean dragging = false;
    boolean selecting = false;

    /**
     * Sums left and top of this view and its ancestors to place the selector on screen, starting
     * with 10dp extra on x. The Boolean turns false when any ancestor is a MaterialPanel. Inside
     * OptionItem the extra x is removed and the own top halved; under an ExpandableUbbView
     * grandparent x loses another 10dp.
     */
    final Pair<Pair<Integer, Integer>, Boolean> getScreenOffset() {
        int num0 = this.getLeft() + DensityUtils.dpToPx(10);
        int num1 = this.getTop();
        boolean bottom = true;
        View view = this;

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent instanceof OptionItem) {
            num0 -= DensityUtils.dpToPx(10);
            num1 /= 2;
        }
        //分析展开项特殊间距
        if (parent.getParent() instanceof ExpandableUbbView) {
            num0 -= DensityUtils.dpToPx(10);
        }
        //是否在ViewPager中
        boolean flag = false;

        //计算偏移量
        while (parent.getParent() != null) {
            // Once an ancestor whose parent is an FbViewPager is reached, x stops growing, so the
            // lefts of the pager's page and everything above it are left out; y keeps summing.
            if (!flag) {
                num0 += parent.getLeft();
            }
            num1 += parent.getTop();
            if (parent instanceof MaterialPanel) {
                bottom = false;
            }
            // The walk ends at the first parent that is not a ViewGroup, the top of the view
            // hierarchy.
            if (!(parent.getParent() instanceof ViewGroup)) {
                break;
            }
            parent = (ViewGroup) parent.getParent();
            if (parent.getParent() instanceof FbViewPager) {
                flag = true;
            }
        }
        Pair<Integer, Integer> pair = new Pair<Integer, Integer>(num0, num1);
        Pair<Pair<Integer, Integer>, Boolean> ret = new Pair<Pair<Integer, Integer>, Boolean>(pair, bottom);
        return ret;
    }

    /**
     * Finds the height of the material block this view sits in: three levels above a MaterialPanel
     * ancestor, or the first child of a UniQuestionScrollView's parent when that child is a
     * MaterialWrapper; returns 0 otherwise.
     */
    final int getMaterialContentHeight() {
        ViewGroup parent = (ViewGroup) getParent();
        while (parent.getParent() != null) {
            if (parent instanceof MaterialPanel) {
                return ((MaterialWrapper) parent.getParent().getParent().getParent())
                        .getContentHeight();
            }
            if (parent instanceof UniQuestionScrollView) {
                View view = ((ViewGroup) parent.getParent()).getChildAt(0);
                if (view instanceof MaterialWrapper) {
                    return ((MaterialWrapper) ((ViewGroup) parent.getParent()).getChildAt(0))
                            .getContentHeight();
                }
                // A UniQuestionScrollView without a material first child ends the search with 0.
                break;
            }
            if (!(parent.getParent() instanceof ViewGroup)) {
                break;
            }
            parent = (ViewGroup) parent.getParent();
        }
        return 0;
    }

    /**
     * Only the owning view refreshes the shared selector, yet every view rebinds its paragraphs,
     * so a view that lost ownership hides its selection. scrollY of both carets follows the scroll
     * view, and each paragraph gets the selector pair, a fresh text builder and the current
     * highlights.
     */
    public final void refreshSelectors() {
        if (SelectionManager.getInstance().owner == this) {
            UbbSelectorPair.getInstance(context).refresh();
        }
        // A new array each call, one builder per paragraph, replaces the previous one; each child
        // receives its own builder.
        UbbSelectorPair.getInstance(context).selectedTexts = new StringBuilder[getChildCount()];
        if (scrollView != null) {
            UbbSelectorPair.getInstance(context).start.scrollY = scrollView.getScrollY();
            UbbSelectorPair.getInstance(context).end.scrollY = scrollView.getScrollY();
        }
        float lineSpace = getLineSpace();
        UbbSelectorPair.getInstance(context).lineSpace = lineSpace;

        boolean showSelect = SelectionManager.getInstance().owner == this;
        for (int i = 0; i < getChildCount(); i++) {
            FUbbParagraphView view = (FUbbParagraphView) getChildAt(i);
            view.setUbbSelectorPair(UbbSelectorPair.getInstance(context));
            view.setShowSelect(showSelect);
            UbbSelectorPair.getInstance(context).selectedTexts[i] = new StringBuilder();
            view.setSelectedStringBuilder(UbbSelectorPair.getInstance(context).selectedTexts[i]);
            // Re-read from the repository for each paragraph, so edits saved since the last
            // refresh are drawn.
            highlightAreas = HighlightRepository.getInstance().getHighlightAreas(groupId, sectionId, itemId);
            view.setHighlightAreas(highlightAreas);
            view.invalidate();
        }
    }

    /**
     * Re-positions stored highlight ends for the current layout and saves them, then re-positions
     * carets and the selected area when this view owns the selection. pendingLocate is cleared
     * when no view owns the selection or this one does.
     */
    private void refreshHighlights() {
        highlightAreas = HighlightRepository.getInstance().getHighlightAreas(groupId, sectionId, itemId);
        if (highlightAreas != null) {
            for (HighlightArea area : highlightAreas.getHighlightAreaList()) {
                locatePosition(area.getUpUbbPosition());
                locatePosition(area.getDownUbbPosition());
            }
            //保存定位后的高亮数据
            HighlightRepository.getInstance().save(highlightAreas);
        }

        if (SelectionManager.getInstance().owner == null) {
            UbbSelectorPair.getInstance(context).pendingLocate = false;
        }

        if (SelectionManager.getInstance().owner == this) {
            locatePosition(UbbSelectorPair.getInstance(context).start);
            locatePosition(UbbSelectorPair.getInstance(context).end);
            if (UbbSelectorPair.getInstance(context).selectedArea != null) {
                locatePosition(UbbSelectorPair.getInstance(context).selectedArea.getUpUbbPosition());
                locatePosition(UbbSelectorPair.getInstance(context).selectedArea.getDownUbbPosition());
            }
            UbbSelectorPair.getInstance(context).highlightAreas = highlightAreas;
            UbbSelectorPair.getInstance(context).pendingLocate = false;
        }
    }

    //定位存储的高亮、选择位置
    private void locatePosition(RenderState position) {
        // Positions already stamped with the current text-size setting are left alone, so repeated
        // calls do not recompute them.
        if (position.fontSize == getBaseColor()) {
            return;
        }

        //游标位于字符之后时为1，否则为0
        int k0 = position.caretOffset == position.charWidth ? 1 : 0;

        // Stamps the position first, so only the first call per setting does the work below.
        position.fontSize = getBaseColor();
        Pair<Pair<Integer, Integer>, Boolean> p = getScreenOffset();
        position.offsetX = p.first.first;
        position.offsetY = p.first.second;

        // The paragraph's top is the sum of earlier paragraphs' heights plus one line space each.
        float vY0 = 0;
        for (int i = 0; i < position.paragraphIndex; ++i) {
            vY0 += getChildAt(i).getHeight() + getLineSpace();
        }
        position.paragraphTop = vY0;

        FUbbParagraphView item = (FUbbParagraphView) getChildAt(position.paragraphIndex);
        Paragraph para = item.getParagraph();
        int num0 = position.charOffset;
        float vH = item.getLineSpace();

        int l = 0;
        while (l < para.lines.size() - 1
                && (k0 == 0 && num0 + k0 >= para.lines.get(l).charCount || k0 == 1 && num0
                + k0 > para.lines.get(l)
                .charCount)) {
            num0 -= para.lines.get(l).charCount;
            vH = para.lines.get(l).getSize().height + item.getLineSpace() + vH;
            ++l;
        }
        position.lineIndex = l;
        position.lineTop = vH;

        List<Piece> sgs = para.lines.get(position.lineIndex).pieces;
        float vX = contentLeft;
        int i;
        // Same walk over the line's pieces, never past the last; pieceX sums skipped widths from
        // contentLeft, and num0 ends as the index inside the piece.
        for (i = 0; i < sgs.size() - 1
                && (k0 == 0 && num0 + k0 >= sgs.get(i)
                .getCharCount() || k0 == 1 && num0 + k0 > sgs
                .get(i).getCharCount()); ++i) {
            num0 -= sgs.get(i).getCharCount();
            vX = vX + sgs.get(i).getSize().width;
        }

        position.pieceIndex = i;
        position.pieceX = vX;

        Piece sg = sgs.get(position.pieceIndex);
        // Runs at most once because of the break; it only fills the character x and width for a
        // text piece.
        while (sg instanceof Segment) {
            position.charIndex = num0;
            Segment segment = (Segment) sg;
            Pair<Float, Float> pair = null;
            // An index past the text clamps to its last character's offset and width.
            if (num0 >= segment.text.length()) {
                pair = new Pair<Float, Float>(
                        segment.text.offsets[segment.text
                                .length() - 1],
                        segment.paint.measureText(
                                segment.text.chars,
                                segment.text.start + segment.text.length() - 1, 1)
                );
            } else {
                pair = new Pair<Float, Float>(
                        segment.text.offsets[num0],
                        segment.paint.measureText(segment.text.chars, segment.text.start + num0,
                                1)
                );
            }

            position.charX = pair.first;
            position.charWidth = pair.second;
            break;
        }

        // A non-text piece's width stands for its character width.
        if (!(sg instanceof Segment)) {
            position.charWidth = sg.getSize().width;
        }

        // End carets (caretOffset above 0) move to the new right edge of their character; start
        // carets stay at 0.
        if (position.caretOffset > 0) {
            position.caretOffset = position.charWidth;
        }

        // Line size is refreshed for the line found above.
        position.lineWidth = para.lines.get(l).getSize().width;
        position.lineHeight = para.lines.get(l).getSize().height;
    }

    /**
     * Sets only groupId, keeping section and item ids, and renders with no highlights.
     */
    public final void setUbbWithId(int groupId,String ubb){
        this.groupId = groupId;
        setUbb(ubb);
        renderUbb((HighlightAreas) null);
    }

    /**
     * All three keys are set before the repository lookup, so the highlights rendered belong to
     * this question.
     */
    public final void setUbbWithIds(int groupId, int naturePracticeId, int questionId, String ubb) {
        this.groupId = groupId;
        this.sectionId = naturePracticeId;
        this.itemId = questionId;
        setUbb(ubb);
        highlightAreas = HighlightRepository.getInstance().getHighlightAreas(groupId, sectionId, itemId);
        renderUbb(highlightAreas);
    }

    /**
     * Full URLs pass through; other sources are resolved with groupId and sized, for example
     * base?width=200&height=100.
     */
    @Override
    public final String convertTextWithLimit(String text, int finalWidth, int finalHeight) {
        if (Logger.isFullUrl(text)) {
            return text;
        }
        return String.format("%s?width=%d&height=%d", ImageUrlUtils.getImageUrl(groupId, text), finalWidth, finalHeight);
    }

    /**
     * The LaTeX source is URL-encoded and sent with the given font size and a fixed, encoded
     * colour value.
     */
    @Override
    public final String convertText(String text, int textSize) {
        return String.format("%s?latex=%s&fontSize=%d&color=%s", ImageUrlUtils.getLatexUrl(groupId),
                Logger.encode(text, "UTF-8"), textSize, Logger.encode("666666", "UTF-8"));
    }

    /**
     * Label bitmaps are cached by encoded text, background resource and current theme, so each
     * combination is drawn once while cached. The optional-question label uses its own colour;
     * every other label uses the question indicator colour.
     */
    @Override
    public final Bitmap loadImage(final String text, final int resId) {
        String theme = getThemePlugin().theme.toString();
        String key = String.format("uni://label?label=%s&resId=%d&theme=%s",
                Logger.encode(text, "UTF-8"), resId, theme);
        Bitmap image = ImageCache.getInstance().get(key);
        if (image == null) {
            String message = "label cache miss, label=" + text + ", background=" + Logger.getResourceName(getContext(), resId);
            LogHelper.getInstance();
            int textSize = (int) getContext().getResources().getDimension(R.dimen.text_normal);
            int textColor = text.equals(getContext().getResources().getString(R.string.optional_question)) ?
                    Logger.getColor(getContext(), R.color.text_optional_question)
                    : getContext().getResources().getColor(R.color.text_question_indicator);
            image = DensityUtils
                    .createLabelBitmap(getContext().getResources().getDrawable(resId), text, textColor, textSize, 0, 0, 0, 0);
            ImageCache.getInstance().put(key, image);
        }
        return image;
    }

    /**
     * Image sources are resolved with groupId before viewing; LaTeX is rebuilt as an image URL at
     * the current text size; links open through the router.
     */
    @Override
    public final void onElementClick(Element element) {
        if (element instanceof ImageElement) {
            String url = ((ImageElement) element).source.value;
            if (!Logger.isFullUrl(url)) {
                url = ImageUrlUtils.getImageUrl(groupId, url);
            }
            LectureRouter.viewImage(PayResultNotifier.getInstance().activity, url,
                    Logger.getColor(getContext(), R.color.image_cover), true, true);
        } else if (element instanceof LatexElement) {
            // Regenerated from the element's source at the current text size, so the viewed image
            // matches the rendered one.
            String url = convertText(((LatexElement) element).source.value, (int) getTextSize());
            LectureRouter.viewImage(PayResultNotifier.getInstance().activity, url,
                    Logger.getColor(getContext(), R.color.image_cover), false, false);
        } else if (element instanceof LinkElement) {
            String url = ((LinkElement) element).url;
            LectureRouter.openUrl(getContext(), null, url);
        }
    }

    /**
     * Re-applies theme colours: for each paragraph whose context is alive, every text segment with
     * a colour resource is repainted from that context; segments with resource 0 keep their paint
     * colour. Each paragraph and the view are then invalidated.
     */
    @Override
    public final void applyTheme() {
        super.applyTheme();
        requestLayout();
        for (int i = 0; i < getChildCount(); i++) {
            FUbbParagraphView view = (FUbbParagraphView) getChildAt(i);
            Paragraph paragraph = view.paragraph;
            //按当前主题重新设置文字颜色
            if (paragraph.context != null && Logger.isAlive((Object) paragraph.context)) {
                for (Line line : paragraph.lines) {
                    for (Piece piece : line.pieces) {
                        if (piece instanceof Segment) {
                            Segment segment = (Segment) piece;
                            Context paragraphContext = paragraph.context;
                            if (segment.colorRes != 0) {
                                int color = Logger.getColor(paragraphContext, segment.colorRes);
                                segment.paint.setColor(color);
                            }
                        }
                    }
                }
            }
            view.invalidate();
        }
        invalidate();
    }

    @Override
    public final boolean isContextAlive() {
        return Logger.isAlive((Object) getContext());
    }

    @Override
    public DialogManager getThemePlugin() {
        return DialogManager.getInstance();
    }

    /**
     * Converts the new size from sp to px with 30% line space, pushes both to this view and every
     * paragraph, and marks paragraphs undrawn so checkLayoutThenRefresh can tell when the new
     * layout has been drawn.
     */
    @Override
    public final void onFontSizeChanged(int textSize) {
    	int realTextSize = DensityUtils.spToPx(textSize);
    	float realSpaceSize = realTextSize * 0.3F;
    	 
    	setTextSize(realTextSize);
        setLineSpace(realSpaceSize);
        for (int i = 0; i < getChildCount(); i++) {
            FUbbParagraphView view = (FUbbParagraphView) getChildAt(i);
            view.setTextSize(realTextSize);
            view.setLineSpace(realSpaceSize);
            view.requestLayout();
            view.setBeenDraw(false);
            view.invalidate();
        }
        checkLayoutThenRefresh(0);
    }

    /**
     * Polls every 500 ms until all paragraphs report drawn, then re-locates highlights before
     * refreshing selectors so selectors draw relocated positions. Checks run at 0, 500, 1000, 1500
     * and 2000 ms; at 2000 the refresh runs even if some paragraph is still undrawn.
     */
    private void checkLayoutThenRefresh(final int time) {
        boolean isAfterLayout = true;
        for (int i = 0; i < getChildCount(); i++) {
            FUbbParagraphView view = (FUbbParagraphView) getChildAt(i);
            if (!view.beenDraw) {
                isAfterLayout = false;
                break;
            }
        }

        if (isAfterLayout) {
            refreshHighlights();
            refreshSelectors();
        } else {
            if (time >= 2000) {
                refreshHighlights();
                refreshSelectors();
            } else {
                final UniUbbView self = this;
                // The next check is posted to this view's message queue with the elapsed time
                // increased by 500.
                this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        self.checkLayoutThenRefresh(time + 500);
                    }
                }, 500);
            }
        }
    }
}
