/*
 * Screen for writing a note on one question: up to 500 characters of text and up to 4 images
 * uploaded through UploadImageManager. It starts from a note passed as JSON, from text to append,
 * or from nothing, then always asks the server for the latest note via NoteEditActivity$11, which
 * refills the editor. The title bar's finish action chooses between closing, deleting
 * (NoteEditActivity$12), updating (NoteEditActivity$2) and creating (NoteEditActivity$14), with
 * NoteEditActivity$13 caching the result. Leaving with unsaved changes shows CancelWarningDialog,
 * and a Wi-Fi receiver resumes pending uploads.
 */
package com.vallenix.android.uni.activity.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity.ImageGalleryData;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity.ImageGalleryItem;
import com.vallenix.android.uni.activity.base.BaseCourseActivity;
import com.vallenix.android.uni.data.question.note.Note;
import com.vallenix.android.uni.data.question.note.NoteAccessary;
import com.vallenix.android.uni.data.question.note.NoteAccessary.ImageAccessary;
import com.vallenix.android.uni.fragment.dialog.AlertDialogFragment;
import com.vallenix.android.uni.fragment.dialog.ProgressDialogFragment;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;
import com.vallenix.android.uni.ui.image.UploadImageView;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppInitializer;
import unnamed.DensityUtils;
import unnamed.DialogClickChecker;
import unnamed.DialogManager;
import unnamed.DownloadSettings;
import unnamed.ImageUrlUtils;
import unnamed.JsonException;
import unnamed.JsonParser;
import unnamed.LectureRouter;
import unnamed.Logger;
import unnamed.ReceiverBuilder;
import unnamed.UploadImageManager;

public class NoteEditActivity extends BaseCourseActivity {

    /**
     * Checked before launching the camera or picker, and shown as the denominator of the image
     * counter.
     */
    private static final int MAX_IMG_COUNT = 4;

    /**
     * Text longer than this turns the counter red and blocks saving.
     */
    public static final int MAX_TEXT_LENGTH = 500;

    @ViewId(R.id.container_image)
    private LinearLayout imageContainer;

    @ViewId(R.id.title_bar)
    private BackAndFinishBar titleBar;

    @ViewId(R.id.checked_left_view)
    private CheckedTextView leftView;

    @ViewId(R.id.checked_right_view)
    private CheckedTextView rightView;

    @ViewId(R.id.text_text_count)
    private TextView inputCountView;

    @ViewId(R.id.text_image_count)
    private TextView imageCountView;

    @ViewId(R.id.edit_text)
    private EditText inputView;

    @ViewId(R.id.btn_take_photo)
    private ImageView takePhotoView;

    @ViewId(R.id.btn_select_photo)
    private ImageView selectPhotoView;

    /**
     * Set to true by any successful camera, picker or gallery result, and nothing here sets it
     * back. Once true, hasUnsavedChanges reports true whatever the text is.
     */
    private boolean imageChanged;

    /**
     * Save flow, checked in order: nothing changed, then everything cleared, then text too long,
     * then update or create.
     */
    private BackAndFinishBar.Delegate titleBarDelegate = new BackAndFinishBar.Delegate() {

        @Override
        public void onFinishClick() {
            if (!hasUnsavedChanges()) {
                finish();
                return;
            }
            // With no text and no images the note counts as cleared. If nothing was stored there
            // is nothing to delete, so it just closes; otherwise the server copy is deleted.
            if (getTrimmedText().length() == 0 && imageManager.getImageCount() == 0) {
                if (isNoteEmpty()) {
                    DensityUtils.toastRes(R.string.tip_note_is_empty);
                    finish();
                } else {
                    new NoteEditActivity$12(NoteEditActivity.this, getCourseId(), note.getQuestionId(), note.getId())
                            .call(NoteEditActivity.this);
                }
                return;
            }

            // For example, 501 characters gives a toast and keeps the screen open without calling
            // the server.
            if (getTrimmedText().length() > MAX_TEXT_LENGTH) {
                DensityUtils.toast(getString(R.string.tip_note_edit_content_too_long,
                        MAX_TEXT_LENGTH));
                return;
            }

            NoteEditActivity$13 listener = new NoteEditActivity$13(NoteEditActivity.this, getCourseId());

            // 根据note是否存在判断是新建还是修改.
            if (!isNoteEmpty()) {
                new NoteEditActivity$2(NoteEditActivity.this, getCourseId(), note.getId(), buildNote(note
                        .getQuestionId()), listener).call(NoteEditActivity.this);
            } else {
                int courseId = getCourseId();
                new NoteEditActivity$14(NoteEditActivity.this, courseId, buildNote(questionId), listener, courseId)
                        .call(NoteEditActivity.this);
            }
        }
    };

