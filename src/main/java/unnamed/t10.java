package unnamed;

import android.view.View;

/** ButterKnife's DebouncingOnClickListener under its short name: a does the click's work. */
public abstract class t10 extends butterknife.internal.DebouncingOnClickListener {

    public abstract void a(View view);

    @Override
    public final void doClick(View view) {
        a(view);
    }
}
