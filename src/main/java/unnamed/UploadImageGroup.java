package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;
import com.vallenix.android.uni.ui.image.UploadImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The images of a form in a row of tiles, each uploaded as soon as it is added: the server
 * answers the image's id, which the tile keeps. A tile whose upload failed is uploaded again by
 * {@link #resumeUpload()}. The {@link Listener} hears when uploads start and end.
 */
public class UploadImageGroup {

    /** Told when an upload starts and when it ends; {@link #attach} joins it to a group. */
    public abstract static class Listener {

        public void attach(UploadImageGroup group) {
            group.listener = this;
        }

        public abstract void onUploadStarted();

        public abstract void onUploadFinished();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final LinearLayout container;
    private final UploadConfig config;
    private final List<UploadImageView> imageViews = new ArrayList<>();
    private int uploading;
    Listener listener;

    public UploadImageGroup(Activity activity, LinearLayout container, UploadConfig config) {
        this.activity = activity;
        this.container = container;
        this.config = config;
    }

    /** The side of a tile, in pixels. */
    public static int getThumbSize() {
        return DensityUtils.dp2px(64);
    }

    /** A new tile of that size at the end of the row. */
    public UploadImageView addImageView(int width, int height) {
        UploadImageView view = new UploadImageView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.rightMargin = DensityUtils.dp2px(8);
        container.addView(view, params);
        imageViews.add(view);
        // A tap opens the row in the gallery, which answers request 11 with the images it keeps.
        view.setDelegate(new UploadImageView.ClickDelegate() {
            @Override
            public void onClick(UploadImageView clicked) {
                UploadImageManager.openGallery(activity, imageViews, imageViews.indexOf(clicked));
            }
        });
        return view;
    }

    public int getImageCount() {
        return imageViews.size();
    }

    public UploadImageView getImageView(int index) {
        return imageViews.get(index);
    }

    public boolean isUploading() {
        return uploading > 0;
    }

    /** Removes every tile. */
    public void clear() {
        imageViews.clear();
        container.removeAllViews();
    }

    /** Uploads the tile's image; the tile keeps the id the server gives it. */
    public void upload(final UploadImageView view) {
        final Uri uri = view.getUri();
        if (uri == null || imageViews.size() > config.maxCount) {
            return;
        }
        setStatus(view, UploadImageView.Status.UPLOADING);
        uploading++;
        if (listener != null) {
            listener.onUploadStarted();
        }
        new Thread(() -> {
            String imageId = null;
            try {
                imageId = new UploadApi(config.path, read(uri)).syncCall(null);
            } catch (Exception e) {
                Logger.logException(this, e);
            }
            final String id = imageId;
            MAIN.post(() -> {
                uploading--;
                if (id != null) {
                    view.markUploaded(id);
                    setStatus(view, UploadImageView.Status.UPLOADED);
                } else {
                    setStatus(view, UploadImageView.Status.IDLE);
                }
                if (listener != null) {
                    listener.onUploadFinished();
                }
            });
        }).start();
    }

    /** Uploads again the tiles whose upload failed. */
    public void resumeUpload() {
        for (UploadImageView view : new ArrayList<>(imageViews)) {
            if (view.getImageId() == null && view.getUri() != null && statusOf(view) != UploadImageView.Status.UPLOADING) {
                upload(view);
            }
        }
    }

    private static int statusOf(UploadImageView view) {
        ImageGalleryActivity.ImageGalleryItem item = view.getData();
        return item == null ? UploadImageView.Status.IDLE : item.getStatus();
    }

    private static void setStatus(UploadImageView view, int status) {
        ImageGalleryActivity.ImageGalleryItem item = view.getData();
        if (item != null) {
            item.setStatus(status);
        }
    }

    private byte[] read(Uri uri) throws IOException {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Posts the image's bytes; the answer's data is the image's id. */
    private static final class UploadApi extends ProgressRequestTask<String> {
        private final byte[] image;

        UploadApi(String path, byte[] image) {
            super(path, FormParams.EMPTY_FORM_INSTANCE);
            this.image = image;
        }

        @Override
        protected String getMethod() {
            return "POST";
        }

        @Override
        protected RequestBody createRequestBody() {
            return RequestBody.create(MediaType.parse("image/*"), image);
        }

        @Override
        protected String parseData(JsonElement data) {
            return data == null ? null : data.getAsString();
        }
    }
}
