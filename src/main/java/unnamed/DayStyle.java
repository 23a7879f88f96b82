/*
 * Reads one MaterialCalendarItem style into final values once, then paints any number of calendar
 * cells with them. create pulls the insets, colour lists, stroke width and shape from a style
 * resource and recycles the attribute array. applyTo then builds a fresh shape drawable for each
 * cell from those values, so cells never share a drawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * The look of one calendar cell (a day or a year), read from a MaterialCalendarItem style: its
 * insets, fill, text and stroke colours, stroke width and shape.
 */
public final class DayStyle {

    /**
     * Pixel gaps between the cell's bounds and its painted background; each side is 0 when the
     * style leaves it out.
     */
    @NonNull
    public final Rect insets;
    public final ColorStateList textColor;
    public final ColorStateList backgroundColor;
    public final ColorStateList strokeColor;
    /**
     * Stroke width in pixels; 0 when unset.
     */
    public final int strokeWidth;
    public final ShapeAppearanceModel itemShape;

    private DayStyle(ColorStateList backgroundColor, ColorStateList textColor, ColorStateList strokeColor,
            int strokeWidth, ShapeAppearanceModel itemShape, @NonNull Rect insets) {
        this.insets = insets;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.itemShape = itemShape;
    }

    /** Reads the style; the style id must not be 0. */
    @NonNull
    public static DayStyle create(@NonNull Context context, @StyleRes int itemStyle) {
        // Style id 0 means no style at all, so it is rejected before any attributes are read.
        if (itemStyle == 0) {
            throw new IllegalArgumentException("Cannot create a CalendarItemStyle with a styleResId of 0");
        }
        // Every attribute must be read before a.recycle below, because the array may not be used
        // after it is recycled.
        TypedArray a = context.obtainStyledAttributes(itemStyle, R.styleable.MaterialCalendarItem);
        Rect insets = new Rect(
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                a.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0));
        ColorStateList backgroundColor = StyleableAttrUtils.getColorStateList(
                context, a, R.styleable.MaterialCalendarItem_itemFillColor);
        ColorStateList textColor = StyleableAttrUtils.getColorStateList(
                context, a, R.styleable.MaterialCalendarItem_itemTextColor);
        ColorStateList strokeColor = StyleableAttrUtils.getColorStateList(
                context, a, R.styleable.MaterialCalendarItem_itemStrokeColor);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
        // Both ids fall back to 0 when the style sets neither.
        int shapeAppearanceResId = a.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0);
        int shapeAppearanceOverlayResId =
                a.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);
        ShapeAppearanceModel itemShape = ShapeAppearanceModel
                .builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId)
                .build();
        a.recycle();
        return new DayStyle(backgroundColor, textColor, strokeColor, strokeWidth, itemShape, insets);
    }

    /** Gives the cell this style's text colour and a background of its shape, fill and stroke. */
    public void applyTo(@NonNull TextView item) {
        // A drawable keeps state such as its bounds, so one shared between cells would be resized
        // by each of them.
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable();
        backgroundDrawable.setShapeAppearanceModel(itemShape);
        backgroundDrawable.setFillColor(backgroundColor);
        backgroundDrawable.setStroke(strokeWidth, strokeColor);
        item.setTextColor(textColor);
        // The inset wrapper draws the shape smaller than the cell by the insets on each side. For
        // example, insets of 4 px left and right on a 48 px wide cell leave a 40 px wide shape.
        ViewCompat.setBackground(item, new InsetDrawable(backgroundDrawable,
                insets.left, insets.top, insets.right, insets.bottom));
    }
}
