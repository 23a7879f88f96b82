package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Sets up the end icon of a {@link TextInputLayout} (its click handling and looks) for one kind of
 * end icon.
 */
public abstract class EndIconDelegate {

    @NonNull
    public final TextInputLayout textInputLayout;

    public EndIconDelegate(@NonNull TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    /** Applies this kind of end icon to the layout. */
    public abstract void initialize();
}
