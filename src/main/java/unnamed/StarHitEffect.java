/*
 * Drives the visuals for a star hit. These are a row of star icons coloured by count, a score
 * badge that shakes, hops and flies along a curve onto an answer view, and one-shot SVGA overlays
 * with optional sounds for gaining and losing a star. init must run first: it stores the views and
 * positions the other methods index into and creates the SoundPool the play methods use.
 * playScaleAnimation chains into playAddEffect, and animateStarFlight chains into playSubEffect
 * when its whole sequence ends. currentAnimator holds only the star scale animation, so a new one
 * can end the previous one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.zjpk.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * 命中得星特效管理类
 * 统一处理：星星UI更新、缩放动画、增减星特效、音效播放
 */
public class StarHitEffect {
    // 特效视图
    public SVGAImageView addStarView;    // 增星特效
    public SVGAImageView subStarView;    // 减星特效
    public ImageView scoreView;          // 得分值视图
    public ImageView[] starViews;        // 星星视图数组
    /**
     * Constraint view ids, one per star slot, written into leftToLeft and rightToRight to centre
     * an overlay or the badge horizontally on that star.
     */
    public int[] starPositions;          // 星星位置数组

    // 动画
    public AnimatorSet currentAnimator;

    // 音效
    public SoundPool soundPool;
    /**
     * Sample ids returned by SoundPool.load and passed back to play.
     */
    public int addSoundId;
    public int subSoundId;
    /**
     * Starts false, so no sound plays until setSoundEnabled(true) is called.
     */
    public boolean soundEnabled;

