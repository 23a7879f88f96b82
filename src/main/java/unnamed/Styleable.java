/*
 * Re-exposes the UbbView styleable array from the module's generated R class, along with three
 * index constants into that array for text colour, size and line spacing.
 */
package unnamed;

import com.vallenix.android.kuaiji.R;

/** The styleable attributes of the UBB text views (res/values/account.xml). */
public final class Styleable {

    private Styleable() {
    }

    public static final int[] UbbView = R.styleable.UbbView;
    public static final int UbbView_UbbViewTextColorId = R.styleable.UbbView_UbbViewTextColorId;
    public static final int UbbView_UbbViewTextSize = R.styleable.UbbView_UbbViewTextSize;
    public static final int UbbView_UbbViewTextLineSpacing = R.styleable.UbbView_UbbViewTextLineSpacing;
}
