/*
 * Shows a list of image URLs as a swipeable carousel that advances by itself, with one indicator
 * dot per image. setImageResources builds the dots and a pager adapter; the adapter asks the
 * supplied ImageLoader to fill each page and passes taps back to it. A Handler callback then moves
 * to the next page every 3 seconds. The page-change listener keeps currentIndex and the dot
 * highlight in step with the visible page. Touches on the pager cancel the pending advance until
 * the finger lifts or the pager settles, so manual swipes and auto-scroll don't fight.
 * setImageResources relies on the pager and indicator looked up in the two-argument constructor.
 */
package com.vallenix.android.uni.ui.image;

import android.content.Context;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.android.kuaiji.R;

import java.util.ArrayList;

import unnamed.BasePagerAdapter;

public class ImageCycleView extends LinearLayout {

    /**
     * Supplied by the caller. loadImage must fill an ImageView that may be a recycled one still
     * showing an older image; onItemClick receives the adapter position of the tapped page.
     */
    public interface ImageLoader {
        void loadImage(String url, ImageView imageView);
        void onItemClick(int index);
    }

    final class PageChangeListener implements ViewPager.OnPageChangeListener {

        private ImageCycleView owner = ImageCycleView.this;

        @Override
        public final void onPageScrollStateChanged(int state) {
            // State 0 is the pager's idle state. Restarting here re-arms the 3 s timer after every
            // swipe or programmatic move has settled, which is what keeps the carousel cycling.
            if (state == 0) {
                owner.startAutoScroll();
            }
        }

        @Override
        public final void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public final void onPageSelected(int pos) {
            // Runs for user swipes and for scrollRunnable's setCurrentItem alike, so the next
            // auto-advance continues from the page the user left on.
            owner.currentIndex = pos;
            // Dots are indexed by page position; setImageResources creates them from the same list
            // the adapter uses, so the two counts match.
            owner.dots[pos].setBackgroundResource(R.drawable.banner_dot_focus);
            for (int i = 0; i < owner.dots.length; i++) {
                if (pos != i) {
                    owner.dots[i].setBackgroundResource(R.drawable.banner_dot_blur);
                }
            }
        }
    }

    final class ImagePagerAdapter extends BasePagerAdapter {

        private Context context;
        private ArrayList<String> images = new ArrayList<String>();

        ImageLoader loader;
        /**
         * ImageViews handed back by destroyItem. instantiateItem takes from the front of this list
         * before creating new views, so views are reused as pages scroll off and back.
         */
        private ArrayList<ImageView> recycledViews;

        public ImagePagerAdapter(Context context, ArrayList<String> images, ImageLoader loader) {
            this.context = context;
            this.images = images;
            this.loader = loader;
            this.recycledViews = new ArrayList<ImageView>();
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView) object;
            container.removeView(imageView);
            // The removed page is kept for reuse instead of being discarded.
            recycledViews.add(imageView);
        }

        @Override
        public final int getCount() {
            return images.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView;
            String url = this.images.get(position);
            if (this.recycledViews.isEmpty()) {
                imageView = new ImageView(context);
                android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                // A recycled view keeps the layout params and scale type set when it was first
                // created.
                imageView = this.recycledViews.remove(0);
            }

            // The listener is replaced on every bind because a recycled view would otherwise
            // report the position of the page it showed before.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    loader.onItemClick(position);
                }
            });
            // The tag is set before loading, so a recycled view carries the URL it now shows
            // rather than its old one.
            imageView.setTag(url);
            container.addView(imageView);
            loader.loadImage(url, imageView);
            return imageView;
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == obj;
        }
    }

    private Context context;

    private ViewPager pager = null;
    private LinearLayout indicator;
    private ImagePagerAdapter adapter;
    private ImageView[] dots = null;
    private int currentIndex = 0; // 当前图片的索引号

    private int dotSize = 0;
    private int dotMargin = 0;

    private Handler handler = new Handler();
    /**
     * Advances one page and wraps. With 3 images, index 2 becomes 3, equals dots.length and resets
     * to 0. It does not re-post itself; the idle callback re-arms it. With one image, index 0
     * wraps straight back to 0 and the pager doesn't move. No idle state then follows, so the
     * cycle stops after one tick.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public final void run() {
            if (dots != null) {
                currentIndex++;
                if (currentIndex == dots.length) {
                    currentIndex = 0;
                }
                pager.setCurrentItem(currentIndex);
            }
        }
    };

    public ImageCycleView(Context context) {
        super(context);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Rounded dp-to-px conversion; at density 1.5 this gives 8 px dots with 3 px side margins.
        dotSize = dpToPx(5);
        dotMargin =dpToPx(2);

        LayoutInflater.from(context).inflate(R.layout.carousel_image, this);
        pager = (ViewPager) findViewById(R.id.carousel_container);
        pager.setOnPageChangeListener(new PageChangeListener());
        // Returning false leaves swiping to the pager; this listener only pauses and resumes
        // auto-scroll. With no adapter or no pages it does nothing.
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
                    return false;
                }
                switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // 开始图片滚动
                    startAutoScroll();
                    break;
                // Every other action, including DOWN, MOVE and CANCEL, cancels the pending advance
                // so the page doesn't jump mid-drag.
                default:
                    // 停止图片滚动
                    stopAutoScroll();
                    break;
                }
                return false;
            }
        });
        indicator = (LinearLayout) findViewById(R.id.carousel_indicator);
    }

    public void setImageResources(ArrayList<String> images, ImageLoader imageLoader) {
        // Clears dots from any earlier call so repeated calls replace the indicator rather than
        // append to it.
        indicator.removeAllViews();
        int count = images.size();
        dots = new ImageView[count];
        for (int i = 0; i < count; i++) {
            ImageView dotImg = new ImageView(this.context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            dotImg.setLayoutParams(params);
            dotImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            dots[i] = dotImg;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.banner_dot_focus);
            } else {
                dots[i].setBackgroundResource(R.drawable.banner_dot_blur);
            }
            indicator.addView(dots[i]);
        }
        // With zero or one image the indicator is hidden.
        if (count <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }

        // A new adapter starts on page 0, so the index is reset to match before the timer
        // restarts.
        currentIndex = 0;
        adapter = new ImagePagerAdapter(this.context, images, imageLoader);
        pager.setAdapter(adapter);
        startAutoScroll();
    }

    private void startAutoScroll() {
        // Removing first guarantees at most one pending advance, however often this is called.
        stopAutoScroll();
        handler.postDelayed(scrollRunnable, 3000);
    }

    private void stopAutoScroll() {
        handler.removeCallbacks(scrollRunnable);
    }

    private int dpToPx(int dp)
    {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 5 dp gives 7.5
        // + 0.5 = 8 px.
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}
