/*
 * Header shown above the content during a pull-to-refresh: an arrow, a status text and a loading
 * image, inflated through a view binding. PullDownRefreshLayout, through initHeaderView, calls
 * onPullProgress on each drag move, showLoading when a release starts a refresh, and reset after
 * the content has slid back. onPullProgress flips the arrow with 200 ms rotations as the pull
 * crosses the trigger distance, and flipped records which way it points so that each crossing
 * starts only one rotation.
 */
package com.vallenix.android.paging2.pulldownrefresh;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.paging.R;
import com.vallenix.android.paging.databinding.PullDownRefreshHeaderBinding;

import unnamed.AnimatedImageDrawable;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.DrawableTransformation;
import com.bumptech.glide.Glide;

public class DefaultHeaderView extends FrameLayout {
    /**
     * Every constructor sets this through inflateBinding, so it is ready before any other method
     * runs.
     */
    public PullDownRefreshHeaderBinding binding;
    /**
     * True once the arrow has started turning to point up. It is set when a rotation starts, again
     * when it ends, and in reset.
     */
    public boolean flipped = false;

    public DefaultHeaderView(@NonNull Context context) {
        super(context);
        inflateBinding(context);
    }

    public DefaultHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
    }

    public DefaultHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateBinding(context);
    }

    public final void inflateBinding(Context context) {
        // attachToParent is true, so the views of the layout become children of this FrameLayout.
        binding = PullDownRefreshHeaderBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void onPullProgress(int pullOffset, int triggerOffset) {
        // Shows the arrow again after showLoading hid it, so a new pull after a refresh displays
        // the arrow.
        binding.arrow.setVisibility(VISIBLE);
        binding.loading.setVisibility(GONE);
        // Called on every drag move. The arrow turns only when the pull crosses triggerOffset, in
        // either direction. flipped changes as soon as a rotation starts, so moves during the 200 ms
        // animation do not start the same rotation again.
        if (pullOffset < triggerOffset) {
            binding.text.setText("下拉刷新");
            if (flipped) {
                rotateArrowDown();
            }
        } else {
            binding.text.setText("松手刷新");
            if (!flipped) {
                rotateArrowUp();
            }
        }
    }

    public void reset() {
        // Points the arrow down again without animation and clears flipped, so the next crossing
        // of triggerOffset turns it up. The arrow's visibility is left unchanged here; the next
        // onPullProgress makes it visible.
        binding.text.setText("下拉刷新");
        binding.arrow.setRotation(0F);
        flipped = false;
        binding.loading.setVisibility(GONE);
    }

    public void showLoading() {
        binding.arrow.setVisibility(GONE);
        binding.loading.setVisibility(VISIBLE);
        binding.text.setText("正在加载");
        // Same Glide request as the footer's LoadingViewHolder: paging2_loading with CircleCrop,
        // with the crop also registered for AnimatedImageDrawable through DrawableTransformation.
        CircleCrop crop = new CircleCrop();
        Glide.with(getContext())
                .load(R.drawable.paging2_loading)
                .transform(crop)
                .transform(AnimatedImageDrawable.class, new DrawableTransformation(crop))
                .into(binding.loading);
    }

    /**
     * Turns the arrow from 0 to -180 degrees over 200 ms with a bounce. flipped is set before the
     * animation starts, so moves that arrive during it see the new direction.
     */
    public final void rotateArrowUp() {
        binding.arrow.clearAnimation();
        flipped = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.arrow, "rotation", 0F, -180F).setDuration(200);
        animator.setInterpolator(new BounceInterpolator());
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flipped = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Mirror of rotateArrowUp: turns the arrow from -180 back to 0 degrees, with flipped cleared
     * before the animation starts.
     */
    public void rotateArrowDown() {
        binding.arrow.clearAnimation();
        flipped = false;
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.arrow, "rotation", -180F, 0F).setDuration(200);
        animator.setInterpolator(new BounceInterpolator());
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                flipped = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

}
