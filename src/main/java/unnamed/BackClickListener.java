package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A back button: a click finishes the activity the view belongs to.
 */
public class BackClickListener implements View.OnClickListener {

    private final Context context;

    public BackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Activity activity = ContextUtils.getActivity(context);
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
