/*
 * Connects a CardPractiseActivity to the views of its layout and later releases them. The
 * constructor looks up each view by ID inside source and assigns it to the matching field of
 * target. unbind clears the same fields and drops target, so the activity no longer holds the
 * views. The constructor needs a source that already contains every listed ID, and unbind may run
 * only once per binding.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.module.zhaojiao.kpxx.widget.CustomViewPager;
import com.vallenix.android.ui.SoundWave;
import com.opensource.svgaplayer.SVGAImageView;

import butterknife.internal.Utils;

public class CardPractiseActivity_ViewBinding implements Unbinder {
    /**
     * This field is non-null from construction until unbind, which uses null to detect a second
     * call.
     */
    public CardPractiseActivity target;

    /**
     * findRequiredView throws IllegalStateException when an ID is absent from source, and the
     * AsType variant also throws when the view is not of the given class. A layout change that
     * removes or retypes any of these views therefore fails here, not later as a null or a
     * ClassCastException. The quoted string names the field in that exception's message.
     */
    @UiThread
    public CardPractiseActivity_ViewBinding(CardPractiseActivity target, View source) {
        this.target = target;

        // Field names do not always match IDs. viewMicro reads speech_input_btn and soundWave
        // reads speech_input_wave, so search by ID, not by field name, when renaming layout
        // entries.
        target.viewMicro = Utils.findRequiredViewAsType(source, R.id.speech_input_btn, "field 'viewMicro'", ImageView.class);
        target.viewEye = Utils.findRequiredViewAsType(source, R.id.viewEye, "field 'viewEye'", SVGAImageView.class);
        target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", CustomViewPager.class);
        target.soundWave = Utils.findRequiredViewAsType(source, R.id.speech_input_wave, "field 'soundWave'", SoundWave.class);
        target.viewEyeClose = Utils.findRequiredViewAsType(source, R.id.viewEyeClose, "field 'viewEyeClose'", ImageView.class);
        target.viewSpeechInput = Utils.findRequiredViewAsType(source, R.id.viewSpeechInput, "field 'viewSpeechInput'", TextView.class);
        target.viewOval = Utils.findRequiredViewAsType(source, R.id.viewOval, "field 'viewOval'", ImageView.class);
        // findRequiredView returns a plain View, so fields bound this way can only be declared as
        // View or a supertype. Narrowing such a field to a subclass needs the AsType form with
        // that class.
        target.viewBottomSpeech = Utils.findRequiredView(source, R.id.viewBottomSpeech, "field 'viewBottomSpeech'");
        target.viewCover = Utils.findRequiredView(source, R.id.viewCover, "field 'viewCover'");
        target.viewProgressCover = Utils.findRequiredView(source, R.id.viewProgressCover, "field 'viewProgressCover'");
        target.ivPause = Utils.findRequiredViewAsType(source, R.id.ivPause, "field 'ivPause'", ImageView.class);
        target.viewNext = Utils.findRequiredView(source, R.id.viewNext, "field 'viewNext'");
        target.viewRoot = Utils.findRequiredViewAsType(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
        target.viewPauseGroup = Utils.findRequiredView(source, R.id.viewPauseGroup, "field 'viewPauseGroup'");
        target.viewContinueStudy = Utils.findRequiredViewAsType(source, R.id.viewContinueStudy, "field 'viewContinueStudy'", TextView.class);
        target.viewStopStudy = Utils.findRequiredViewAsType(source, R.id.viewStopStudy, "field 'viewStopStudy'", TextView.class);
        target.viewJaw = Utils.findRequiredViewAsType(source, R.id.viewJaw, "field 'viewJaw'", SVGAImageView.class);
        target.viewInfo = Utils.findRequiredViewAsType(source, R.id.viewInfo, "field 'viewInfo'", TextView.class);
        target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
        target.viewInputContainer = Utils.findRequiredView(source, R.id.viewInputContainer, "field 'viewInputContainer'");
        target.viewInputBottom = Utils.findRequiredView(source, R.id.viewInputBottom, "field 'viewInputBottom'");
        target.viewKeyBoardIcon = Utils.findRequiredViewAsType(source, R.id.viewKeyBoardIcon, "field 'viewKeyBoardIcon'", ImageView.class);
        target.viewKeyBoardArea = Utils.findRequiredView(source, R.id.viewKeyBoardArea, "field 'viewKeyBoardArea'");
        target.viewKeyBoard = Utils.findRequiredViewAsType(source, R.id.viewKeyBoard, "field 'viewKeyBoard'", TextView.class);
        target.viewInput = Utils.findRequiredViewAsType(source, R.id.viewInput, "field 'viewInput'", EditText.class);
        target.viewInputSend = Utils.findRequiredView(source, R.id.viewInputSend, "field 'viewInputSend'");
        target.viewInputTop = Utils.findRequiredView(source, R.id.viewInputTop, "field 'viewInputTop'");
        target.viewStudyMode = Utils.findRequiredViewAsType(source, R.id.viewStudyMode, "field 'viewStudyMode'", ImageView.class);
        target.viewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
        target.viewTodayTask = Utils.findRequiredView(source, R.id.viewTodayTask, "field 'viewTodayTask'");
        target.viewSpeechContainer = Utils.findRequiredView(source, R.id.viewSpeechContainer, "field 'viewSpeechContainer'");
        target.viewListenContainer = Utils.findRequiredView(source, R.id.viewListenContainer, "field 'viewListenContainer'");
        target.viewListenProgressInfoBg = Utils.findRequiredView(source, R.id.viewListenProgressInfoBg, "field 'viewListenProgressInfoBg'");
        target.viewListenProgressBg = Utils.findRequiredView(source, R.id.viewListenProgressBg, "field 'viewListenProgressBg'");
        target.viewAudioManager = Utils.findRequiredViewAsType(source, R.id.viewAudioManager, "field 'viewAudioManager'", ImageView.class);
        target.viewListenProgressCover = Utils.findRequiredViewAsType(source, R.id.viewListenProgressCover, "field 'viewListenProgressCover'", ImageView.class);
        target.viewListenProgressInfo = Utils.findRequiredViewAsType(source, R.id.viewListenProgressInfo, "field 'viewListenProgressInfo'", TextView.class);
        target.viewLeftSpeed = Utils.findRequiredViewAsType(source, R.id.viewLeftSpeed, "field 'viewLeftSpeed'", TextView.class);
        target.viewRightSpeed = Utils.findRequiredViewAsType(source, R.id.viewRightSpeed, "field 'viewRightSpeed'", TextView.class);
        // These two fields keep their own names while reading viewAudioPre and viewAudioNext.
        target.zjkpxx_audio_pre = Utils.findRequiredView(source, R.id.viewAudioPre, "field 'zjkpxx_audio_pre'");
        target.zjkpxx_audio_next = Utils.findRequiredView(source, R.id.viewAudioNext, "field 'zjkpxx_audio_next'");
        target.viewSettingMore = Utils.findRequiredViewAsType(source, R.id.viewSettingMore, "field 'viewSettingMore'", ImageView.class);
        // Every field assigned in this constructor has a matching null assignment in unbind, so
        // adding a binding means adding both lines.
        target.viewPauseContainer = Utils.findRequiredView(source, R.id.viewPauseContainer, "field 'viewPauseContainer'");
    }

    /**
     * Because the method is marked CallSuper, a subclass override must call it for these fields to
     * be cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        CardPractiseActivity target = this.target;
        // A second call throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped from the binding before the fields are cleared through the local copy.
        // After this line the binding no longer refers to the activity, and a later call fails the
        // check above.
        this.target = null;

        // The fields are nulled in the same order the constructor assigns them. This lets the
        // views be freed while the activity object lives on.
        target.viewMicro = null;
        target.viewEye = null;
        target.viewContent = null;
        target.soundWave = null;
        target.viewEyeClose = null;
        target.viewSpeechInput = null;
        target.viewOval = null;
        target.viewBottomSpeech = null;
        target.viewCover = null;
        target.viewProgressCover = null;
        target.ivPause = null;
        target.viewNext = null;
        target.viewRoot = null;
        target.viewPauseGroup = null;
        target.viewContinueStudy = null;
        target.viewStopStudy = null;
        target.viewJaw = null;
        target.viewInfo = null;
        target.viewTop = null;
        target.viewInputContainer = null;
        target.viewInputBottom = null;
        target.viewKeyBoardIcon = null;
        target.viewKeyBoardArea = null;
        target.viewKeyBoard = null;
        target.viewInput = null;
        target.viewInputSend = null;
        target.viewInputTop = null;
        target.viewStudyMode = null;
        target.viewBg = null;
        target.viewTodayTask = null;
        target.viewSpeechContainer = null;
        target.viewListenContainer = null;
        target.viewListenProgressInfoBg = null;
        target.viewListenProgressBg = null;
        target.viewAudioManager = null;
        target.viewListenProgressCover = null;
        target.viewListenProgressInfo = null;
        target.viewLeftSpeed = null;
        target.viewRightSpeed = null;
        target.zjkpxx_audio_pre = null;
        target.zjkpxx_audio_next = null;
        target.viewSettingMore = null;
        target.viewPauseContainer = null;
    }
}
