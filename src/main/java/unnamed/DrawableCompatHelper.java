/*
 * Version bridges for drawables: setting a RippleDrawable's radius, directly from API 23 or
 * through reflection below it, and building a PorterDuff color filter from a tint list and mode
 * for a drawable's current state.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 为一些需要兼容老版本的Drawable类提供统一方法
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class DrawableCompatHelper {

    /**
     * 设置RippleDrawable的最大半径（API23及以上直接调用，更低版本通过反射实现）
     *
     * @param drawable RippleDrawable
     * @param radius   半径
     */
    @TargetApi(21)
    public static void setRippleRadius(@Nullable RippleDrawable drawable, int radius) {
        if (Build.VERSION.SDK_INT >= 23) {
            drawable.setRadius(radius);
        } else {
            try {
                // Below API 23 the radius goes through the declared method setMaxRadius, found
                // reflectively; any lookup or call failure is rethrown as IllegalStateException
                // rather than ignored.
                Method setMaxRadius = RippleDrawable.class.getDeclaredMethod("setMaxRadius", int.class);
                setMaxRadius.invoke(drawable, radius);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                throw new IllegalStateException("Couldn't set RippleDrawable radius", e);
            }
        }
    }

    /**
     * 根据传入的Drawable类，返回对应的着色滤镜
     *
     * @param drawable  Drawable类
     * @param tintList  着色颜色
     * @param tintMode  着色模式
     * @return 返回一个着色滤镜，如果没有着色颜色或者着色模式，返回null
     */
    @Nullable
    public static PorterDuffColorFilter createTintFilter(@NonNull Drawable drawable, @Nullable ColorStateList tintList, @Nullable PorterDuff.Mode tintMode) {
        // A filter needs both a tint list and a mode; with either one missing, no tint applies.
        if (tintList == null || tintMode == null) {
            return null;
        }
        // Takes the color for the drawable's current state set, e.g. the pressed color while it is
        // pressed; a state the list doesn't cover yields transparent.
        int tintColor = tintList.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(tintColor, tintMode);
    }
}
