/*
 * Shows a row of images from URLs in a ViewPager whose adapter makes one centre-cropped ImageView
 * per URL and hands it to the listener to draw. A Runnable on a main-thread Handler moves the
 * pager one page forward every CYCLE_MILLIS and reposts itself, wrapping from the last page to the
 * first. startCycle and stopCycle add and remove that Runnable, and attaching to or detaching from
 * the window calls them. The setImageResources taking an ImageCycleListener adapts it to the
 * ImageCycleViewListener form and delegates to the other overload.
 */
package com.vallenix.android.home.ti.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner carousel: a pager of images from URLs that advances one page every 3 seconds while it
 * holds more than one image. Its listener draws the images (or Glide does), hears of clicks and of
 * the page shown.
 */
public class ImageCycleView extends FrameLayout {

    /** Listener that draws each image itself. */
    public interface ImageCycleViewListener {
        void onPageChanged(int position);

        void onImageClick(int position, View imageView);

        void displayImage(String imageURL, ImageView imageView);
    }

    /** Listener for the page shown and clicks; the carousel loads the images. */
    public interface ImageCycleListener {
        void onImageShown(int currentIndex);

        void onImageClick(int adIndex, View view);

        /** Loads a page's image; a listener may load it its own way. */
        default void displayImage(String imageURL, ImageView imageView) {
            Glide.with(imageView).load(imageURL).into(imageView);
        }
    }

    private static final long CYCLE_MILLIS = 3000L;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> images = new ArrayList<>();
    /**
     * Null until setImageResources is called. Every callback checks for null, so without a
     * listener pages stay blank and clicks do nothing.
     */
    private ImageCycleViewListener listener;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // The modulo wraps the last page back to the first, e.g. with 3 images page 2
                // moves to page 0. The true flag animates the move.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size(), true);
                // Reposting from inside run keeps the loop going. Once the list holds one image or
                // none, the loop ends because it no longer reposts.
                handler.postDelayed(this, CYCLE_MILLIS);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Forwards every page change to the listener, including the ones the timer makes.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPageChanged(position);
                }
            }
        });
    }

    public void setImageResources(List<String> imageUrls, ImageCycleViewListener listener) {
        this.listener = listener;
        // The URLs are copied into this view's own list, so later changes to the caller's list do
        // not reach the pager. A null list means no images.
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        // A new adapter makes the pager rebuild every page from the new list.
        pager.setAdapter(new ImagePagerAdapter());
        // Page 0 is reported directly so the listener hears of the first page as soon as images
        // are set.
        if (listener != null && !images.isEmpty()) {
            listener.onPageChanged(0);
        }
        // Restarts the timer for the new list. A single image or none leaves the cycle stopped.
        startCycle();
    }

    /**
     * listener must not be null, since each forwarded call uses it directly. displayImage uses the
     * Glide default of ImageCycleListener unless the listener overrides it.
     */
    public void setImageResources(List<String> imageUrls, final ImageCycleListener listener) {
        setImageResources(imageUrls, new ImageCycleViewListener() {
            @Override
            public void onPageChanged(int position) {
                listener.onImageShown(position);
            }

            @Override
            public void onImageClick(int position, View imageView) {
                listener.onImageClick(position, imageView);
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                listener.displayImage(imageURL, imageView);
            }
        });
    }

    public void startCycle() {
        // Removing first keeps at most one pending cycle, so repeated starts (attach plus
        // setImageResources) do not speed up the paging.
        handler.removeCallbacks(cycle);
        if (images.size() > 1) {
            handler.postDelayed(cycle, CYCLE_MILLIS);
        }
    }

    public void stopCycle() {
        handler.removeCallbacks(cycle);
    }

    /**
     * Resumes automatic paging when the view returns to a window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycle();
    }

    /**
     * Stops the timer while off screen so the handler does not keep paging a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopCycle();
        super.onDetachedFromWindow();
    }

    private final class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The position is captured when the page is made, so a click reports that page's index
            // in images.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(position, v);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (listener != null) {
                // The listener draws the URL into the page itself; with no listener the page stays
                // empty.
                listener.displayImage(images.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page the pager releases; instantiateItem makes it again when it is
            // needed.
            container.removeView((View) object);
        }
    }
}
