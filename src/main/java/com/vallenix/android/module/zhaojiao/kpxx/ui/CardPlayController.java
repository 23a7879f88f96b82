/*
 * Drives audio playback for a book of cards and the listening-settings popup. A caller builds it
 * with an activity, a book id and that book's cards, assigns listeners, then calls playCardAt,
 * playNext or playPrevious. These resolve an audio map for the book, cached per book id, and pick
 * the next card that has audio. When a book runs out they either repeat it or move to another
 * book, reporting changes through the listeners. The mutable fields bookId, cards, playing,
 * position and elapsedMs are shared by all of these paths and are rewritten on a book switch.
 * Speed, repeat and timer choices live in SpCache under one store name: the popup edits them, and
 * onTick and the playback paths read them again on every call.
 */
package com.vallenix.android.module.zhaojiao.kpxx.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.zhaojiao.kpxx.R;
import com.vallenix.android.module.zhaojiao.kpxx.data.AudioBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardBookDetailBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.CardContentBean;
import com.vallenix.android.module.zhaojiao.kpxx.data.UserBookData;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.theme.ThemePlugin;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AnswerReporter;
import unnamed.AudioPlayerManager;
import unnamed.BookSwitchInfo;
import unnamed.EmptyChecker;
import unnamed.EventLogger;
import unnamed.ListenSettingTracker;
import unnamed.NetworkStateChecker;
import unnamed.SpCache;
import unnamed.TextCipher;
import unnamed.ThemeManager2;
import androidx.core.util.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 卡片播放控制器，处理音频播放、上下一本、上下张、设置弹窗等逻辑
 */
public class CardPlayController {
    /**
     * The activity supplies the dialog manager for progress spinners, the resources for theme
     * colours and the context for inflating the popup. It is also handed to each ApiObserverCommon
     * created here.
     */
    public FbActivity activity;

    /**
     * 当前书籍ID，播放模式下的当前播放书籍ID
     */
    public int bookId;

    /**
     * 当前书籍的上一本ID
     */
    public int previousBookId;

    /**
     * 当前书籍的下一本ID
     */
    public int nextBookId;

    /**
     * 当前书籍的所有卡片，播放模式下的当前播放卡片
     */
    public List<CardContentBean> cards;

    /**
     * 音频播放器
     */
    public AudioPlayerManager audioPlayer;

    /**
     * 播放状态监听器
     */
    public Consumer<Boolean> playStateListener;

    /**
     * 卡片索引变化监听器
     */
    public Consumer<Integer> cardIndexListener;

    /**
     * 书籍变化监听器,传入上一本或者下一本，然后下一张或者上一张
     */
    public BiConsumer<CardBookDetailBean, BookSwitchInfo> bookChangeListener;

    /**
     * 开始播放音频后回调
     */
    public Consumer<Void> playCompleteListener;

    /**
     * 当前播放位置，用于暂停和恢复
     */
    public long position;


    /**
     * 播放步长,单位ms,默认5s
     */
    public int seekStepMs = 5 * 1000;

    /**
     * 处理切换书籍动作
     */
    public BiConsumer<Integer, Boolean> bookSwitchAction;

    /**
     * 设置相关
     */
    public PopupWindow settingsPopup;
    /**
     * The views below are looked up once, when showSettings first builds the popup, and stay null
     * until then; applyTheme and highlightOption rely on them being assigned.
     */
    public View settingBottomView;
    public TextView settingTitleView;
    public TextView speedLabelView;
    public View speedContainer;
    public ImageView closeIcon;
    public View speed1xDivider;
    public View speed15xDivider;
    public TextView repeatLabel;
    public View repeatContainer;
    public View repeatSingleCardDivider;
    public View repeatSingleBookDivider;
    public TextView timeLabel;
    public View timeContainer;
    public View timeNoneDivider;
    public View time10Divider;
    public View time15Divider;
    public View time30Divider;
    public TextView saveButton;

    /**
     * Each of these background views is the highlight block that highlightOption re-anchors under
     * the selected option of its row.
     */
    public View speedBackground;
    public View repeatBackground;
    public View timeBackground;
    /**
     * Each options array is paired with an id array one element longer: ids[i] and ids[i + 1] are
     * the left and right constraint anchors for option i. So speedIds holds 4 ids for 3 speed
     * views, and timeIds holds 6 ids for 5 time views.
     */
    public TextView[] speedViews = new TextView[3];
    public int[] speedIds = new int[4];
    public View[] repeatViews = new View[3];
    public int[] repeatIds = new int[4];
    public View[] timeViews = new View[5];
    public int[] timeIds = new int[6];

    /**
     * 选择的速度索引，0,1,2对应1x,1.5x,2x
     */
    public int speedIndex = 0;

    /**
     * 选择的循环模式索引，0,1,2对应单张,单本,全部
     */
    public int repeatIndex = 0;

    /**
     * 选择的定时模式索引，0,1,2,3,4对应不开启,10分钟,15分钟,30分钟,60分钟
     */
    public int timeIndex = 0;


    /**
     * Gate for actual sound: playCardAt starts audio only when this is true. stopPlayback, the
     * error paths of playCardAt and the failure paths of the SpCache-list book switches clear it.
     * While it is false, card navigation still moves the index listener without playing.
     */
    public boolean playing;

    /**
     * 书籍音频缓存
     * key是bookId
     */
    public Map<Integer, Map<Long, AudioBean>> bookAudioCache = new HashMap<>();

    /**
     * 已播放时长，用于定时停止
     */
    public long elapsedMs = 0L;

    /**
     * 默认循环模式
     */
    public final int defaultRepeat = NetworkStateChecker.isConnected() ? 2 : 1;

