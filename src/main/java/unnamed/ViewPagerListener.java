package unnamed;

import androidx.viewpager.widget.ViewPager;

/** The tiku home's name of {@link PageChangeListener}: tells the pager's pages when they show. */
public class ViewPagerListener extends PageChangeListener {

    public ViewPagerListener(ViewPager viewPager) {
        super(viewPager);
    }
}
