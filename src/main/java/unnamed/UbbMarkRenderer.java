/*
 * Draws a UbbView's on-screen marks onto a given Canvas and Paint: the mark content from a UbbView
 * and a style, and background and foreground layers from a list of MarkInfo.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.vallenix.android.ubb.MarkInfo;
import com.vallenix.android.ubb.UbbView;

import java.util.List;

/**
 * UbbView屏幕标注绘制。
 */
public interface UbbMarkRenderer {

    void drawMarkContent(RenderContext renderContext, UbbView ubbView, Canvas canvas, UbbStyle style, Paint paint);

    void drawMarkBackground(RenderContext renderContext, Canvas canvas, Paint paint, List<MarkInfo> markInfos);

    void drawMarkForeground(RenderContext renderContext, Canvas canvas, Paint paint, List<MarkInfo> markInfos);
}
