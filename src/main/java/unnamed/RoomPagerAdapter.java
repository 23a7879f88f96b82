/*
 * Serves a fixed array of prebuilt views as ViewPager pages: each page's key object is the view
 * itself, added to the pager when needed and removed when dropped.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages that are fixed views, in the order given.
 */
public final class RoomPagerAdapter extends PagerAdapter {

    private final View[] pages;

    public RoomPagerAdapter(View... pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view is reused each time; destroyItem removes it first, because a view that
        // still has a parent cannot be added again.
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
