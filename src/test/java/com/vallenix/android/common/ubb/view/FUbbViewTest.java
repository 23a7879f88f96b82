package com.vallenix.android.common.ubb.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.View.MeasureSpec;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.Element;
import unnamed.Line;

/**
 * The UBB text view: it parses the markup into paragraphs, lays each out in lines no wider than
 * the view, and, under a line limit, cuts the text with an ellipsis and hides what is left over.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FUbbViewTest {

    private static final String TEXT = "one two three four five six seven eight nine ten eleven twelve";

    /** A view that has no images: formulas show as their source text. */
    static class PlainUbbView extends FUbbView {
        PlainUbbView(Context context) {
            super(context);
        }

        @Override
        public String convertTextWithLimit(String input, int measuredWidth, int limit) {
            return null;
        }

        @Override
        public String convertText(String input, int measuredWidth) {
            return null;
        }

        @Override
        public Bitmap loadImage(String url, int idx) {
            return null;
        }

        @Override
        public void onElementClick(Element data) {
        }
    }

    private static PlainUbbView render(String ubb, int maxLines) {
        PlainUbbView view = new PlainUbbView(RuntimeEnvironment.getApplication());
        view.setTextSize(20);
        view.setMaxLines(maxLines);
        view.setUbb(ubb);
        view.renderUbb(null);
        view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view;
    }

    @Test
    public void wrapsEachParagraphToTheWidth() {
        PlainUbbView view = render("[p]" + TEXT + "[/p][p]x [b]y[/b] [tex]a^2[/tex][/p]", Integer.MAX_VALUE);

        assertEquals(2, view.getChildCount());
        assertEquals(Collections.singletonList("a^2"), view.getLatexList());
        List<Line> lines = ((FUbbParagraphView) view.getChildAt(0)).getParagraph().lines;
        assertTrue(lines.size() > 1);
        int chars = 0;
        for (Line line : lines) {
            assertTrue(line.bounds().width <= 200);
            chars += line.charCount;
        }
        // Every character of the paragraph is laid out once.
        assertEquals(TEXT.length(), chars);
    }

    @Test
    public void lineLimitCutsWithEllipsisAndHidesTheRest() {
        PlainUbbView view = render("[p]" + TEXT + "[/p][p]more[/p]", 2);

        List<Line> lines = ((FUbbParagraphView) view.getChildAt(0)).getParagraph().lines;
        assertEquals(2, lines.size());
        assertEquals("...", lines.get(1).ellipsis);
        assertEquals(View.GONE, view.getChildAt(1).getVisibility());
    }
}
