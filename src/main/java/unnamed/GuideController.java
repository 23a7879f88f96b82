/*
 * Runs a guide as a list of steps in one dialog. show copies the steps and makes a full-screen
 * translucent dialog, from the factory when it gives one or else a plain Dialog. It puts a single
 * GuideLayout in the dialog and shows the first step. Each tap calls next, which raises current
 * and finds the layout by its tag to show the following step. Past the last step, or when the
 * dialog is cancelled, finish closes the dialog, then calls onFinish, then onClose. dismiss on its
 * own closes without either callback.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows guide steps one after another over the whole screen: the screen is dimmed except for each
 * step's highlight, and a tap moves on. After the last step (or when the guide is cancelled) the
 * callback's onFinish and the listener's onClose run.
 */
public class GuideController {

    /** Makes the full-screen dialog that holds the guide. */
    public interface DialogFactory {
        Dialog createDialog(Activity activity, int themeId);
    }

    public interface Callback {
        void onFinish();
    }

    public interface GuideListener {
        void onClose();
    }

    /**
     * Black with alpha 0xb3 of 0xff, about 70% opaque, drawn over everything outside the
     * highlight.
     */
    private static final int DIM_COLOR = 0xb3000000;

    /**
     * The factory is static, so once set it serves every controller. A null factory, or a null
     * dialog from it, falls back to a plain Dialog.
     */
    private static DialogFactory dialogFactory;

    private final Activity activity;
    private Dialog dialog;
    private Callback callback;
    private GuideListener listener;
    private List<GuideStep> steps = new ArrayList<>();
    private int current;

    public GuideController(Activity activity) {
        this.activity = activity;
    }

    public static void setDialogFactory(DialogFactory factory) {
        dialogFactory = factory;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setListener(GuideListener listener) {
        this.listener = listener;
    }

    /** Shows the steps from the first; nothing happens for no steps or a finishing activity. */
    public void show(List<GuideStep> guideSteps) {
        if (guideSteps == null || guideSteps.isEmpty() || activity == null || activity.isFinishing()) {
            return;
        }
        // A guide that is already showing is closed quietly first, so a second show never leaves
        // two dialogs open.
        dismiss();
        // The steps are copied, so later changes to the caller's list can't shift the guide while
        // it runs.
        steps = new ArrayList<>(guideSteps);
        current = 0;
        int themeId = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
        Dialog created = dialogFactory == null ? null : dialogFactory.createDialog(activity, themeId);
        dialog = created != null ? created : new Dialog(activity, themeId);
        GuideLayout layout = new GuideLayout(activity);
        layout.setOnClickListener(v -> next());
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Cancelling the dialog, for example with the back key, counts as finishing, so both
        // callbacks run as they do after the last step.
        dialog.setOnCancelListener(d -> finish());
        layout.showStep(steps.get(0));
        dialog.show();
    }

    /** Closes the guide at once, without onFinish or onClose. */
    public void dismiss() {
        if (dialog != null) {
            Dialog shown = dialog;
            // The field is cleared and the cancel listener removed before the dialog closes, so
            // this close never reaches finish. A later next sees no dialog and ends the guide.
            dialog = null;
            shown.setOnCancelListener(null);
            if (shown.isShowing()) {
                shown.dismiss();
            }
        }
    }

    private void next() {
        current++;
        // With three steps, the first two taps set current to 1 and 2 and show those steps. The
        // third tap sets it to 3, which is not below the size, so finish runs. A missing dialog or
        // layout also ends the guide.
        if (dialog != null && current < steps.size()) {
            View content = dialog.getWindow() == null ? null
                    : dialog.getWindow().getDecorView().findViewWithTag(GuideLayout.TAG);
            if (content instanceof GuideLayout) {
                ((GuideLayout) content).showStep(steps.get(current));
                return;
            }
        }
        finish();
    }

    private void finish() {
        // The dialog is closed before the callbacks run, so a callback that calls show again
        // starts from a closed guide.
        dismiss();
        if (callback != null) {
            callback.onFinish();
        }
        if (listener != null) {
            listener.onClose();
        }
    }

    /** Dims everything but the step's highlight and holds the step's views. */
    static class GuideLayout extends FrameLayout {

        /**
         * next uses this tag to find the layout in the dialog's window.
         */
        static final String TAG = "guide_layout";

        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private Path highlight;

        GuideLayout(Context context) {
            super(context);
            setTag(TAG);
            // A FrameLayout skips onDraw by default; without this line the dim would never be
            // painted.
            setWillNotDraw(false);
            dimPaint.setColor(DIM_COLOR);
        }

        void showStep(GuideStep step) {
            // The previous step's views and highlight are dropped before the new step's are set.
            removeAllViews();
            highlight = null;
            if (step.getHighlightPath() != null) {
                // The path is copied, so changing its fill type leaves the step's own path as it
                // was. INVERSE_WINDING fills everything outside the path, which leaves the
                // highlight undimmed.
                highlight = new Path(step.getHighlightPath());
                highlight.setFillType(Path.FillType.INVERSE_WINDING);
            }
            for (View view : step.getViews()) {
                // A view can have only one parent, and addView throws if it already has one, so
                // the view is first detached from its old parent.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A step with no highlight dims the whole screen.
            if (highlight == null) {
                canvas.drawColor(DIM_COLOR);
            } else {
                canvas.drawPath(highlight, dimPaint);
            }
        }
    }
}
