package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.DividerItemDecoration;

/** androidx's DividerItemDecoration under its short name. */
public class gy extends DividerItemDecoration {

    public gy(Context context, int orientation) {
        super(context, orientation);
    }

    /** setDrawable: the divider drawn between the items. */
    public void h(Drawable drawable) {
        setDrawable(drawable);
    }
}
