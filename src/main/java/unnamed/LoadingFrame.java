package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame over an exercise's pager that its page shows while the exercise loads. */
public class LoadingFrame extends FrameLayout {

    public LoadingFrame(Context context) {
        super(context);
    }

    public LoadingFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
