/*
 * Shows a note panel that the user can drag up and down by its slide bar and that is hidden on one
 * state change. showNote waits 100 ms, then setupNote initializes the view, installs the close and
 * slide-bar listeners, computes the allowed top-margin range and places the panel. ACTION_DOWN on
 * the slide bar sets dragging, and handleTouch then moves the panel on each ACTION_MOVE until
 * ACTION_UP. noteVisible records whether the user left the panel open.
 */
package unnamed;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.note.KeTangNoteView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class KeTangNoteController implements RedPacketEventListener {
    public FbActivity activity;
    public KeTangNoteView noteView;
    public boolean noteVisible;
    public boolean dragging;
    public int maxMargin, minMargin;

    public KeTangNoteController(FbActivity activity, KeTangNoteView noteView) {
        this.activity = activity;
        this.noteView = noteView;
    }


    @Override
    public void onStateChanged(int state) {
        // State 2 always hides the panel. Any other state shows it again only if the user has not
        // closed it, and noteVisible itself is never changed here.
        if (state == 2) {
            noteView.setVisibility(View.GONE);
        } else if (noteVisible) {
            noteView.setVisibility(View.VISIBLE);
        }
    }

    public boolean handleTouch(MotionEvent event) {
        if (dragging && event.getAction() == MotionEvent.ACTION_MOVE) {
            // The event's y is used directly as the new top margin. setNoteTopMargin ignores
            // values outside minMargin..maxMargin instead of clamping them.
            setNoteTopMargin((int) event.getY());
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            dragging = false;
        }
        return false;
    }

    public void showNote(final String docId, final Episode episode, final String fromSource) {
        ViewUtils.prepare(activity);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupNote(docId, episode.getId(), fromSource);
            }
        }, 100L);
    }

    public final void setupNote(final String docId, final long episodeId, final String fromSource) {
        noteView.init(activity, docId, episodeId, fromSource);
        noteView.setOnCloseClickListener(view -> {
            noteView.setVisibility(View.GONE);
            noteVisible = false;
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        noteView.setOnSlideBarTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dragging = true;
            }
            return false;
        });
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int screenW = dm.widthPixels;
        int screenH = dm.heightPixels;
        minMargin = DimensionUtils.dpToPx(60);
        maxMargin = screenH - DimensionUtils.dpToPx(212);
        // The panel starts three quarters of the screen width down, less 40 dp. For example, a
        // screen 1080 px wide at 3x density gives 810 - 120 = 690 px. The max clamp is applied
        // first, so minMargin wins if the range is inverted.
        int topMargin = screenW * 3 / 4 - DimensionUtils.dpToPx(40);
        topMargin = topMargin > maxMargin ? maxMargin : topMargin;
        topMargin = topMargin < minMargin ? minMargin : topMargin;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) noteView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        noteView.setLayoutParams(layoutParams);
        noteView.setVisibility(View.VISIBLE);
        noteVisible = true;
    }

    public final void setNoteTopMargin(int topMargin) {
        if (topMargin >= minMargin && topMargin <= maxMargin) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) noteView.getLayoutParams();
            layoutParams.topMargin = topMargin;
            noteView.setLayoutParams(layoutParams);
        }
    }

    /** A note the user wrote during the class goes into the open notes of the episode. */
    public void addNote(String kePrefix, Episode episode, String content) {
        if (!noteVisible || content == null) {
            return;
        }
        // The content is quoted as a JSON string literal so that quotes inside it cannot break the
        // script. The page call is skipped if window.addNote is undefined.
        noteView.webView.evaluateJavascript("window.addNote && window.addNote("
                + org.json.JSONObject.quote(content) + ")", null);
    }
}
