/*
 * Asks the server to enter a self-study room, then repeats the same request on an interval and
 * maps each lesson's status onto a RoomState in LiveData, which RoomMainView and TitleComponent
 * observe. It registers itself on the owner's lifecycle when built. attachView must be called
 * before enterRoom, because both request paths call the view. Every subscription goes into one
 * CompositeDisposable, which is cleared when the lesson finishes and disposed when the owner is
 * destroyed.
 */
package com.vallenix.android.zixi.bszx.room;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiException;
import com.vallenix.android.zixi.common.data.ZixiLesson;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import unnamed.ApiServiceFactory;
import unnamed.RoomView;
import unnamed.StringEncoder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Enters a self-study lesson's room and follows its stage: the lesson is read again every
 * {@link #REFRESH_SECONDS} seconds while the room is open, and the state is posted when it changes.
 */
public class RoomPresenter implements LifecycleEventObserver {

    /** The stage of the room. */
    public enum RoomState {
        STUDY, RECITE, FINISHED
    }

    /** The lesson of the room, once entered. */
    public static class LessonData extends MutableLiveData<ZixiLesson> {

        public ZixiLesson getLesson() {
            return getValue();
        }
    }

    interface Api {
        @GET("/android/bszx/room/enter")
        Observable<BaseRsp<ZixiLesson>> enterRoom(@Query("zixiId") long zixiId, @Query("lessonId") long lessonId,
                                          @Query("bizId") long bizId);
    }

    /**
     * Seconds between two polls; the first poll also waits this long after entering.
     */
    static final long REFRESH_SECONDS = 10;

    public final MutableLiveData<RoomState> stateLiveData = new MutableLiveData<>();
    public final LessonData lessonData = new LessonData();
    /** When the recitation began (ms), 0 before it. */
    public long startTime;

    private final long zixiId;
    private final long lessonId;
    private final long bizId;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RoomView view;

    public RoomPresenter(LifecycleOwner owner, long zixiId, long lessonId, long bizId) {
        this.zixiId = zixiId;
        this.lessonId = lessonId;
        this.bizId = bizId;
        // Registering here lets onStateChanged stop the requests on ON_DESTROY.
        owner.getLifecycle().addObserver(this);
    }

    public void attachView(RoomView view) {
        this.view = view;
    }

    private Observable<BaseRsp<ZixiLesson>> requestLesson() {
        // Each call builds the service again and sends the same three ids, so entering and polling
        // use one endpoint.
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class)
                .enterRoom(zixiId, lessonId, bizId);
    }

    /** Enters the room; once in, follows the lesson's stage until the room closes or the lesson ends. */
    public void enterRoom() {
        view.renderEnterRoomLoading();
        disposables.add(requestLesson()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (!rsp.isSuccess()) {
                        // A refused entry is reported twice: as a failed load with the server's
                        // message, and as a room failure with its code.
                        view.renderEnterRoomFail(new ApiException(rsp.getMsg()));
                        view.renderRoomFail(rsp.getCode());
                        return;
                    }
                    view.renderEnterRoomSucc();
                    onLesson(rsp.getData());
                    // A lesson that is already over on entry is not polled; onLesson has already
                    // shown the finish dialog.
                    if (stateLiveData.getValue() != RoomState.FINISHED) {
                        follow();
                    }
                }, error -> view.renderEnterRoomFail(error)));
    }

    private void follow() {
        disposables.add(Observable.interval(REFRESH_SECONDS, TimeUnit.SECONDS)
                .flatMap(tick -> requestLesson())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.isSuccess()) {
                        onLesson(rsp.getData());
                    } else {
                        // A refused poll reports its code, but polling keeps running.
                        view.renderRoomFail(rsp.getCode());
                    }
                }, error -> {
                    error.printStackTrace();
                    // An error ends this stream, so a new one is started, which waits a full
                    // interval before its first request.
                    follow();
                }));
    }

    private void onLesson(ZixiLesson lesson) {
        lessonData.setValue(lesson);
        RoomState state = lesson.getStatus() == ZixiLesson.STATUS_FINISHED ? RoomState.FINISHED
                : lesson.getStatus() == ZixiLesson.STATUS_RECITE ? RoomState.RECITE : RoomState.STUDY;
        // Repeating the current stage does nothing, so startTime is set once per switch to RECITE
        // and the dialog shows once.
        if (state == stateLiveData.getValue()) {
            return;
        }
        if (state == RoomState.RECITE) {
            startTime = System.currentTimeMillis();
        }
        stateLiveData.setValue(state);
        if (state == RoomState.FINISHED) {
            // clear stops the polling stream but, unlike dispose, still accepts later
            // subscriptions.
            disposables.clear();
            view.showFinishDialog();
        }
    }

    /** Stops entering and following the room when the room's screen is destroyed. */
    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Disposing ends both the entry request and the polling, so no callback reaches the
            // view after destroy.
            disposables.dispose();
        }
    }
}
