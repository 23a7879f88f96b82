/*
 * A screen where the user writes feedback, attaches images and optionally leaves contact details,
 * then submits it all in one request. Picked images live in the grid adapter. The system picker
 * adds to that list, and the routed image viewer can replace it, with both results coming back
 * through onActivityResult. On submit, each image is uploaded first and the returned URL lists are
 * joined into one comma-separated string. That string is posted with the text, the contact, the
 * current course id, the app version and the device info JSON, while a progress dialog stays up.
 * When opened with a non-empty feedContent, the screen switches to a correction title and hint,
 * and that text is prefixed to what the user typed.
 */
package com.vallenix.android.zjsetting.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.data.PhoneInfo;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zjsetting.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyChecker;
import unnamed.FeedbackProvider;
import unnamed.CollectionUtils;
import unnamed.ImageGridAdapter;
import unnamed.StringUtils;
import unnamed.FileNames;
import unnamed.RouteRequest;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import unnamed.Router;
import unnamed.Observable;
import unnamed.ImageUploadClient;
import retrofit2.http.Headers;
import unnamed.UploadHost;
import unnamed.Callback2;
import unnamed.QuizInfo;
import retrofit2.http.POST;
import unnamed.EventLogger;
import unnamed.CourseManager;

@Route("/feedback")
public class ZJFeedbackActivity extends BaseActivity {

    /**
     * The request codes tell the two results apart in onActivityResult: the pick code is used for
     * the system image picker and the preview code for the routed image viewer.
     */
    private static final int CODE_PICK_IMAGE = 1999;
    private static final int CODE_PREVIEW_IMAGE = 1997;
    /**
     * IMAGE_MAX_COUNT is checked only when the add-image callback fires. MAX_TEXT_LENGTH is used
     * here only as the right-hand number of the word-counter label.
     */
    public static final int IMAGE_MAX_COUNT = 3;
    public static final int MAX_TEXT_LENGTH = 500;

    @BindView
    public TitleBar titleBar;
    /**
     * The router fills this from the request parameters. It is concatenated with no separator in
     * front of the user's trimmed text in doSubmit.
     */
    @RequestParam
    public String feedContent = "";

    /**
     * Holds the attached images. Reads go through copyImages, and every change builds a full new
     * list and passes it to setImages.
     */
    public ImageGridAdapter imageAdapter;
    @BindView
    public EditText feedbackText;
    @BindView
    public RecyclerView imageList;
    @BindView
    public EditText contactText;
    @BindView
    public Button submitFeedback;
    @BindView
    public TextView viewWordsNum;

    @Override
    public int getLayoutResId() {
        return R.layout.zjsetting_feedback_activity;
    }

    /**
     * A viewer result replaces the whole image list with the list in the result extra, so
     * deletions made in the viewer take effect. A picker result appends one image whose path is
     * the returned Uri string; for example, 2 images plus a pick gives 3. Any other result is
     * passed to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == CODE_PREVIEW_IMAGE && resultCode == Activity.RESULT_OK) {
            imageAdapter.setImages((ArrayList<Image>) data.getSerializableExtra(Image.class.getName()));
        } else if (requestCode == CODE_PICK_IMAGE
                && resultCode == Activity.RESULT_OK
                && data != null
                && data.getData() != null) {
            // Works on a copy and then calls setImages, so the adapter is handed a complete new
            // list rather than having its own list mutated.
            ArrayList<Image> images = imageAdapter.copyImages();
            Image image = new Image();
            image.setPath(data.getData().toString());
            images.add(image);
            imageAdapter.setImages(images);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back leaves at once only when the text is empty and no images are attached. Otherwise a
     * confirm dialog appears, and its positive button finishes the screen, discarding the draft.
     * The text check is not trimmed, so whitespace-only text still brings up the dialog.
     */
    @Override
    public void onBackPressed() {
        if (StringUtils.isEmpty(feedbackText.getText().toString())
                && imageAdapter.copyImages().size() == 0) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.dialogManager(dialogManager);
            builder.message("辛苦写的反馈不提交？");
            builder.positiveButton("不保存");
            builder.listener(new AlertDialog.DialogListener() {
                @Override
                public void onPositiveClick() {
                    finish();
                }
            });
            builder.build().show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add-image callback: with 3 images already attached it shows a toast with the limit and
        // stops; otherwise it opens ACTION_PICK filtered to images. The position argument is not
        // used.
        Callback2<Integer> onAddImages =
                new Callback2<Integer>() {
                    @Override
                    public void accept(Integer position) {
                        if (imageAdapter.copyImages().size() >= IMAGE_MAX_COUNT) {
                            ToastUtils.showShort(String.format("每条反馈最多添加%s张图片~", IMAGE_MAX_COUNT));
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        ZJFeedbackActivity.this.startActivityForResult(intent, CODE_PICK_IMAGE);
                    }
                };

        // Tapping an image opens the viewer at that index with the delete action and the current
        // list, using the preview request code so the edited list returns to onActivityResult.
        imageAdapter =
                new ImageGridAdapter(
                        new Callback2<Integer>() {
                            public void accept(Integer index) {
                                Router router = Router.getInstance();
                                RouteRequest.Builder builder = new RouteRequest.Builder();
                                builder.setPath("/moment/images/view");
                                builder.addParam("action", "delete");
                                builder.addParam("images", imageAdapter.copyImages());
                                builder.addParam("initIndex", index);
                                builder.setRequestCode(CODE_PREVIEW_IMAGE);
                                router.open(ZJFeedbackActivity.this, builder.build());
                            }
                        },
                        onAddImages);
        imageList.setAdapter(imageAdapter);
        ImageGridAdapter.setupGrid(imageList, 3);

        // Submitting runs doSubmit first and then reports the click to the analytics auto-track
        // helper.
        submitFeedback.setOnClickListener(
                v -> {
                    doSubmit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

        // The text starts empty, so the button starts disabled. After that, the watcher added in
        // bindWordCounter keeps it in sync.
        updateSubmitButton();

        bindWordCounter();

        // Correction mode: changes the title, logs an event and swaps the input hint.
        if (!TextUtils.isEmpty(feedContent)) {
            titleBar.setTitle("纠错");
            EventLogger.logEventWithId(60012200L);
            feedbackText.setHint("请您详细描述题目错误内容，帮助小白鹿更快优化题目");
        }
    }

    /**
     * The button is enabled and given the active background only when the text length is above 0,
     * counting whitespace. The image count is not checked here, although doSubmit would accept
     * image-only feedback.
     */
    public final void updateSubmitButton() {
        if (feedbackText.getText().length() > 0) {
            submitFeedback.setBackgroundResource(R.drawable.zjsetting_rec_3cfc7c);
            submitFeedback.setEnabled(true);
        } else {
            submitFeedback.setBackgroundResource(R.drawable.zjsetting_rec_d5d8db);
            submitFeedback.setEnabled(false);
        }
    }

    /**
     * After each edit, rebuilds the label as "<length> / 500" and colors only the length part. For
     * example, 12 typed characters show "12 / 500". It then re-evaluates the submit button.
     */
    public final void bindWordCounter() {
        feedbackText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}

                    @Override
                    public void afterTextChanged(Editable s) {
                        SpanUtils spanUtils = new SpanUtils();
                        spanUtils.append(String.valueOf(s.length()));
                        spanUtils.setForegroundColor(getResources().getColor(R.color.zjcommon_3c464f));
                        spanUtils.append(" / ");
                        spanUtils.append(String.valueOf(MAX_TEXT_LENGTH));
                        viewWordsNum.setText(spanUtils.create());

                        ZJFeedbackActivity.this.updateSubmitButton();
                    }
                });
    }

