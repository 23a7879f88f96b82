/*
 * Renders one parsed paragraph as a custom view. onMeasure lays its elements out into lines of
 * text, block, LaTeX and image segments, caches the resulting box and reports the line count to
 * its delegate. onDraw paints those lines, collects click areas and draws selection handles, and
 * onTouchEvent turns a press and release inside a collected area into an element click. Layout
 * state lives in the shared Paragraph object: measure fills its lines and width, and draw reads
 * them and writes its offset. The delegate and paragraph are used during measure, so both must be
 * set before the view is measured.
 */
package com.vallenix.android.common.ubb.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.vallenix.android.common.data.UbbView.HighlightAreas;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BlockElement;
import unnamed.BlockSegment;
import unnamed.CharArrayText;
import unnamed.ClickArea;
import unnamed.Element;
import unnamed.ImageElement;
import unnamed.ImageSegment;
import unnamed.LatexElement;
import unnamed.LatexSegment;
import unnamed.Line;
import unnamed.LineBox;
import unnamed.LineBreakElement;
import unnamed.Logger;
import unnamed.Paragraph;
import unnamed.ParagraphFormat;
import unnamed.RenderState;
import unnamed.Segment;
import unnamed.TextElement;
import unnamed.TextLayout;
import unnamed.UbbSelectorPair;

public class FUbbParagraphView extends View {
    /**
     * Shared with the parent's document; onMeasure overwrites its lines, width, lineSpace and
     * context, and onDraw rewrites its offset.
     */
    public Paragraph paragraph;
    private float textSize;
    private float lineSpace;
    private int textColor;
    private ParagraphFormat format;
    private UbbSelectorPair ubbSelectorPair;
    /**
     * When set, emptied at the start of every draw and handed to each line's draw call.
     */
    private StringBuilder selectedStringBuilder;
    private HighlightAreas highlightAreas;
    private boolean showSelect;
    /**
     * Position of this paragraph in the parent; the key for the delegate's line counts and the
     * value matched against selection handle paragraph indexes.
     */
    private int index;
    /**
     * Needed before measuring: onMeasure asks it for the line budget and reports line counts to
     * it, and onTouchEvent sends clicks to it.
     */
    private ParagraphDelegate delegate;
    /**
     * Box of the last layout; null forces the next measure to lay out again. Dropped by a changed
     * text size or line spacing and by onLayoutChange(true).
     */
    private LineBox layoutCache;
    /**
     * Width the cached layout was made for; a different measured width forces a new layout even
     * when the cache is present.
     */
    private int cachedWidth;

    /**
     * Emptied and refilled on every draw through listener.addClickArea, so hit-testing always uses
     * the areas of the latest draw.
     */
    private List<ClickArea> clickAreas = new ArrayList<ClickArea>();
    private Paint paint;

    /**
     * Both flags become true at the end of every onDraw; only beenDraw can be set back through
     * setBeenDraw.
     */
    public boolean drawn;
    public boolean beenDraw;

    /**
     * Handed to block and LaTeX segments and used to load images during layout; every method
     * except onLayoutChange forwards to the delegate.
     */
    public interface ParagraphCallback {
        String convertTextWithLimit(String input, int id, int limit);

        String convertText(String input, int id);

        Bitmap loadImage(ImageElement element);

        void onLayoutChange(boolean layoutChanged);
    }

    /**
     * Handed to each line's draw call so a line can register tappable areas and ask for a repaint.
     */
    public interface ParagraphListener {
        void addClickArea(ClickArea clickArea);

        void requestRedraw();
    }

    /**
     * Implemented by the parent: getAvailableWidth's result is the limit passed to every
     * Paragraph.createLine call, and recordLineLength receives this paragraph's line count after
     * each layout.
     */
    public interface ParagraphDelegate {
        void recordLineLength(int paragraphIndex, int lineCount);

        int getAvailableWidth(int paragraphIndex);

        String convertTextWithLimit(String input, int id, int limit);

        String convertText(String input, int id);

        Bitmap loadImage(ImageElement imageElement);

        void onElementClick(Element element);
    }

    /**
     * A segment reporting a layout change drops the cache and requests a new measure so its new
     * size is laid out; in both cases the view is redrawn.
     */
    private ParagraphCallback paragraphCallback = new ParagraphCallback() {
        @Override
        public void onLayoutChange(boolean layoutChanged) {
            if (layoutChanged) {
                layoutCache = null;
                requestLayout();
            }
            invalidate();
        }

        @Override
        public String convertTextWithLimit(String input, int id, int limit) {
            return delegate.convertTextWithLimit(input, id, limit);
        }

        @Override
        public String convertText(String input, int id) {
            return delegate.convertText(input, id);
        }

        @Override
        public Bitmap loadImage(ImageElement element) {
            return delegate.loadImage(element);
        }
    };

