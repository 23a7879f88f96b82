/*
 * Shows a user's note beneath a solution: an action label that reads as add or edit, the note's
 * text, and one image view per image accessory. setNote rebuilds this content on every call, and
 * hasNote, which it sets, later picks the analytics event for a tap on the action. The
 * NoteActionListener given to the constructor supplies the question id used to build image URLs
 * and receives each tap on the action. All image views share one click delegate, which collects
 * every image in the container into a gallery that opens at the tapped one. The injected views
 * must exist before setNote or the theme and text-size methods run.
 */
package com.vallenix.android.uni.ui.question;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.AsyncImageView;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;
import com.vallenix.android.uni.data.question.note.Note;
import com.vallenix.android.uni.data.question.note.NoteAccessary;
import com.vallenix.android.uni.ui.image.UploadImageView;

import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.DiskCache;
import unnamed.ImageUrlUtils;
import unnamed.LectureRouter;
import unnamed.ReportDimens;
import unnamed.TextSizeAdjustable;

public class SolutionSectionNoteView extends FbLinearLayout implements TextSizeAdjustable {
    private static final int margin = ReportDimens.MARGIN;

    public interface NoteActionListener {
        void onNoteEdit();

        int getQuestionId();
    }

    @ViewId(R.id.text_edit_note)
    private TextView editNoteView;

    @ViewId(R.id.label_solution)
    private TextView labelView;

    @ViewId(R.id.text_content)
    private TextView contentView;

    @ViewId(R.id.container_image)
    private ViewGroup imageContainer;

    /**
     * Set only by the constructor; used both for edit taps and for the question id behind each
     * image URL.
     */
    private NoteActionListener noteCallback;

    /**
     * Written by setNote and read by the click handler, so it stays false until setNote has been
     * called at least once.
     */
    private boolean hasNote = false;

    public SolutionSectionNoteView(final Context context, NoteActionListener callback) {
        super(context);
        this.noteCallback = callback;
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.view_solution_section_note, this, true);
        setOrientation(LinearLayout.VERTICAL);
        Injector.inject(this, this);

        editNoteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the event is logged, and the add or edit event follows
                // the note last passed to setNote.
                noteCallback.onNoteEdit();
                if (!hasNote) {
                    Analytics.getInstance().onEvent(getContext(), "fb_solution_add_note");
                } else {
                    Analytics.getInstance().onEvent(getContext(), "fb_solution_edit_note");
                }
            }
        });
    }

    /**
     * Starts the image in a fixed placeholder shape, then swaps to bounded, centred display once
     * the image arrives.
     */
    final class ImageLoadCallback implements AsyncImageView.OnImageLoadedListener {
        private ImageView imageView;
        private int maxWidth;
        private int maxHeight;

        private ImageLoadCallback(ImageView imageView, int maxWidth, int maxHeight) {
            this.imageView = imageView;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }

        @Override
        public void onImageLoaded(boolean isImmediate) {
            // A load that does not report isImmediate leaves the FIT_XY placeholder settings from
            // setNote in place.
            if (isImmediate) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setAdjustViewBounds(true);
                imageView.setMaxWidth(maxWidth);
                imageView.setMaxHeight(maxHeight);
            }
        }
    }

    public void setNote(Note note) {
        // Clearing first makes each call a full rebuild; without it, images from an earlier note
        // would stay on screen and also appear in the gallery.
        imageContainer.removeAllViews();
        // A null note and a non-null note that reports itself empty are treated the same: the
        // action reads as add and the content text is hidden.
        hasNote = note != null && !note.isEmpty();
        if(hasNote) {
            editNoteView.setText("编辑笔记");
        } else {
            editNoteView.setText("添加笔记");
        }

        String content = !hasNote ? "" : note.getContent();
        contentView.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        contentView.setText(content);

        // This checks note != null rather than hasNote, so image accessories on a note that
        // reports itself empty are still shown; accessories that are not images are skipped.
        if (note != null && note.getAccessories() != null) {
            for (final NoteAccessary accessary : note.getAccessories()) {
                if (accessary instanceof NoteAccessary.ImageAccessary) {
                    String imageId = ((NoteAccessary.ImageAccessary) accessary).getImageId();
                    // Keep the loaded image within the screen area
                    DiskCache.getInstance();
                    // For example, a 1080px-wide screen with a 20px margin gives 1080 - 40 =
                    // 1020px, so the image fits between the side margins.
                    final int noteImageWidth = DiskCache.getDisplayInfo().getScreenWidth() - margin * 2;
                    DiskCache.getInstance();
                    final int noteImageHeight = DiskCache.getDisplayInfo().getScreenHeight() - 38 - DensityUtils.dpToPx(90);
                    final UploadImageView imageView = new UploadImageView(getContext());
                    imageView.setDelegate(imageDelegate);
                    final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, margin, 0, margin);
                    imageContainer.addView(imageView, params);
                    final ImageView innerView = imageView.getImageView();
                    // Until the image loads, it is stretched over a placeholder at least
                    // noteImageWidth wide and 400px tall, which reserves room in the layout.
                    innerView.setScaleType(ImageView.ScaleType.FIT_XY);
                    innerView.setAdjustViewBounds(false);
                    innerView.setMinimumWidth(noteImageWidth);
                    innerView.setMinimumHeight(400);
                    imageView.setImageLoadedCallback(new ImageLoadCallback(innerView, noteImageWidth, noteImageHeight));
                    imageView.setShowUploadedIcon(false);
                    final String url = ImageUrlUtils.getImageUrl(noteCallback.getQuestionId(), imageId);
                    imageView.loadImageId(imageId, url, noteImageWidth, 0);
                }
            }
        }
    }

    /**
     * Every child of imageContainer is cast to UploadImageView, which holds because setNote adds
     * nothing else to it.
     */
    private UploadImageView.ClickDelegate imageDelegate = new UploadImageView.ClickDelegate() {
        @Override
        public void onClick(UploadImageView imageView) {
            ImageGalleryActivity.ImageGalleryData data = new ImageGalleryActivity.ImageGalleryData(
                    imageContainer.getChildCount());
            int index = 0;
            for (int i = 0; i < imageContainer.getChildCount(); i++) {
                UploadImageView child = (UploadImageView) imageContainer.getChildAt(i);
                data.addItem(child.getData());
                // If the tapped view is not found among the children, the gallery opens at the
                // first image (index 0).
                if (child == imageView) {
                    index = i;
                }
            }
            data.setIndex(index);
            // The view's context must be an Activity for this cast to succeed.
            LectureRouter.toImageGallery((Activity)getContext(), data, true, false, true);
        }
    };

    @Override
    public void onApplyTheme() {
        super.onApplyTheme();
        getThemePlugin().applyTextColor(labelView, R.color.text_solution_section_label);
        getThemePlugin().applyTextColor(editNoteView, R.color.text_emph);
    }

    /**
     * groupType goes straight to TextView.setTextSize, which reads it as a size in scaled pixels.
     */
    @Override
    public void setTextSize(int groupType) {
        contentView.setTextSize(groupType);
    }
}