    /**
     * Loading dialog shown while NoteEditActivity$11 fetches the note.
     */
    public static class LoadNoteDialog extends ProgressDialogFragment {
    }

    /**
     * Progress dialog used by every save path: update, create and the 409 retry.
     */
    public static class SavingNoteDialog extends ProgressDialogFragment {
        @Override
        protected String getProgressMessage() {
            return "正在保存";
        }
    }

    private Uri photoUri;
    private UploadImageManager imageManager;
    /**
     * Re-evaluates the save button whenever an image is added, finishes uploading or is removed,
     * and gives the manager the course id it needs.
     */
    private UploadImageManager.Listener imageListener = new UploadImageManager.Listener() {
        @Override
        public void onImageChanged() {
            updateSaveState();
        }

        @Override
        public void onImageRemoved() {
            updateSaveState();
        }

        @Override
        public int getCourseId() {
            return NoteEditActivity.this.getCourseId();
        }
    };

    /**
     * Package-visible so the NoteEditActivity$ request classes can read and replace them. note is
     * the last known server copy and is compared against in hasUnsavedChanges.
     */
    int questionId;
    Note note;
    ImageGalleryData imageGalleryData;
    /**
     * Text from the "note_append" extra, added on a new line below any loaded note content.
     */
    private String appendText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uploads go to the current course's upload URL; the listener must be attached before
        // images are added so it sees every change.
        imageManager = new UploadImageManager(this, imageContainer, ImageUrlUtils
                .getUploadUrl(getCourseId()));
        imageListener.attach(imageManager);

        // The camera result is read from photoUri rather than from the returned intent, so the URI
        // must survive recreation. Unparseable gallery JSON just leaves imageGalleryData null.
        if (savedInstanceState != null) {
            String data = savedInstanceState.getString("image_gallery_data");
            if (savedInstanceState.containsKey("uri")) {
                photoUri = Uri.parse(savedInstanceState.getString("uri"));
            }
            try {
                imageGalleryData = JsonParser.fromJson(data,
                        ImageGalleryData.class);
            } catch (JsonException ignore) {
            }
        }

        appendText = getIntent().getStringExtra("note_append");

