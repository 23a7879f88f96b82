/*
 * Shows a slide-in panel for writing the note on one mind map of a course. On activity creation it
 * reads the course and mind ids, wires the length limit and buttons, slides the panel in and loads
 * the saved note into the editor. Confirming saves the text, flags the node in the shared tree and
 * broadcasts the change; close, back or a successful save slide the panel out and remove the
 * fragment. The activity's back listener is added in onActivityCreated and removed in onDestroy.
 */
package com.vallenix.android.module.zhaojiao.zjmind.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.transition.Slide;
import androidx.transition.Transition;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.module.zhaojiao.zjmind.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.Serializable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.FragmentUtils;
import unnamed.GuideStyleHelper;
import unnamed.JsonUtils;
import unnamed.MindMapApi;
import unnamed.MindTreeStore;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import io.reactivex.schedulers.Schedulers;

public class ZJMindNoteFragment extends FbFragment {

    public FbActivity.BackPressedListener backListener;

    /**
     * Packs the ids and input config into arguments under the keys onActivityCreated reads back;
     * config may be null, which setupInput turns into a 1000-character limit.
     */
    public static ZJMindNoteFragment newInstance(String courseId,
                                                 String mindId,
                                                 InputConfig config) {
        ZJMindNoteFragment fragment = new ZJMindNoteFragment();

        Bundle bundle = new Bundle();
        bundle.putString("KEY_TI_COURSE", courseId);
        bundle.putString("", mindId);
        bundle.putSerializable(InputConfig.class.getName(), config);

        fragment.setArguments(bundle);
        return fragment;
    }

    public static class InputConfig implements Serializable {
        public int editMaxCount;
    }

    @BindView
    public ImageView closeView;
    @BindView
    public View confirmView;
    @BindView
    public EditText editView;
    @BindView
    public TextView lenView;
    @BindView
    public ViewGroup scenceRoot;
    @BindView
    public View senceView;

    public String courseId;
    public String mindId;

