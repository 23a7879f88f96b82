/*
 * A single-line text view that, when its text is too wide, shortens the middle part with an
 * ellipsis so that the prefix and suffix stay visible. The setText overloads record the parts.
 * onMeasure runs the normal measurement, compares the full text width with the measured width, and
 * rewrites the displayed text when it does not fit.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class SingleLineTextView extends TextView {

    private String prefix;
    private String text;
    private String suffix;

    public SingleLineTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public SingleLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSingleLine(true);
    }

    public void setText(String text) {
        super.setText(text);
        this.text = text;
    }

    public void setText(String prefixText, String text, String suffixText) {
        // Concatenation shows a null part as the word null, while the field itself keeps null.
        super.setText(prefixText + text + suffixText);
        this.prefix = prefixText;
        this.text = text;
        this.suffix = suffixText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int specWidth = getMeasuredWidth();
        int specMode = View.MeasureSpec.getMode(widthMeasureSpec);

        if (specMode == View.MeasureSpec.AT_MOST || specMode == View.MeasureSpec.EXACTLY) {
            Paint paint = getPaint();
            float textWidth = paint.measureText(getText().toString());

            // Shorten the middle text with an ellipsis so prefix and suffix stay visible
            if (textWidth > specWidth) {
                prefix = prefix == null ? "" : prefix;
                suffix = suffix == null ? "" : suffix;
                float prefixWidth = paint.measureText(prefix);
                float suffixWidth = paint.measureText(suffix);
                float textSize = paint.getTextSize();
                // This is the space left for the middle part: for example, a 300 px width minus a
                // 60 px prefix and a 40 px suffix leaves 200 px.
                float width = specWidth - prefixWidth - suffixWidth;
                // At least one text size of width must remain, or the whole text is cleared.
                if (Float.compare(width, textSize) >= 0) {
                    if (text == null) {
                        // With no recorded middle, the full current text is used only when there
                        // is no prefix or suffix.
                        text = prefix.isEmpty() && suffix.isEmpty() ? getText().toString() : "";
                    }
                    String middle = text.trim();
                    // Each character is estimated as one text size wide, so 200 px at a 40 px text
                    // size gives 5 characters.
                    int length = (int) Math.floor(width / textSize);
                    // The second test decrements length, so a 10-character middle with length 5
                    // becomes 4 characters plus an ellipsis. A middle of exactly 5 fails the first
                    // test and is left unchanged.
                    if (middle.length() > length && middle.length() > length-- && middle.length() > length) {
                        middle = middle.substring(0, length) + "...";
                    }
                    // super.setText leaves the recorded parts untouched, so the next measure
                    // starts again from the full middle text.
                    super.setText(prefix + middle + suffix);
                } else {
                    // This is the String overload, so the recorded middle also becomes empty while
                    // the prefix and suffix are kept.
                    setText("");
                }
            }

        }
    }
}
