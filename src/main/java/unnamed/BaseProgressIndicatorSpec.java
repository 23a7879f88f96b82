/*
 * Reads the track and indicator styling for a progress indicator from XML attributes and the theme
 * into public fields, which subclasses refresh through updateState. The constructor fills in
 * thickness before the corner radius, because the radius is capped by it. It resolves the
 * indicator colors before the track color, because the default track color comes from the first
 * indicator color. The TypedArray is recycled only after both color helpers have read it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

/** Base spec for progress components. */
public abstract class BaseProgressIndicatorSpec {

  @Px public int trackThickness;
  @Px public int trackCornerRadius;
  @ColorInt public int trackColor;
  public int showAnimationBehavior;
  public int hideAnimationBehavior;
  @NonNull public int[] indicatorColors = {};

  public BaseProgressIndicatorSpec(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr,
      @StyleRes int defStyleRes) {
    // This library dimension is the fallback thickness when the attribute is absent.
    int compatDefaultTrackThickness =
        context.getResources().getDimensionPixelSize(R.dimen.mtrl_progress_track_thickness);
    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context, attrs, R.styleable.BaseProgressIndicator, defStyleAttr, defStyleRes);
    trackThickness =
        StyleableAttrUtils.getDimensionPixelSize(
            context,
            a,
            R.styleable.BaseProgressIndicator_trackThickness,
            compatDefaultTrackThickness);
    // The radius is capped at half the thickness, so the rounded ends can be at most a semicircle.
    // For example, a thickness of 4px with a radius of 10px yields a radius of 2px.
    trackCornerRadius =
        Math.min(
            StyleableAttrUtils.getDimensionPixelSize(
                context, a, R.styleable.BaseProgressIndicator_trackCornerRadius, 0),
            trackThickness / 2);
    // Both behaviors default to 0, which hasShowAnimation and hasHideAnimation treat as no
    // animation.
    showAnimationBehavior =
        a.getInt(R.styleable.BaseProgressIndicator_showAnimationBehavior, 0);
    hideAnimationBehavior =
        a.getInt(R.styleable.BaseProgressIndicator_hideAnimationBehavior, 0);
    initIndicatorColors(context, a);
    initTrackColor(context, a);
    a.recycle();
  }

  /** Returns whether this spec has hide animation set. */
  public boolean hasHideAnimation() {
    return hideAnimationBehavior != 0;
  }

  /** Returns whether this spec has show animation set. */
  public boolean hasShowAnimation() {
    return showAnimationBehavior != 0;
  }

  /**
   * Resolves indicatorColors in three cases: an absent attribute uses the theme's colorPrimary,
   * and a direct color value gives a one-element array. A resource reference is read as an int
   * array, which must not be empty.
   */
  public final void initIndicatorColors(@NonNull Context context, @NonNull TypedArray a) {
    if (!a.hasValue(R.styleable.BaseProgressIndicator_indicatorColor)) {
      indicatorColors =
          new int[] {
            ColorUtils.getThemeColor(context, R.attr.colorPrimary, -1)
          };
    } else if (a.peekValue(R.styleable.BaseProgressIndicator_indicatorColor).type
        != TypedValue.TYPE_REFERENCE) {
      // A value that is not a reference is an inline color, so the array holds just that color.
      indicatorColors =
          new int[] {
            a.getColor(R.styleable.BaseProgressIndicator_indicatorColor, -1)
          };
    } else {
      indicatorColors =
          context
              .getResources()
              .getIntArray(a.getResourceId(R.styleable.BaseProgressIndicator_indicatorColor, -1));
      // An empty array would leave initTrackColor with no indicatorColors[0], so it is rejected
      // here.
      if (indicatorColors.length == 0) {
        throw new IllegalArgumentException(
            "indicatorColors cannot be empty when indicatorColor is not used.");
      }
    }
  }

  /**
   * An explicit trackColor wins. Otherwise the first indicator color is dimmed by the theme's
   * disabledAlpha, so this must run after initIndicatorColors.
   */
  public final void initTrackColor(@NonNull Context context, @NonNull TypedArray a) {
    if (a.hasValue(R.styleable.BaseProgressIndicator_trackColor)) {
      trackColor = a.getColor(R.styleable.BaseProgressIndicator_trackColor, -1);
    } else {
      trackColor = indicatorColors[0];
      TypedArray disabledAlphaA = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
      // The value falls back to 0.2 when the theme gives no disabledAlpha.
      float disabledAlpha = disabledAlphaA.getFloat(0, 0.2f);
      disabledAlphaA.recycle();
      // The float alpha is scaled to 0–255 and truncated, replacing the color's own alpha. For
      // example, 0.2 * 255 = 51.
      trackColor = ColorUtils.setAlphaComponent(trackColor, (int) (disabledAlpha * 255));
    }
  }

  public abstract void updateState();
}
