/*
 * Shows one image full screen from the "url" extra, either from the in-memory ImageCache or
 * through ImageRequestApi under a loading dialog, and reports in its result how long it was on
 * screen. A downloaded bitmap is shown, put in the memory cache and then in DiskCache. A null
 * bitmap, a 404 or an onFailure call shows a toast and closes the screen. onResume, onPause and
 * finish share resumeTime and lifeTime to add up visible time. Cancelling the loading dialog
 * arrives as a DIALOG_CANCELED broadcast that also closes the screen.
 */
package com.vallenix.android.uni.activity.addon;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.uni.ui.image.TouchImageView;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;

import java.io.IOException;

import unnamed.ApiError;
import unnamed.ApiException;
import unnamed.DensityUtils;
import unnamed.DialogIntentParser;
import unnamed.DiskCache;
import unnamed.ImageCache;
import unnamed.ImageRequestApi;
import unnamed.ImageSaver;
import unnamed.Logger;
import unnamed.ReceiverBuilder;

public class ImageActivity extends BaseActivity {

    /**
     * Loading dialog whose message is the loading_image string; its class identifies it when it is
     * shown, dismissed and matched against cancel broadcasts.
     */
    public static class LoadingImageDialog extends ProgressDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(R.string.loading_image);
        }
    }

    @ViewId(R.id.view_touch_image)
    TouchImageView imageView;

    @ViewId(R.id.image_cover)
    protected View imageCover;

    @ViewId(R.id.text_save)
    private TextView saveView;

    /**
     * Same key for the request, the memory cache and the disk cache; the anonymous request class
     * reads it through activity.
     */
    String url;
    /**
     * Milliseconds the screen has been visible, summed over resume/pause spans and carried across
     * re-creation in the saved state.
     */
    private long lifeTime;
    /**
     * Wall-clock time of the last onResume, or 0 while not counting, so that a span is never added
     * twice.
     */
    private long resumeTime;
    private boolean savable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        url = getIntent().getStringExtra("url");
        // 0 means no cover color was given, so the layout's background stays.
        int color = getIntent().getIntExtra("cover_color", 0);
        if (color != 0) {
            imageCover.setBackgroundColor(color);
        }
        if (!getIntent().getBooleanExtra("rotatable", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        savable = getIntent().getBooleanExtra("savable", false);

        // Restores the time counted before re-creation, so the total keeps growing rather than
        // restarting.
        if (savedInstanceState != null) {
            lifeTime = savedInstanceState.getLong("life_time", 0L);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the bitmap up at click time; the button only becomes visible right after a
                // cache hit or a put under this url.
                ImageSaver.saveImage(ImageActivity.this, ImageCache.getInstance().get(url));
            }
        });
        if (url == null) {
            finish();
        } else {
            // A memory-cache hit shows the image at once and skips both the loading dialog and the
            // request.
            Bitmap bitmap = ImageCache.getInstance().get(url);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                showSaveButton();
                return;
            }

            loaderConfig.show(LoadingImageDialog.class, null);

            new ImageRequestApi(url) {
                private final ImageActivity activity = ImageActivity.this;

                @Override
                protected final void onSuccess(Object result) {
                    Bitmap data = (Bitmap) result;
                    // A successful call with no bitmap is treated like a server error.
                    if (data == null) {
                        Logger.debug(getTag(), "GetImageApi null, url=" + activity.url);
                        DensityUtils.showToast(R.string.tip_load_failed_server_error);
                        activity.finish();
                    } else {
                        activity.imageView.setImageBitmap(data);
                        ImageCache.getInstance().put(activity.url, data);
                        activity.showSaveButton();
                        // Disk caching comes last and an IOException is only logged, so the image
                        // stays on screen.
                        try {
                            DiskCache.prepare();
                            DiskCache.getInstance().put(activity.url, data);
                        } catch (IOException e) {
                            Logger.logError(getTag(), e);
                        }
                    }
                }

                @Override
                protected final boolean handleError(ApiException e) {
                    // Returning true marks a 404 as handled here; every other error goes to the
                    // parent's handling.
                    if (Logger.getStatusCode(e) == 404) {
                        DensityUtils.showToast(R.string.error_image_not_exists);
                        activity.finish();
                        return true;
                    }
                    return super.handleError(e);
                }

                @Override
                protected final void onFailure(ApiError error) {
                    Logger.error(getTag(), "GetImageApi failed, url=" + activity.url, error);
                    DensityUtils.showToast(R.string.tip_load_failed_server_error);
                    activity.finish();
                }

                @Override
                protected final void hideLoadingDialog() {
                    activity.loaderConfig.dismiss(LoadingImageDialog.class);
                }
            }.execute(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("life_time", lifeTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Example: resumed at 10,000 ms and paused at 13,500 ms adds 3,500 to lifeTime; resetting
        // resumeTime to 0 stops a later finish from adding the same span again.
        if (resumeTime != 0) {
            lifeTime += System.currentTimeMillis() - resumeTime;
            resumeTime = 0;
        }
    }

    final void showSaveButton() {
        if (savable) {
            saveView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Finishing while still resumed closes the open span here, because onPause runs only after
        // finish.
        if (resumeTime != 0) {
            lifeTime += System.currentTimeMillis() - resumeTime;
            resumeTime = 0;
        }
        intent.putExtra("life_time", lifeTime);
        // The result is RESULT_OK with the visible time under "life_time" whether or not the image
        // loaded.
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_image;
    }

    @Override
    public final ReceiverBuilder getReceiverFilter() {
        return super.getReceiverFilter().add("DIALOG_CANCELED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Only a cancel of the loading dialog ends the screen; cancels of other dialogs are
        // ignored.
        if (intent.getAction().equals("DIALOG_CANCELED")) {
            DialogIntentParser parser = new DialogIntentParser(intent);
            if (parser.matches(this, LoadingImageDialog.class)) {
                finish();
            }
        } else {
            super.handleIntent(intent);
        }
    }

}
