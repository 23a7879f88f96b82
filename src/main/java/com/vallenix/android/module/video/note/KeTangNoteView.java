package com.vallenix.android.module.video.note;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.R;

/**
 * The class notes of a lesson over its video: the note page of the document, a slide bar to drag
 * the panel by and a close button.
 */
public class KeTangNoteView extends FrameLayout {

    public static final String NOTE_URL = "https://static.example/ketang/note/index.html";

    public final View slideBar;
    public final View closeView;
    public final WebView webView;

    public KeTangNoteView(Context context) {
        this(context, null);
    }

    public KeTangNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_ketang_note_view, this, true);
        slideBar = findViewById(R.id.ketang_note_slide_bar);
        closeView = findViewById(R.id.ketang_note_close);
        webView = findViewById(R.id.ketang_note_web);
    }

    /** Shows the notes of the document for the episode; the source says where they were opened from. */
    public void init(FbActivity activity, String docId, long episodeId, String fromSource) {
        webView.loadUrl(Uri.parse(NOTE_URL).buildUpon()
                .appendQueryParameter("docId", docId)
                .appendQueryParameter("episodeId", String.valueOf(episodeId))
                .appendQueryParameter("fb_source", fromSource == null ? "" : fromSource)
                .build().toString());
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setOnSlideBarTouchListener(View.OnTouchListener listener) {
        slideBar.setOnTouchListener(listener);
    }
}
