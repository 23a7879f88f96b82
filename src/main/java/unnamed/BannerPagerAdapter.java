/*
 * Supplies the pages of a banner ViewPager from a list of Banner items, building a video player
 * page for media type 1 and a full-size cropped image page for any other type. Each page is tagged
 * with its position under R.id.tag. When a page is selected, that tag lets the adapter tell the
 * other pages apart and pause their players. The parent container is remembered when pages are
 * instantiated so that page selection can walk its children.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.detail.banner.Banner;
import com.vallenix.android.videoplayer.FbVideoPlayerView;

import java.util.List;

public class BannerPagerAdapter extends ViewPagerAdapterBase implements ViewPager.OnPageChangeListener {
    /**
     * Read by position in instantiateItem and sized by getCount, so it must not change without the
     * pager being notified.
     */
    public final List<Banner> banners;
    /**
     * Set by each instantiateItem call and null until the pager creates its first page; while it
     * is null, onPageSelected does nothing.
     */
    public ViewGroup container;

    public BannerPagerAdapter(List<Banner> banners) {
        this.banners = banners;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.banners.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup parent, int i) {
        this.container = parent;
        Banner banner = this.banners.get(i);
        View view = null;
        if (banner.getMediaType() == 1) {
            view = createVideoView(parent, banner);
        } else {
            view = createImageView(parent, banner);
        }
        // onPageSelected compares this position tag against the selected index, and a child
        // without such a tag ends that scan.
        view.setTag(R.id.tag, Integer.valueOf(i));
        parent.addView(view);
        return view;
    }

    @NonNull
    public final View createVideoView(final ViewGroup parent, Banner banner) {
        // Inflated with attachToRoot false because instantiateItem adds the view to the container
        // itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.ke_lecture_banner, parent, false);
        FbVideoPlayerView player = (FbVideoPlayerView) inflate.findViewById(R.id.player);
        ImageView coverView = player.getCoverView();
        Glide.with(inflate).load(banner.getVideoCoverImageUrl()).into(coverView);
        // The listener logs an event and tracks playback each time the player reports a start.
        player.setVideo("", banner.getVideoUrl(), new VideoPlayerListener() {
            @Override
            public void onStart() {
                super.onStart();
                EventLogger.logEventWithId(20012017L);
                CourseRouter.trackEvent(parent.getContext(), "视频播放");
            }
        });
        return inflate;
    }

    @NonNull
    public final ImageView createImageView(ViewGroup parent, Banner banner) {
        ImageView imageView = new ImageView(parent.getContext());
        // -1 is MATCH_PARENT for both dimensions, so the image fills the page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(imageView).load(banner.getImageUrl()).into(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns each page view as its own key, so identity comparison matches
        // them.
        return view == obj;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        ViewGroup viewGroup = this.container;
        if (viewGroup != null) {
            int i2 = 0;
            // Children are matched by their tag, not by child index. For example, with pages 0, 1
            // and 2 attached and page 1 selected, the players in pages 0 and 2 are paused.
            while (i2 < viewGroup.getChildCount()) {

                View child = viewGroup.getChildAt(i2);
                if (!(child.getTag(R.id.tag) instanceof Integer)) {
                    return;
                }

                // Pause the players of pages that are not selected
                if (((Integer) child.getTag(R.id.tag)).intValue() != i) {
                    // Image pages have no player view, so the lookup yields null and they are
                    // skipped.
                    FbVideoPlayerView fbVideoPlayerView = (FbVideoPlayerView) child.findViewById(R.id.player);
                    if (fbVideoPlayerView != null) {
                        fbVideoPlayerView.pause();
                    }
                }

                i2 = i2 + 1;
            }

            // Reached only when every child carried an Integer tag.
            EventLogger.logEventWithId(20012018L);
        }
    }
}