    public FUbbParagraphView(Context context, HighlightAreas highlightAreas) {
        super(context);
        this.highlightAreas = highlightAreas;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawn = false;
        beenDraw = false;
    }

    public Paragraph getParagraph() {
        return paragraph;
    }

    public void setParagraph(Paragraph paragraph) {
        this.paragraph = paragraph;
    }

    public ParagraphDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(ParagraphDelegate delegate) {
        this.delegate = delegate;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * Only a changed value drops the cached layout; setting the same size keeps it.
     */
    public void setTextSize(float textSize) {
        if (this.textSize != textSize) {
            layoutCache = null;
        }
        this.textSize = textSize;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        if (this.lineSpace != lineSpace) {
            layoutCache = null;
        }
        this.lineSpace = lineSpace;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public ParagraphFormat getFormat() {
        return format;
    }

    public void setFormat(ParagraphFormat format) {
        this.format = format;
    }

    public UbbSelectorPair getUbbSelectorPair() {
        return ubbSelectorPair;
    }

    public void setUbbSelectorPair(UbbSelectorPair ubbSelectorPair) {
        this.ubbSelectorPair = ubbSelectorPair;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setSelectedStringBuilder(StringBuilder selectedStringBuilder) {
        this.selectedStringBuilder = selectedStringBuilder;
    }

    public void setHighlightAreas(HighlightAreas highlightAreas) {
        this.highlightAreas = highlightAreas;
    }

    public void setBeenDraw(boolean beenDraw) {
        this.beenDraw = beenDraw;
    }

    /**
     * Lays the paragraph out only when there is no cache or the width changed, then fixes the
     * height to the layout height plus one lineSpace above and one below, keeping the width mode.
     * Example: a layout 100 px high with lineSpace 8 measures exactly 116 px tall.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Without a width there is nothing to lay out
        if (widthSize == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // For FUbbView this is maxLines minus the lines of earlier paragraphs; zero means no
        // layout and the default measurement.
        int maxWidth = delegate.getAvailableWidth(getIndex());
        if (maxWidth == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Measure the layout
        if (layoutCache == null || widthSize != cachedWidth) {
            // Base paint for this layout: sans-serif, normal weight, current size and color; each
            // text element copies it and adds its own style.
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            paragraph.lineSpace = lineSpace;
            paragraph.width = widthSize;
            paragraph.context = getContext();
            // Emptied first so a re-layout does not append to the lines of an earlier width.
            paragraph.lines.clear();
            // A null line from createLine, here or at any later wrap, ends the layout; lines added
            // until then are kept.
            Line line = paragraph.createLine(paint, maxWidth, format);
            if (line != null) {
                Iterator<Element> iterator = paragraph.elements.iterator();
                layout:
                while (true) {
                    // When the elements run out, the open line is kept only if it holds a segment,
                    // so no empty trailing line is added.
                    if (!iterator.hasNext()) {
                        // keep the last, unfinished line
                        if (line.segments.size() > 0) {
                            paragraph.lines.add(line);
                        }
                        break;
                    }
                    Element element = iterator.next();
                    if (element instanceof TextElement) {
                        TextElement textElement = (TextElement) element;
                        Context context = paragraph.context;
                        Paint textPaint = new Paint(paint);
                        // Bold and italic together give BOLD_ITALIC; neither keeps NORMAL.
                        int style = Typeface.NORMAL;
                        if (textElement.style.bold && textElement.style.italic) {
                            style = Typeface.BOLD_ITALIC;
                        } else if (textElement.style.bold) {
                            style = Typeface.BOLD;
                        } else if (textElement.style.italic) {
                            style = Typeface.ITALIC;
                        }
                        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, style));
                        textPaint.setUnderlineText(textElement.style.underline);
                        textPaint.setStrikeThruText(textElement.style.strikeThrough);
                        // A non-zero color attribute is resolved through the theme and wins over
                        // style.color; with attribute zero and no style color the color copied
                        // from the base paint stays.
                        int colorAttr = textElement.getColorAttr();
                        if (colorAttr == 0) {
                            Integer color = textElement.style.color;
                            if (color != null) {
                                textPaint.setColor(color.intValue());
                            }
                        } else if (context != null) {
                            int colorResId = Logger.getColorResId(context, colorAttr);
                            textPaint.setColor(context.getResources().getColor(colorResId));
                        }
                        int segmentColorAttr = textElement.getColorAttr();
                        // The loop places each piece from breakText, starting with the space left
                        // on the current line, while the Integer in the pair is below the text
                        // length; the last piece is added after the loop without closing the line,
                        // so the next element can continue on it.
                        int length = textElement.text.length();
                        float available = Paragraph.remainingWidth(paragraph.width, line);
                        CharArrayText text = new CharArrayText(textElement.text.toCharArray());
                        TextLayout textLayout = new TextLayout(text, textPaint);
                        Pair pair;
                        // split the text over as many lines as needed
                        for (pair = textLayout.breakText(paragraph.width, available);
                                ((Integer) pair.first).intValue() < length;
                                pair = textLayout.breakText(paragraph.width, available)) {
                            Segment segment = Paragraph.createTextSegment(textElement, (CharArrayText) pair.second,
                                    textPaint, segmentColorAttr);
                            // A non-empty line that cannot take this piece is closed and the piece
                            // opens the next line; otherwise the piece goes onto the current line,
                            // which is then closed at once.
                            if (line.segments.size() > 0 && line.bounds().width + segment.getWidth() > paragraph.width) {
                                paragraph.lines.add(line);
                                line = paragraph.createLine(paint, maxWidth, format);
                                if (line == null) {
                                    break layout;
                                }
                                line.add(segment);
                            } else {
                                line.add(Paragraph.createTextSegment(textElement, (CharArrayText) pair.second,
                                        textPaint, segmentColorAttr));
                                paragraph.lines.add(line);
                                line = paragraph.createLine(paint, maxWidth, format);
                                if (line == null) {
                                    break layout;
                                }
                            }
                            // Recomputed for the line now open so the next break uses its free
                            // width.
                            available = Paragraph.remainingWidth(paragraph.width, line);
                        }
                        line.add(Paragraph.createTextSegment(textElement, (CharArrayText) pair.second, textPaint,
                                segmentColorAttr));
                        continue;
                    }
                    if (element instanceof BlockElement) {
                        BlockElement blockElement = (BlockElement) element;
                        BlockSegment blockSegment = new BlockSegment(blockElement, paragraph.width, paragraphCallback,
                                paint, paragraph.context);
                        // Wraps only when the line already has segments and too little width is
                        // left; if remainingWidth reports 50 and the segment is 80 wide, the line
                        // is closed and the segment starts the next one, while an oversized
                        // segment still goes onto an empty line.
                        if (line.segments.size() > 0
                                && Paragraph.remainingWidth(paragraph.width, line) < blockSegment.bounds().width) {
                            paragraph.lines.add(line);
                            line = paragraph.createLine(paint, maxWidth, format);
                            if (line == null) {
                                // This plain break leaves the element loop just as the labeled
                                // break does in the text branch.
                                break;
                            }
                        }
                        line.add(blockSegment);
                        continue;
                    }
                    if (element instanceof LatexElement) {
                        LatexElement latexElement = (LatexElement) element;
                        LatexSegment latexSegment = new LatexSegment(latexElement, paragraph.width, paragraphCallback,
                                paint);
                        if (line.segments.size() > 0
                                && Paragraph.remainingWidth(paragraph.width, line) < latexSegment.bounds().width) {
                            paragraph.lines.add(line);
                            line = paragraph.createLine(paint, maxWidth, format);
                            if (line == null) {
                                break;
                            }
                        }
                        line.add(latexSegment);
                        continue;
                    }
                    if (element instanceof ImageElement) {
                        ImageElement imageElement = (ImageElement) element;
                        // The bitmap is fetched through the callback and the delegate while
                        // measuring, before its width decides the wrap.
                        ImageSegment imageSegment = new ImageSegment(paragraphCallback.loadImage(imageElement), paint);
                        if (line.segments.size() > 0
                                && Paragraph.remainingWidth(paragraph.width, line) < imageSegment.bounds().width) {
                            paragraph.lines.add(line);
                            line = paragraph.createLine(paint, maxWidth, format);
                            if (line == null) {
                                break;
                            }
                        }
                        line.add(imageSegment);
                        continue;
                    }
                    if (element instanceof LineBreakElement) {
                        // start a new line
                        paragraph.lines.add(line);
                        line = paragraph.createLine(paint, maxWidth, format);
                        if (line != null) {
                            continue;
                        }
                        break;
                    }
                }
            }
            // Stored with the width so later measures at the same width reuse it.
            layoutCache = paragraph.layoutBox();
            cachedWidth = widthSize;

            // Reported after every layout so the parent can shrink the line budget of later
            // paragraphs.
            delegate.recordLineLength(getIndex(), paragraph.lines.size());
        }

        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), MeasureSpec.makeMeasureSpec(
                (int) (layoutCache.height + lineSpace * 2), MeasureSpec.EXACTLY));
    }

    /**
     * Draws lines top to bottom starting one lineSpace down, shifting each line by the paragraph's
     * alignment, then draws selection handles when this paragraph holds an end of the selection.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Emptied before the lines register their areas again through listener.
        clickAreas.clear();
        RenderState renderState = new RenderState();
        renderState.index = index;

        if (selectedStringBuilder != null) {
            selectedStringBuilder.delete(0, selectedStringBuilder.length());
        }
        float top = paragraph.lineSpace;
        // Reset, then grown by each line's length after it is drawn, so while a line draws it
        // holds the total length of the lines above it.
        paragraph.offset = 0;
        int lineIndex = 0;
        for (Line line : paragraph.lines) {
            LineBox box = line.bounds();
            float left = 0.0F;
            // 1: centered, 2: aligned to the right
            if (paragraph.align == 1) {
                left = (paragraph.width - box.width) / 2.0F;
            } else if (paragraph.align == 2) {
                left = paragraph.width - box.width;
            }
            renderState.lineIndex = lineIndex;
            new LineBox();
            line.draw(canvas, left, top, selectedStringBuilder, highlightAreas, renderState, ubbSelectorPair,
                    showSelect, listener);
            // The next line starts below this one after a gap of one lineSpace.
            top += box.height + paragraph.lineSpace;
            paragraph.offset = line.length + paragraph.offset;
            lineIndex++;
        }
        // Nothing is drawn without an active selection or with showSelect off; while SELECTING no
        // handles are drawn and only the popup is updated.
        if (ubbSelectorPair != null && ubbSelectorPair.state != UbbSelectorPair.State.NONE && showSelect) {
            int paragraphIndex = getIndex();
            if (ubbSelectorPair.state != UbbSelectorPair.State.SELECTING) {
                // start handle: circle above the line
                if (ubbSelectorPair.start.paragraphIndex == paragraphIndex) {
                    float x = ubbSelectorPair.start.getX();
                    float y = ubbSelectorPair.start.y;
                    if (!ubbSelectorPair.hidden) {
                        // The circle sits on the handle point and the stem runs from the circle's
                        // lower edge down to the handle's height.
                        canvas.drawCircle(x, y, ubbSelectorPair.handleRadius, ubbSelectorPair.circlePaint);
                        ubbSelectorPair.handlePath.reset();
                        ubbSelectorPair.handlePath.moveTo(x, ubbSelectorPair.handleRadius + y);
                        ubbSelectorPair.handlePath.lineTo(x, y + ubbSelectorPair.start.height);
                        canvas.drawPath(ubbSelectorPair.handlePath, ubbSelectorPair.linePaint);
                    }
                }
                // end handle: circle below the line
                if (ubbSelectorPair.end.paragraphIndex == paragraphIndex) {
                    float x = ubbSelectorPair.end.getX();
                    float y = ubbSelectorPair.end.y;
                    if (!ubbSelectorPair.hidden) {
                        ubbSelectorPair.handlePath.reset();
                        ubbSelectorPair.handlePath.moveTo(x, y);
                        // The stem runs from the handle point down to just above the circle, which
                        // is centered at the handle's bottom.
                        ubbSelectorPair.handlePath.lineTo(x,
                                ubbSelectorPair.end.height + y - ubbSelectorPair.handleRadius);
                        canvas.drawPath(ubbSelectorPair.handlePath, ubbSelectorPair.linePaint);
                        canvas.drawCircle(x, y + ubbSelectorPair.end.height, ubbSelectorPair.handleRadius,
                                ubbSelectorPair.circlePaint);
                    }
                }
                // The popup is left alone while either handle is being dragged.
                if (ubbSelectorPair.state != UbbSelectorPair.State.START_MOVING
                        && ubbSelectorPair.state != UbbSelectorPair.State.END_MOVING) {
                    ubbSelectorPair.updatePopup();
                }
            } else {
                ubbSelectorPair.updatePopup();
            }
        }
        drawn = true;
        this.beenDraw = true;
    }

    /**
     * Hit-tests the areas from the last draw with half-open bounds, so a point on the right or
     * bottom edge misses. The first area containing the point consumes the event, and a click goes
     * out only on ACTION_UP for an area that saw ACTION_DOWN; events outside every area go to the
     * default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        for (ClickArea clickArea : clickAreas) {
            LineBox box = clickArea.box;
            boolean contains = x >= box.x && y >= box.y && x < (box.x + box.width) && y < (box.y + box.height);
            if (contains) {
                boolean result = false;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        clickArea.pressed = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (clickArea.pressed) {
                            // handle click!
                            result = true;
                        }
                        break;
                }
                if (result) {
                    delegate.onElementClick(clickArea.element);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Given to each line's draw: the areas it adds are hit-tested in onTouchEvent, and
     * requestRedraw just invalidates this view.
     */
    private ParagraphListener listener = new ParagraphListener() {
        @Override
        public void addClickArea(ClickArea clickArea) {
            clickAreas.add(clickArea);
        }

        @Override
        public void requestRedraw() {
            invalidate();
        }
    };
}
