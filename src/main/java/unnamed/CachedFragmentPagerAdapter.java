/*
 * Pager adapter that remembers which fragment is instantiated at each position, so callers can
 * reach it through getFragment. instantiateItem records whatever fragment the base adapter
 * returns, and destroyItem drops it, so the map holds only positions that are currently live.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

public abstract class CachedFragmentPagerAdapter extends BaseFragmentPagerAdapter {

    public Map<Integer, Fragment> fragments = new HashMap<>();

    public CachedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    /**
     * Returns null for a position that was never instantiated or has since been destroyed.
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