    public final void doSubmit() {
        // Rejects the submission only when the trimmed text is empty and no images are attached.
        if (feedbackText.getText().toString().trim().length() == 0
                && imageAdapter.copyImages().size() == 0) {
            ToastUtils.showShort("反馈内容不能为空");
            return;
        }

        // For example, feedContent "Q1:" and typed text " wrong " give the content "Q1:wrong".
        final String content = feedContent + feedbackText.getText().toString().trim();
        dialogManager.showProgress(ZJFeedbackActivity.this, "正在上传图片");
        // Uploads each image path to the upload host's images endpoint, collects the per-image
        // results into one list, and only then, in concatMap, sends the feedback request.
        Observable.fromIterable(imageAdapter.copyImages())
                .flatMap(
                        image ->
                                ImageUploadClient.uploadImage(
                                        image.getPath(), UploadHost.getBaseUrl() + "/android/images"))
                .toList()
                .subscribeOnIo()
                .concatMap(
                        lists -> {
                            // The progress message switches from uploading to submitting before
                            // the feedback request goes out.
                            dialogManager.showProgress(ZJFeedbackActivity.this, "正在提交");
                            // join all uploaded image urls with commas
                            StringBuilder sb = new StringBuilder();
                            // Empty per-image lists are skipped and the trailing comma is removed.
                            // For example, [["a"], [], ["b","c"]] gives "a,b,c".
                            if (!CollectionUtils.isEmpty(lists)) {
                                for (List<String> strings : lists) {
                                    if (EmptyChecker.isEmptyCollection(strings)) continue;
                                    for (String string : strings) {
                                        sb.append(string).append(",");
                                    }
                                }
                                if (sb.length() > 0) {
                                    sb.deleteCharAt(sb.length() - 1);
                                }
                            }
                            // The contact is trimmed, the course id is taken from the current
                            // course, and the device info is sent as JSON built from PhoneInfo.
                            return FeedbackProvider.provide()
                                    .requestFeedback(
                                            content,
                                            sb.toString(),
                                            contactText.getText().toString().trim(),
                                            CourseManager.getInstance()
                                                    .getCurrentCourse()
                                                    .getId(),
                                            FbAppConfig.getInstance().getVersion(),
                                            FileNames.toJson(PhoneInfo.build()));
                        })
                .subscribe(
                        new ApiObserverNew<QuizInfo<Void>>() {
                            // On failure the base handling runs and the progress dialog is
                            // dismissed. The screen stays open with the draft intact, so the user
                            // can submit again.
                            @Override
                            public void onFailed(Throwable e) {
                                super.onFailed(e);
                                dialogManager.dismissProgress();
                            }

                            @Override
                            public void onSuccess(QuizInfo<Void> data) {
                                dialogManager.dismissProgress();
                                ToastUtils.showShort("已提交");
                                finish();
                            }
                        });
    }

    /**
     * Form-encoded POST of the feedback fields. The parameter order matches the arguments passed
     * in doSubmit.
     */
    public interface FeedbackApi {
        @POST("/android/feedback")
        @Headers("Content-Type:application/x-www-form-urlencoded")
        @FormUrlEncoded
        Observable<QuizInfo<Void>> requestFeedback(
                @Field("content") String content,
                @Field("images") String images,
                @Field("contact") String contact,
                @Field("courseId") int courseId,
                @Field("version") String version,
                @Field("deviceInfo") String deviceInfo);
    }
}
