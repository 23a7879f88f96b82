package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.ViewGroup;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;
import com.vallenix.android.uni.ui.image.UploadImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The images attached to a note being edited: their thumbnails in a container, and their upload
 * to the server, one request per image, each image marked uploaded with the id the server gives.
 * A click on a thumbnail opens the gallery screen (request code 11), which hands back the list.
 */
public class UploadImageManager {

    /** The request code the gallery screen answers with. */
    private static final int REQUEST_GALLERY = 11;
    /** The side of a thumbnail, in dp. */
    private static final int IMAGE_SIZE_DP = 70;

    /** Told when an image is added or uploaded, or images are removed. */
    public abstract static class Listener {

        public void attach(UploadImageManager manager) {
            manager.listener = this;
        }

        public abstract void onImageChanged();

        public abstract void onImageRemoved();

        public abstract int getCourseId();
    }

    public final List<UploadImageView> imageViews = new ArrayList<>();

    private final FbActivity activity;
    private final ViewGroup container;
    private final String uploadUrl;
    private Listener listener;

    public UploadImageManager(FbActivity activity, ViewGroup container, String uploadUrl) {
        this.activity = activity;
        this.container = container;
        this.uploadUrl = uploadUrl;
    }

    /** The side of a thumbnail in pixels. */
    public static int getImageSize() {
        return Math.round(IMAGE_SIZE_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    public int getImageCount() {
        return imageViews.size();
    }

    /** A new thumbnail of that size, added to the container and the list. */
    public UploadImageView newImageView(int width, int height) {
        final UploadImageView view = new UploadImageView(activity);
        view.setDelegate(new UploadImageView.ClickDelegate() {
            @Override
            public void onClick(UploadImageView clicked) {
                openGallery(activity, imageViews, imageViews.indexOf(clicked));
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(width, height));
        imageViews.add(view);
        return view;
    }

    /** Starts the upload of a thumbnail's image that is not uploaded yet. */
    public void addImageView(UploadImageView view) {
        upload(view);
        notifyChanged();
    }

    /** Starts the upload of every image that is neither uploaded nor uploading. */
    public void startUpload() {
        for (UploadImageView view : imageViews) {
            upload(view);
        }
    }

    /** Whether an image is still being uploaded. */
    public boolean isUploading() {
        for (UploadImageView view : imageViews) {
            if (view.getData().getStatus() == UploadImageView.Status.UPLOADING) {
                return true;
            }
        }
        return false;
    }

    /** Whether every image is uploaded. */
    public boolean isReady() {
        for (UploadImageView view : imageViews) {
            if (view.getData().getStatus() != UploadImageView.Status.UPLOADED) {
                return false;
            }
        }
        return true;
    }

    /** The images as the gallery screen takes them. */
    public ImageGalleryActivity.ImageGalleryData getGalleryData() {
        return getGalleryData(imageViews);
    }

    /** These thumbnails' images as the gallery screen takes them. */
    static ImageGalleryActivity.ImageGalleryData getGalleryData(List<UploadImageView> views) {
        ImageGalleryActivity.ImageGalleryData data = new ImageGalleryActivity.ImageGalleryData(views.size());
        for (UploadImageView view : views) {
            data.addItem(view.getData());
        }
        data.setIndex(0);
        return data;
    }

    /** Removes every thumbnail. */
    public void clear() {
        boolean removed = !imageViews.isEmpty();
        for (UploadImageView view : imageViews) {
            container.removeView(view);
        }
        imageViews.clear();
        if (removed && listener != null) {
            listener.onImageRemoved();
        }
    }

    /** Opens these thumbnails in the gallery screen at that index; it answers with request code 11. */
    static void openGallery(Activity activity, List<UploadImageView> views, int index) {
        ImageGalleryActivity.ImageGalleryData data = getGalleryData(views);
        data.setIndex(Math.max(index, 0));
        Intent intent = new Intent(activity, ImageGalleryActivity.class)
                .putExtra("image_gallery_data", JsonParser.toJson(data))
                .putExtra("deletable", true);
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onImageChanged();
        }
    }

    private void upload(final UploadImageView view) {
        int status = view.getData().getStatus();
        final Uri uri = view.getUri();
        if (status == UploadImageView.Status.UPLOADED || status == UploadImageView.Status.UPLOADING
                || uri == null) {
            return;
        }
        final File file = FileUtils.uriToFile(uri);
        if (file == null) {
            return;
        }
        view.getData().setStatus(UploadImageView.Status.UPLOADING);
        new BaseApi<RequestMode, String>(uploadUrl, RequestMode.GET) {
            @Override
            protected String getMethod() {
                return "POST";
            }

            @Override
            protected RequestBody createRequestBody() {
                return new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("image", file.getName(),
                                RequestBody.create(MediaType.parse("image/*"), file))
                        .build();
            }

            @Override
            protected String parseResponse(String json) throws DecodeResponseException {
                try {
                    return JsonParser.getGson().fromJson(json, String.class);
                } catch (RuntimeException e) {
                    throw new DecodeResponseException(e);
                }
            }

            @Override
            protected void onSuccess(String imageId) {
                view.markUploaded(imageId);
                notifyChanged();
            }

            @Override
            protected void onFailed(ApiError error) {
                view.getData().setStatus(UploadImageView.Status.IDLE);
                Logger.logException(UploadImageManager.this, error);
                notifyChanged();
            }
        }.call(activity);
    }
}
