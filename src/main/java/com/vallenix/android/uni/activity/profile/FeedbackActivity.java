/*
 * Collects feedback text, an optional contact and up to four images, then posts them with the user
 * id and app version through SubmitFeedbackApi. Images are uploaded by an UploadImageGroup while
 * the form is open, and the submit button is disabled while any upload runs. A Wi-Fi state
 * receiver resumes uploads once Wi-Fi is connected, and picker and gallery results add or rebuild
 * the images. The exact text "#clear#cache#" clears the data cache instead of submitting, and
 * leaving with text or images first asks for confirmation.
 */
package com.vallenix.android.uni.activity.profile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbAlertDialogFragment;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.common.ui.TouchScrollView;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.image.UploadImageView;

import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.DensityUtils;
import unnamed.DialogClickChecker;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.ReceiverBuilder;
import unnamed.Strings.StringUtils;
import unnamed.UploadImageGroup;
import unnamed.DataCenter;
import unnamed.ClearCacheTask;
import unnamed.AppRuntime;
import unnamed.SubmitFeedbackApi;
import unnamed.UploadConfig;

public class FeedbackActivity extends BaseActivity {
    @ViewId(R.id.view_touch_scroll)
    private TouchScrollView scrollView;
    @ViewId(R.id.btn_select_photo)
    private TextView selectPhotoView;
    @ViewId(R.id.btn_feedback)
    private Button feedbackBtn;
    @ViewId(R.id.container_image)
    private LinearLayout imageContainer;
    @ViewId(R.id.edit_feedback)
    EditText feedbackView;
    @ViewId(R.id.edit_contact)
    EditText contactView;
    UploadImageGroup imageGrid;
    /**
     * Passed to the TouchScrollView so that only touches landing inside the feedback EditText's
     * on-screen bounds are accepted.
     */
    private TouchScrollView.TouchFilter scrollTouchFilter;
    /**
     * Reused two-element buffer holding the feedback view's screen x and y.
     */
    private int[] feedbackLocation;
    private UploadImageGroup.Listener imageListener;
    private BroadcastReceiver wifiReceiver;

    public static class FeedbackExitWarningDialog extends FbAlertDialogFragment {
        @Override
        protected final String getContent() {
            return "辛苦写的反馈不提交？";
        }

        @Override
        protected final String getNegativeButtonText() {
            return "不提交";
        }
    }

    public static class SubmitFeedbackDialog extends FbProgressDialogFragment {
        @Override
        protected final String getMessage() {
            return getResources().getString(R.string.submitting);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.profile_activity_feedback;
    }

    public FeedbackActivity() {
        // Bounds are inclusive. For example, a view at (20, 300) that is 400 wide and 200 high
        // accepts rawX 20 to 420 and rawY 300 to 500.
        scrollTouchFilter = new TouchScrollView.TouchFilter() {
            public final boolean accept(MotionEvent event) {
                feedbackView.getLocationOnScreen(feedbackLocation);
                return event.getRawX() >= feedbackLocation[0] &&
                        event.getRawX() <= feedbackLocation[0] + feedbackView.getWidth() &&
                        event.getRawY() >= feedbackLocation[1] &&
                        event.getRawY() <= feedbackLocation[1] + feedbackView.getHeight();
            }
        };
        // Assigned after the filter object is built, but the filter reads it only when a touch
        // arrives, by which time it is set.
        feedbackLocation = new int[2];

        // Both callbacks recompute the state from isUploading, so the button is re-enabled only
        // once the group reports no upload in progress.
        imageListener = new UploadImageGroup.Listener() {
            public final void onUploadStarted() {
                feedbackBtn.setEnabled(!imageGrid.isUploading());
            }

            public final void onUploadFinished() {
                feedbackBtn.setEnabled(!imageGrid.isUploading());
            }
        };

        // Actions other than the Wi-Fi state change are ignored, and uploads resume only when
        // Wi-Fi is actually connected.
        wifiReceiver = new BroadcastReceiver() {
            public final void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (!action.equals("android.net.wifi.STATE_CHANGE")) {
                    return;
                }
                if (Logger.isWifiConnected((Context)FeedbackActivity.this)) {
                    imageGrid.resumeUpload();
                }
            }
        };
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TouchScrollView.setTouchFilter(scrollView, scrollTouchFilter);
        // imageGrid is created here, and the listener and receiver built in the constructor use it
        // only when their callbacks fire later.
        imageGrid = new UploadImageGroup(this, imageContainer, UploadConfig.forFeedback());
        imageListener.attach(imageGrid);

