package unnamed;

import androidx.viewpager.widget.PagerAdapter;

/** A ViewPager adapter whose pages are plain views. */
public abstract class BasePagerAdapter extends PagerAdapter {
}
