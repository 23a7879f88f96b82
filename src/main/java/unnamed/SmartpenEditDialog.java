/*
 * Shows a smartpen answer bitmap with cancel and save buttons. On save, a progress dialog appears
 * and an Rx chain runs: it writes the bitmap as a JPEG temp file named by exercise and question
 * ids, gets upload info from QuizSetApi and PUTs the bytes to the returned URL. After the upload
 * it copies the bucket, path and download URL into the answer and hands the answer to
 * onAnswerUpdated. The chain works on IO threads and delivers the resulting QuizInfo on the main
 * thread to SmartpenAnswerEditDialog$1 together with the host activity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.question.data.answer.SmartpenAnswer;
import com.vallenix.android.business.tiku.common.Api;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.network.dns.HttpDns;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.databinding.QuestionSmartpenEditDialogBinding;
import com.vallenix.android.question.common.dialog.SmartpenAnswerEditDialog$1;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 智能笔手写答案编辑弹窗：确认后上传答案图片，并把上传信息写回答案。
 */
public class SmartpenEditDialog extends BaseDialog {
    public QuestionSmartpenEditDialogBinding binding;
    public long exerciseId;
    public long questionId;
    public SmartpenAnswer answer;

    /**
     * Turns the updated answer into an Observable of QuizInfo; what it emits is what the
     * subscriber receives.
     */
    public Mapper<SmartpenAnswer, Observable<QuizInfo>> onAnswerUpdated;

    public SmartpenEditDialog(@NonNull Context context, DialogManager dialogManager,
                                 long exerciseId, long questionId, SmartpenAnswer answer,
                                 Mapper<SmartpenAnswer, Observable<QuizInfo>> onAnswerUpdated) {
        super(context, dialogManager, null);
        this.exerciseId = exerciseId;
        this.questionId = questionId;
        this.answer = answer;
        this.onAnswerUpdated = onAnswerUpdated;
    }

    /**
     * For exercise 12 and question 34 this gives "<tmp dir>/smartpen-answer-12-34.jpg", so saving
     * the same pair again reuses the same file.
     */
    static public String buildImagePath(long exerciseId, long questionId) {
        return String.format(
            "%s/smartpen-answer-%s-%s.jpg",
            AppContextHolder.getContext().getExternalFilesDir("tmp").getAbsolutePath(),
            exerciseId, questionId
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A questionId of 0 is rejected with a toast and the dialog is dismissed before inflation,
        // so binding stays null.
        if (questionId == 0) {
            ToastUtils.showLong(R.string.illegal_call);
            dismiss();
            return;
        }
        binding = QuestionSmartpenEditDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        if (answer != null && answer.bitmap != null) {
            binding.answerImage.setImageBitmap(answer.bitmap);
        }
        binding.cancelButton.setOnClickListener(v -> {
            cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.saveButton.setOnClickListener(v -> {
            // Saving with no answer behaves like cancel.
            if (answer == null) {
                cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The host must be an FbActivity, or this cast throws.
            FbActivity activity = (FbActivity) ContextUtils.getActivity(this);
            activity.getDialogManager().showProgress(activity, "");
            // answer.bitmap must be non-null here, because RxJava's Observable.just rejects null.
            Observable.just(answer.bitmap)
                .flatMap(bitmap -> {
                    String imagePath = buildImagePath(exerciseId, questionId);
                    File imageFile = new File(imagePath);
                    // Any file left over from an earlier save is removed before writing.
                    if (imageFile.exists()) {
                        imageFile.delete();
                    }
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    // The file is written to disk, but the upload body below is built from the
                    // in-memory bytes in bos, not read back from the file.
                    FileCopier.writeBytes(imageFile, bos.toByteArray());

                    // observeOn(Schedulers.io()) keeps the blocking PUT below off the main thread.
                    return QuizSetApi.create(0)
                        .requestUploadInfo(AppRuntime.getInstance().getCourse())
                            .observeOn(Schedulers.io())
                            .map(rsp -> {
                                // 获得上传信息，将图片传到服务器上。
                                Api.UploadInfo uploadInfo = rsp.getDataWhenSuccess();
                                // A new client is built for each upload, with no cookies, no retry
                                // on connection failure and HttpDns for lookups.
                                OkHttpClient okHttpClient = HttpClientFactory.newBuilder()
                                    .cookieJar(CookieJar.NO_COOKIES)
                                    .retryOnConnectionFailure(false)
                                    .dns(HttpDns.INSTANCE)
                                    .build();
                                RequestBody requestBody = RequestBody.create(null, bos.toByteArray());
                                Request request = new Request.Builder()
                                    .url(uploadInfo.uploadUrl)
                                    .put(requestBody)
                                    .build();
                                // try-with-resources closes the response. A non-2xx code throws
                                // IOException, which ends the chain with an error, so the answer
                                // is not updated and onAnswerUpdated is not called.
                                try (Response response = okHttpClient.newCall(request).execute()) {
                                    if (!response.isSuccessful()) {
                                        throw new IOException("Upload failed: " + response.code());
                                    }
                                }
                                // The temp file is deleted only after a successful upload; after a
                                // failure it stays until the next save removes it at the start of
                                // the chain.
                                imageFile.delete();
                                // This changes the dialog's own answer object in place, so anyone
                                // else holding that object sees the new bucket, path and URL.
                                SmartpenAnswer smartpenAnswer = answer;
                                smartpenAnswer.bucket = uploadInfo.bucket;
                                smartpenAnswer.path = uploadInfo.path;
                                smartpenAnswer.imageUrl = uploadInfo.downloadUrl;
                                return smartpenAnswer;
                            });
                })
                .flatMap(smartpenAnswer ->  onAnswerUpdated.apply(answer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SmartpenAnswerEditDialog$1(this, activity));
            // The click is tracked right after subscribing, before the upload finishes.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
