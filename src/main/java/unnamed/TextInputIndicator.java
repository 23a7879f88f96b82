/*
 * Manages the error and helper captions shown under a TextInputLayout. It creates their text views
 * on demand, places them in a row added to the layout, and switches which one is visible. The
 * state is one of NONE, ERROR or HELPER. The setters record a target in pendingState, and
 * changeIndicatorState either swaps visibilities at once or runs a fade-and-slide animation that
 * commits currentState only when it ends. Each text change first cancels the running animator. The
 * text setters need the matching enable call first, because they write to views that exist only
 * while enabled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 错误和帮助文字指示器的管理器
 * 管理error和帮助文字的View
 */
public final class TextInputIndicator {
  private static final int INDICATOR_VIEW_STATE_NONE = 0;
  private static final int INDICATOR_VIEW_STATE_ERROR = 1;
  private static final int INDICATOR_VIEW_STATE_HELPER = 2;
  /**
   * Fade duration in milliseconds; the slide uses 217 ms.
   */
  private static final long CAPTION_ANIMATION_DURATION = 167;

  @NonNull
  public final TextInputLayout inputLayout;
  public final Context context;

  /**
   * Pixel distance a newly shown caption slides down from, read once from a material dimension.
   */
  public final float captionTranslationY;

  /**
   *  指示器布局，作为错误和帮助文字的“容器”使用
   */
  public LinearLayout indicatorLayout;
  /**
   * Number of caption views currently added; when it drops to zero the whole row is hidden.
   */
  public int visibleCount;
  //错误和帮助文字的容器
  public FrameLayout captionContainer;
  @Nullable
  public TextView errorView;
  public int errorTextAppearance;
  @Nullable
  public CharSequence errorText;
  public boolean errorEnabled;
  @Nullable
  public CharSequence errorDescription;
  @Nullable
  public ColorStateList errorTextColors;
  // 帮助文字
  @Nullable
  public TextView helperView;
  public int helperTextAppearance;
  @Nullable
  public ColorStateList helperTextColors;
  public CharSequence helperText;
  public boolean helperEnabled;

  @Nullable
  public Animator currentAnimator;

  //指示器的当前状态
  public int currentState;
  //指示器待变更的状态
  public int pendingState;

  public Typeface typeface;

  public TextInputIndicator(@NonNull TextInputLayout inputLayout) {
    context = inputLayout.getContext();
    this.inputLayout = inputLayout;

   //文字上下滑动的距离
    captionTranslationY = context.getResources().getDimensionPixelSize(
        R.dimen.design_textinput_caption_translate_y);
  }

  //切换CaptionView的状态
  public final void switchCaptionView(int oldState, int newState) {
    // An immediate switch. The new caption is made visible and fully opaque, then the old one is
    // made invisible. An outgoing error caption also has its view text cleared.
    if (oldState == newState) {
      return;
    }
    if (newState != INDICATOR_VIEW_STATE_NONE) {
      TextView newView = getCaptionView(newState);
      if (newView != null) {
        newView.setVisibility(View.VISIBLE);
        newView.setAlpha(1f);
      }
    }
    if (oldState != INDICATOR_VIEW_STATE_NONE) {
      TextView oldView = getCaptionView(oldState);
      if (oldView != null) {
        oldView.setVisibility(View.INVISIBLE);
        if (oldState == INDICATOR_VIEW_STATE_ERROR) {
          oldView.setText(null);
        }
      }
    }
    currentState = newState;
  }

  public void setErrorDescription(@Nullable CharSequence errorDescription) {
    this.errorDescription = errorDescription;
    if (errorView != null) {
      errorView.setContentDescription(errorDescription);
    }
  }

