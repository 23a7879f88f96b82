/*
 * Before each test, resets the three listening settings in SpCache and registers fake audio
 * durations with ShadowMediaPlayer. It then starts a practice of three cards through a plain host
 * activity, with only the last two cards having audio. The listening test starts playback,
 * advances the main looper's clock past the first clip's length and checks that both the player
 * and the visible page move on, then stops playback. The settings test picks one option in each
 * group of the popup, saves, and reads the stored values back. After each test the shared player
 * singleton is released so its state doesn't carry into the next test.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import static com.vallenix.android.testing.TestSteps.signInTourist;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardContentBean;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import appserver.AppServer;

import unnamed.AudioPlayerManager;
import unnamed.SpCache;

/**
 * The practice screen's listening bar: it plays the cards that have audio in turn, the pages
 * follow it, and its settings popup saves the speed, repeat and timer choices.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPlayControllerTest {

    /**
     * These addresses are never fetched. ShadowMediaPlayer needs MediaInfo registered for each
     * data source, or preparing that source fails.
     */
    private static final String AUDIO_1 = "https://media.example/card/102.mp3";
    private static final String AUDIO_2 = "https://media.example/card/103.mp3";

    private CardPractiseActivity activity;

    /**
     * Builds a card whose title and content come from its id; the content wraps the id in a kg
     * tag, and audio may be null.
     */
    private static CardContentBean card(long id, String audio) {
        CardContentBean card = new CardContentBean();
        card.id = id;
        card.title = "卡片" + id;
        card.content = "内容<kg>" + id + "</kg>";
        card.audio = audio;
        return card;
    }

    @Before
    public void openPractice() throws Exception {
        AppServer.start();
        signInTourist();
        // Known starting values (speed 0, repeat 1, timer 0), so the settings test can show that
        // each one changed.
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_card_setting_speed", 0);
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_card_setting_repeat", 1);
        SpCache.put("sp_name_zhaojiao", "sp_zj_key_card_setting_time", 0);
        // Each clip lasts 2000 ms on the fake clock and is prepared with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO_1), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO_2), new ShadowMediaPlayer.MediaInfo(2000, 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CardPractiseActivity.startPractise(host, Arrays.asList(card(101, null), card(102, AUDIO_1),
                card(103, AUDIO_2)), 1L, 0f, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        activity = Robolectric.buildActivity(CardPractiseActivity.class, intent).setup().get();
    }

    @After
    public void release() {
        // AudioPlayerManager is a process-wide singleton, so without this release a clip left
        // playing would affect the next test.
        AudioPlayerManager.getInstance().release();
    }

    @Test
    public void listeningPlaysTheCardsWithAudioInTurn() throws Exception {
        activity.viewAudioManager.performClick();
        // Card 101 has no audio: the player starts at card 102 and the page moves there.
        waitFor(() -> activity.currentIndex == 1);
        assertEquals(AUDIO_1, AudioPlayerManager.getInstance().getCurrentItem());
        assertTrue(activity.viewAudioManager.isSelected());

        // When its audio has ended, the next card plays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        waitFor(() -> activity.currentIndex == 2);
        assertEquals(AUDIO_2, AudioPlayerManager.getInstance().getCurrentItem());

        // A second tap on the same control stops playback and clears its selected state.
        activity.viewAudioManager.performClick();
        assertFalse(activity.viewAudioManager.isSelected());
        assertFalse(AudioPlayerManager.getInstance().isPlaying());
    }

    @Test
    public void settingsPopupSavesTheChoices() {
        activity.viewSettingMore.performClick();
        CardPlayController controller = activity.playController;
        assertTrue(controller.isSettingsShowing());
        // After saving, the three choices read back as speed 1 for 1.5x, repeat 0 for a single
        // card, and timer 3 for the 30 option.
        controller.settingsPopup.getContentView().findViewById(R.id.viewSpeed1_5x).performClick();
        controller.settingsPopup.getContentView().findViewById(R.id.viewRepeatSignleCard).performClick();
        controller.settingsPopup.getContentView().findViewById(R.id.viewTime30).performClick();
        // The popup has closed only after save, and the stored values are checked only after that.
        controller.saveButton.performClick();

        assertFalse(controller.isSettingsShowing());
        assertEquals(1, SpCache.getInt("sp_name_zhaojiao", "sp_zj_key_card_setting_speed", 0));
        assertEquals(0, SpCache.getInt("sp_name_zhaojiao", "sp_zj_key_card_setting_repeat", 1));
        assertEquals(3, SpCache.getInt("sp_name_zhaojiao", "sp_zj_key_card_setting_time", 0));
    }
}