    /**
     * Character limit for the editor; zero or less turns off both truncation and the counter.
     */
    public int maxCount = 0;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zjmind_note_fragment, container, false);
    }

    /**
     * Fetches the stored note off the main thread and fills the editor on it, dismissing the
     * progress dialog on both the error and data paths. Nothing is written if the fragment is
     * detached or the response has no data. The data is itself JSON, so it is parsed once more to
     * a plain string, and the cursor is put after its last character.
     */
    public final void loadContent() {
        getDialogManager().showProgress(getActivity(), null);
        MindMapApi.forCourse(courseId)
                .getNote(mindId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<BaseRsp<String>>() {
                    @Override
                    public void dispatchError(Throwable throwable) {
                        super.dispatchError(throwable);
                        getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(BaseRsp<String> rsp) {
                        getDialogManager().dismissProgress();

                        if (getActivity() == null) {
                            return;
                        }

                        if (null == rsp.getData()) {
                            return;
                        }

                        String content = JsonUtils.fromJson(rsp.getData(), String.class);
                        editView.setText(content);
                        editView.setSelection(editView.getText().toString().length());
                    }
                });

    }

    public final void setupInput(InputConfig config) {
        maxCount = config != null ? config.editMaxCount : 1000;

        confirmView.setOnClickListener(v -> {
            submitNote();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        closeView.setOnClickListener(v -> {
            hideNoteView();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        if (maxCount > 0) {
            lenView.setVisibility(View.VISIBLE);
            updateLenText();
        } else {
            lenView.setVisibility(View.GONE);
        }

        // For a limit of 1000 and a paste that leaves 1005 characters, onTextChanged resets the
        // text to the first 1000 and puts the cursor at 1000. That setText re-enters this watcher,
        // but the length no longer exceeds the limit, so it stops there; afterTextChanged then
        // refreshes the counter.
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (maxCount > 0 && s.length() > maxCount) {
                    editView.setText(s.subSequence(0, maxCount));
                    editView.setSelection(maxCount);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (maxCount > 0) {
                    updateLenText();
                }
            }
        });

        // Focus and the soft keyboard are requested only after the slide-in ends, and the keyboard
        // is shown only if it is not already up.
        showWithTransition(() -> {
            editView.requestFocus();
            if (!KeyboardUtils.isSoftInputVisible(getActivity())) {
                KeyboardUtils.showSoftInput(editView);
            }
        });
    }

    /**
     * Slides the panel out first; only when the transition ends is the keyboard hidden and the
     * fragment removed, so the exit animation plays on a still-attached view.
     */
    public final void hideNoteView() {
        hideWithTransition(() -> {
            if (getActivity() != null) {
                KeyboardUtils.hideSoftInput(getActivity());
            }
            FragmentUtils.removeFragment(ZJMindNoteFragment.this, 0);
        });
    }

    /**
     * Writes the counter as length/limit, capping the length at the limit, e.g. 1000/1000 even if
     * the field briefly holds more.
     */
    public final void updateLenText() {
        if (maxCount <= 0) {
            return;
        }
        int length = editView.getEditableText().toString().length();
        if (length > maxCount) {
            length = maxCount;
        }
        lenView.setText(String.format("%s/%s", length, maxCount));
    }

    public final void showWithTransition(final Runnable action) {
        Transition transition = new Slide();
        transition.setDuration(250);
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                super.onTransitionEnd(transition);
                action.run();
            }
        });

        // The change is posted to the view's queue, so the 250 ms slide begins on a later pass of
        // the main loop rather than inside the current call; hiding, by contrast, starts at once.
        senceView.post(() -> {
            TransitionManager.beginDelayedTransition(scenceRoot, transition);
            senceView.setVisibility(View.VISIBLE);
        });
    }

    public final void hideWithTransition(final Runnable action) {
        Transition transition = new Slide();
        transition.setDuration(250);
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                super.onTransitionEnd(transition);
                action.run();
            }
        });
        TransitionManager.beginDelayedTransition(scenceRoot, transition);
        senceView.setVisibility(View.GONE);
    }

    /**
     * Saves the editor text as typed, with no trimming or emptiness check. On success the node is
     * flagged in the shared mind tree even if the fragment has been detached, while the broadcast
     * and the close are skipped in that case.
     */
    public final void submitNote() {
        String content = editView.getText().toString();
        getDialogManager().showProgress(getActivity(), null);
        MindMapApi.forCourse(courseId)
                .saveNote(mindId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserverNew<BaseRsp>() {
                    @Override
                    public void dispatchError(Throwable throwable) {
                        super.dispatchError(throwable);
                        getDialogManager().dismissProgress();
                    }

                    @Override
                    public void handleData(BaseRsp baseRsp) {
                        getDialogManager().dismissProgress();

                        if (MindTreeStore.getInstance().mindTree != null) {
                            GuideStyleHelper.markHasNote(MindTreeStore.getInstance().mindTree.examPointTrees, mindId);
                        }

                        if (getActivity() == null) {
                            return;
                        }

                        // Announces within the app process which mind map now has a note.
                        Intent intent = new Intent("note_add");
                        intent.putExtra("mindId", mindId);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                        hideNoteView();
                    }
                });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses are routed to closing the panel, and the listener answers true.
        backListener = () -> {
            hideNoteView();
            return true;
        };
        getFbActivity().addBackPressedListener(backListener);
        // Arguments are preferred, with the saved state as a fallback for the two ids.
        Bundle args = getArguments();
        if (args == null) {
            args = savedInstanceState;
        }
        if (args != null) {
            courseId = args.getString("KEY_TI_COURSE");
            mindId = args.getString("");
        }
        lenView.setVisibility(View.VISIBLE);
        // setupInput runs before loadContent so the watcher and limit are in place when the loaded
        // note is set: an over-long stored note is cut to the limit and the counter shows it.
        setupInput((InputConfig) getArguments().getSerializable(InputConfig.class.getName()));
        loadContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removal uses the stored instance, so it matches the listener added in onActivityCreated.
        if (backListener != null) {
            getFbActivity().removeBackPressedListener(backListener);
        }
    }
}
