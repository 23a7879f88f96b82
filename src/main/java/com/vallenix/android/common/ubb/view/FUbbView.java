/*
 * Parses a UBB markup string into a document and shows it as a vertical stack of FUbbParagraphView
 * children, one per paragraph. All children share one ParagraphFormat and one delegate; the
 * delegate records each child's line count, gives later children the lines left under maxLines,
 * and forwards text conversion, image loading and clicks to the abstract methods a subclass
 * provides. Setters only store values, so they take effect on the next renderUbb call.
 */
package com.vallenix.android.common.ubb.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.ui.container.FbLinearLayout;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.Element;
import unnamed.ImageElement;
import unnamed.IoUtils;
import unnamed.LatexElement;
import unnamed.Logger;
import unnamed.Paragraph;
import unnamed.ParagraphFormat;
import unnamed.StringUtils;
import unnamed.Styleable;
import unnamed.UbbDefaults;
import unnamed.UbbDocument;
import unnamed.UbbDocumentBuilder;
import unnamed.UbbDocumentHolder;
import unnamed.UbbParser;

public abstract class FUbbView extends FbLinearLayout {
    /**
     * Defaults used without XML attributes; initAttributes replaces textSize, lineSpace and
     * textColorId when attributes are given.
     */
    private float textSize = DensityUtils.dp(16);
    private float lineSpace = 0;
    /**
     * Integer.MAX_VALUE means no line limit; onMeasure hides empty paragraphs only when a smaller
     * limit is set.
     */
    private int maxLines = Integer.MAX_VALUE;
    private float topMargin = UbbDefaults.DEFAULT_TOP_MARGIN;
    private float lastLineIndent = 0;
    private float bottomMargin = UbbDefaults.DEFAULT_BOTTOM_MARGIN;
    private int textColorId;
    /**
     * Markup to render; renderUbb returns early unless StringUtils reports it non-empty.
     */
    private String ubb;
    /**
     * Rebuilt on each successful parse with every LaTeX source in paragraph and element order.
     */
    private List<String> latexList;

    private String ellipsis = "...";

    public FUbbView(Context context) {
        super(context);
        initAttributes(null);
    }

    public FUbbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public FUbbView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Forces vertical stacking and reads the styled attributes only when present, recycling the
     * TypedArray afterwards.
     */
    private void initAttributes(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);

        if (attrs != null) {
            Resources.Theme theme = getContext().getTheme();
            TypedArray array = theme.obtainStyledAttributes(attrs, Styleable.UbbView, 0, 0);

            textColorId = array.getResourceId(Styleable.UbbView_UbbViewTextColorId, 0);
            // A missing size attribute falls back to the Logger.DEFAULT_TEXT_SIZE dimension
            // resource, not to the 16dp field default.
            textSize = array.getDimension(Styleable.UbbView_UbbViewTextSize,
                    getResources().getDimension(Logger.DEFAULT_TEXT_SIZE));
            lineSpace = array.getDimension(Styleable.UbbView_UbbViewTextLineSpacing, 0);

            array.recycle();
        }