        FeedbackActivity activity = this;
        selectPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Analytics.getInstance().logClick(activity, "fb_my_problem_add_picture");
                // Counts the image views already in the container, so with four images the picker
                // is not opened and the limit is toasted instead.
                boolean shouldPickImage = imageContainer.getChildCount() < 4;
                if (!shouldPickImage) {
                    DensityUtils.toast(getString(R.string.tip_feedback_image_too_many, Integer.valueOf(4)));
                }
                if (shouldPickImage) {
                    LectureRouter.toImagePicker((Activity)activity);
                }
            }
        });
        feedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logClick(FeedbackActivity.this, "fb_my_problem_submit");
                String content = feedbackView.getText().toString();
                boolean isClearCache = false;
                // Joins the image ids with commas, for example ids a, b, c become "a,b,c"; with no
                // images it stays empty.
                StringBuilder imageIdSb = new StringBuilder("");
                for (int i = 0; i < imageGrid.getImageCount(); ++i) {
                    if (i != 0)
                        imageIdSb.append(",");
                    imageIdSb.append(imageGrid.getImageView(i).getImageId());
                }
                String imageIds = imageIdSb.toString();
                String contact = contactView.getText().toString();

                // Blank text is rejected, and the length limit of 500 applies to the trimmed text
                // while the untrimmed text is what gets sent.
                if (StringUtils.isBlank(content)) {
                    DensityUtils.toast(R.string.tip_feedback_empty);
                } else if (content.trim().length() > 500) {
                    DensityUtils.toast(
                            getString(
                                    R.string.tip_feedback_content_too_long,
                                    Integer.valueOf(500)
                            )
                    );
                } else {
                    // Only an exact match runs ClearCacheTask and skips submission; the same text
                    // with surrounding spaces is submitted as ordinary feedback.
                    if ("#clear#cache#".equals(content)) {
                        DataCenter.getInstance().cacheHolder.getCache().run(new ClearCacheTask());
                        DensityUtils.toast("clear cache!");
                        isClearCache = true;
                    }
                    if (!isClearCache) {
                        int userId = AppRuntime.getInstance().getUser().getId();
                        String version = AppRuntime.getInstance().getPackageInfo().versionName;
                        // On success the activity finishes; on failure it only toasts, so the form
                        // keeps its content for a retry.
                        new SubmitFeedbackApi(content, imageIds, contact, userId, version) {
                            public final void onSuccess(Object rsp) {
                                DensityUtils.toast(R.string.tip_feedback_submit_done);
                                FeedbackActivity.this.finish();
                            }

                            @Override
                            protected final Class<? extends FbProgressDialogFragment> getLoadingDialogClass() {
                                return SubmitFeedbackDialog.class;
                            }

                            @Override
                            public final void onFailed(ApiError error) {
                                DensityUtils.toast(R.string.submit_failed);
                            }
                        }.call(FeedbackActivity.this);
                    }
                }
            }
        });
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        IntentFilter wifiIntent = new IntentFilter();
        wifiIntent.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(wifiReceiver, wifiIntent);
    }

    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // For request 10, a single picked image gets a square view of thumbnail size, is
            // loaded at twice that size and starts uploading at once; a 100-pixel thumb loads at
            // 200 by 200.
            if (requestCode == 10) {
                Uri imageUri = data.getData();
                int previewWidth = UploadImageGroup.getThumbSize();
                UploadImageView imageView = imageGrid.addImageView(previewWidth, previewWidth);
                imageView.loadUri(imageUri.toString(), previewWidth * 2, previewWidth * 2);
                imageGrid.upload(imageView);
            } else if (requestCode == 11) {
                ImageGalleryActivity.ImageGalleryData galleryData;
                try {
                    galleryData = JsonParser.fromJson(
                            data.getStringExtra("image_gallery_data"), ImageGalleryActivity.ImageGalleryData.class
                    );
                    imageGrid.clear();
                    for (int i = 0; i < galleryData.getCount(); ++i) {
                        ImageGalleryActivity.ImageGalleryItem item = galleryData.getItem(i);
                        int previewWidth = UploadImageGroup.getThumbSize();
                        UploadImageView imageView = imageGrid.addImageView(previewWidth, previewWidth);
                        imageView.bind(item, previewWidth, previewWidth);
                    }
                } catch (JsonException e) {
                    // 数据无法解析时忽略
                }
            }
        }
        // Super runs after local handling for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final ReceiverBuilder getReceiverBuilder() {
        // Registers the dialog click action so handleIntent can see clicks from this screen's
        // dialogs.
        return super.getReceiverBuilder().addAction("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Only a click matching FeedbackExitWarningDialog closes the screen; any other intent goes
        // to the base handler.
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED") &&
                new DialogClickChecker(intent).matches(this,
                        FeedbackExitWarningDialog.class)) {
            finish();
        } else {
            super.handleIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Any non-empty text, including whitespace, or at least one image view triggers the exit
        // warning; a filled contact field alone does not.
        boolean hasContent = StringUtils.isNotEmpty(feedbackView.getText().toString());
        boolean hasImage = imageContainer.getChildCount() > 0;
        boolean askWarning = hasContent || hasImage;
        if (askWarning) {
            dialogs.showDialog(FeedbackExitWarningDialog.class, null);
        } else {
            super.onBackPressed();
        }
    }
}