    /**
     * Only stores its arguments and takes the player from AudioPlayerManager.getInstance(); no
     * audio is loaded until playCardAt runs. The listeners, bookSwitchAction and the neighbour
     * book ids stay null or 0 until the caller assigns them. A neighbour id of 0 makes the
     * connected book-switch paths stop at that end.
     */
    public CardPlayController(FbActivity activity, int bookId, List<CardContentBean> cards) {
        this.activity = activity;
        this.bookId = bookId;
        this.cards = cards;
        this.audioPlayer = AudioPlayerManager.getInstance();
    }

    /**
     * Computes a target seekStepMs back from the player's current position, clamps it at 0, stores
     * it in position and returns it; it does not seek the player itself. Example: at 3000 ms with
     * the 5000 ms step, 3000 − 5000 = −2000 clamps to 0. With no current item, or the
     * unknown-duration value, it returns 0 and leaves position as it was.
     */
    public long rewind() {
        // 时长未知时为 Long.MIN_VALUE + 1
        if (audioPlayer.getCurrentItem() != null && audioPlayer.getDuration() != -9223372036854775807L) {
            long targetPosition = audioPlayer.getCurrentPosition() - seekStepMs;
            position = Math.max(targetPosition, 0);
            return position;
        }
        return 0;
    }

    /**
     * Mirror of rewind, clamped to the duration instead of zero: at 58000 ms of a 60000 ms clip,
     * 58000 + 5000 = 63000 becomes 60000. The same guard keeps the unknown-duration value from
     * ever becoming the upper bound; when the guard fails it returns 0 and leaves position
     * unchanged.
     */
    public long fastForward() {
        if (audioPlayer.getCurrentItem() != null && audioPlayer.getDuration() != -9223372036854775807L) {
            long currentPosition = audioPlayer.getCurrentPosition();
            long duration = audioPlayer.getDuration();
            long targetPosition = currentPosition + seekStepMs;
            position = Math.min(targetPosition, duration);
            return position;
        }
        return 0;
    }


    /**
     * 计时回调，每次累加50ms，到达定时时长后停止播放
     */
    public void onTick() {
        //根据定时设置，超时后暂停播放并清零已播放时长
        int timeSetting = (int) SpCache.getInteger("sp_name_zhaojiao", "sp_zj_key_card_setting_time", 0).intValue();
        // Timer index 1 to 4 maps to 10, 15, 30 and 60 minutes in ms, matching timeIndex. 0 or any
        // other stored value gives 0, which disables the limit. The setting is re-read on every
        // tick, so a saved change applies from the next call.
        long maxTime = 0;
        switch (timeSetting) {
            case 1:
                maxTime = 1000 * 60 * 10;
                break;
            case 2:
                maxTime = 1000 * 60 * 15;
                break;
            case 3:
                maxTime = 1000 * 60 * 30;
                break;
            case 4:
                maxTime = 1000 * 60 * 60;
                break;
            default:
                maxTime = 0;
        }
        // The check runs before the increment and uses a strict comparison. With index 1 (600000
        // ms), the tick that sees exactly 600000 does not stop; it raises the count to 600050, and
        // the following tick stops. stopPlayback zeroes elapsedMs, then the increment below leaves
        // it at 50.
        if (maxTime > 0 && elapsedMs > maxTime) {
            stopPlayback();
        }
        elapsedMs += 50;
    }

    /**
     * Only flips the gate read by playCardAt; it neither starts nor pauses the player and does not
     * notify playStateListener.
     */
    public void setPlayingState(boolean playing) {
        this.playing = playing;
    }