    /**
     * 更新星星显示状态
     */
    public void updateStars(int currentStar) {
        // Stars with an index below currentStar turn yellow and the rest gray: with five stars and
        // currentStar 2, indices 0 and 1 are yellow. A count of zero or less makes all stars gray;
        // a count at or above the length makes all yellow.
        for (int i = 0; i < starViews.length; i++) {
            if (i < currentStar) {
                starViews[i].setImageResource(R.drawable.zjpk_icon_star_yellow);
            } else {
                starViews[i].setImageResource(R.drawable.zjpk_icon_star_gray);
            }
        }
    }

    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
    }

    /**
     * 初始化特效管理类
     */
    public void init(
            Context context,
            SVGAImageView addStarView,
            SVGAImageView subStarView,
            ImageView scoreView,
            int[] starPositions,
            ImageView[] starViews) {
        this.addStarView = addStarView;
        this.subStarView = subStarView;
        this.scoreView = scoreView;
        this.starPositions = starPositions;
        this.starViews = starViews;

        // 设置 SVGA 默认回调
        setupCallback();
        // 加载音效
        loadSounds(context);
    }

    /**
     * Only addStarView gets a callback, and it hides the view when its single loop finishes.
     */
    public final void setupCallback() {
        // 增星特效动画默认回调
        if (addStarView != null) {
            addStarView.setCallback(new SVGACallback() {
                @Override
                public void onStep(int i, double v) {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onRepeat() {
                }

                @Override
                public void onFinished() {
                    addStarView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 加载音效
     */
    public final void loadSounds(Context context) {
        // Allows up to five overlapping streams on the music stream. Loading is asynchronous, so a
        // play call made before a sample has loaded may produce no sound.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        addSoundId = soundPool.load(context, R.raw.zjpk_sound_hit_add, 1);
        subSoundId = soundPool.load(context, R.raw.zjpk_sound_hit_sub, 1);
    }

    /**
     * 播放缩放动画
     */
    public void playScaleAnimation(int newStarCount) {
        // newStarCount is 1-based here: a count of 3 animates starViews[2]. A count of 0, or one
        // above the array length, throws an index exception.
        ImageView starView = starViews[newStarCount - 1];

        // 结束正在执行的动画
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.end();
        }

        currentAnimator = new AnimatorSet();
        // The keyframes are spread evenly over 1000 ms. The star starts at 2.5x, drops to about
        // 0.59x, overshoots to 1.1x, then settles at exactly 1.
        float[] scaleValues = {2.5f, 1.8f, 0.626f, 0.589f, 1.1f, 1.072f, 1.028f,
                .993f, .992f, .999f, 1};

        // X轴缩放
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(
                starView, "scaleX", scaleValues).setDuration(1000);

        // Y轴缩放
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(
                starView, "scaleY", scaleValues).setDuration(1000);

        currentAnimator.playTogether(animatorX, animatorY);
        currentAnimator.start();

        // 播放增星特效
        playAddEffect(newStarCount);
    }

    /**
     * 播放增星特效
     */
    public final void playAddEffect(int newStarCount) {
        if (soundEnabled) {
            soundPool.play(addSoundId, 1, 1,
                    0, 0, 1);
        }

        try {
            SVGAParser svgaParser = new SVGAParser(AppContextHolder.getContext());
            svgaParser.decodeFromAssets("zjpk_hit_add.svga",
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity);
                            addStarView.setImageDrawable(drawable);
                            addStarView.setLoops(1);
                            addStarView.startAnimation();

                            // 设置位置
                            addStarView.setVisibility(View.VISIBLE);
                            ConstraintLayout.LayoutParams layoutParams =
                                    (ConstraintLayout.LayoutParams) addStarView.getLayoutParams();
                            // Placement uses the same 1-based count, clamped to 0 from below. Past
                            // the last position the constraints are left unchanged, so the overlay
                            // appears wherever it last was.
                            if (newStarCount - 1 < starPositions.length) {
                                int index = newStarCount - 1;
                                if (index < 0) {
                                    index = 0;
                                }
                                layoutParams.leftToLeft = starPositions[index];
                                layoutParams.rightToRight = starPositions[index];
                                addStarView.setLayoutParams(layoutParams);
                            }
                        }

                        @Override
                        public void onError() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始星星飞行动画
     */
    public void animateStarFlight(int newStarCount, View smallStarView, View ans,
                                  boolean isPlayScaleAnimator) {
        // Here newStarCount is 0-based: the badge starts at the slot of the next star to be
        // earned. When the count is not below the number of positions, nothing happens at all,
        // including the sub effect.
        final ImageView score = scoreView;
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) score.getLayoutParams();
        if (newStarCount < starPositions.length) {
            layoutParams.leftToLeft = starPositions[newStarCount];
            layoutParams.rightToRight = starPositions[newStarCount];
            score.setLayoutParams(layoutParams);
            score.setTranslationY(0);
            score.setTranslationX(0);
            score.setAlpha(1);
            score.setScaleX(1);
            score.setScaleY(1);
            // The small star is disabled for the flight; nothing in this class enables it again.
            smallStarView.setEnabled(false);
            score.setVisibility(View.VISIBLE);

            // 旋转缩放动画
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(score, "rotation",
                    0f, 10f, -10f, 10f, -10f, 0f).setDuration(330);

            // The shake wobbles the rotation by plus or minus 10 degrees while the badge grows
            // from 1x to 2x, all within 330 ms.
            float[] scaleValues = {1.f, 2f};
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(score, "scaleX",
                    scaleValues).setDuration(330);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(score, "scaleY",
                    scaleValues).setDuration(330);

            AnimatorSet shakeAnimator = new AnimatorSet();
            shakeAnimator.playTogether(objectAnimator, scaleX, scaleY);

            // 位移动画
            ObjectAnimator goObjectAnimator = ObjectAnimator.ofFloat(
                    score, "translationY", DimenUtil.dpToPx(5), 0).setDuration(200);

            // 计算位置
            int[] location = new int[2];
            ans.getLocationInWindow(location);
            ans.getLocationOnScreen(new int[2]);
            final int ansX = location[0];
            final int ansY = location[1];

            int[] smallStarViewLocation = new int[2];
            starViews[newStarCount].getLocationInWindow(smallStarViewLocation);
            int ansWidth = ans.getWidth();
            int ansHeight = ans.getHeight();
            int scoreWidth = score.getWidth();
            int scoreHeight = score.getHeight();

            // 起点（小星星中心）
            final Point startPoint = new Point(
                    smallStarViewLocation[0] + scoreWidth / 2,
                    smallStarViewLocation[1] + scoreHeight / 2);
            // 终点（答案中心）
            final Point endPoint = new Point(
                    ansX + (ansWidth - scoreWidth) / 2,
                    ansY + (ansHeight - scoreHeight) / 2);
            // 控制点
            final Point controlPoint = new Point(
                    (smallStarViewLocation[0] + ansX + ansWidth / 2) / 2,
                    smallStarViewLocation[1] + scoreHeight / 2 - DimenUtil.dpToPx(97));

            // 贝塞尔曲线动画
            ValueAnimator curveAnimator = ValueAnimator
                    .ofObject(new BezierPointEvaluator(controlPoint), startPoint, endPoint)
                    .setDuration(400);
            // Each frame moves the badge to the point on the curve for the current fraction.
            curveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Point animPoint = (Point) valueAnimator.getAnimatedValue();
                    score.setX(animPoint.x);
                    score.setY(animPoint.y);
                }
            });

            // 放大淡出动画
            ObjectAnimator finalScaleX = ObjectAnimator.ofFloat(
                    score, "scaleX", 3f).setDuration(330);
            ObjectAnimator finalScaleY = ObjectAnimator.ofFloat(
                    score, "scaleY", 3f).setDuration(330);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(
                    score, "alpha", 0f).setDuration(330);

            AnimatorSet finalAnimator = new AnimatorSet();
            finalAnimator.playTogether(finalScaleX, finalScaleY, alpha);

            // 组合所有动画
            AnimatorSet allAnimator = new AnimatorSet();
            // The four stages run one after another: 330 + 200 + 400 + 330 = 1260 ms in total.
            allAnimator.playSequentially(
                    shakeAnimator,
                    goObjectAnimator,
                    curveAnimator,
                    finalAnimator);
            allAnimator.start();

            allAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // onAnimationEnd also fires after a cancel, so the sub effect plays whenever
                    // the sequence stops.
                    playSubEffect(smallStarView, isPlayScaleAnimator);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        }
    }

    /**
     * 播放减星特效
     */
    public final void playSubEffect(final View smallStarView, boolean isPlayScaleAnimator) {
        if (soundEnabled) {
            soundPool.play(subSoundId, 1, 1,
                    0, 0, 1);
        }

        try {
            SVGAParser svgaParser = new SVGAParser(AppContextHolder.getContext());
            svgaParser.decodeFromAssets("zjpk_hit_sub.svga",
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                            SvgaDrawable drawable = new SvgaDrawable(svgaVideoEntity);
                            subStarView.setImageDrawable(drawable);
                            subStarView.setLoops(1);
                            subStarView.startAnimation();
                            subStarView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 如果需要，播放缩放动画
        if (isPlayScaleAnimator) {
            // The bounce dips to about 0.87x, overshoots slightly and ends at 1 over 800 ms.
            float[] scaleValues = {1f, .872f, 1f, 1.048f, 1.02f, .987f, .986f, 1f};
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                    smallStarView, "scaleX", scaleValues).setDuration(800);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                    smallStarView, "scaleY", scaleValues).setDuration(800);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
        }
    }

    /**
     * 贝塞尔估值器
     */
    public class BezierPointEvaluator implements TypeEvaluator<Point> {
        /**
         * The single control point for every frame; the curve bends toward it but does not pass
         * through it.
         */
        public Point controlPoint;

        public BezierPointEvaluator(Point controlPoint) {
            this.controlPoint = controlPoint;
        }

        @Override
        public Point evaluate(float fraction, Point startValue, Point endValue) {
            float leftFraction = 1 - fraction;
            float x = leftFraction * leftFraction * startValue.x
                    + 2 * fraction * leftFraction * controlPoint.x
                    + fraction * fraction * endValue.x;
            float y = leftFraction * leftFraction * startValue.y
                    + 2 * fraction * leftFraction * controlPoint.y
                    + fraction * fraction * endValue.y;
            return new Point((int) x, (int) y);
        }
    }
}
