/*
 * Pages through a list of images full screen, one GalleryImageFragment per page, and can return an
 * edited list to the caller. onCreate parses ImageGalleryData from the "image_gallery_data" JSON
 * extra and opens the pager at its index. The fragments call back into onDelete and onSave.
 * Deleting shifts the array, makes the adapter rebuild its pages and marks the data as modified,
 * so that back returns the remaining list as JSON with RESULT_OK.
 */
package com.vallenix.android.uni.activity.addon;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.WindowManager;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.fragment.GalleryImageFragment;

import unnamed.DensityUtils;
import unnamed.ImageCache;
import unnamed.ImageSaver;
import unnamed.ImageUrlUtils;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.Logger;

/**
 * Shows gallery images in a view pager.
 */
public class ImageGalleryActivity extends BaseActivity implements GalleryImageFragment.GalleryImageListener {

    /**
     * One image, given either by a local uri or by a remote id and urls; every field travels with
     * the item into its page fragment and back out in the returned JSON.
     */
    public static class ImageGalleryItem extends BaseData {
        // local image uri.
        private String uriString;
        // remote image id.
        private String imageId;
        // base url for remote image.
        private String baseUrl;
        // preview url for remote image.
        private String previewUrl;
        // image status.
        private int status;
        // whether show uploaded icon on this image.
        private boolean showUploadedIcon;

        public String getUriString() {
            return uriString;
        }

        public void setUriString(String uriString) {
            this.uriString = uriString;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isShowUploadedIcon() {
            return showUploadedIcon;
        }

        public void setShowUploadedIcon(boolean showUploadedIcon) {
            this.showUploadedIcon = showUploadedIcon;
        }
    }

    /**
     * Fixed-capacity array of items with a live count in size. index serves both as the next slot
     * for addItem and as the page to open, so a start page set before adding is overwritten as
     * items are added.
     */
    public static class ImageGalleryData extends  BaseData{

        private int size;
        private int index;
        private ImageGalleryItem[] items;

        public ImageGalleryData() {
        }

        public ImageGalleryData(int size) {
            this.size = size;
            this.items = new ImageGalleryItem[size];
            this.index = 0;
        }

        /**
         * Accepts at most the constructed size; one more item throws
         * ArrayIndexOutOfBoundsException.
         */
        public void addItem(ImageGalleryItem item) {
            this.items[index] = item;
            index++;
        }

        /**
         * Linear scan over the first size slots using each item's equals; the result is -1 when
         * nothing matches, which the adapter turns into POSITION_NONE.
         */
        public int indexOfItem(ImageGalleryItem item) {
            for (int i = 0; i < size; ++i) {
                if (items[i].equals(item)) {
                    return i;
                }
            }
            return -1;
        }

        public int getCount() {
            return size;
        }

        public ImageGalleryItem getItem(int i) {
            return items[i];
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Shifts later items left by one and shrinks size, while the array length stays the same.
         * Example: with size 3, removing 1 copies items[2] into items[1] and leaves size 2.
         * Out-of-range indexes are ignored.
         */
        public void removeItem(int index) {
            if (size <= 0 || index < 0 || index >= size) {
                return;
            }
            for (int i = index; i < size - 1; ++i) {
                items[i] = items[i + 1];
            }
            --size;
        }
    }

    @ViewId(R.id.view_pager)
    public ViewPager viewPager;

    public ImageGalleryPagerAdapter adapter;

    private ImageGalleryData data;
    private boolean deletable;
    private boolean savable;

    private boolean modified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        String dataJson = getIntent().getStringExtra("image_gallery_data");
        try {
            data = JsonParser.parse(dataJson, ImageGalleryData.class);
        } catch (JsonException e) {
            finish();
            return;
        }
        if (!getIntent().getBooleanExtra("rotatable", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        deletable = getIntent().getBooleanExtra("deletable", false);
        savable = getIntent().getBooleanExtra("savable", false);

        adapter = new ImageGalleryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // setCurrentItem runs after setAdapter, so the pager already has pages to move to.
        viewPager.setCurrentItem(data.getIndex());
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_image_gallery;
    }

    public final class ImageGalleryPagerAdapter extends
            FragmentStatePagerAdapter {

        private ImageGalleryActivity activity;

        public ImageGalleryPagerAdapter(FragmentManager fm) {
            super(fm);
            activity = ImageGalleryActivity.this;
        }

        @Override
        public final int getCount() {
            return activity.data.getCount();
        }

        @Override
        public final Fragment getItem(int position) {
            return GalleryImageFragment.newInstance(activity.data.getItem(position), activity.deletable, activity.savable);
        }

        /**
         * Called after notifyDataSetChanged. A fragment whose item was removed gets POSITION_NONE
         * and is dropped, while the others move to their new positions.
         */
        @Override
        public final int getItemPosition(Object object) {
            GalleryImageFragment fragment = (GalleryImageFragment) object;
            int position = activity.data.indexOfItem(fragment.item);
            return position < 0 ? POSITION_NONE : position;
        }
    }

    @Override
    public final void onDelete() {
        modified = true;
        // The callback carries no position, so the deleted image is taken to be the page on
        // screen.
        int index = viewPager.getCurrentItem();
        data.removeItem(index);
        adapter.notifyDataSetChanged();
        // Emptying the list leaves the gallery through onBackPressed, which returns the empty list
        // because modified is already set.
        if (data.getCount() == 0) {
            onBackPressed();
        }
        DensityUtils.showToast("图片已删除");
    }

    @Override
    public final void onSave(ImageGalleryItem item) {
        // Saves the bitmap that the memory cache holds under the item's base url resized to
        // 1024x1024.
        String url = ImageUrlUtils.resize(item.getBaseUrl(), 1024, 1024, true);
        ImageSaver.saveImage(this, ImageCache.getInstance().get(url));
    }

    @Override
    public void onBackPressed() {
        // Unchanged data takes the default back path and sets no result here.
        if (modified) {
            Intent intent = new Intent();
            intent.putExtra("image_gallery_data", data.writeJson());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
