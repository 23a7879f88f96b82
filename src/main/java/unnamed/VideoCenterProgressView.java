/*
 * Manages one center seek-progress overlay that moves between a portrait and a landscape
 * ConstraintLayout. attachToContainer must run before hide or updateSeekProgress, because it
 * inflates the view on first use. Later calls move that same view into the layout that matches the
 * orientation. updateSeekProgress sets the direction icon and both times, then makes the overlay
 * visible.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.module.video.R;

public class VideoCenterProgressView implements RedPacketEventListener {
    public View progressView;
    public ViewHolderHelper progressHolder;
    public ConstraintLayout portraitLayout;
    public ConstraintLayout landscapeLayout;

    public VideoCenterProgressView(ConstraintLayout portraitLayout, ConstraintLayout landscapeLayout) {
        this.portraitLayout = portraitLayout;
        this.landscapeLayout = landscapeLayout;
    }
    @Override
    public void attachToContainer(int currentOrientation) {
        ViewGroup container;
        // The orientation chooses the target layout, and the shared view is moved there.
        if (LayoutDirectionUtils.isLandscape(currentOrientation)) {
            container = landscapeLayout;
        } else {
            container = portraitLayout;
        }

        if (progressView == null) {
            // Inflating with a root attaches the view to the chosen container, and it is then
            // looked up inside it. The inflater always uses the landscape layout's context.
            LayoutInflater.from(landscapeLayout.getContext()).inflate(R.layout.video_offline_center_progress_view, container);
            progressView = container.findViewById(R.id.center_progress);
            progressHolder = new ViewHolderHelper(progressView);
        }

        ViewParent parent = progressView.getParent();
        if (parent != null) {
            // Right after the first inflation the view's parent is already the container, so the
            // method returns here without adding it again.
            if (parent == container) {
                return;
            } else {
                ((ViewGroup) parent).removeView(progressView);
            }
        }

        container.addView(progressView);
        // The cast assumes the new parent gave the view ConstraintLayout params; all four edges
        // are tied to the parent, which centers the view.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) progressView.getLayoutParams();
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
    }

    public void hide() {
        progressView.setVisibility(View.GONE);
    }

    public void updateSeekProgress(long totalTimeSeconds, long seekTimeSeconds, boolean right) {
        progressHolder.setImageResource(R.id.center_progress_direction,
                right ? R.drawable.accelerate_next : R.drawable.accelerate_prev);
        // Seconds are multiplied by 1000 because the formatter takes milliseconds, e.g. 75 becomes
        // 75000.
        progressHolder.setText(R.id.center_progress_curr,
                String.format(TimeFormatter.formatDuration(seekTimeSeconds * 1000)));
        // The total is prefixed with "/ " so it reads after the current time.
        progressHolder.setText(R.id.center_progress_total,
                "/ " + String.format(TimeFormatter.formatDuration(totalTimeSeconds * 1000)));
        progressView.setVisibility(View.VISIBLE);
    }


}