        titleBar.setDelegate(titleBarDelegate);
        leftView.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.selector_bar_item_close));
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setRightText(getResources().getString(com.vallenix.pdfrender.R.string.save));
        rightView.setTextColor(getResources().getColorStateList(
                R.color.selector_text_white));

        // Three start modes: an existing note in JSON, append-only text for questionId, or an
        // empty new note. A JSON failure leaves note null and questionId 0.
        if (getIntent().hasExtra("note")) {
            try {
                note = JsonParser.fromJson(
                        getIntent().getStringExtra("note"), Note.class);
                questionId = note.getQuestionId();
                restoreNote(note, imageGalleryData);
            } catch (JsonException e) {
            }
        } else if (getIntent().hasExtra("note_append")) {
            questionId = getIntent().getIntExtra("questionId", 0);
            inputView.setText(appendText);
            inputView.setSelection(inputView.getText().length());
            // Appended text that is not blank counts as an edit, so saving is enabled at once.
            setSaveButton(!isBlank(appendText), true);
        } else {
            questionId = getIntent().getIntExtra("questionId", 0);
            setSaveButton(false, true);
        }
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            // Runs on every keystroke, so the save button and the counter always match the text.
            @Override
            public void afterTextChanged(Editable s) {
                updateSaveState();
                updateInputCount();
            }
        });
        inputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 获得焦点时光标移到末尾
                    inputView.setSelection(inputView.getText().length());
                }
            }
        });
        takePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 4 images the toast is shown and the camera is not opened.
                boolean hasEnoughSpace = imageManager.getImageCount() < MAX_IMG_COUNT;
                if (!hasEnoughSpace) {
                    DensityUtils.toast(getString(
                            R.string.tip_note_edit_image_too_many,
                            MAX_IMG_COUNT));
                }
                if (hasEnoughSpace) {
                    String name = String.format("photo_%d.jpg",
                            System.currentTimeMillis());
                    // Each photo gets a unique file such as photo/photo_<millis>.jpg under the
                    // download base directory. That path is what the camera writes to and what the
                    // result handler reads back.
                    photoUri = Uri.fromFile(new File(Logger
                            .ensureDir(DownloadSettings.getInstance()
                                    .getBaseDir() + "/photo"), name));
                    LectureRouter.takePhoto(NoteEditActivity.this, photoUri);
                }
            }
        });
        selectPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hasEnoughSpace = imageManager.getImageCount() < MAX_IMG_COUNT;
                if (!hasEnoughSpace) {
                    DensityUtils.toast(getString(
                            R.string.tip_note_edit_image_too_many,
                            MAX_IMG_COUNT));
                }
                if (hasEnoughSpace) {
                    LectureRouter.pickPhoto(NoteEditActivity.this);
                }
            }
        });
        updateInputCount();

        // Registered here and unregistered in onDestroy; the two must stay paired or the receiver
        // leaks.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(wifiReceiver, intentFilter);

        // Always refreshes from the server, even when a note came in the intent, so the note id
        // used for update or delete is current. On success NoteEditActivity$11 replaces note and
        // calls restoreNote again.
        new NoteEditActivity$11(this, getCourseId(),
                new int[] { note == null ? questionId : note.getQuestionId() }).call(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the manager's current images under the same keys onCreate reads back.
        outState.putString("image_gallery_data", imageManager.getGalleryData()
                .writeJson());
        if (photoUri != null) {
            outState.putString("uri", photoUri.toString());
        }

        AppInitializer.init();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AppInitializer.init();
    }

    /**
     * Rebuilds the editor from a note. Appended text always enables saving, because it differs
     * from the stored content.
     */
    void restoreNote(Note note, ImageGalleryData imageGalleryData) {
        inputView.setText(note.getContent());
        if (appendText != null && appendText.length() != 0) {
            inputView.append("\n" + appendText);
            setSaveButton(true, true);
        } else {
            setSaveButton(false, true);
        }

        inputView.setSelection(inputView.getText().length());

        // Clearing first matters because this runs twice, once from the intent and once after the
        // server fetch; without it images would be duplicated.
        imageManager.clear();
        // Saved gallery data wins over the note's own accessories, so images the user changed
        // before recreation are kept. Accessories that are not images are skipped.
        if (imageGalleryData != null) {
            addGalleryImages(imageGalleryData);
        } else if (note.getAccessories() != null) {
            for (NoteAccessary accessary : note.getAccessories()) {
                if (accessary instanceof ImageAccessary) {
                    String imageId = ((ImageAccessary) accessary).getImageId();
                    int size = UploadImageManager.getImageSize();
                    UploadImageView imageView = imageManager
                            .newImageView(size, size);
                    updateImageCount(imageManager.getImageCount());
                    imageView.loadImageId(imageId,
                            ImageUrlUtils.getImageUrl(getCourseId(),
                                    imageId), size, size);
                }
            }
        }
        // 开始upload
        imageManager.startUpload();
    }

    /**
     * Saving stays disabled while any upload is still running, even if the content has changed.
     */
    private void updateSaveState() {
        setSaveButton(!imageManager.isUploading() && hasUnsavedChanges(), true);
    }

    /**
     * Only the enabled state varies; the view is always left checked.
     */
    private void setSaveButton(boolean hasUnsavedChanges, boolean animate) {
        rightView.setEnabled(hasUnsavedChanges);
        rightView.setChecked(true);
    }

    private void updateInputCount() {
        // Counts the raw text including blanks. For example, 612 characters shows 612/500 in the
        // wrong-answer colour, and 120 shows 120/500 in the normal content colour.
        int len = getInputText().length();
        inputCountView.setText(String.format("%d/%d字", len, MAX_TEXT_LENGTH));
        DialogManager uiManager = DialogManager.getInstance();
        if (len > MAX_TEXT_LENGTH) {
            uiManager.applyTextColor(inputCountView, R.color.text_answer_wrong);
        } else {
            uiManager.applyTextColor(inputCountView, R.color.text_content);
        }
    }

    private void updateImageCount(int count) {
        // With no images the counter is hidden instead of showing 0/4.
        if (count == 0) {
            imageCountView.setVisibility(View.GONE);
        } else {
            imageCountView.setVisibility(View.VISIBLE);
            imageCountView.setText(String.format("%d/%d", count,
                    MAX_IMG_COUNT));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results change anything; each of the three codes also marks images as
        // changed.
        if (resultCode == RESULT_OK) {
            if (requestCode == 9) {
                // 拍照返回
                imageChanged = true;
                addImageView(createImageView(photoUri));
            } else if (requestCode == 10) {
                // 相册选图返回
                imageChanged = true;
                addImageView(createImageView(data.getData()));
            } else if (requestCode == 11) {
                // 返回图片列表数据
                imageChanged = true;
                try {
                    addGalleryImages(JsonParser.fromJson(
                            data.getStringExtra("image_gallery_data"),
                            ImageGalleryData.class));
                    updateSaveState();
                } catch (JsonException ignore) {
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decoding a large picture can run out of memory; the error is caught, shown as a toast and
     * logged instead of crashing the screen.
     */
    private void addImageView(UploadImageView imageView) {
        try {
            imageManager.addImageView(imageView);
        } catch (OutOfMemoryError error) {
            DensityUtils.toastResIn(this, R.string.tip_image_upload_out_of_memory);
            Logger.logError(this, error);
        }
    }

    private UploadImageView createImageView(Uri uri) {
        int size = UploadImageManager.getImageSize();
        UploadImageView imageView = imageManager.newImageView(size, size);
        updateImageCount(imageManager.getImageCount());
        // Loads the local picture at twice the view size.
        imageView.loadUri(uri.toString(), size * 2,
                size * 2);
        return imageView;
    }

    /**
     * Replaces every current image with the gallery's items in order, updating the counter after
     * each one.
     */
    private void addGalleryImages(ImageGalleryData data) {
        imageManager.clear();
        updateImageCount(0);
        for (int i = 0; i < data.getCount(); i++) {
            ImageGalleryItem item = data.getItem(i);
            int size = UploadImageManager.getImageSize();
            UploadImageView imageView = imageManager
                    .newImageView(size, size);
            updateImageCount(imageManager.getImageCount());
            imageView.bind(item, size, size);
        }
    }

    boolean isNoteEmpty() {
        return note == null || note.isEmpty();
    }

    /**
     * Returns true at once if images were touched or the text differs from the stored content (""
     * when there is no note). Otherwise it checks that every stored image id is still shown and
     * that the counts match. For example, stored images A and B while only A is shown means B is
     * not found, so the result is changed. A change counts only once the manager isReady(), so a
     * note still loading its images is not reported as edited.
     */
    boolean hasUnsavedChanges() {
        // 新建笔记
        String text = isNoteEmpty() ? "" : note.getContent();
        if (!imageChanged && getTrimmedText().equals(text)) {
            boolean isImageChanged = false;
            int count = 0;
            if (note != null && note.getAccessories() != null) {
                for (NoteAccessary accessary : note.getAccessories()) {
                    if (accessary instanceof ImageAccessary) {
                        // 判断原note的图片是否全部存在.
                        String imageId = ((ImageAccessary) accessary).getImageId();
                        boolean found = false;
                        for (UploadImageView imageView : imageManager.imageViews) {
                            if (imageId.equals(imageView.getImageId())) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            isImageChanged = true;
                            break;
                        }
                        count++;
                    }
                }
            }
            // 图片数量不同也算修改.
            isImageChanged |= count != imageManager.getImageCount();
            isImageChanged = isImageChanged && imageManager.isReady();
            return isImageChanged;
        }
        return true;
    }

    /**
     * Builds the note sent to the server: the current text plus one image accessory per view, in
     * view order, carrying the id each view holds after upload.
     */
    Note buildNote(int questionId) {
        Note newNote = new Note();
        newNote.setQuestionId(questionId);
        newNote.setContent(getTrimmedText());

        NoteAccessary.ImageAccessary[] imageAccessories = new NoteAccessary.ImageAccessary[imageManager
                .getImageCount()];
        for (int i = 0; i < imageManager.getImageCount(); ++i) {
            imageAccessories[i] = new NoteAccessary.ImageAccessary();
            UploadImageView imageView = imageManager.imageViews.get(i);
            imageAccessories[i]
                    .setImageId(imageView.getImageId());
        }
        newNote.setAccessories(imageAccessories);
        return newNote;
    }

    private String getInputText() {
        return inputView.getText().toString();
    }

    /**
     * Does not strip surrounding spaces. "  hi " is returned as is, while " \n" or "" becomes "",
     * so blank input compares equal to an empty note.
     */
    private String getTrimmedText() {
        String text = getInputText();
        if (TextUtils.isEmpty(text.trim()) || isBlank(text))
            return "";
        return text;
    }

    /**
     * True for the empty string or text made only of spaces, tabs and newlines; other whitespace
     * such as a carriage return makes it false.
     */
    private static boolean isBlank(String s) {
        Pattern pattern = Pattern.compile("^[ \t\n]*$");
        Matcher matcher = pattern.matcher(s);
        return matcher.find();
    }

    @Override
    public void onBackPressed() {
        // The dialog argument is true for a new note, which selects the new-note warning text.
        if (hasUnsavedChanges()) {
            loaderConfig.show(CancelWarningDialog.class,
                    CancelWarningDialog.createArguments(isNoteEmpty()));
        } else {
            super.onBackPressed();
        }
    }

    public static class CancelWarningDialog extends AlertDialogFragment {

        public static Bundle createArguments(boolean state) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("state", state);
            return bundle;
        }

        @Override
        protected String getMessage() {
            return getArguments().getBoolean("state") ? getString(R.string.tip_note_edit_exit_warning_new)
                    : getString(R.string.tip_note_edit_exit_warning);
        }

        @Override
        protected String getNegativeButtonText() {
            return getString(com.vallenix.pdfrender.R.string.cancel);
        }

        @Override
        protected String getPositiveButtonText() {
            return getString(R.string.not_save);
        }
    }

    /**
     * Resumes queued uploads whenever a network-state change finds Wi-Fi connected.
     */
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                if (DownloadSettings.getInstance().isWifiConnected()) {
                    // 开始upload
                    imageManager.startUpload();
                }
            }
        }
    };

    @Override
    public ReceiverBuilder createReceiverBuilder() {
        // Subscribes to dialog button broadcasts so handleIntent sees clicks in
        // CancelWarningDialog.
        return super.createReceiverBuilder().add("DIALOG_BUTTON_CLICKED",
                this);
    }

    @Override
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Every dialog click is consumed here; a click matching CancelWarningDialog closes the
        // screen without saving.
        if (action.equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker checker = new DialogClickChecker(intent);
            if (checker.matches(this, CancelWarningDialog.class)) {
                finish();
            }
            return;
        }
        super.handleIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_edit;
    }

    /**
     * Re-applies the theme colours and icons, then recomputes the counter so its over-limit colour
     * matches the new theme.
     */
    @Override
    public void applyTheme() {
        super.applyTheme();
        DialogManager uiManager = DialogManager.getInstance();
        uiManager.applyTextColor(inputView, R.color.text_content);
        uiManager.applyTextColor(imageCountView,
                R.color.text_content);
        uiManager.applyImageResource(takePhotoView, R.drawable.icon_take_photo);
        uiManager.applyImageResource(selectPhotoView,
                R.drawable.icon_select_photo);
        updateInputCount();
    }

}
