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

import unnamed.u10;

/**
 * Binds the practise screen's views into CardPractiseActivity fields and clears them again on
 * unbind. Every field set in the constructor has a matching null assignment in unbind, so keep
 * both lists in step when adding or removing a view.
 */
public class CardPractiseActivity_ViewBinding implements Unbinder {
    public CardPractiseActivity target;

    /**
     * Each quoted label names the field being set; keep it matching when a field is renamed.
     */
    @UiThread
    public CardPractiseActivity_ViewBinding(CardPractiseActivity target, View source) {
        this.target = target;

        // The id speech_input_btn backs viewMicro and speech_input_wave backs soundWave, so ids
        // cannot be read off the field names.
        target.viewMicro = u10.d(source, R.id.speech_input_btn, "field 'viewMicro'", ImageView.class);
        target.viewEye = u10.d(source, R.id.viewEye, "field 'viewEye'", SVGAImageView.class);
        target.viewContent = u10.d(source, R.id.viewContent, "field 'viewContent'", CustomViewPager.class);
        target.soundWave = u10.d(source, R.id.speech_input_wave, "field 'soundWave'", SoundWave.class);
        target.viewEyeClose = u10.d(source, R.id.viewEyeClose, "field 'viewEyeClose'", ImageView.class);
        target.viewSpeechInput = u10.d(source, R.id.viewSpeechInput, "field 'viewSpeechInput'", TextView.class);
        target.viewOval = u10.d(source, R.id.viewOval, "field 'viewOval'", ImageView.class);
        target.viewBottomSpeech = u10.c(source, R.id.viewBottomSpeech, "field 'viewBottomSpeech'");
        target.viewCover = u10.c(source, R.id.viewCover, "field 'viewCover'");
        target.viewProgressCover = u10.c(source, R.id.viewProgressCover, "field 'viewProgressCover'");
        target.ivPause = u10.d(source, R.id.ivPause, "field 'ivPause'", ImageView.class);
        target.viewNext = u10.c(source, R.id.viewNext, "field 'viewNext'");
        target.viewRoot = u10.d(source, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
        target.viewPauseGroup = u10.c(source, R.id.viewPauseGroup, "field 'viewPauseGroup'");
        target.viewContinueStudy = u10.d(source, R.id.viewContinueStudy, "field 'viewContinueStudy'", TextView.class);
        target.viewStopStudy = u10.d(source, R.id.viewStopStudy, "field 'viewStopStudy'", TextView.class);
        target.viewJaw = u10.d(source, R.id.viewJaw, "field 'viewJaw'", SVGAImageView.class);
        target.viewInfo = u10.d(source, R.id.viewInfo, "field 'viewInfo'", TextView.class);
        target.viewTop = u10.c(source, R.id.viewTop, "field 'viewTop'");
        target.viewInputContainer = u10.c(source, R.id.viewInputContainer, "field 'viewInputContainer'");
        target.viewInputBottom = u10.c(source, R.id.viewInputBottom, "field 'viewInputBottom'");
        target.viewKeyBoardIcon = u10.d(source, R.id.viewKeyBoardIcon, "field 'viewKeyBoardIcon'", ImageView.class);
        target.viewKeyBoardArea = u10.c(source, R.id.viewKeyBoardArea, "field 'viewKeyBoardArea'");
        target.viewKeyBoard = u10.d(source, R.id.viewKeyBoard, "field 'viewKeyBoard'", TextView.class);
        target.viewInput = u10.d(source, R.id.viewInput, "field 'viewInput'", EditText.class);
        target.viewInputSend = u10.c(source, R.id.viewInputSend, "field 'viewInputSend'");
        target.viewInputTop = u10.c(source, R.id.viewInputTop, "field 'viewInputTop'");
        target.viewStudyMode = u10.d(source, R.id.viewStudyMode, "field 'viewStudyMode'", ImageView.class);
        target.viewBg = u10.c(source, R.id.viewBg, "field 'viewBg'");
        target.viewTodayTask = u10.c(source, R.id.viewTodayTask, "field 'viewTodayTask'");
        target.viewSpeechContainer = u10.c(source, R.id.viewSpeechContainer, "field 'viewSpeechContainer'");
        target.viewListenContainer = u10.c(source, R.id.viewListenContainer, "field 'viewListenContainer'");
        target.viewListenProgressInfoBg = u10.c(source, R.id.viewListenProgressInfoBg, "field 'viewListenProgressInfoBg'");
        target.viewListenProgressBg = u10.c(source, R.id.viewListenProgressBg, "field 'viewListenProgressBg'");
        target.viewAudioManager = u10.d(source, R.id.viewAudioManager, "field 'viewAudioManager'", ImageView.class);
        target.viewListenProgressCover = u10.d(source, R.id.viewListenProgressCover, "field 'viewListenProgressCover'", ImageView.class);
        target.viewListenProgressInfo = u10.d(source, R.id.viewListenProgressInfo, "field 'viewListenProgressInfo'", TextView.class);
        target.viewLeftSpeed = u10.d(source, R.id.viewLeftSpeed, "field 'viewLeftSpeed'", TextView.class);
        target.viewRightSpeed = u10.d(source, R.id.viewRightSpeed, "field 'viewRightSpeed'", TextView.class);
        // These two fields keep the zjkpxx_ prefix while their ids are viewAudioPre and
        // viewAudioNext.
        target.zjkpxx_audio_pre = u10.c(source, R.id.viewAudioPre, "field 'zjkpxx_audio_pre'");
        target.zjkpxx_audio_next = u10.c(source, R.id.viewAudioNext, "field 'zjkpxx_audio_next'");
        target.viewSettingMore = u10.d(source, R.id.viewSettingMore, "field 'viewSettingMore'", ImageView.class);
        target.viewPauseContainer = u10.c(source, R.id.viewPauseContainer, "field 'viewPauseContainer'");
    }

    /**
     * target is cleared first, so a second unbind throws IllegalStateException instead of nulling
     * the fields twice. Afterwards the activity holds none of these views.
     */
    @Override
    @CallSuper
    public void unbind() {
        CardPractiseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
