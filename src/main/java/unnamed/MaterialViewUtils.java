package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.internal.ViewOverlayApi14;

/**
 * Utilities used in views that deal with Material specific behaviors.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MaterialViewUtils {

  /**
   * Listener that handles view insets.
   */
  public interface OnApplyInsetsListener {

    /**
     * Called when window insets are applied to the view, with the view's initial padding.
     *
     * @param view The view receiving the window insets.
     * @param insets The current insets passed to the view.
     * @param initialPadding The view's initial padding.
     */
    @NonNull
    WindowInsetsData onApplyWindowInsets(
        View view, @NonNull WindowInsetsData insets, @NonNull RelativePadding initialPadding);
  }

  /**
   * Represents the view's padding, relative from the left, top, right, and bottom sides.
   */
  public static class RelativePadding {

    /**
     * The start padding of the view.
     */
    public int start;

    /**
     * The top padding of the view.
     */
    public int top;

    /**
     * The end padding of the view.
     */
    public int end;

    /**
     * The bottom padding of the view.
     */
    public int bottom;

    public RelativePadding(int start, int top, int end, int bottom) {
      this.start = start;
      this.top = top;
      this.end = end;
      this.bottom = bottom;
    }

    /**
     * Copy constructor. Each inset dispatch works on a copy, so the padding captured at
     * registration stays the baseline.
     */
    public RelativePadding(@NonNull RelativePadding padding) {
      this.start = padding.start;
      this.top = padding.top;
      this.end = padding.end;
      this.bottom = padding.bottom;
    }

    /**
     * Applies this {@link RelativePadding} to the given {@code view}.
     */
    public void applyToView(View view) {
      ViewCompat.setPaddingRelative(view, start, top, end, bottom);
    }
  }

  /**
   * Adds the system window insets requested by the view's Insets attributes to its padding.
   */
  public static void applyInsetsPadding( @NonNull View view,
      @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes,
      @Nullable OnApplyInsetsListener onApplyInsetsListener) {

    final TypedArray typedArray = view.getContext().obtainStyledAttributes(attrs,
        R.styleable.Insets,
        defStyleAttr, defStyleRes);

    // The flags are read into locals before recycle, because the listener below runs long after
    // the array is gone.
    final boolean paddingBottomSystemWindowInsets =
        typedArray.getBoolean(R.styleable.Insets_paddingBottomSystemWindowInsets, false);

    final boolean paddingLeftSystemWindowInsets =
        typedArray.getBoolean(R.styleable.Insets_paddingLeftSystemWindowInsets, false);

    final boolean paddingRightSystemWindowInsets =
        typedArray.getBoolean(R.styleable.Insets_paddingRightSystemWindowInsets, false);

    typedArray.recycle();

    // initialPadding here is a fresh copy of the padding taken at registration, so insets are
    // added once per dispatch instead of piling up across dispatches.
    setInsetsListener(view, new OnApplyInsetsListener() {

      @NonNull
      @Override
      public WindowInsetsData onApplyWindowInsets(View view, @NonNull WindowInsetsData insets,
          @NonNull RelativePadding initialPadding) {

        if (paddingBottomSystemWindowInsets) {
          initialPadding.bottom += insets.getBottomInset();
        }

        boolean isRtl = isLayoutRtl(view);

        // Physical left and right insets map onto start and end by layout direction: in RTL the
        // left inset pads the end.
        if (paddingLeftSystemWindowInsets) {
          if (isRtl) {
            initialPadding.end += insets.getLeftInset();
          } else {
            initialPadding.start += insets.getLeftInset();
          }
        }

        if (paddingRightSystemWindowInsets) {
          if (isRtl) {
            initialPadding.start += insets.getRightInset();
          } else {
            initialPadding.end += insets.getRightInset();
          }
        }

        initialPadding.applyToView(view);

        // The caller's listener sees padding that already includes the insets; without a listener
        // the insets pass on unchanged.
        return onApplyInsetsListener != null
            ? onApplyInsetsListener.onApplyWindowInsets(view, insets, initialPadding)
            : insets;
      }
    });
  }

  /**
   * Register a {@link OnApplyInsetsListener} to fully handle any required insets for
   * the original view.
   * Unlike applyInsetsPadding, the caller of this is responsible for implementing any logic related
   * to applying window insets via such callback.
   */
  public static void setInsetsListener(
      @NonNull View view, @NonNull final OnApplyInsetsListener onApplyInsetsListener) {
    // Create a snapshot of the view's padding state.
    final RelativePadding initialPadding = new RelativePadding(ViewCompat.getPaddingStart(view),
        view.getPaddingTop(), ViewCompat.getPaddingEnd(view),
        view.getPaddingBottom());

    ViewCompat.setOnApplyWindowInsetsListener(
        view,
        new WindowInsetsListener() {
          @Override
          public WindowInsetsData onApplyWindowInsets(View v, WindowInsetsData insets) {
            // Copy to avoid modifying initialPadding
            return onApplyInsetsListener.onApplyWindowInsets(
                v, insets, new RelativePadding(initialPadding));
          }
        });

    // Asks for a dispatch so the listener runs without waiting for the next inset change.
    requestApplyInsetsWhenAttached(view);
  }

  /**
   * Multiplies by the screen density: 8 dp at density 2.0 gives 16.0 px.
   */
  public static float dpToPx(@NonNull Context context, @Dimension(unit = Dimension.DP) int dps) {
    Resources r = context.getResources();
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
  }

  @Nullable
  public static ViewGroup findContentRoot(@Nullable View view) {
    if (view == null) {
      return null;
    }
    // Prefers the window's content view. Otherwise it returns the root itself, but only when the
    // root is a ViewGroup other than the view; a view that is its own root gets null.
    View rootView = view.getRootView();

    // Prefer the window's content view.
    ViewGroup decorView = (ViewGroup) rootView.findViewById(android.R.id.content);
    if (decorView != null) {
      return decorView;
    }

    if (rootView != view && rootView instanceof ViewGroup) {
      return (ViewGroup) rootView;
    }

    return null;
  }

  @Nullable
  public static OverlayImpl getOverlayForView(@NonNull View view) {
    return createOverlay(findContentRoot(view));
  }

  @Nullable
  public static OverlayImpl createOverlay(@Nullable View overlayRoot) {
    // A null root gives a null overlay; the implementation depends on whether the device runs API
    // 18 or later.
    if (overlayRoot == null) {
      return null;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      return new OverlayApi18(overlayRoot);
    } else {
      return ViewOverlayApi14.createFrom(overlayRoot);
    }
  }

  /**
   * Sums the elevation of every View ancestor, not of v itself, and stops at the first parent that
   * is not a View.
   */
  public static float getTotalScrollY(@NonNull View v) {
    float top = 0;
    ViewParent parent = v.getParent();
    while (parent instanceof View) {
      top += ViewCompat.getElevation((View) parent);
      parent = parent.getParent();
    }
    return top;
  }

  public static boolean isLayoutRtl(View view) {
    return ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
  }

  public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
    // Only these six codes map to a mode; every other value returns defaultMode.
    switch (value) {
      case 3:
        return PorterDuff.Mode.SRC_OVER;
      case 5:
        return PorterDuff.Mode.SRC_IN;
      case 9:
        return PorterDuff.Mode.SRC_ATOP;
      case 14:
        return PorterDuff.Mode.MULTIPLY;
      case 15:
        return PorterDuff.Mode.SCREEN;
      case 16:
        return PorterDuff.Mode.ADD;
      default:
        return defaultMode;
    }
  }

  public static void requestApplyInsetsWhenAttached(@NonNull View view) {
    // A detached view has no window to dispatch insets from, so the request waits until the view
    // is attached.
    if (ViewCompat.isAttachedToWindow(view)) {
      ViewCompat.requestApplyInsets(view);
    } else {
      view.addOnAttachStateChangeListener(
          new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
              // The listener is removed first so that only the first attach triggers a request.
              v.removeOnAttachStateChangeListener(this);
              ViewCompat.requestApplyInsets(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
          });
    }
  }

  /**
   * 让view获取焦点并弹出软键盘
   *
   * @param view  需要输入的View。
   */
  public static void showKeyboard(@NonNull final View view) {
    view.requestFocus();
    // Focus is requested now; showing the keyboard is posted so that it runs after the current
    // work on the view's thread.
    view.post(new Runnable() {
      @Override
      public void run() {
        //拿到InputMethodManager。
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
      }
    });
  }

}