  /**
   * Enabling builds a fresh view each time and applies the stored appearance, colours and
   * description, so settings made while disabled still take effect. The view starts invisible
   * until an error text is set. Disabling first clears the error text so the state leaves ERROR,
   * then removes the view.
   */
  public void setErrorEnabled(boolean enabled) {
    if (errorEnabled == enabled) {
      return;
    }
    cancelAnimator();

    if (enabled) {
      errorView = new AppCompatTextView(context);
      errorView.setId(R.id.textinput_error);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        errorView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
      }
      if (typeface != null) {
        errorView.setTypeface(typeface);
      }
      setErrorTextAppearance(errorTextAppearance);
      setErrorTextColors(errorTextColors);
      setErrorDescription(errorDescription);
      errorView.setVisibility(View.INVISIBLE);
      ViewCompat.setAccessibilityLiveRegion(errorView, View.ACCESSIBILITY_LIVE_REGION_POLITE);
      // Index 0 passes isCaptionPosition, so the error view goes into captionContainer.
      addIndicatorView(errorView, 0);
    } else {
      clearErrorText();
      removeIndicatorView(errorView, 0);
      errorView = null;
      inputLayout.s0();
      inputLayout.F0();
    }
    errorEnabled = enabled;
  }

  public void setErrorTextAppearance(@StyleRes int resId) {
    errorTextAppearance = resId;
    if (errorView != null) {
      inputLayout.e0(errorView, resId);
    }
  }

  public void setErrorTextColors(@Nullable ColorStateList textColors) {
    errorTextColors = textColors;
    // A null list is still stored but leaves the view's current colours in place.
    if (errorView != null && textColors != null) {
      errorView.setTextColor(textColors);
    }
  }

  public void setHelperTextAppearance(@StyleRes int resId) {
    helperTextAppearance = resId;
    if (helperView != null) {
      qu.q(helperView, resId);
    }
  }

  public void setHelperTextEnabled(boolean enabled) {
    if (helperEnabled == enabled) {
      return;
    }
    cancelAnimator();

    if (enabled) {
      helperView = new AppCompatTextView(context);
      helperView.setId(R.id.textinput_helper_text);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        helperView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
      }
      if (typeface != null) {
        helperView.setTypeface(typeface);
      }
      helperView.setVisibility(View.INVISIBLE);
      ViewCompat.setAccessibilityLiveRegion(helperView, View.ACCESSIBILITY_LIVE_REGION_POLITE);
      setHelperTextAppearance(helperTextAppearance);
      setHelperTextColors(helperTextColors);
      // Index 1 equals the ERROR state value, so isCaptionPosition accepts it and the helper also
      // goes into captionContainer, stacked over the error view in the same frame.
      addIndicatorView(helperView, 1);
    } else {
      clearHelperText();
      removeIndicatorView(helperView, 1);
      helperView = null;
      inputLayout.s0();
      inputLayout.F0();
    }
    helperEnabled = enabled;
  }

  public void setHelperTextColors(@Nullable ColorStateList textColors) {
    helperTextColors = textColors;
    if (helperView != null && textColors != null) {
      helperView.setTextColor(textColors);
    }
  }

  public final void applyTypeface(@Nullable TextView textView, Typeface typeface) {
    if (textView != null) {
      textView.setTypeface(typeface);
    }
  }

  public void setTypeface(Typeface typeface) {
    // The comparison is by reference: passing the same instance does nothing.
    if (typeface != this.typeface) {
      this.typeface = typeface;
      applyTypeface(errorView, typeface);
      applyTypeface(helperView, typeface);
    }
  }

  public final void hideContainerIfEmpty(@NonNull ViewGroup viewContainer, int numberOfViews) {
    if (numberOfViews == 0) {
      viewContainer.setVisibility(View.GONE);
    }
  }

  public final boolean shouldAnimateCaption(@Nullable TextView captionTextView,
      @Nullable CharSequence nextCaptionText) {
    // Animates only when the layout is laid out and enabled and something would change: a
    // different target state, a missing view, or different text. Setting the same error text again
    // while the error already shows returns false.
    return ViewCompat.isLaidOut(inputLayout) && inputLayout.isEnabled()
            && (pendingState != currentState
                || captionTextView == null
                || !TextUtils.equals(captionTextView.getText(), nextCaptionText));
  }

  public void setErrorText(CharSequence errorText) {
    cancelAnimator();
    this.errorText = errorText;
    errorView.setText(errorText);
    // When the error is already current, pendingState keeps its value; if that equals
    // currentState, changeIndicatorState returns at once and only the text changes.
    if (currentState != INDICATOR_VIEW_STATE_ERROR) {
      pendingState = INDICATOR_VIEW_STATE_ERROR;
    }
    changeIndicatorState(
        currentState, pendingState, shouldAnimateCaption(errorView, errorText));
  }

  public void setHelperText(CharSequence helperText) {
    cancelAnimator();
    this.helperText = helperText;
    helperView.setText(helperText);
    if (currentState != INDICATOR_VIEW_STATE_HELPER) {
      pendingState = INDICATOR_VIEW_STATE_HELPER;
    }
    changeIndicatorState(
        currentState, pendingState, shouldAnimateCaption(helperView, helperText));
  }

  //帮助文本和错误文本状态变更
  public final void changeIndicatorState(final int currentState, final int pendingState,
      boolean isAnimated) {
    //没有变更直接退出
    if (currentState == pendingState) {
      // Equal states return here, before the layout refresh calls at the end.
      return;
    }
    if (isAnimated) {
      AnimatorSet set = new AnimatorSet();
      // Stored so cancelAnimator can stop it. A cancel still fires onAnimationEnd, which then
      // commits the pendingState captured here.
      currentAnimator = set;
      List<Animator> animators = new ArrayList<>();
      // Only the outgoing and incoming captions get animators. For HELPER to ERROR, the helper
      // fades out while the error fades in and slides down.
      addAnimators(animators, helperEnabled, helperView,
          INDICATOR_VIEW_STATE_HELPER, currentState, pendingState);
      addAnimators(animators, errorEnabled, errorView,
          INDICATOR_VIEW_STATE_ERROR, currentState, pendingState);
      AnimatorSetUtil.playTogether(set, animators);
      final TextView captionToHide = getCaptionView(currentState);
      final TextView captionToShow = getCaptionView(pendingState);
      set.addListener(new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animator) {
          TextInputIndicator.this.currentState = pendingState; // Only set state if it finishes
          TextInputIndicator.this.currentAnimator = null;
          // Reset visibilities
          if (captionToHide != null) {
            captionToHide.setVisibility(View.INVISIBLE);
            // currentState here is the parameter, the state being left, not the field just updated
            // above.
            if (currentState == INDICATOR_VIEW_STATE_ERROR && errorView != null) {
              errorView.setText(null);
            }
          }
          if (captionToShow != null) {
            captionToShow.setTranslationY(0f);
            captionToShow.setAlpha(1f);
          }
        }

        @Override
        public void onAnimationStart(Animator animator) {
          // The incoming caption is shown at the start so its fade-in is visible; the outgoing one
          // stays visible until the end hides it.
          if (captionToShow != null) {
            captionToShow.setVisibility(View.VISIBLE);
          }
        }
      });
      set.start();
    } else {
      switchCaptionView(currentState, pendingState);
    }

    // The owning layout is refreshed after both the animated and the immediate path.
    inputLayout.s0();
    inputLayout.v0(isAnimated);
    inputLayout.F0();
  }

  /**
   * True for 0 (NONE) and 1 (ERROR). Callers pass the add or remove index here, 0 for error and 1
   * for helper, so both return true.
   */
  public boolean isCaptionPosition(int indicatorViewState) {
    return indicatorViewState == INDICATOR_VIEW_STATE_NONE
        || indicatorViewState == INDICATOR_VIEW_STATE_ERROR;
  }

  public void removeIndicatorView(TextView indicatorViewState, int index) {
    if (indicatorLayout == null) {
      return;
    }
    //文字位置且有容器时，直接从容器里移除
    if (isCaptionPosition(index) && captionContainer != null) {
      captionContainer.removeView(indicatorViewState);
    } else {
     //从indicatorLayout里面移除帮助文字或者错误信息
      indicatorLayout.removeView(indicatorViewState);
    }
    // Decremented for removals from either parent; at zero the whole row is set to GONE.
    visibleCount --;
    hideContainerIfEmpty(indicatorLayout, visibleCount);
  }

  //添加指示器View
  public void addIndicatorView(TextView indicatorViewState, int index) {
    // The row and container are built once, on the first add. The row joins the input layout at
    // match-parent width and wrap-content height (-1, -2). The container gets zero base width and
    // weight 1, so it fills the row.
    if (indicatorLayout == null && captionContainer == null) {
      //布局指示器：包裹错误信息和辅助信息的View，为准备添加View准备布局并且addView进去
      indicatorLayout = new LinearLayout(context);
      indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
      inputLayout.addView(indicatorLayout, -1, -2);
      captionContainer = new FrameLayout(context);

      LinearLayout.LayoutParams captionParams = new LinearLayout.LayoutParams(0,
          ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
      //添加到布局指示器
      indicatorLayout.addView(captionContainer, captionParams);

      // Padding is copied from the EditText, so it is skipped until an EditText is attached.
      if (inputLayout.getEditText() != null) {
        //给帮助信息和错误信息设置边距
        updateCaptionPadding();
      }
    }
   //如果是放文字的位置，直接添加
    if (isCaptionPosition(index)) {
      // The container is made visible again, since an earlier removal may have hidden the row and
      // left the container hidden.
      captionContainer.setVisibility(View.VISIBLE);
      captionContainer.addView(indicatorViewState);
    } else {
     //否则以包裹内容的布局参数添加到布局指示器里面
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      indicatorLayout.addView(indicatorViewState, lp);
    }
    indicatorLayout.setVisibility(View.VISIBLE);
    visibleCount++;
  }

  //给帮助信息和错误信息设置边距
  public void updateCaptionPadding() {
    if (!hasCaptionContainer()) return;
    //获取了输入框EditText
    EditText editText = this.inputLayout.getEditText();
    //给提示功能区域做边距
    boolean isLargeFontScale = StyleableAttrUtils.isLargeFontScale(context);
    // With a large font scale, fixed material paddings are used. Otherwise start and end copy the
    // EditText's padding so captions line up with the typed text, and top uses the default helper
    // padding.
    ViewCompat.setPaddingRelative(
        indicatorLayout,
        getPaddingForCaption(
            isLargeFontScale,
            R.dimen.material_helper_text_font_1_3_padding_horizontal,
            ViewCompat.getPaddingStart(editText)),
        getPaddingForCaption(
            isLargeFontScale,
            R.dimen.material_helper_text_font_1_3_padding_top,
            context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top)),
        getPaddingForCaption(
            isLargeFontScale,
            R.dimen.material_helper_text_font_1_3_padding_horizontal,
            ViewCompat.getPaddingEnd(editText)),
        /* paddingBottom */ 0);
  }

  public final boolean hasCaptionContainer() {
    return indicatorLayout != null && inputLayout.getEditText() != null;
  }

  //根据字体缩放选择边距
  public final int getPaddingForCaption(boolean isLargeFontScale, @DimenRes int dimenResId,
      int defaultSize) {
    return isLargeFontScale
        ? context.getResources().getDimensionPixelSize(dimenResId)
        : defaultSize;
  }

  /**
   * The reference is not cleared here; the animation's end listener sets it to null.
   */
  public void cancelAnimator() {
    if (currentAnimator != null) {
      currentAnimator.cancel();
    }
  }

  //获取文本动画集合的方法
  public final void addAnimators(
      @NonNull List<Animator> animators,
      boolean captionEnabled,
      @Nullable TextView captionTextView,
      int indicatorState,
      int lastState,
      int newState) {
    //当要获取动画集合的控件存在（非null）并且已启用的时候才去获取动画
    if (captionTextView == null || !captionEnabled) {
      return;
    }

   //检查一下想要获取动画的控件是否为最新状态或者上一个显示的状态
    if (indicatorState != newState && indicatorState != lastState) {
      return;
    }
   //控件是否为新状态对应的控件
    boolean captionVisible = indicatorState == newState;

    //添加控件的透明度的动画
    animators.add(createAlphaAnimator(captionTextView, captionVisible));

    //如果控件是最新的显示状态才显示的时候，就给添加Y轴方向上的动画添加进去
    if (indicatorState == newState) {
      animators.add(createTranslationAnimator(captionTextView));
    }
  }

  //创建透明度的变化动画
  public final ObjectAnimator createAlphaAnimator(TextView captionTextView, boolean captionVisible) {
   //根据是否显示设置目标透明度为1或0
    ObjectAnimator animator =
        ObjectAnimator.ofFloat(
            captionTextView,
            View.ALPHA,
            captionVisible ? 1f : 0f);

    //①给透明度变化动画设置时长
    animator.setDuration(CAPTION_ANIMATION_DURATION);

    //②给动画设置插值器
    animator.setInterpolator(AnimInterpolators.FADE_INTERPOLATOR);
    return animator;
  }

  //在Y轴方向上的动画
  public final ObjectAnimator createTranslationAnimator(TextView captionTextView) {
    //①初始化Y轴的变化动画，从哪里开始-到哪里 captionTranslationY
    ObjectAnimator animator = ObjectAnimator.ofFloat(
        captionTextView,
        View.TRANSLATION_Y,
        -captionTranslationY,
        0f);

    //②设置播放的时长
    animator.setDuration(217L);

    //③设置插值器
    animator.setInterpolator(AnimInterpolators.SLIDE_INTERPOLATOR);
    return animator;
  }


  public boolean isErrorShowing() {
    return isErrorViewVisible(currentState);
  }

  public final boolean isErrorViewVisible(int state) {
    // Needs ERROR as the committed state, an existing view and non-empty errorText. During an
    // animated switch to ERROR this stays false until the animation ends.
    return (state == INDICATOR_VIEW_STATE_ERROR) && errorView != null
        && !TextUtils.isEmpty(errorText);
  }

  @ColorInt
  public int getErrorTextCurrentColor() {
    // Returns -1 when the error caption is disabled.
    return errorView != null ? errorView.getCurrentTextColor() : -1;
  }

  @Nullable
  public ColorStateList getErrorTextColors() {
    return errorView != null ? errorView.getTextColors() : null;
  }

  @ColorInt
  public int getHelperTextCurrentColor() {
    return helperView != null ? helperView.getCurrentTextColor() : -1;
  }

  /**
   * NONE, unknown values and disabled captions all give null.
   */
  @Nullable
  public final TextView getCaptionView(int indicatorViewState) {
    switch (indicatorViewState) {
      case INDICATOR_VIEW_STATE_ERROR:
        return errorView;
      case INDICATOR_VIEW_STATE_HELPER:
        return helperView;
      case INDICATOR_VIEW_STATE_NONE:
      default:
        return null;
    }
  }

  public boolean isHelperEnabled() {
    return helperEnabled;
  }

  public boolean isErrorEnabled() {
    return errorEnabled;
  }

  @Nullable
  public CharSequence getErrorDescription() {
    return errorDescription;
  }

  @Nullable
  public CharSequence getErrorText() {
    return errorText;
  }

  public CharSequence getHelperText() {
    return helperText;
  }

  /**
   * When the error is current, the display falls back to the helper if it is enabled and has text,
   * otherwise to NONE. In any other state, pendingState is left unchanged.
   */
  public void clearErrorText() {
    errorText = null;
    cancelAnimator();
    if (currentState == INDICATOR_VIEW_STATE_ERROR) {
      if (helperEnabled && !TextUtils.isEmpty(helperText)) {
        pendingState = INDICATOR_VIEW_STATE_HELPER;
      } else {
        pendingState = INDICATOR_VIEW_STATE_NONE;
      }
    }
    changeIndicatorState(
        currentState, pendingState, shouldAnimateCaption(errorView, null));
  }

  public void clearHelperText() {
    cancelAnimator();
    // Only a showing helper moves to NONE; otherwise the current state is kept.
    if (currentState == INDICATOR_VIEW_STATE_HELPER) {
      pendingState = INDICATOR_VIEW_STATE_NONE;
    }
    changeIndicatorState(
        currentState, pendingState, shouldAnimateCaption(helperView, null));
  }
}