        renderUbb(null);
    }

    /**
     * The builder writes into the holder during parsing, and the finished document is read from
     * holder.document. Any exception is logged and swallowed; if parsing fails, removeAllViews is
     * never reached, so the previous children and LaTeX list stay.
     */
    public final void renderUbb(HighlightAreas highlightAreas) {
        if (!StringUtils.INSTANCE.isNotEmpty(ubb)) {
            return;
        }
        StringReader reader = null;
        try {
            reader = new StringReader(ubb);
            UbbParser parser = new UbbParser();
            UbbDocumentBuilder builder = new UbbDocumentBuilder();
            UbbDocumentHolder holder = new UbbDocumentHolder();
            builder.holder = holder;
            parser.builder = builder;
            parser.parse(reader);
            UbbDocument document = holder.document;

            collectLatexList(document);
            buildParagraphViews(document, highlightAreas);

        } catch (Exception e) {
            Logger.error("ubb", "parse ubb failed", e);
        } finally {
            // In finally so the reader is closed on failure too.
            if (reader != null) {
                IoUtils.close(reader);
            }
        }
    }

    private void collectLatexList(UbbDocument document) {
        latexList = new ArrayList<String>();
        for (Paragraph paragraph : document.paragraphs) {
            for (Element element : paragraph.elements) {
                if (element instanceof LatexElement) {
                    LatexElement latexElement = (LatexElement) element;
                    latexList.add(latexElement.latex);
                }
            }
        }
    }

    /**
     * Replaces all children; every view gets the same format object, delegate and highlight areas.
     */
    private void buildParagraphViews(UbbDocument document, HighlightAreas highlightAreas) {
        removeAllViews();
        ParagraphFormat paragraphFormat = new ParagraphFormat();
        paragraphFormat.ellipsis = ellipsis;
        // The value from setLastLineIndentAfter is stored in the format's lineSpace field.
        paragraphFormat.lineSpace = lastLineIndent;
        paragraphFormat.top = topMargin;
        paragraphFormat.bottom = bottomMargin;

        for (int index = 0; index < document.paragraphs.size(); index++) {
            FUbbParagraphView view = new FUbbParagraphView(getContext(), highlightAreas);
            view.setLineSpace(lineSpace);
            view.setTextSize(textSize);
            // A color id of 0 means black; any other id is resolved through Logger.getColor.
            view.setTextColor(textColorId == 0 ? Color.BLACK : Logger.getColor(getContext(), textColorId));
            view.setFormat(paragraphFormat);
            view.setParagraph(document.paragraphs.get(index));
            view.setIndex(index);
            view.setDelegate(paragraphDelegate);

            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // Only paragraphs after the first get a top gap, cut to whole pixels.
            if (index > 0) {
                layoutParams.setMargins(0, (int) lineSpace, 0, 0);
            }
            addView(view, layoutParams);
        }
    }

    private FUbbParagraphView.ParagraphDelegate paragraphDelegate = new FUbbParagraphView.ParagraphDelegate() {
        // Line counts by paragraph index, filled as children are measured and kept across renders.
        private Map<Integer, Integer> lineLengths = new HashMap<Integer, Integer>();

        @Override
        public void recordLineLength(int paragraphIndex, int length) {
            lineLengths.put(paragraphIndex, length);
        }

        // Starts from maxLines and subtracts the recorded count of every lower index; unrecorded
        // indexes subtract nothing. Example: maxLines 5 with paragraphs 0 and 1 recorded at 2 and
        // 3 gives paragraph 2 zero, so it is not laid out.
        @Override
        public int getAvailableWidth(int paragraphIndex) {
            int length = maxLines;
            for (int i = 0; i < paragraphIndex; i++) {
                Integer subLength = lineLengths.get(i);
                length = subLength == null ? length : length - subLength;
            }
            return length;
        }

        @Override
        public String convertTextWithLimit(String input, int id, int limit) {
            return FUbbView.this.convertTextWithLimit(input, id, limit);
        }

        @Override
        public String convertText(String input, int id) {
            return FUbbView.this.convertText(input, id);
        }

        @Override
        public Bitmap loadImage(ImageElement imageElement) {
            // Passes the element's url and index on to the subclass.
            return FUbbView.this.loadImage(imageElement.url, imageElement.index);
        }

        @Override
        public void onElementClick(Element element) {
            FUbbView.this.onElementClick(element);
        }
    };

    /**
     * After the normal measure, with a line limit set, children whose paragraph got no lines are
     * set to GONE so they take no space.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxLines < Integer.MAX_VALUE) {
            for (int i = 0; i < getChildCount(); i++) {
                FUbbParagraphView view = (FUbbParagraphView) getChildAt(i);
                if (CollectionUtils.isEmpty(view.getParagraph().lines)) {
                    view.setVisibility(GONE);
                }
            }
        }
    }

    public void setTextColorId(int textColorId) {
        this.textColorId = textColorId;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setEllipsis(String ellipsis) {
        this.ellipsis = ellipsis;
    }

    public void setLastLineIndentAfter(float lastLineIndent) {
        this.lastLineIndent = lastLineIndent;
    }

    public String getUbb() {
        return ubb;
    }

    public void setUbb(String ubb) {
        this.ubb = ubb;
    }

    public List<String> getLatexList() {
        return latexList;
    }

    /**
     * Subclass hooks reached through the delegate while children lay out text, load images and
     * handle clicks.
     */
    public abstract String convertTextWithLimit(String input, int measuredWidth, int limit);

    public abstract String convertText(String input, int measuredWidth);

    public abstract Bitmap loadImage(String url, int idx);

    public abstract void onElementClick(Element data);
}
