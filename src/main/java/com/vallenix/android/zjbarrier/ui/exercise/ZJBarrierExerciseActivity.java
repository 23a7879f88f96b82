/*
 * Question screen for a barrier exercise that intercepts leaving. Its lifecycle delegate shows a
 * confirmation dialog instead of simply moving back. The activity finishes only when the positive
 * "exit" button is pressed, and the negative button just dismisses the dialog, so the exercise
 * continues.
 */
package com.vallenix.android.zjbarrier.ui.exercise;

import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.gwy.question.exercise.question.QuestionActivity;
import com.vallenix.android.router.annotation.Route;

import unnamed.ActivityLifecycleDelegate;

/**
 * The exerciseId segment must be all digits because of the \d+ pattern, so other paths do not
 * match this route.
 */
@Route("/{tiCourse}/zjBarrierExercise/{exerciseId:\\d+}")
public class ZJBarrierExerciseActivity extends QuestionActivity
{
    @Override
    public ActivityLifecycleDelegate createLifecycleDelegate()
    {
        // An anonymous delegate whose only change is the back-handling hook below.
        return new ActivityLifecycleDelegate(this) {
            @Override
            public boolean moveToBackIfAnnotated()
            {
                AlertDialog.Builder dialog = new AlertDialog.Builder(ZJBarrierExerciseActivity.this);
                dialog.setDialogManager(ZJBarrierExerciseActivity.this.getDialogManager());
                // The dialog is not cancelable, so tapping outside or pressing back cannot dismiss
                // it and the user has to pick one of the two buttons.
                dialog.setCancelable(false);
                dialog.setMessage("退出闯关后，再次闯关\r\n需重新开始");
                dialog.setNegativeButton("继续闯关");
                dialog.setPositiveButton("退出闯关");
                // Only the positive click is overridden. The negative button falls through to the
                // listener's default behaviour.
                dialog.setListener(new AlertDialog.Listener() {
                    @Override
                    public void onPositiveClick()
                    {
                        ZJBarrierExerciseActivity.this.finish();
                    }
                });
                dialog.build().show();
                // Returns true right after showing the dialog. Any leaving happens later, only
                // through finish() in the positive handler.
                return true;
            }
        };
    }
}
