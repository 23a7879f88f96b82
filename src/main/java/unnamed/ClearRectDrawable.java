/*
 * Draws a Material shape and then erases a rectangle out of it, leaving that area transparent.
 * Each draw isolates its output in a layer, paints the shape, paints the rectangle with a DST_OUT
 * paint, then ends the layer. The float and RectF setBounds overloads set that rectangle and
 * invalidate only when it changes; an empty rectangle erases nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A shape drawable that clears a rectangular area out of what it draws.
 */
public class ClearRectDrawable extends MaterialShapeDrawable {

	/**
	 * An opaque fill with DST_OUT removes destination pixels under the rectangle; the white color
	 * itself never shows.
	 */
	@NonNull
	public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Rectangle to erase, separate from the drawable's own integer bounds set through
	 * Drawable.setBounds.
	 */
	@NonNull
	public final RectF bounds;
	/**
	 * Value returned by saveLayer, used to restore the canvas exactly to its state before this
	 * draw.
	 */
	public int saveCount;

	public ClearRectDrawable() {
		this(null);
	}

	public ClearRectDrawable(@Nullable ShapeAppearanceModel drawableState) {
		super(drawableState == null ? new ShapeAppearanceModel() : drawableState);
		initPaint();
		bounds = new RectF();
	}

	public final void initPaint() {
		clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		clearPaint.setColor(Color.WHITE);
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		// Without an isolated layer, DST_OUT would also erase whatever was already drawn beneath
		// this drawable.
		saveLayerIfNeeded(canvas);
		super.draw(canvas);
		canvas.drawRect(bounds, clearPaint);
		restoreSaveLayer(canvas);
	}

	public boolean hasBounds() {
		return !bounds.isEmpty();
	}

	public final void restoreSaveLayer(@NonNull Canvas canvas) {
		// Must mirror saveLayerIfNeeded, which saves a canvas layer only when the callback is not
		// a View.
		if (!isViewCallback(getCallback())) {
			canvas.restoreToCount(saveCount);
		}
	}

	public final void saveLayerIfNeeded(@NonNull Canvas canvas) {
		Drawable.Callback callback = getCallback();
		if (isViewCallback(callback)) {
			View view = (View) callback;
			// When hosted by a View, a hardware layer on that view isolates the drawing instead of
			// a canvas layer.
			if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
				view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}
		} else {
			saveLayer(canvas);
		}
	}

	public final boolean isViewCallback(Drawable.Callback callback) {
		return callback instanceof View;
	}

	public void clearBounds() {
		// All zeros make the rectangle empty, so hasBounds turns false and draw erases nothing.
		setBounds(0.0F, 0.0F, 0.0F, 0.0F);
	}

	public final void saveLayer(@NonNull Canvas canvas) {
		// Before API 21 the overload that takes explicit save flags is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
		} else {
			saveCount =
					canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
		}
	}

	public void setBounds(float left, float top, float right, float bottom) {
		if (left != bounds.left || top != bounds.top || right != bounds.right
				|| bottom != bounds.bottom) {
			bounds.set(left, top, right, bottom);
			invalidateSelf();
		}
	}

	public void setBounds(@NonNull RectF rectF) {
		setBounds(rectF.left, rectF.top, rectF.right, rectF.bottom);
	}

}