    /**
     * 加载音频地址
     */
    public final Observable<Map<Long, AudioBean>> loadAudioMap() {
        // Three sources in order: the per-book cache, then the audio paths already on the cards
        // when NetworkStateChecker.isConnected() is true, otherwise the getAudioList request.
        // Every branch delivers on the main thread, so the handlers in playCardAt may touch views.
        Map<Long, AudioBean> map = bookAudioCache.get(bookId);
        if (map != null) {
            return Observable.just(map).observeOn(AndroidSchedulers.mainThread());
        }
        // Builds the map on an io thread from each card's own audio field, keeping only cards
        // whose path EmptyChecker reports as non-empty. Cards without audio are absent, which is
        // what makes playCardAt skip them. The result is cached even when empty, so later calls
        // for this book take the cache branch.
        if (NetworkStateChecker.isConnected()) {
            Observable<Map<Long, AudioBean>> observable = Observable.<Map<Long, AudioBean>>create(e -> {
                Map<Long, AudioBean> dataMap = new HashMap<>();
                for (CardContentBean card : cards) {
                    AudioBean bean = new AudioBean();
                    bean.bizId = card.id + "";
                    bean.audioFilePath = card.audio;
                    if (EmptyChecker.isNotEmptyText(bean.audioFilePath)) {
                        dataMap.put(card.id, bean);
                    }
                }
                bookAudioCache.put(bookId, dataMap);
                e.onNext(dataMap);
                e.onComplete();
            });

            return observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
        // Joins the card ids with commas and no trailing comma, e.g. ids 11, 12, 13 give
        // "11,12,13". An empty card list gives an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < cards.size(); i++) {
            if (i != cards.size() - 1) {
                builder.append(cards.get(i).id);
                builder.append(",");
            } else {
                builder.append(cards.get(i).id);
            }
        }
        // Response entries are keyed by their bizId parsed as a long; a non-numeric bizId throws
        // inside map and sends the stream to the observer's error path. Only a successful,
        // non-empty response is cached. An empty or failed reply is therefore fetched again next
        // time, and it yields an empty map, which playCardAt treats as a book with no playable
        // card. The progress dialog shown on subscribe is dismissed by playCardAt's handlers.
        return AnswerReporter.api()
                .getAudioList(builder.toString()).map(new Function<BaseRsp<List<AudioBean>>, Map<Long, AudioBean>>() {
                    @Override
                    public Map<Long, AudioBean> apply(BaseRsp<List<AudioBean>> listBaseRsp) throws Exception {
                        Map<Long, AudioBean> dataMap = new HashMap<>();
                        if (listBaseRsp.isSuccess() && listBaseRsp.getData() != null && listBaseRsp.getData().size() > 0) {
                            for (AudioBean bean : listBaseRsp.getData()) {
                                long bizId = Long.parseLong(bean.bizId);
                                dataMap.put(bizId, bean);
                            }
                            //缓存数据
                            bookAudioCache.put(bookId, dataMap);
                        }
                        return dataMap;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> activity.getDialogManager().showProgress(activity, ""));
    }


    /**
     * 从指定卡片开始播放有音频的卡片，本书播完后按循环设置处理
     *
     * @param index 起始卡片索引
     * @param mode  为1时按循环设置处理
     */
    public void playCardAt(final int index, int mode) {
        // Both handlers dismiss the progress dialog, even for the cache and card-field branches of
        // loadAudioMap, which never showed one. On error, playback is marked stopped and the state
        // listener is told false.
        loadAudioMap().subscribe(new ApiObserverCommon<Map<Long, AudioBean>>(activity) {
            @Override
            public void dispatchError(Throwable e) {
                super.dispatchError(e);
                activity.getDialogManager().dismissProgress();
                if (playStateListener != null) {
                    playStateListener.accept(false);
                }
                playing = false;
            }

            @Override
            public void handleData(Map<Long, AudioBean> map) {
                activity.getDialogManager().dismissProgress();
                //找到下一个非空音频的卡片索引
                int nextPlayIndex = index;
                // Scans forward from index to the first card present in the map. Example: cards
                // with ids 11, 12, 13 and a map holding only 12; index 0 stops at 1, while index 2
                // reaches 3, equal to the size, meaning the book is exhausted. An index already at
                // or past the end goes straight to the exhausted branch.
                while (nextPlayIndex < cards.size()) {
                    AudioBean audioBean = map.get(cards.get(nextPlayIndex).id);
                    if (audioBean != null) {
                        break;
                    } else {
                        nextPlayIndex++;
                    }
                }
                if (nextPlayIndex < cards.size()) {
                    //播放第nextPlayIndex张卡片
                    String audioPath = map.get(cards.get(nextPlayIndex).id).audioFilePath;
                    // The card index listener below fires whether or not playing is set, so
                    // navigation while paused moves the UI to the found card without starting
                    // audio.
                    if (playing) {
                        playAudio(audioPath);
                        if (playStateListener != null) {
                            playStateListener.accept(true);
                        }
                    }
                    if (cardIndexListener != null) {
                        cardIndexListener.accept(nextPlayIndex);
                    }
                } else {
                    //播放完一本书所有卡片，需要判断循环规则
                    int repeat = (int) SpCache.getInteger("sp_name_zhaojiao", "sp_zj_key_card_setting_repeat", defaultRepeat).intValue();
                    //如果是没带书籍ID的，全部循环按单本循环处理
                    repeat = (NetworkStateChecker.isConnected() && repeat == 2 && bookId == -1) ? 1 : repeat;
                    //对应repeatIndex的索引，单本循环
                    if (repeat == 1 && mode == 1) {
                        //本书是否有带音频的卡片
                        boolean hasNextCard = false;
                        // Single-book repeat applies only when mode is 1 and the effective repeat
                        // is 1. This loop confirms that at least one card in the book has audio,
                        // so the restart from 0 cannot keep looping through an audio-less book.
                        // Any other repeat value or mode falls through to advanceBook, including
                        // single-card repeat, which playNext handles before the end is reached.
                        for (int i = 0; i < cards.size(); i++) {
                            AudioBean audioBean = map.get(cards.get(i).id);
                            if (audioBean != null) {
                                hasNextCard = true;
                                break;
                            }
                        }
                        if (hasNextCard) {
                            playCardAt(0, mode);
                        } else {
                            ToastUtils.showShort("当前书籍无音频");
                        }
                        return;
                    }
                    advanceBook(mode);
                }
            }
        });
    }

    /**
     * 播放下一张，mode为1时按循环设置处理
     */
    public void playNext(int mode, int currentCardIndex) {
        // Reads the effective repeat with the same bookId -1 adjustment that playCardAt uses. Only
        // 0 (single card) replays currentCardIndex. Every other value, and every mode other than
        // 1, moves to currentCardIndex + 1, where playCardAt may skip further ahead or handle the
        // end of the book.
        if (mode == 1) {
            int repeat = SpCache.getInteger("sp_name_zhaojiao", "sp_zj_key_card_setting_repeat", defaultRepeat).intValue();
            if ((NetworkStateChecker.isConnected() && repeat == 2 && bookId == -1 ? 1 : repeat) == 0) {
                //单张循环，重播当前卡片
                playCardAt(currentCardIndex, mode);
            } else {
                playCardAt(currentCardIndex + 1, mode);
            }
        } else {
            playCardAt(currentCardIndex + 1, mode);
        }
    }


    /**
     * 播放音频
     */
    public final void playAudio(String audioPath) {
        // Starts from the stored position rather than 0, so the start offset comes from
        // setPosition, rewind, fastForward or stopPlayback; playCardAt does not reset it.
        // playCompleteListener fires right after the play call is issued, not when the audio ends.
        if (audioPlayer != null) {
            audioPlayer.play(audioPath, getPosition());
            if (playCompleteListener != null) {
                playCompleteListener.accept(null);
            }
        }
    }

    /**
     * 播放完一本书所有卡片后，切换到下一本书继续播放
     */
    public final void advanceBook(int mode) {
        // When NetworkStateChecker.isConnected() is true, the switch is delegated. A nextBookId of
        // 0 means there is no next book, so playback stops; otherwise bookSwitchAction receives
        // the id with false. Any exception from the action, a null action included, is caught and
        // reported by toast without changing the playing state.
        if (NetworkStateChecker.isConnected()) {
            if (nextBookId == 0) {
                ToastUtils.showShort("已经是最后一本手册了");
                stopPlayback();
                return;
            }
            if (mode == 0) {
                ToastUtils.showShort("正在进入下一本手册");
            }
            try {
                bookSwitchAction.accept(nextBookId, false);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("播放下本书籍失败");
            }
        } else {

            // Otherwise, neighbours come from a book id list stored in SpCache. A missing list, or
            // a current bookId not in it, stops playback with a toast. A one-book list replays
            // this book from its first card.
            ArrayList<Integer> bookList = (ArrayList<Integer>)
                    SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_card_book_list", new TypeToken<ArrayList<Integer>>() {
                    }.getType());
            if (bookList == null) {
                if (playStateListener != null) {
                    playStateListener.accept(false);
                }
                playing = false;
                ToastUtils.showShort("播放下本书籍失败");
                return;
            }
            int currentIndex = bookList.indexOf(bookId);
            if (currentIndex == -1) {
                if (playStateListener != null) {
                    playStateListener.accept(false);
                }
                playing = false;
                ToastUtils.showShort("播放下本书籍失败");
                return;
            }
            if (bookList.size() == 1) {
                //只有一本书时，从本书第一张重新播放
                playCardAt(0, mode);
                return;
            }
            // This local shadows the nextBookId field, which keeps its old value. Navigation
            // wraps: for a stored list [7, 9, 4], current 9 gives 4, and current 4, the last
            // entry, gives 7.
            final int nextBookId;
            if (currentIndex >= bookList.size() - 1) {
                //最后一本，播放从第一本开始播放
                nextBookId = bookList.get(0);
            } else {
                //从下一本开始播放
                nextBookId = bookList.get(currentIndex + 1);
            }
            // loadBookDetail sets no schedulers itself, so this chain adds them and shows a
            // progress dialog on subscribe, which both handlers dismiss.
            loadBookDetail(nextBookId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> activity.getDialogManager().showProgress(activity, ""))
                    .subscribe(new ApiObserverCommon<BaseRsp<CardBookDetailBean>>(activity) {
                        @Override
                        public void dispatchError(Throwable e) {
                            super.dispatchError(e);
                            activity.getDialogManager().dismissProgress();
                            if (playStateListener != null) {
                                playStateListener.accept(false);
                            }
                            playing = false;
                            ToastUtils.showShort("播放下本书籍失败");
                        }

                        @Override
                        public void handleData(BaseRsp<CardBookDetailBean> data) {
                            activity.getDialogManager().dismissProgress();
                            // A book without cards counts as a failure, so cards is never replaced
                            // with an empty list here.
                            if (data.getData() == null || data.getData().cardExts == null || data.getData().cardExts.size() <= 0) {
                                if (playStateListener != null) {
                                    playStateListener.accept(false);
                                }
                                playing = false;
                                ToastUtils.showShort("播放下本书籍失败");
                                return;
                            }
                            try {
                                //更新当前书籍
                                bookId = nextBookId;
                                cards = data.getData().cardExts;
                                BookSwitchInfo bookChangeInfo = new BookSwitchInfo();
                                bookChangeInfo.cardIndex = 0;
                                bookChangeInfo.bookId = nextBookId;
                                bookChangeListener.accept(data.getData(), bookChangeInfo);
                            } catch (Exception e) {
                                if (playStateListener != null) {
                                    playStateListener.accept(false);
                                }
                                playing = false;
                                ToastUtils.showShort("播放下本书籍失败");
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 上一张按钮
     */
    public void playPrevious(int currentCardIndex) {
        // Moving back within a book replays previousCardIndex in mode 1. Because playCardAt scans
        // forward, a previous card without audio leads to the next card that has one, which can be
        // the current card again: from card 2, with card 1 silent, card 2 plays.
        int previousCardIndex = currentCardIndex - 1;
        if (previousCardIndex < 0) {
            //已是本书第一张，切换到上一本书
            if (NetworkStateChecker.isConnected()) {
                // Same contract as the connected branch of advanceBook, but with previousBookId
                // and true. An exception from the action is only printed, with no toast.
                if (previousBookId == 0) {
                    ToastUtils.showShort("已经是第一本手册了");
                    stopPlayback();
                    return;
                }
                ToastUtils.showShort("正在进入上一本手册");
                try {
                    bookSwitchAction.accept(previousBookId, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Same stored-list checks as advanceBook: a missing list or an unknown bookId
                // stops with a toast, and the one-book case replays from card 0, always in mode 1
                // here.
                ArrayList<Integer> bookList = (ArrayList<Integer>)
                        SpCache.getObject("sp_name_zhaojiao", "sp_zj_key_card_book_list", new TypeToken<ArrayList<Integer>>() {
                        }.getType());
                if (bookList == null) {
                    playing = false;
                    if (playStateListener != null) {
                        playStateListener.accept(false);
                    }
                    ToastUtils.showShort("播放上本书籍失败");
                    return;
                }
                int currentIndex = bookList.indexOf(bookId);
                if (currentIndex == -1) {
                    playing = false;
                    if (playStateListener != null) {
                        playStateListener.accept(false);
                    }
                    ToastUtils.showShort("播放上本书籍失败");
                    return;
                }
                if (bookList.size() == 1) {
                    //只有一本书时，从本书第一张重新播放
                    playCardAt(0, 1);
                    return;
                }
                // This local shadows the previousBookId field. Wrapping runs the other way: for
                // [7, 9, 4], current 7 at index 0 gives 4, and current 9 gives 7.
                final int previousBookId;
                if (currentIndex == 0) {
                    //第一本，播放从最后一本开始播放
                    previousBookId = bookList.get(bookList.size() - 1);
                } else {
                    //从上一本开始播放
                    previousBookId = bookList.get(currentIndex - 1);
                }
                ToastUtils.showShort("正在进入上一本手册");
                loadBookDetail(previousBookId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> activity.getDialogManager().showProgress(activity, ""))
                        .subscribe(new ApiObserverCommon<BaseRsp<CardBookDetailBean>>(activity) {
                            @Override
                            public void dispatchError(Throwable e) {
                                super.dispatchError(e);
                                activity.getDialogManager().dismissProgress();
                                if (playStateListener != null) {
                                    playStateListener.accept(false);
                                }
                                playing = false;
                                ToastUtils.showShort("播放上本书籍失败");
                            }

                            @Override
                            public void handleData(BaseRsp<CardBookDetailBean> data) {
                                activity.getDialogManager().dismissProgress();
                                if (data.getData() == null || data.getData().cardExts == null || data.getData().cardExts.size() <= 0) {
                                    if (playStateListener != null) {
                                        playStateListener.accept(false);
                                    }
                                    playing = false;
                                    ToastUtils.showShort("播放上本书籍失败");
                                    return;
                                }
                                // Unlike advanceBook, a missing bookChangeListener returns before
                                // bookId and cards are touched. The current book stays in place,
                                // with the progress dialog already dismissed.
                                if (bookChangeListener == null) {
                                    return;
                                }
                                try {
                                    //更新当前书籍
                                    bookId = previousBookId;
                                    cards = data.getData().cardExts;
                                    BookSwitchInfo bookChangeInfo = new BookSwitchInfo();
                                    // Going back lands on the last card of the previous book: a
                                    // book of 5 cards gives index 4. bookId and cards are replaced
                                    // before the listener is told.
                                    bookChangeInfo.cardIndex = data.getData().cardExts.size() - 1;
                                    bookChangeInfo.bookId = previousBookId;
                                    bookChangeListener.accept(data.getData(), bookChangeInfo);
                                } catch (Exception e) {
                                    if (playStateListener != null) {
                                        playStateListener.accept(false);
                                    }
                                    playing = false;
                                    ToastUtils.showShort("播放上本书籍失败");
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        } else {
            playCardAt(previousCardIndex, 1);
        }
    }

    public void setBookChangeListener(BiConsumer<CardBookDetailBean, BookSwitchInfo> bookChangeListener) {
        this.bookChangeListener = bookChangeListener;
    }

    public void setCardIndexListener(Consumer<Integer> cardIndexListener) {
        this.cardIndexListener = cardIndexListener;
    }

    public void setPlayStateListener(Consumer<Boolean> playStateListener) {
        this.playStateListener = playStateListener;
    }

    /**
     * Runs the detail and user-data requests for the same book and emits one combined response
     * once both have emitted; an error from either fails the whole stream. No schedulers are set
     * here, so callers add subscribeOn and observeOn.
     */
    public final Observable<BaseRsp<CardBookDetailBean>> loadBookDetail(long bookId) {
        return Observable.zip(AnswerReporter.api()
                        .getBookDetail(bookId).map(new Function<BaseRsp<CardBookDetailBean>, BaseRsp<CardBookDetailBean>>() {
                            @Override
                            public BaseRsp<CardBookDetailBean> apply(BaseRsp<CardBookDetailBean> cardBookDetailBeanBaseRsp) throws Exception {
                                // Card titles and contents are decrypted in place only when the
                                // detail code is 1. A decryption error ends the loop early and is
                                // only printed, leaving earlier cards decrypted and the rest as
                                // received.
                                if (cardBookDetailBeanBaseRsp.getCode() == 1) {
                                    CardBookDetailBean cardBookDetailBean = cardBookDetailBeanBaseRsp.getData();
                                    try {
                                        for (CardContentBean bean : cardBookDetailBean.cardExts) {
                                            bean.title = TextCipher.decrypt(bean.title, "REPLACE_WITH_KEY");
                                            bean.content = TextCipher.decrypt(bean.content, "REPLACE_WITH_KEY");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                return cardBookDetailBeanBaseRsp;
                            }
                        })
                , AnswerReporter.api()
                        .getUserBookData(bookId), new BiFunction<BaseRsp<CardBookDetailBean>, BaseRsp<UserBookData>, BaseRsp<CardBookDetailBean>>() {
                    @Override
                    public BaseRsp<CardBookDetailBean> apply(BaseRsp<CardBookDetailBean> cardBookDetailBeanBaseRsp, BaseRsp<UserBookData> userBookDataBaseRsp) throws Exception {
                        // When both calls succeed, the user data's todayStudyRate is copied onto
                        // the detail. When the user-data call fails, the detail gets code 0 and
                        // the user-data message, so the caller sees a single failure. A failed
                        // detail with successful user data passes through unchanged.
                        if (cardBookDetailBeanBaseRsp.isSuccess() && userBookDataBaseRsp.isSuccess()) {
                            cardBookDetailBeanBaseRsp.getData().todayStudyRate
                                    = userBookDataBaseRsp.getData().todayStudyRate;
                        } else {
                            if (userBookDataBaseRsp.isSuccess() == false) {
                                cardBookDetailBeanBaseRsp.setCode(0);
                                cardBookDetailBeanBaseRsp.setMsg(userBookDataBaseRsp.getMsg());
                            }
                        }
                        return cardBookDetailBeanBaseRsp;
                    }
                });
    }

    /**
     * 设置播放位置，下次播放时从此处开始，单位ms
     *
     * @param position 播放位置
     */
    public void setPosition(long position) {
        // The value is only read by playAudio as the start offset for the next play request; it is
        // not applied to audio already playing.
        this.position = position;
    }

    /**
     * 获取当前播放位置，单位ms
     *
     * @return 当前播放位置
     */
    public long getPosition() {
        return this.position;
    }


    /**
     * 停止播放
     */
    public void stopPlayback() {
        // Position is saved only if audio is actually playing, so stopping an idle player keeps
        // the previous offset for the next playAudio. The timer count restarts at 0 however
        // playback stops, and the listener and playing flag are updated even when nothing was
        // playing.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            position = audioPlayer.getCurrentPosition();
            audioPlayer.pause();
        }
        elapsedMs = 0;
        if (playStateListener != null) {
            playStateListener.accept(false);
        }
        playing = false;
    }

    /**
     * playAudio calls whatever is stored here with null after each play request.
     */
    public void setPlayCompleteListener(Consumer playCompleteListener) {
        this.playCompleteListener = playCompleteListener;
    }

    /**
     * 显示设置弹窗
     */
    public void showSettings(ViewGroup parentView) {
        //首次调用时创建弹窗
        if (settingsPopup == null && settingsPopup == null) {
            // The popup and its view fields are built only once per controller; later calls reuse
            // them and only refresh the theme and selections. The popup matches the parent size in
            // both directions, and it closes on an outside touch as well as on the close icon.
            View popupView = LayoutInflater.from(activity)
                    .inflate(R.layout.zjkpxx_listen_setting_pop, parentView, false);
            settingsPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            settingsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            settingsPopup.setOutsideTouchable(true);
            settingBottomView = popupView.findViewById(R.id.viewSettingBottom);
            settingTitleView = popupView.findViewById(R.id.viewSettingTitle);
            speedLabelView = popupView.findViewById(R.id.viewSettingSpeed);
            speedContainer = popupView.findViewById(R.id.viewSpeedContainer);
            closeIcon = popupView.findViewById(R.id.viewIconClose);
            speed1xDivider = popupView.findViewById(R.id.viewSpeed1xDivider);
            speed15xDivider = popupView.findViewById(R.id.viewSpped1_5xDivider);
            repeatLabel = popupView.findViewById(R.id.viewSettingRepeat);
            repeatContainer = popupView.findViewById(R.id.viewRepeatContainer);
            repeatSingleCardDivider = popupView.findViewById(R.id.viewRepeatSignleCardDivider);
            repeatSingleBookDivider = popupView.findViewById(R.id.viewRepeatSingleBookDivider);
            timeLabel = popupView.findViewById(R.id.viewTimeSetting);
            timeContainer = popupView.findViewById(R.id.viewTimeContainer);
            timeNoneDivider = popupView.findViewById(R.id.viewTimeNoneDivider);
            time10Divider = popupView.findViewById(R.id.viewTime10Divider);
            time15Divider = popupView.findViewById(R.id.viewTime15Divider);
            time30Divider = popupView.findViewById(R.id.viewTime30Divider);
            // 关闭按钮
            closeIcon.setOnClickListener(v -> dismissSettings());

            speedBackground = popupView.findViewById(R.id.viewSpeedBg);
            TextView speed1xView = popupView.findViewById(R.id.viewSpeed1x);
            TextView speed15xView = popupView.findViewById(R.id.viewSpeed1_5x);
            TextView speed2xView = popupView.findViewById(R.id.viewSpeed2x);
            speedViews[0] = speed1xView;
            speedViews[1] = speed15xView;
            speedViews[2] = speed2xView;
            speedIds[0] = R.id.viewSpeed1x;
            speedIds[1] = R.id.viewSpeed1xDivider;
            speedIds[2] = R.id.viewSpped1_5xDivider;
            speedIds[3] = R.id.viewSpeed2x;
            // Each listener copies i into index because the lambda needs an effectively final
            // value. A tap only changes the in-memory speedIndex and its highlight. Nothing is
            // stored until Save, and the next showSettings reloads the stored value, discarding
            // unsaved taps.
            for (int i = 0; i < speedViews.length; i++) {
                int index = i;
                speedViews[i].setOnClickListener(v -> {
                    speedIndex = index;
                    highlightOption(speedViews, speedIds, speedIndex, speedBackground);
                });
            }

            repeatBackground = popupView.findViewById(R.id.viewRepeatBg);
            View repeatSingleCardView = popupView.findViewById(R.id.viewRepeatSignleCard);
            View repeatSingleBookView = popupView.findViewById(R.id.viewRepeatSingleBook);
            View repeatAllBookView = popupView.findViewById(R.id.viewRepeatAllBook);
            repeatViews[0] = repeatSingleCardView;
            repeatViews[1] = repeatSingleBookView;
            repeatViews[2] = repeatAllBookView;
            repeatIds[0] = R.id.viewRepeatSignleCard;
            repeatIds[1] = R.id.viewRepeatSignleCardDivider;
            repeatIds[2] = R.id.viewRepeatSingleBookDivider;
            repeatIds[3] = R.id.viewRepeatAllBook;
            // Repeat options 0 to 2 follow the same pattern and stand for single card, single book
            // and all books, the values playNext and playCardAt read back.
            for (int i = 0; i < repeatViews.length; i++) {
                int index = i;
                repeatViews[i].setOnClickListener(v -> {
                    repeatIndex = index;
                    highlightOption(repeatViews, repeatIds, repeatIndex, repeatBackground);
                });
            }
            timeBackground = popupView.findViewById(R.id.viewTimeBg);
            View timeNoneView = popupView.findViewById(R.id.viewTimeNone);
            View time10View = popupView.findViewById(R.id.viewTime10);
            View time15View = popupView.findViewById(R.id.viewTime15);
            View time30View = popupView.findViewById(R.id.viewTime30);
            View time60View = popupView.findViewById(R.id.viewTime60);
            timeViews[0] = timeNoneView;
            timeViews[1] = time10View;
            timeViews[2] = time15View;
            timeViews[3] = time30View;
            timeViews[4] = time60View;
            timeIds[0] = R.id.viewTimeNone;
            timeIds[1] = R.id.viewTimeNoneDivider;
            timeIds[2] = R.id.viewTime10Divider;
            timeIds[3] = R.id.viewTime15Divider;
            timeIds[4] = R.id.viewTime30Divider;
            timeIds[5] = R.id.viewTime60;
            // Timer options 0 to 4 follow the same pattern; the saved index is the value onTick
            // converts to minutes.
            for (int i = 0; i < timeViews.length; i++) {
                int index = i;
                timeViews[i].setOnClickListener(v -> {
                    timeIndex = index;
                    highlightOption(timeViews, timeIds, timeIndex, timeBackground);
                });
            }
            saveButton = popupView.findViewById(R.id.viewSettingSave);
            saveButton.setOnClickListener(new View.OnClickListener() {
                // The stored timer is compared before the new values are written, since comparing
                // afterwards would always find them equal and never reset the count. Changing from
                // 10 to 30 minutes restarts the countdown from zero, while saving the same timer
                // keeps the elapsed time.
                @Override
                public void onClick(View v) {
                    //如果时间设置发生变化，需要重置已播放时间
                    if ((int) SpCache.getInteger("sp_name_zhaojiao", "sp_zj_key_card_setting_time", 0) != timeIndex) {
                        elapsedMs = 0;
                    }
                    //保存设置
                    SpCache.putValue("sp_name_zhaojiao", "sp_zj_key_card_setting_speed", speedIndex);
                    SpCache.putValue("sp_name_zhaojiao", "sp_zj_key_card_setting_repeat", repeatIndex);
                    SpCache.putValue("sp_name_zhaojiao", "sp_zj_key_card_setting_time", timeIndex);

                    EventLogger.logEventWithId(10015038L);
                    dismissSettings();

                    //设置倍速
                    applySpeed();
                    // applySpeed reads the speed back from SpCache, so it has to run after the
                    // values are written. The label strings built below feed event logging only;
                    // an index outside the listed cases leaves its label empty.
                    String speedEvent = "";
                    switch (speedIndex) {
                        case 0:
                            speedEvent = "正常";
                            break;
                        case 1:
                            speedEvent = "1.5";
                            break;
                        case 2:
                            speedEvent = "2";
                            break;
                    }
                    EventLogger.logEventWithId(60011103L, "倍速", speedEvent);
                    EventLogger.logEventWithId(10015039L, "倍速", speedEvent);

                    String repeatEvent = "";
                    switch (repeatIndex) {
                        case 0:
                            repeatEvent = "单张";
                            break;
                        case 1:
                            repeatEvent = "单本";
                            break;
                        case 2:
                            repeatEvent = "全部";
                            break;
                    }
                    EventLogger.logEventWithId(60011103L, "循环", repeatEvent);
                    EventLogger.logEventWithId(100150310L, "循环", repeatEvent);

                    String timeEvent = "";
                    switch (timeIndex) {
                        case 0:
                            timeEvent = "不开启";
                            break;
                        case 1:
                            timeEvent = "10";
                            break;
                        case 2:
                            timeEvent = "15";
                            break;
                        case 3:
                            timeEvent = "30";
                            break;
                        case 4:
                            timeEvent = "60";
                            break;
                    }
                    EventLogger.logEventWithId(60011103L, "时长", timeEvent);
                    EventLogger.logEventWithId(100150311L, "时长", timeEvent);


                    ListenSettingTracker.trackSettings(speedEvent, repeatEvent, timeEvent);
                }
            });
        }
        // Returns early if the popup is already showing, so a second call does not overwrite the
        // user's unsaved taps with the stored values.
        if (settingsPopup.isShowing()) {
            return;
        }
        //处理主题
        applyTheme();
        // Selections are reset from storage on every opening, with the same defaults the playback
        // code uses: speed and timer default to 0, repeat to defaultRepeat.
        speedIndex = (int) SpCache.getInteger("sp_name_zhaojiao", "sp_zj_key_card_setting_speed", 0);
        highlightOption(speedViews, speedIds, speedIndex, speedBackground);
        repeatIndex = (int) SpCache.getInteger("sp_name_zhaojiao", "sp_zj_key_card_setting_repeat", defaultRepeat);
        highlightOption(repeatViews, repeatIds, repeatIndex, repeatBackground);
        timeIndex = (int) SpCache.getInteger("sp_name_zhaojiao", "sp_zj_key_card_setting_time", 0);
        highlightOption(timeViews, timeIds, timeIndex, timeBackground);
        // Shown at the top of parentView with no offset; on the first call, parentView was also
        // the layout parent used for inflation.
        settingsPopup.showAtLocation(parentView, Gravity.TOP, 0, 0);
    }

    /**
     * Maps stored index 0 to 1.0x and 1 to 1.5x; 2, or any other value, gives 2.0x. It reads
     * storage rather than the speedIndex field, so only saved choices reach the player.
     */
    public void applySpeed() {
        int speedIndex = (int) SpCache.getInteger("sp_name_zhaojiao", "sp_zj_key_card_setting_speed", 0);
        if (speedIndex == 0) {
            audioPlayer.setSpeed(1.0f);
        } else if (speedIndex == 1) {
            audioPlayer.setSpeed(1.5f);
        } else {
            audioPlayer.setSpeed(2.0f);
        }
    }

    /**
     * 关闭设置弹窗
     */
    public void dismissSettings() {
        // Does nothing before the popup exists or while it is hidden.
        if (settingsPopup != null && settingsPopup.isShowing()) {
            settingsPopup.dismiss();
        }
    }

    public boolean isSettingsShowing() {
        return settingsPopup != null && settingsPopup.isShowing();
    }

    /**
     * 高亮指定选项
     *
     * @param selectedIndex 选中的索引
     */
    public final void highlightOption(View[] views, int[] ids, int selectedIndex, View backgroundView) {
        // Styles every option in the row. The selected one gets the theme's shadow background and,
        // if it is a TextView, the accent colour. The rest lose their background, and those that
        // are TextViews get the normal text colour for the theme.
        ThemePlugin.THEME theme = ThemeManager2.getTheme();
        for (int i = 0; i < views.length; i++) {
            if (i == selectedIndex) {
                if (theme == ThemePlugin.THEME.DAY) {
                    views[i].setBackgroundResource(R.drawable.zjkpxx_bg_shadow_white);
                    if (views[i] instanceof TextView) {
                        ((TextView) views[i]).setTextColor(this.activity.getResources().getColor(R.color.zjkpxx_3C7CFC));
                    }
                } else {
                    views[i].setBackgroundResource(R.drawable.zjkpxx_bg_shadow_white_night);
                    if (views[i] instanceof TextView) {
                        ((TextView) views[i]).setTextColor(this.activity.getResources().getColor(R.color.zjkpxx_4c89fc));
                    }
                }
            } else {
                views[i].setBackground(null);
                if (views[i] instanceof TextView) {
                    if (theme == ThemePlugin.THEME.DAY) {
                        ((TextView) views[i]).setTextColor(this.activity.getResources().getColor(R.color.zjkpxx_1B2126));
                    } else {
                        ((TextView) views[i]).setTextColor(this.activity.getResources().getColor(R.color.zjkpxx_a8a8a8));
                    }
                }
            }
        }
        // The highlight block is re-constrained between ids[selectedIndex] and ids[selectedIndex +
        // 1]. Speed index 1 anchors it from the 1x divider to the 1.5x divider, over the 1.5x
        // option; time index 4 spans from the 30-minute divider to the 60-minute view.
        // selectedIndex must lie in 0 to views.length − 1, or the id lookup overruns. The
        // background's layout params must be ConstraintLayout.LayoutParams for the cast.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) backgroundView.getLayoutParams();
        params.leftToLeft = ids[selectedIndex];
        params.rightToRight = ids[selectedIndex + 1];
        backgroundView.setLayoutParams(params);
    }

    /**
     * 处理主题设置
     */
    public final void applyTheme() {
        // Touches only views assigned in the first-call block of showSettings, so it works only
        // after the popup has been built. showSettings calls it before each display, which picks
        // up a theme change between openings.
        ThemePlugin.THEME theme = ThemeManager2.getTheme();
        if (theme == ThemePlugin.THEME.DAY) {
            settingBottomView.setBackgroundResource(R.drawable.zjkpxx_rec_ffffff_20_typ4);
            settingTitleView.setTextColor(this.activity.getResources().getColor(R.color.zjkpxx_3C464F));
            speedLabelView.setTextColor(this.activity.getResources().getColor(R.color.zjkpxx_9BA2B0));
            speedContainer.setBackgroundResource(R.drawable.zjkpxx_rec_f5f7fa_8_solid);
            closeIcon.setImageResource(R.drawable.zjkpxx_icon_close_gray);
            speed1xDivider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_e2e4e8));
            speed15xDivider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_e2e4e8));

            speedBackground.setBackgroundResource(R.drawable.zjkpxx_rec_f5f7fa_8_solid);
            repeatLabel.setTextColor(this.activity.getResources().getColor(R.color.zjkpxx_9BA2B0));
            repeatContainer.setBackgroundResource(R.drawable.zjkpxx_rec_f5f7fa_8_solid);
            repeatSingleCardDivider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_e2e4e8));
            repeatSingleBookDivider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_e2e4e8));
            repeatBackground.setBackgroundResource(R.drawable.zjkpxx_rec_f5f7fa_8_solid);

            timeLabel.setTextColor(this.activity.getResources().getColor(R.color.zjkpxx_9BA2B0));
            timeContainer.setBackgroundResource(R.drawable.zjkpxx_rec_f5f7fa_8_solid);
            timeBackground.setBackgroundResource(R.drawable.zjkpxx_rec_f5f7fa_8_solid);
            timeNoneDivider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_e2e4e8));
            time10Divider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_e2e4e8));
            time15Divider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_e2e4e8));
            time30Divider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_e2e4e8));
            saveButton.setBackgroundResource(R.drawable.zjkpxx_icon_save);
        } else {
            settingBottomView.setBackgroundResource(R.drawable.zjkpxx_rec_1f272f_20_typ4);
            settingTitleView.setTextColor(this.activity.getResources().getColor(R.color.zjkpxx_8f8f8f));
            speedLabelView.setTextColor(this.activity.getResources().getColor(R.color.zjkpxx_666666));
            speedContainer.setBackgroundResource(R.drawable.zjkpxx_rec_2a3239_8);
            closeIcon.setImageResource(R.drawable.zjkpxx_icon_close_gray_night);
            speed1xDivider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_666666));
            speed15xDivider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_666666));
            speedBackground.setBackgroundResource(R.drawable.zjkpxx_rec_353f4a_8_solid);
            repeatLabel.setTextColor(this.activity.getResources().getColor(R.color.zjkpxx_666666));
            repeatContainer.setBackgroundResource(R.drawable.zjkpxx_rec_2a3239_8);
            repeatSingleCardDivider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_666666));
            repeatSingleBookDivider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_666666));
            repeatBackground.setBackgroundResource(R.drawable.zjkpxx_rec_353f4a_8_solid);

            timeLabel.setTextColor(this.activity.getResources().getColor(R.color.zjkpxx_666666));
            timeContainer.setBackgroundResource(R.drawable.zjkpxx_rec_2a3239_8);
            timeBackground.setBackgroundResource(R.drawable.zjkpxx_rec_353f4a_8_solid);
            timeNoneDivider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_666666));
            time10Divider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_666666));
            time15Divider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_666666));
            time30Divider.setBackgroundColor(this.activity.getResources().getColor(R.color.zjkpxx_666666));
            saveButton.setBackgroundResource(R.drawable.zjkpxx_icon_save_night);
        }
    }

}
