/*
 * Shows one image that is being or has been uploaded, backed by an ImageGalleryItem that holds its
 * uri, image id, base url, preview url, status and a show-uploaded-icon flag. bind chooses the
 * source. A non-empty uri string goes to loadUri, which reads the shared bitmap cache keyed by the
 * preview url or starts a uri load task. Otherwise loadImageId loads a preview url built from the
 * base url. markUploaded sets UPLOADED and swaps the progress bar for the uploaded icon, and taps
 * on the image go to the ClickDelegate with this view.
 */
package com.vallenix.android.uni.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.AsyncImageView;
import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;

import unnamed.Bootstrap;
import unnamed.ImageUrlUtils;
import unnamed.Logger;

public class UploadImageView extends FbRelativeLayout {

    private static final int placeholderRes;

    public ImageGalleryActivity.ImageGalleryItem item;

    @ViewId(R.id.progress_bar)
    public View progressBar;
    @ViewId(R.id.image_uploaded)
    public ImageView uploadedIcon;
    @ViewId(R.id.async_image)
    private AsyncImageView imageView;

    private ClickDelegate clickDelegate;

    static {
        // Runs once when the class loads, and Bootstrap.init() is called before the placeholder
        // resource id is read.
        Bootstrap.init();
        placeholderRes = R.drawable.vallenix_default_img_bg;
    }

    public UploadImageView(Context context) {
        super(context);
    }

    @Override
    protected final void onInitView(Context context, LayoutInflater inflator, AttributeSet attrs) {
        super.onInitView(context, inflator, attrs);
        inflator.inflate(R.layout.view_upload_image, this, true);
        Injector.inject(this, this);
        final UploadImageView view = this;
        // The listener uses clickDelegate without a check, so setDelegate must be called before
        // the image can be tapped.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDelegate.onClick(view);
            }
        });
        imageView.setAdjustViewBounds(true);
        imageView.setThemeEnable(false, true);

        // A default item exists from construction, IDLE with the uploaded icon enabled, so the
        // load and mark methods work even without bind.
        item = new ImageGalleryActivity.ImageGalleryItem();
        item.setStatus(Status.IDLE);
        item.setShowUploadedIcon(true);
    }

    /**
     * The uri wins whenever it is non-empty. loadImageId marks the item uploaded by itself, so the
     * status check below only matters for uri-backed items that are already UPLOADED.
     */
    public final void bind(ImageGalleryActivity.ImageGalleryItem data, int w, int h) {
        item = data;
        if (!TextUtils.isEmpty(data.getUriString())) {
            loadUri(data.getUriString(), w, h);
        } else {
            loadImageId(data.getImageId(), data.getBaseUrl(), w, h);
        }
        if (data.getStatus() == Status.UPLOADED) {
            markUploaded(data.getImageId());
        }
    }

    public final void loadUri(String uriString, int width, int height) {
        item.setUriString(uriString);
        Uri uri = Uri.parse(uriString);

        AsyncImageView imageView = this.imageView;
        imageView.setPreviewImage(placeholderRes);
        imageView.sourceType = AsyncImageView.SourceType.URI;
        // Built from the uri and the target size; it is the cache key below and is saved on the
        // item.
        String previewUrl = ImageUrlUtils.buildPreviewUrl(uri.toString(), width, height, false);
        // use the cached bitmap if present, otherwise load from the uri
        Bitmap bitmap = AsyncImageView.getBitmapCache().getBitmap(previewUrl);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // true reaches the loaded callback as modifyParams; CenterCropOnLoad, for example,
            // then switches to center crop.
            imageView.notifyImageLoaded(true);
        } else {
            imageView.startTask(imageView.new UriLoadTask(imageView, uri, width, height, false));
        }

        item.setPreviewUrl(previewUrl);
    }

    /**
     * The preview url depends only on baseUrl and the size, and imageId is just recorded; because
     * markUploaded follows, an item loaded this way always ends up UPLOADED.
     */
    public final void loadImageId(String imageId, String baseUrl, int width, int height) {
        item.setImageId(imageId);
        item.setBaseUrl(baseUrl);

        String previewUrl = ImageUrlUtils.buildPreviewUrl(baseUrl, width, height, false);
        AsyncImageView imageView = this.imageView;
        imageView.setPreviewImage(placeholderRes);
        imageView.loadUrl(previewUrl);
        item.setPreviewUrl(previewUrl);

        markUploaded(imageId);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageLoadedCallback(AsyncImageView.ImageLoadedCallback imageLoadedCallback) {
        imageView.setImageLoadedCallback(imageLoadedCallback);
    }

    /**
     * This writes to the current item only; bind replaces the item, so call it after bind for it
     * to affect the bound data.
     */
    public void setShowUploadedIcon(boolean show) {
        item.setShowUploadedIcon(show);
    }

    public Uri getUri() {
        return TextUtils.isEmpty(item.getUriString()) ? null : Uri.parse(item.getUriString());
    }

    public String getImageId() {
        return item.getImageId();
    }

    public ImageGalleryActivity.ImageGalleryItem getData() {
        return item;
    }

    /**
     * The icon swap depends on the item's flag; with the flag off, the status and id still change
     * but the progress bar and icon keep their visibility.
     */
    public final void markUploaded(String imageId) {
        this.item.setStatus(Status.UPLOADED);
        if (item.isShowUploadedIcon()) {
            progressBar.setVisibility(View.GONE);
            uploadedIcon.setVisibility(View.VISIBLE);
        }
        item.setImageId(imageId);
    }

    public static final class Status {
        public static final int IDLE = 1;
        public static final int UPLOADING = 2;
        public static final int UPLOADED = 3;

        private static final int[] ALL_VALUES;
        static  {
            ALL_VALUES = new int[] {IDLE, UPLOADING, UPLOADED};
        }

        protected Status() {}
    }


    /**
     * A loaded callback that sets CENTER_CROP only when modifyParams is true; with false the view
     * keeps its scale type.
     */
    public static final class CenterCropOnLoad implements AsyncImageView.ImageLoadedCallback {

        private ImageView imageView;

        public CenterCropOnLoad(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public final void onImageLoaded(boolean modifyParams) {
            if (modifyParams) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }


    public void setDelegate(ClickDelegate delegate) {
        this.clickDelegate = delegate;
    }

    @Override
    public final void onThemeChanged() {
        super.onThemeChanged();
        getThemePlugin().applyImageResource(uploadedIcon, R.drawable.icon_upload_success);
    }

    public interface ClickDelegate {
        public void onClick(UploadImageView view);
    }
}
