/*
 * Runs one card practice. readExtras rebuilds the card list from the JSON extra and clamps the
 * start index, and showCards makes one CardView per card at the same index, so cards and cardViews
 * must change together. The pager's page listener keeps currentIndex on the page shown.
 * CardPlayController's listeners keep playingIndex on the card being played and move the pager to
 * it. While audio plays, a 50 ms tick on the main thread refreshes the progress text and moves on
 * when a card's audio ends. The chosen study mode is saved in SpCache and decides whether the
 * input bar shows.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardContentBean;
import com.vallenix.android.module.zhaojiao.kpxx.widget.CardView;
import com.vallenix.android.module.zhaojiao.kpxx.widget.CustomViewPager;
import com.vallenix.android.ui.SoundWave;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioPlayerManager;
import unnamed.JsonParser2;
import unnamed.SpCache;

/**
 * Card practice: the cards of a recite book (or the collected cards of a book), one page each,
 * from the card the user chose. In study mode 1 the key words of a studied card show; in study
 * mode 2 they are hidden and the user types them, line by line, into the input bar (the card
 * checks each answer and, when it is done, asks for the next card). The last card ends the
 * practice. The listening bar plays the cards' audio in turn (see {@link CardPlayController}) and
 * moves the pages along with it.
 */
