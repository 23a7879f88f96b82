/*
 * A seek bar made from a progress bar stretched across the view, with a play button laid over it
 * as the thumb; the thumb's horizontal position follows the bar's progress. Tapping the button
 * asks the Delegate to play or pause. Touching the view turns the touch x into a 0 to 1 fraction,
 * moves the bar and reports the value through onSeek, with complete set on release or cancel.
 * During a drag, progress pushed in through setProgress is dropped unless seekAllowed is set, so
 * the thumb stays under the finger.
 */
package com.vallenix.android.uni.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;

import unnamed.DialogManager;
import unnamed.Logger;
import unnamed.ThemeRefreshable;

public class AudioPlayerView extends ViewGroup implements ThemeRefreshable {
    /**
     * Touch seeking works only once this is set to true; until then onTouchEvent ignores every
     * event. Clicks on the play button do not depend on it.
     */
    public boolean touchable;
    @ViewId(R.id.progress_bar)
    public ProgressBar progressBar;
    /**
     * Called without a null check from the click and touch handlers, so it must be set before the
     * view can be used.
     */
    private Delegate delegate;

    @ViewId(R.id.btn_play)
    private CheckedTextView playBtn;
    private int playBtnWidth;
    private int playBtnHeight;

    private int touchSlop;
    private float downX;
    /**
     * True from the first non-up event of a touch until the up or cancel; setProgress reads it to
     * hold back player updates.
     */
    private boolean dragging;
    public AudioPlayerView(Context context) {
        super(context);
        initView(context, LayoutInflater.from(context));
        applyTheme();
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, LayoutInflater.from(context));
        applyTheme();
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, LayoutInflater.from(context));
        applyTheme();
    }
    public interface Delegate {
        void onPlay();

        void onPause();

        void onSeek(float percent, boolean complete);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    private void initView(Context context, LayoutInflater inflater) {
        inflater.inflate(R.layout.view_audio_player, this, true);
        Injector.inject(this, this);
        progressBar.setSaveEnabled(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked means playing, and here only setPlaying changes it, so the button shows
                // what the player reports rather than toggling on its own click.
                if (!playBtn.isChecked()) {
                    delegate.onPlay();
                } else {
                    delegate.onPause();
                }
            }
        });
    }

    public final void setPlaying(boolean playing) {
        playBtn.setChecked(playing);
    }

    @Override
    public void setEnabled(boolean enabled) {
        playBtn.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * @param seekAllowed 是否允许seek，如果用户当前正在拖动，则需要等用户松开手后才允许seek，即用户决定seek之后再seek
     */
    public final void setProgress(int percent, boolean seekAllowed) {
        if (seekAllowed || !dragging) {
            // Percent is in the bar's own units up to getMax; the thumb only moves in onLayout,
            // hence the relayout request.
            progressBar.setProgress(percent);
            // 强制重排
            requestLayout();
        }
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // As SeekBar does, a taken-away drag ends where the bar stands, so the delegate
            // restarts the progress updates it stopped when the drag began.
            if (dragging) {
                delegate.onSeek((float) progressBar.getProgress() / progressBar.getMax(), true);
            }
            dragging = false;
            return true;
        }

        if (event.getAction() != MotionEvent.ACTION_UP) {
            dragging = true;
        }

        int btnWidth = playBtn.getMeasuredWidth();
        // Maps the touch to the thumb's center, with the usable track being the inner width minus
        // one button width. With no padding, width 300 and a 20-wide button, x = 160 gives (160 -
        // 10) / 280, about 0.54.
        float progress = (event.getX() - getPaddingLeft() - btnWidth / 2) / (getWidth() - getPaddingLeft() - getPaddingRight() - btnWidth);
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }

        // seekAllowed is true so the bar follows the finger even while dragging is set.
        setProgress((int) (progressBar.getMax() * progress), true);
        requestParentNoIntercept();

        // Only the up event reports a finished seek and ends the drag; every other event reports
        // one still in progress.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            delegate.onSeek(progress, true);
            dragging = false;
        } else {
            delegate.onSeek(progress, false);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The down position is kept so a later move can be measured against the touch slop; asking
        // the parent not to intercept keeps scrolling containers from taking the gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            requestParentNoIntercept();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Once the finger moves farther than the slop, the gesture is taken from the children,
            // such as the play button, and onTouchEvent handles it as a seek.
            if (Math.abs(event.getX() - downX) > touchSlop) {
                requestParentNoIntercept();
                return true;
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    private void requestParentNoIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();

        int progressBarHeight = progressBar.getMeasuredHeight();
        int progressBarTop = top + (bottom - top - progressBarHeight) / 2;
        progressBar.layout(left, progressBarTop, right, progressBarTop + progressBarHeight);

        int btnTop = top + (bottom - top - playBtnHeight) / 2;
        float progress = (float)progressBar.getProgress() / progressBar.getMax();
        // This is the same track as in onTouchEvent. With inner width 300, a 20-wide button and
        // progress 50 of 100, btnLeft is 280 × 0.5 = 140.
        int btnLeft = (int)(left + (right - left - playBtnWidth) * progress);
        playBtn.layout(btnLeft, btnTop, btnLeft + playBtnWidth, btnTop + playBtnHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int measuredWidth = widthSize;
        int measuredHeight = heightSize;
        playBtnWidth = playBtn.getMeasuredWidth();
        playBtnHeight = playBtn.getMeasuredHeight();

        // Under AT_MOST or UNSPECIFIED, the size is the larger of bar and button plus padding,
        // capped by the given size only under AT_MOST; EXACTLY takes the given size as is.
        if (widthMode != MeasureSpec.EXACTLY) {
            int width = Math.max(progressBar.getMeasuredWidth(), playBtnWidth);
            measuredWidth = width + getPaddingLeft() + getPaddingRight();

            if (widthMode != MeasureSpec.UNSPECIFIED) {
                measuredWidth = Math.min(widthSize, measuredWidth);
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            int height = Math.max(progressBar.getMeasuredHeight(), playBtnHeight);
            measuredHeight = height + getPaddingTop() + getPaddingBottom();

            if (heightMode != MeasureSpec.UNSPECIFIED) {
                measuredHeight = Math.min(heightSize, measuredHeight);
            }
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final void applyTheme() {
        DialogManager spec = getThemePlugin();

        ProgressBar progressBar = this.progressBar;
        Context ctx = progressBar.getContext();
        // The current progress drawable must be a LayerDrawable; its bounds are copied onto the
        // themed drawable so it covers the same area.
        LayerDrawable drawable = (LayerDrawable)progressBar.getProgressDrawable();
        int resId = Logger.getThemedResId(ctx, spec.theme, R.drawable.progress_play);
        Drawable progress = ctx.getResources().getDrawable(resId);
        progress.setBounds(drawable.getBounds());
        progressBar.setProgressDrawable(progress);

        getThemePlugin().applyBackground((View) playBtn, R.drawable.selector_btn_play);
    }

    @Override
    public final boolean canRefreshTheme() {
        return Logger.isContextAlive((Object) getContext());
    }

    public DialogManager getThemePlugin() {
        return DialogManager.getInstance();
    }
}
