package com.vallenix.android.module.ocr.shenlun;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.ocr.base.AbsOcrActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.PathVariable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiServiceFactory;
import unnamed.DensityUtils;
import unnamed.Environment;
import io.reactivex.schedulers.Schedulers;
import unnamed.Observable;
import unnamed.PermissionChecker;
import unnamed.PermissionRequest;
import unnamed.UriUtils;

/**
 * 申论拍照识别: photographs a handwritten answer to a shenlun question (or picks its picture from
 * the album) and has the server read it; the text read goes back to the caller as "ocr_text".
 */
public class ShenlunOcrActivity extends AbsOcrActivity {

    public static final int REQUEST_ALBUM = 1;

    /** The service that reads the text of an answer's picture. */
    public interface OcrApi {
        @Multipart
        @POST("/android/{tiCourse}/shenlun/ocr")
        Observable<BaseRsp<List<String>>> recognize(@Path("tiCourse") String tiCourse,
                                                    @Query("questionId") long questionId,
                                                    @Part MultipartBody.Part image);
    }

    @PathVariable
    public String tiCourse;
    @PathVariable
    public long questionId;
    /** A picture is being read: no other is taken meanwhile. */
    public boolean recognizing;
    /** The screen is gone: a reading that returns late is ignored. */
    private boolean destroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        View albumView = findViewById(R.id.ocr_album);
        albumView.setVisibility(View.VISIBLE);
        albumView.setOnClickListener(v -> openAlbum());
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    public String getRecognizeFailTip() {
        return getString(R.string.ocr_recognize_fail);
    }

    public String getRecognizeEmptyTip() {
        return getString(R.string.ocr_recognize_empty);
    }

    /** Before a picture is taken: without the camera, asks for it again. */
    public void checkCameraPermission() {
        if (!PermissionChecker.getInstance().hasCameraPermission()) {
            resetState();
            requestCameraPermission();
        }
    }

    /** Before the album opens: without the storage permission, asks for it and opens the album once granted. */
    public void checkAlbumPermission() {
        if (!PermissionChecker.getInstance().hasAlbumPermission()) {
            resetState();
            PermissionRequest.with(this).permissions(Manifest.permission.READ_EXTERNAL_STORAGE).start(granted -> {
                if (granted) {
                    openAlbum();
                }
            });
        }
    }

    /** Back to the camera's preview, ready for another picture. */
    public void resetState() {
        recognizing = false;
        getDialogManager().dismissProgress();
        restartPreview();
    }

    @Override
    public void capture() {
        checkCameraPermission();
        if (recognizing || !PermissionChecker.getInstance().hasCameraPermission()) {
            return;
        }
        recognizing = true;
        super.capture();
    }

    public void openAlbum() {
        checkAlbumPermission();
        if (!PermissionChecker.getInstance().hasAlbumPermission()) {
            return;
        }
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        File file = UriUtils.getFile(data.getData());
        if (file == null) {
            DensityUtils.showToast(getRecognizeFailTip());
            return;
        }
        onPictureTaken(file.getPath());
    }

    /** Sends the picture to be read: its text returns to the caller; no text or a failure shows a tip. */
    @Override
    public void onPictureTaken(String picPath) {
        recognizing = true;
        getDialogManager().showProgress(this, "");
        File file = new File(picPath);
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), OcrApi.class)
                .recognize(tiCourse, questionId, image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (destroyed) {
                        return;
                    }
                    String text = rsp.getData() == null ? "" : TextUtils.join("\n", rsp.getData()).trim();
                    if (text.isEmpty()) {
                        DensityUtils.showToast(getRecognizeEmptyTip());
                        resetState();
                        return;
                    }
                    getDialogManager().dismissProgress();
                    Intent intent = new Intent();
                    intent.putExtra("ocr_text", text);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }, throwable -> {
                    if (destroyed) {
                        return;
                    }
                    DensityUtils.showToast(getRecognizeFailTip());
                    resetState();
                });
    }
}
