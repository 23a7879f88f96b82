/*
 * Home banner that cycles up to five cached banner images, and hides itself if the user closed it
 * before or no banners are cached. init inflates the layout, sets the close button to store a
 * "banner.close" flag and hide, then calls refresh. The ImageCycleView.ImageLoader loads images
 * through a shared bitmap cache and handles taps. Each tap is logged, then opens a lecture, calls
 * the enroll callback, or passes the URL to the URL callback. A null callback is replaced by a
 * shared no-op, so the click code never checks for null.
 */
package com.vallenix.android.uni.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.api.BannerApi.BannerApiResult.DatasEntity;
import com.vallenix.android.uni.feature.xiaomiPush.notify.XiaomiMessageReceiver;
import com.vallenix.android.uni.ui.image.ImageCycleView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.BannerManager;
import unnamed.BitmapLoader;
import unnamed.DiskCache;
import unnamed.ImageCache;
import unnamed.KeyValueStore;

/**
 * 首页banner视图
 */
public class BannerView extends FbLinearLayout
{
    /**
     * Shared no-op used when no callback is given, so callback is never null after construction.
     */
    private static BannerCallback emptyCallback = new BannerCallback()
    {
        @Override
        public final void onEnrollClick()
        {
        }

        @Override
        public final void onUrlClick(String url)
        {
        }
    };

    private View bannerContainer;
    private ImageCycleView cycleImageView;

    /**
     * List set by the last refresh; onItemClick indexes into it, and because the images come from
     * its first entries in order, indexes match.
     */
    private List<DatasEntity> banners;

    private BannerCallback callback;

    public BannerView(Context context, BannerCallback callback)
    {
        super(context);
        if (callback == null)
        {
            this.callback = emptyCallback;
        }
        else
        {
            this.callback = callback;
        }
    }

    public BannerView(Context context)
    {
        this(context, null);
    }

    /**
     * 宣传图
     */
    private ImageCycleView.ImageLoader imageCycleListener =
            new ImageCycleView.ImageLoader()
            {
                @Override
                public final void loadImage(final String imageUrl, final ImageView view)
                {
                    // 优先使用缓存的图片
                    final Bitmap bitmap = ImageCache.getInstance().getBitmap(imageUrl);
                    if (bitmap != null)
                    {
                        view.setImageBitmap(bitmap);
                    }
                    else
                    {
                        ImageCache.getInstance().loadBitmap(imageUrl, true, new BitmapLoader.Callback()
                        {

                            @Override
                            public void onBitmapLoaded(Bitmap bitmap)
                            {
                                view.setImageBitmap(bitmap);
                                ImageCache.getInstance().putBitmap(imageUrl, bitmap);
                            }
                        });
                    }
                }

                @Override
                public final void onItemClick(int index)
                {

                    // Indexes past the list are ignored. Only indexes 0–3 have their own analytics
                    // event, so a fifth banner is opened but not logged.
                    if (index < banners.size())
                    {
                        // 统计
                        switch (index)
                        {
                        case 0:
                            Analytics.getInstance().logClick("fb_banner_01_click");
                            break;
                        case 1:
                            Analytics.getInstance().logClick("fb_banner_02_click");
                            break;
                        case 2:
                            Analytics.getInstance().logClick("fb_banner_03_click");
                            break;
                        case 3:
                            Analytics.getInstance().logClick("fb_banner_04_click");
                            break;
                        }
                        DatasEntity banner = banners.get(index);
                        // The redirect type is compared ignoring case. A native URL that matches
                        // neither pattern below does nothing.
                        if ("native".equalsIgnoreCase(banner.getRedirectType()))
                        {
                            String url = banner.getUrl();
                            if (url.startsWith("ke://lectures/"))
                            {
                                // 打开课程
                                int i = url.indexOf('?');
                                if (i < 0)
                                {
                                    i = url.length();
                                }
                                String id = url.substring("ke://lectures/".length(), i);

                                int lectureId;
                                try
                                {
                                    lectureId = Integer.valueOf(id);
                                }
                                catch (NumberFormatException e)
                                {
                                    // A non-numeric id silently drops the tap.
                                    return;
                                }
                                XiaomiMessageReceiver.fetchLectureAndOpen(
                                        getContext(),
                                        lectureId, true, "banner");
                            }
                            else if (url.equals("tk://jams/latest"))
                            {
                                Analytics.getInstance().logPageEvent(
                                        "mkds_enroll_page", "show",
                                        "from_banner");
                                callback.onEnrollClick();
                            }
                        }
                        else
                        {
                            callback.onUrlClick(banner.getUrl());
                        }

                    }
                }

            };

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs)
    {
        inflater.inflate(R.layout.view_home_banner, this, true);
        bannerContainer = findViewById(R.id.banner_container);
        cycleImageView = (ImageCycleView) findViewById(
                R.id.banner_cycle_image);
        findViewById(R.id.banner_close).setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public final void onClick(View v)
                    {
                        DiskCache.getInstance();
                        // The flag persists in the key-value store, so every later refresh hides
                        // the banner at once.
                        DiskCache.getStorage().keyValueStore.put(
                                "banner.close", true,
                                -1L);
                        hide();
                        Analytics.getInstance().logEvent(getContext(), "fb_banner_close");
                    }
                });
        refresh();
    }

    public final void refresh()
    {
        DiskCache.getInstance();
        // A null stored value counts as not closed; any other value is read through its string
        // form as a boolean.
        KeyValueStore.Entry closeTag = DiskCache.getStorage().keyValueStore.get("banner.close");
        boolean close =
                closeTag.value == null ? false : Boolean.valueOf(closeTag.value.toString());
        if (close)
        {
            hide();
            return;
        }

        BannerManager.getInstance();
        banners = BannerManager.getCachedBanners();
        if (banners == null || banners.size() == 0)
        {
            hide();
            return;
        }

        // Collects image URLs in list order and stops at five, even if more banners are cached.
        ArrayList<String> imageUrls = new ArrayList<String>();
        for (DatasEntity banner : banners)
        {
            imageUrls.add(banner.getImageUrl());
            if (imageUrls.size() == 5)
            {
                break;
            }
        }
        cycleImageView.setImageResources(
                imageUrls,
                imageCycleListener);
        // The container becomes visible only on this path, so a banner hidden earlier reappears
        // after a refresh that finds banners and no close flag.
        bannerContainer.setVisibility(View.VISIBLE);
    }

    public final void hide()
    {
        bannerContainer.setVisibility(View.GONE);
    }

    public static interface BannerCallback
    {
        void onEnrollClick();

        void onUrlClick(String url);
    }
}
