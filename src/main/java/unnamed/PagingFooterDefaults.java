package unnamed;

import com.vallenix.android.paging2.PagingFooterAdapter;

/**
 * The footer settings that paging lists share unless their factory says otherwise: compact mode
 * (a short "finished" row shows under the list) is off until the app turns it on.
 */
public final class PagingFooterDefaults {

    public static boolean compact;

    private PagingFooterDefaults() {
    }

    /** Whether the factory's footers are compact: the shared setting. */
    public static boolean isCompact(PagingFooterAdapter.ViewHolderFactory factory) {
        return compact;
    }
}
