/*
 * Stand-in for Blankj's AndroidUtilCode (com.blankj.utilcode.util), with the library's own member names. The served
 * utilcodex (1.31.1) builds here, but its ToastUtils puts the text in a view of its own on a Toast that holds no text,
 * unlike one from Toast.makeText, so these classes do its work themselves: builds styled
 * text. Each style set applies to the text appended just before it; create() gives the text,
 * and also sets it on the TextView given to with.
 */
package com.blankj.utilcode.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

public final class SpanUtils {

    public static final int ALIGN_BOTTOM = 0;
    public static final int ALIGN_BASELINE = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_TOP = 3;

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final TextView textView;
    private int segmentStart = -1;
    private Integer foregroundColor;
    private boolean bold;
    private int fontSize = -1;
    private boolean fontSizeIsDp = true;
    private Typeface typeface;
    private ClickableSpan clickSpan;

    public SpanUtils() {
        this(null);
    }

    private SpanUtils(TextView textView) {
        this.textView = textView;
    }

    /** A builder whose text create() also sets on the view. */
    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    /** Appends text. */
    public SpanUtils append(CharSequence text) {
        flush();
        segmentStart = builder.length();
        builder.append(text);
        return this;
    }

    /** Appends an image resource, aligned as ALIGN_* says. */
    public SpanUtils appendImage(int resId, int align) {
        return appendImage(AppHolder.get().getDrawable(resId), align);
    }

    /** Appends a drawable, aligned as ALIGN_* says. */
    public SpanUtils appendImage(Drawable drawable, int align) {
        flush();
        if (drawable == null) {
            return this;
        }
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        int platformAlign = align == ALIGN_BOTTOM ? DynamicDrawableSpan.ALIGN_BOTTOM
                : align == ALIGN_BASELINE ? DynamicDrawableSpan.ALIGN_BASELINE
                : DynamicDrawableSpan.ALIGN_CENTER;
        int start = builder.length();
        builder.append('\u200B');
        builder.setSpan(new ImageSpan(drawable, platformAlign), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Appends a space of size pixels. */
    public SpanUtils appendSpace(int size) {
        flush();
        int start = builder.length();
        builder.append(' ');
        builder.setSpan(new SpaceSpan(size), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Makes the last text bold. */
    public SpanUtils setBold() {
        bold = true;
        return this;
    }

    /** Makes the last text clickable, in that colour, underlined or not. */
    public SpanUtils setClickSpan(int color, boolean underline, View.OnClickListener listener) {
        clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(underline);
            }
        };
        if (textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    /** Sets the size of the last text in pixels. */
    public SpanUtils setFontSize(int sizePx) {
        return setFontSize(sizePx, false);
    }

    /** Sets the size of the last text, in sp when isSp, else in pixels. */
    public SpanUtils setFontSize(int size, boolean isSp) {
        fontSize = size;
        fontSizeIsDp = isSp;
        return this;
    }

    /** Sets the colour of the last text. */
    public SpanUtils setForegroundColor(int color) {
        foregroundColor = color;
        return this;
    }

    /** Sets the typeface of the last text. */
    public SpanUtils setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /** The text built; also set on the view given to with. */
    public SpannableStringBuilder create() {
        flush();
        if (textView != null) {
            textView.setText(builder);
        }
        return builder;
    }

    /** Applies the styles set since the last append to the text it appended. */
    private void flush() {
        if (segmentStart >= 0 && segmentStart < builder.length()) {
            int start = segmentStart;
            int end = builder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (foregroundColor != null) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            if (fontSize != -1) {
                builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag);
            }
            if (typeface != null) {
                builder.setSpan(new TypefaceSpan(typeface), start, end, flag);
            }
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, flag);
            }
        }
        segmentStart = -1;
        foregroundColor = null;
        bold = false;
        fontSize = -1;
        fontSizeIsDp = true;
        typeface = null;
        clickSpan = null;
    }

    /** A blank of a given width. */
    private static final class SpaceSpan extends ReplacementSpan {

        private final int width;

        SpaceSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
        }
    }
}
