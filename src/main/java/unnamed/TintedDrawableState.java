/*
 * Constant state for tinted drawable wrappers. It holds the wrapped drawable's own constant state,
 * a tint list, a tint mode and changing-configuration bits. Copying from a source shares its
 * references as they are, and newDrawable builds an hr on API 21 and up and a gr below that, both
 * from this state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TintedDrawableState extends Drawable.ConstantState {
    public int changingConfigs;
    public Drawable.ConstantState drawableState;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = gr.g;

    /**
     * A null source leaves the defaults: no wrapped state, no tint list, and gr.g as the mode.
     */
    public TintedDrawableState(@Nullable TintedDrawableState src) {
        if (src != null) {
            this.changingConfigs = src.changingConfigs;
            this.drawableState = src.drawableState;
            this.tintList = src.tintList;
            this.tintMode = src.tintMode;
        }
    }

    public boolean hasDrawableState() {
        return this.drawableState != null;
    }

    @Override
    public int getChangingConfigurations() {
        // Merges this state's own bits with the wrapped state's bits, if any.
        return this.changingConfigs | (this.drawableState != null ? this.drawableState.getChangingConfigurations() : 0);
    }

    @Override
    @NonNull
    public Drawable newDrawable() {
        // Passes null resources to the overload below.
        return newDrawable(null);
    }

    @Override
    @NonNull
    public Drawable newDrawable(@Nullable Resources res) {
        if (Build.VERSION.SDK_INT >= 21) {
            return new hr(this, res);
        }
        return new gr(this, res);
    }
}
