/*
 * Bundles String-keyed stores used during rendering: booleans, bitmaps, strings, text paints,
 * static and boring text layouts, int arrays, click-area listeners and two kinds of canvas drawing
 * callbacks. The getters hand out the live maps, so callers fill and read them directly. The dirty
 * flag is only stored here, for callers to set and test.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.BoringLayout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.opensource.svgaplayer.IClickAreaListener;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class RenderCache {
    public HashMap<String, Boolean> booleanCache = new HashMap<>();
    /**
     * None of these HashMaps are synchronized, and each accepts null keys and values.
     */
    public HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    public HashMap<String, String> stringCache = new HashMap<>();
    public HashMap<String, TextPaint> textPaintCache = new HashMap<>();
    public HashMap<String, StaticLayout> staticLayoutCache = new HashMap<>();
    public HashMap<String, BoringLayout> boringLayoutCache = new HashMap<>();
    /**
     * Callbacks take a canvas and an int and return a boolean, per Kotlin's Function2.
     */
    public HashMap<String, Function2<Canvas, Integer, Boolean>> drawCallbacks = new HashMap<>();
    public HashMap<String, int[]> intArrayCache = new HashMap<>();
    public HashMap<String, IClickAreaListener> elementCache = new HashMap<>();
    /**
     * Same shape as drawCallbacks, but with three int arguments after the canvas.
     */
    public HashMap<String, Function4<Canvas, Integer, Integer, Integer, Boolean>> rotatedDrawCallbacks = new HashMap<>();
    /**
     * Starts false and changes only through setDirty.
     */
    public boolean dirty;

    /**
     * Each getter returns the map itself, not a copy.
     */
    public final HashMap<String, BoringLayout> getBoringLayoutCache() {
        return this.boringLayoutCache;
    }

    public final HashMap<String, Function2<Canvas, Integer, Boolean>> getDrawCallbacks() {
        return this.drawCallbacks;
    }

    public final HashMap<String, Function4<Canvas, Integer, Integer, Integer, Boolean>> getRotatedDrawCallbacks() {
        return this.rotatedDrawCallbacks;
    }

    public final HashMap<String, Boolean> getBooleanCache() {
        return this.booleanCache;
    }

    public final HashMap<String, IClickAreaListener> getElementCache() {
        return this.elementCache;
    }

    public final HashMap<String, Bitmap> getBitmapCache() {
        return this.bitmapCache;
    }

    public final HashMap<String, StaticLayout> getStaticLayoutCache() {
        return this.staticLayoutCache;
    }

    public final HashMap<String, String> getStringCache() {
        return this.stringCache;
    }

    public final HashMap<String, TextPaint> getTextPaintCache() {
        return this.textPaintCache;
    }

    public final HashMap<String, int[]> getIntArrayCache() {
        return this.intArrayCache;
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
