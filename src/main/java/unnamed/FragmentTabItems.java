package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * SmartTabLayout's FragmentPagerItems under its shrunk name: the tabs (title and fragment class)
 * of a pager, built through {@link #with(Context)}; the builder holds them as {@link Creator#items}.
 */
public class FragmentTabItems extends FragmentPagerItems {

    public FragmentTabItems(Context context) {
        super(context);
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    public static class Creator extends FragmentPagerItems.Creator {

        public final FragmentTabItems items;

        public Creator(Context context) {
            super(context);
            items = new FragmentTabItems(context);
        }

        /** Adds a tab titled by the string resource. */
        @Override
        public Creator add(int titleRes, Class<? extends Fragment> fragmentClass) {
            items.add(FragmentPagerItem.of(items.getContext().getString(titleRes), fragmentClass));
            return this;
        }
    }
}