public class CardPractiseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys written by startWithType and read back in readExtras; both must use the same
     * keys.
     */
    public static final String EXTRA_CARDS = "cards";
    public static final String EXTRA_BOOK_ID = "bookId";
    public static final String EXTRA_STUDY_RATE = "todayStudyRate";
    public static final String EXTRA_INDEX = "index";
    /** 0: the cards of a book; 1: the cards the user collected in it. */
    public static final String EXTRA_TYPE = "type";

    /** The study mode the user chose last, kept across practices. */
    public static final String SP_STUDY_MODE = "sp_zj_key_card_study_mode";

    @BindView
    public ImageView viewMicro;
    @BindView
    public SVGAImageView viewEye;
    @BindView
    public CustomViewPager viewContent;
    @BindView
    public SoundWave soundWave;
    @BindView
    public ImageView viewEyeClose;
    @BindView
    public TextView viewSpeechInput;
    @BindView
    public ImageView viewOval;
    @BindView
    public View viewBottomSpeech;
    @BindView
    public View viewCover;
    @BindView
    public View viewProgressCover;
    @BindView
    public ImageView ivPause;
    @BindView
    public View viewNext;
    @BindView
    public ViewGroup viewRoot;
    @BindView
    public View viewPauseGroup;
    @BindView
    public TextView viewContinueStudy;
    @BindView
    public TextView viewStopStudy;
    @BindView
    public SVGAImageView viewJaw;
    @BindView
    public TextView viewInfo;
    @BindView
    public View viewTop;
    @BindView
    public View viewInputContainer;
    @BindView
    public View viewInputBottom;
    @BindView
    public ImageView viewKeyBoardIcon;
    @BindView
    public View viewKeyBoardArea;
    @BindView
    public TextView viewKeyBoard;
    @BindView
    public EditText viewInput;
    @BindView
    public View viewInputSend;
    @BindView
    public View viewInputTop;
    @BindView
    public ImageView viewStudyMode;
    @BindView
    public View viewBg;
    @BindView
    public View viewTodayTask;
    @BindView
    public View viewSpeechContainer;
    @BindView
    public View viewListenContainer;
    @BindView
    public View viewListenProgressInfoBg;
    @BindView
    public View viewListenProgressBg;
    @BindView
    public ImageView viewAudioManager;
    @BindView
    public ImageView viewListenProgressCover;
    @BindView
    public TextView viewListenProgressInfo;
    @BindView
    public TextView viewLeftSpeed;
    @BindView
    public TextView viewRightSpeed;
    @BindView
    public View zjkpxx_audio_pre;
    @BindView
    public View zjkpxx_audio_next;
    @BindView
    public ImageView viewSettingMore;
    @BindView
    public View viewPauseContainer;

    /**
     * Parallel to cardViews: index i of both lists is the same card, and showCards rebuilds
     * cardViews whenever this list is replaced.
     */
    public List<CardContentBean> cards = new ArrayList<>();
    public List<CardView> cardViews = new ArrayList<>();
    public long bookId;
    public float todayStudyRate;
    /**
     * The page shown. The page listener updates it, and readExtras clamps its starting value to
     * 0..size-1, or to 0 when there are no cards.
     */
    public int currentIndex;
    public int type;
    /** 1: the key words show; 2: they are hidden and typed. */
    public int studyMode;
    /**
     * Set once the last card is passed; from then on updateInfo leaves the done message in place.
     */
    public boolean finished;

    /**
     * One pool shared by every CardView for the right and error sounds, released in onDestroy.
     */
    public SoundPool soundPool;
    public int rightSoundId;
    public int errorSoundId;

    /** Plays the cards' audio for the listening bar. */
    public CardPlayController playController;
    /** The card whose audio the player holds. */
    public int playingIndex = -1;
    /**
     * Posts to the main looper, so the ticks may touch views; onDestroy removes any tick still
     * pending.
     */
    public final Handler tickHandler = new Handler(Looper.getMainLooper());
    /**
     * Every 50 ms while listening: counts towards the sleep timer, shows the progress and, when
     * a card's audio has ended, goes on to the next card as the repeat setting says.
     */
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Ends the loop if playback stopped between posts; the play state listener posts a new
            // tick when playback starts again.
            if (playController == null || !playController.playing) {
                return;
            }
            // onTick can itself end playback, so playing is checked again and such a tick posts no
            // further tick.
            playController.onTick();
            if (!playController.playing) {
                return;
            }
            AudioPlayerManager audio = playController.audioPlayer;
            // Position 0 makes the next card start from its beginning. The next card is counted
            // from playingIndex, the card that just ended, and not from the page shown.
            if (audio.isCompleted()) {
                // The next card's play event starts the ticks again.
                playController.setPosition(0);
                playController.playNext(1, playingIndex);
                return;
            }
            // The player has nothing loaded while playback is still on, so the tick stops playback
            // and shows the failure toast instead of going on.
            if (audio.getCurrentItem() == null) {
                playController.stopPlayback();
                ToastUtils.showLong(getString(R.string.zjkpxx_listen_failed));
                return;
            }
            // The progress text refreshes every 50 ms, about 20 times a second.
            updateListenProgress();
            tickHandler.postDelayed(this, 50);
        }
    };

    /** Practice of the book's cards from the card at index. */
    public static void startPractise(Activity activity, List<CardContentBean> cards, long bookId,
                                     float todayStudyRate, int index) {
        // Type 0 practises the book's own cards.
        startWithType(activity, cards, bookId, todayStudyRate, index, 0);
    }

    public static void startWithType(Activity activity, List<CardContentBean> cards, long bookId,
                                     float todayStudyRate, int index, int type) {
        Intent intent = new Intent(activity, CardPractiseActivity.class);
        // The cards travel as one JSON string made with the same Gson that readExtras parses with.
        intent.putExtra(EXTRA_CARDS, JsonParser2.getGson().toJson(cards));
        intent.putExtra(EXTRA_BOOK_ID, bookId);
        intent.putExtra(EXTRA_STUDY_RATE, todayStudyRate);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjkpxx_card_practise_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base screen sends a signed-out user to sign in and closes this one.
        if (isFinishing()) {
            // Returning here skips readExtras and all view setup, which is why onDestroy checks
            // playController and soundPool for null.
            return;
        }
        readExtras();
        // Two streams let a right and an error sound overlap; USAGE_GAME marks them as short sound
        // effects.
        soundPool = new SoundPool.Builder().setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
        // SoundPool loads asynchronously: the ids are usable at once, but a sound played before
        // its loading ends may not be heard.
        rightSoundId = soundPool.load(this, R.raw.zjkpxx_sound_right, 1);
        errorSoundId = soundPool.load(this, R.raw.zjkpxx_sound_error, 1);
        // Must follow readExtras and the sound loading, because showCards hands the sound ids to a
        // CardView for each card read.
        initViews();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed first, so none can run against a player that has been
        // released.
        tickHandler.removeCallbacks(tick);
        if (playController != null) {
            playController.dismissSettings();
            playController.stopPlayback();
            // The player is released only after playback has stopped.
            playController.audioPlayer.release();
        }
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Example: an index of 12 with 10 cards clamps to 9, and any index with no cards gives 0.
     */
    public final void readExtras() {
        String json = getIntent().getStringExtra(EXTRA_CARDS);
        if (!TextUtils.isEmpty(json)) {
            List<CardContentBean> list = JsonParser2.getGson().fromJson(json,
                    new TypeToken<List<CardContentBean>>() {}.getType());
            if (list != null) {
                cards.addAll(list);
            }
        }
        bookId = getIntent().getLongExtra(EXTRA_BOOK_ID, 0);
        todayStudyRate = getIntent().getFloatExtra(EXTRA_STUDY_RATE, 0f);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        currentIndex = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_INDEX, 0), cards.size() - 1));
        // Falls back to mode 1 when no mode has been saved yet.
        studyMode = SpCache.getInt("sp_name_zhaojiao", SP_STUDY_MODE, 1);
    }

    public final void initViews() {
        // No speech engine here: the answers are typed.
        viewSpeechContainer.setVisibility(View.GONE);
        viewPauseGroup.setVisibility(View.GONE);
        viewInputContainer.setVisibility(View.GONE);
        // The adapter is set before setCurrentItem so the pager has pages to select.
        showCards();
        // setupListening runs last, so a page selected during setup finds playController null,
        // which this listener checks for.
        viewContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // A paused card's place is kept only for that card.
                if (playController != null && position != playingIndex) {
                    playController.setPosition(0);
                }
                updateInfo();
            }
        });
        // With no cards there is no page to select.
        if (!cards.isEmpty()) {
            viewContent.setCurrentItem(currentIndex, false);
        }
        updateStudyMode();
        updateInfo();
        setupListening();
    }

    /** One card view a card, in a new pager adapter. */
    public final void showCards() {
        // Old views are dropped and a new adapter is set, so the pager throws away its pages
        // instead of reusing views of replaced cards.
        cardViews.clear();
        for (int i = 0; i < cards.size(); i++) {
            cardViews.add(new CardView(this, soundPool, rightSoundId, errorSoundId));
        }
        viewContent.setAdapter(new CardPagerAdapter());
    }

    /** The listening bar: the player follows the pages and the pages follow the player. */
    public final void setupListening() {
        playController = new CardPlayController(this, (int) bookId, cards);
        // Pending ticks are removed before a new one is posted, so at most one tick loop runs.
        playController.setPlayStateListener(playing -> {
            viewAudioManager.setSelected(playing);
            tickHandler.removeCallbacks(tick);
            if (playing) {
                tickHandler.postDelayed(tick, 50);
            }
        });
        // playingIndex is set before the page moves, so the page listener sees the playing card
        // selected and keeps its saved position.
        playController.setCardIndexListener(index -> {
            playingIndex = index;
            if (index != currentIndex) {
                viewContent.setCurrentItem(index, true);
            }
        });
        // A card's audio starts from its beginning unless it was paused on that card.
        playController.setPlayCompleteListener(nothing -> playController.setPosition(0));
        // When playback moves to another book, the cards are replaced, the views rebuilt and the
        // pager jumped to info.cardIndex before that card plays; the jump can reset the saved
        // position to 0.
        playController.setBookChangeListener((detail, info) -> {
            bookId = info.bookId;
            todayStudyRate = detail.todayStudyRate;
            cards.clear();
            cards.addAll(detail.cardExts);
            showCards();
            viewContent.setCurrentItem(info.cardIndex, false);
            playController.playCardAt(info.cardIndex, 1);
        });
        viewAudioManager.setOnClickListener(this);
        zjkpxx_audio_pre.setOnClickListener(this);
        zjkpxx_audio_next.setOnClickListener(this);
        viewLeftSpeed.setOnClickListener(this);
        viewRightSpeed.setOnClickListener(this);
        viewSettingMore.setOnClickListener(this);
    }

    /** Played and total time of the card's audio, as "0:05/1:20". */
    public final void updateListenProgress() {
        // Nothing is shown while the duration is still unknown (TIME_UNSET), so a made-up total
        // never appears.
        AudioPlayerManager audio = playController.audioPlayer;
        long duration = audio.getDuration();
        if (duration == AudioPlayerManager.TIME_UNSET) {
            return;
        }
        viewListenProgressInfo.setText(formatTime(audio.getCurrentPosition()) + "/" + formatTime(duration));
    }

    /**
     * Seconds are cut off, not rounded, and minutes are not capped: 80500 ms gives "1:20" and
     * 3725000 ms gives "62:05".
     */
    public static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    public final void bindListeners() {
        viewNext.setOnClickListener(this);
        ivPause.setOnClickListener(this);
        viewContinueStudy.setOnClickListener(this);
        viewStopStudy.setOnClickListener(this);
        viewStudyMode.setOnClickListener(this);
        viewKeyBoard.setOnClickListener(this);
        viewKeyBoardIcon.setOnClickListener(this);
        viewInputSend.setOnClickListener(this);
        viewEye.setOnClickListener(this);
        viewEyeClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tapped view is matched by identity against the bound views.
        if (v == viewNext) {
            handleNext();
        } else if (v == ivPause) {
            viewPauseGroup.setVisibility(View.VISIBLE);
        } else if (v == viewContinueStudy) {
            viewPauseGroup.setVisibility(View.GONE);
        } else if (v == viewStopStudy) {
            finish();
        } else if (v == viewStudyMode) {
            // Mode 2 goes to 1, and any other value goes to 2 only from 1, otherwise to 1. The
            // choice is saved, so the next practice starts in it.
            studyMode = studyMode == 1 ? 2 : 1;
            SpCache.put("sp_name_zhaojiao", SP_STUDY_MODE, studyMode);
            updateStudyMode();
        } else if (v == viewKeyBoard || v == viewKeyBoardIcon) {
            showInputPopup();
        } else if (v == viewInputSend) {
            sendInput();
        } else if (v == viewEye) {
            // The eye icons act only on the current card's keys: the open eye hides them and the
            // closed eye shows them.
            setCurrentKeysVisible(false);
        } else if (v == viewEyeClose) {
            setCurrentKeysVisible(true);
        } else if (v == viewAudioManager) {
            // Acts as a toggle. Starting playback sets the playing state and the speed first, then
            // plays the card on the page shown.
            if (playController.playing) {
                playController.stopPlayback();
            } else {
                playController.setPlayingState(true);
                playController.applySpeed();
                playController.playCardAt(currentIndex, 1);
            }
        } else if (v == zjkpxx_audio_pre) {
            // Previous and next count from the page shown, not from playingIndex, and reset the
            // position so the card starts from its beginning.
            playController.setPosition(0);
            playController.setPlayingState(true);
            playController.playPrevious(currentIndex);
        } else if (v == zjkpxx_audio_next) {
            playController.setPosition(0);
            playController.setPlayingState(true);
            playController.playNext(0, currentIndex);
        } else if (v == viewLeftSpeed) {
            // Seeks only when the player holds an item; rewind and fastForward return the position
            // to seek to.
            if (playController.audioPlayer.getCurrentItem() != null) {
                playController.audioPlayer.seekTo(playController.rewind());
            }
        } else if (v == viewRightSpeed) {
            if (playController.audioPlayer.getCurrentItem() != null) {
                playController.audioPlayer.seekTo(playController.fastForward());
            }
        } else if (v == viewSettingMore) {
            playController.showSettings(viewRoot);
        }
    }

    /** The typed answer goes to the card shown, which checks it line by line. */
    public final void sendInput() {
        // Blank or whitespace-only input is ignored, as is any input when there are no cards.
        String input = viewInput.getText().toString().trim();
        if (TextUtils.isEmpty(input) || cardViews.isEmpty()) {
            return;
        }
        // The bar is cleared before the check, so the card gets the answer only once.
        viewInput.setText("");
        cardViews.get(currentIndex).checkAnswer(input, true);
    }

    /** On to the next card; after the last one the practice ends. */
    public void handleNext() {
        // Example with 10 cards: at index 8 the pager moves to index 9; at index 9 the done
        // message shows once, and later presses do nothing.
        if (currentIndex < cards.size() - 1) {
            viewContent.setCurrentItem(currentIndex + 1, true);
            return;
        }
        if (!finished) {
            finished = true;
            dismissInputPopup();
            // The done message goes both to the info line and to a toast.
            viewInfo.setText(getString(R.string.zjkpxx_practise_done, cards.size()));
            ToastUtils.showLong(getString(R.string.zjkpxx_practise_done, cards.size()));
        }
    }

    public long getBookId() {
        return bookId;
    }

    public int getStudyMode() {
        return studyMode;
    }

    /** Shows the input bar, ready to type. */
    public void showInputPopup() {
        viewInputContainer.setVisibility(View.VISIBLE);
        viewInput.requestFocus();
    }

    public void dismissInputPopup() {
        viewInputContainer.setVisibility(View.GONE);
    }

    /**
     * Only card views already bound (cardContent non-null) are bound again; the rest are bound
     * when the adapter first makes their page.
     */
    public final void updateStudyMode() {
        viewStudyMode.setSelected(studyMode == 2);
        viewEye.setVisibility(studyMode == 2 ? View.GONE : View.VISIBLE);
        viewEyeClose.setVisibility(studyMode == 2 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < cardViews.size(); i++) {
            if (cardViews.get(i).cardContent != null) {
                cardViews.get(i).bindCard(cards.get(i), i, cards.size());
            }
        }
        // Mode 2 needs the input bar for typing the hidden key words; mode 1 hides it.
        if (studyMode == 2) {
            showInputPopup();
        } else {
            dismissInputPopup();
        }
    }

    public final void setCurrentKeysVisible(boolean visible) {
        // Only the current card changes; the other cards keep their own visibility.
        if (!cardViews.isEmpty()) {
            cardViews.get(currentIndex).setIsCardVisible(visible);
        }
        viewEye.setVisibility(visible ? View.VISIBLE : View.GONE);
        viewEyeClose.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /** "3/10" of the cards, with today's study rate of the book. */
    public final void updateInfo() {
        // Once finished is set, the info line keeps the done message.
        if (finished) {
            return;
        }
        int total = cards.size();
        // Example: index 2 of 10 cards with a rate of 0.456 shows 3 of 10 and 46
        // (Math.round(45.6)); with no cards it shows 0 of 0.
        viewInfo.setText(getString(R.string.zjkpxx_practise_info, total == 0 ? 0 : currentIndex + 1, total,
                Math.round(todayStudyRate * 100)));
    }

    /** One CardView a card, bound when its page is first made. */
    public class CardPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count follows cardViews, which showCards keeps the same length as cards.
            return cardViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the card view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Views live in cardViews, so a page made again reuses the same CardView and its
            // state, and it is bound only the first time.
            CardView cardView = cardViews.get(position);
            if (cardView.cardContent == null) {
                cardView.bindCard(cards.get(position), position, cards.size());
            }
            // A view still attached is not added again, because addView refuses a child that
            // already has a parent.
            if (cardView.getParent() == null) {
                container.addView(cardView);
            }
            return cardView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; cardViews keeps it for reuse.
            container.removeView((View) object);
        }
    }
}
