/*
 * Binds the room's first page to a StudyRoomViewModel. The constructor inflates the layout, binds
 * the views and sets up two text-row lists; bind then observes the teacher, the students and the
 * messages. The teacher's video draws only when the teacher is online and the page is visible, so
 * the teacher observer, visible and hide all share the teacherOnline flag. New messages are typed
 * into an EditText that is built on demand inside a container the caller supplies.
 */
package com.vallenix.android.module.zixi.studyroom.video;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.module.video.view.player.yuv.YUVVideoView;
import com.vallenix.android.module.zixi.R;
import com.vallenix.android.module.zixi.studyroom.StudyRoomViewModel;
import com.vallenix.android.moment.post.homepage.TextRowAdapter;

import java.util.ArrayList;

import unnamed.ImageLoader;

/**
 * The room's first page: the teacher's video (or that the teacher is not online), this user's
 * own small video, the students in the room and the room's messages, with the input for a new one.
 */
public class TeacherVH extends RecyclerView.ViewHolder {
    @BindView
    public YUVVideoView bigVideoView;
    @BindView
    public View mineVideoArea;
    @BindView
    public YUVVideoView littleVideoView;
    @BindView
    public ImageView littleVideoAudioView;
    @BindView
    public ImageView teacherAvatarView;
    @BindView
    public TextView teacherNameView;
    @BindView
    public RecyclerView studentRecyclerView;
    @BindView
    public View teacherNotOnline;
    @BindView
    public View atMeContainer;
    @BindView
    public RecyclerView messageRecyclerView;
    @BindView
    public View messageInputTipView;

    private final TextRowAdapter<StudyRoomViewModel.Member> studentAdapter = new TextRowAdapter<>(
            new ArrayList<>(), R.layout.zixi_room_text_item, StudyRoomViewModel.Member::getName);
    private final TextRowAdapter<StudyRoomViewModel.Message> messageAdapter = new TextRowAdapter<>(
            new ArrayList<>(), R.layout.zixi_room_text_item,
            message -> message.getSenderName() + "：" + message.getContent());
    /**
     * Holds the last online state from the teacher LiveData, so that visible() can turn the video
     * back on without waiting for the observer.
     */
    private boolean teacherOnline;

    public TeacherVH(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zixi_room_teacher_vh, parent, false));
        ButterKnife.bind(this, itemView);
        studentRecyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false));
        studentRecyclerView.setAdapter(studentAdapter);
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        messageRecyclerView.setAdapter(messageAdapter);
        // This user's camera is not opened in the room; the small area shows only the microphone.
        littleVideoView.setVideoEnabled(false);
        // The at-me area stays hidden; nothing in this holder ever shows it.
        atMeContainer.setVisibility(View.GONE);
    }

    public void bind(LifecycleOwner owner, Window window, StudyRoomViewModel viewModel, ViewGroup inputContainer) {
        viewModel.teacher.observe(owner, teacher -> {
            // A null teacher counts as offline, so the not-online view shows and the name is
            // blank.
            teacherOnline = teacher != null && teacher.isOnline();
            teacherNameView.setText(teacher == null ? "" : teacher.getName());
            if (teacher != null) {
                ImageLoader.display(teacherAvatarView, teacher.getAvatar());
            }
            teacherNotOnline.setVisibility(teacherOnline ? View.GONE : View.VISIBLE);
            // Also checks that the page is visible, so a teacher update that arrives while the
            // page is hidden does not start drawing.
            bigVideoView.setVideoEnabled(teacherOnline && itemView.getVisibility() == View.VISIBLE);
        });
        viewModel.students.observe(owner, studentAdapter::setItems);
        viewModel.messages.observe(owner, messages -> {
            messageAdapter.setItems(messages);
            // Scrolls to the newest message; the guard avoids scrolling to position -1 when the
            // list is empty.
            if (messageAdapter.getItemCount() > 0) {
                messageRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        });
        // Every tap builds a fresh input, so the same viewModel and container are captured each
        // time.
        messageInputTipView.setOnClickListener(v -> openInput(window, viewModel, inputContainer));
    }

    /** A one-line input over the page; sending (or leaving it empty) closes it again. */
    private void openInput(Window window, StudyRoomViewModel viewModel, ViewGroup inputContainer) {
        // Resizing keeps the input above the keyboard, and the visible state asks for the keyboard
        // to open.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Clears any earlier input so that repeated taps do not stack several fields.
        inputContainer.removeAllViews();
        EditText input = new EditText(inputContainer.getContext());
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Runs on any editor action, not only send; sendMessage drops blank text, so an empty
        // field just closes the input.
        input.setOnEditorActionListener((TextView view, int actionId, KeyEvent event) -> {
            viewModel.sendMessage(view.getText().toString());
            inputContainer.removeAllViews();
            inputContainer.setVisibility(View.GONE);
            return true;
        });
        inputContainer.addView(input);
        inputContainer.setVisibility(View.VISIBLE);
        input.requestFocus();
    }

    /** The page is shown: the teacher's video plays again if the teacher is online. */
    public void visible() {
        itemView.setVisibility(View.VISIBLE);
        bigVideoView.setVideoEnabled(teacherOnline);
    }

    /** The page is left: the teacher's video stops drawing. */
    public void hide() {
        // Marked invisible before the video is turned off, so a teacher update arriving now sees
        // the page as hidden and keeps the video off.
        itemView.setVisibility(View.INVISIBLE);
        bigVideoView.setVideoEnabled(false);
    }
}
