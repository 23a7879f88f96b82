package com.vallenix.android.module.zixi.studyroom;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zixi.common.data.ZixiLesson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import unnamed.ApiServiceFactory;
import unnamed.StringEncoder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The state of a study room, shared by the room's activity and its pages: the lesson, the
 * room's stage, the seconds spent in the room, the teacher, the students and the room's messages.
 */
public class StudyRoomViewModel extends ViewModel {

    /** The stage of the room: studying, the lesson's exercise, or the report once it is over. */
    public enum RoomState {
        STUDY, EXERCISE, REPORT
    }

    /** A person in the room. */
    public static class Member extends BaseData {
        private String name;
        private String avatar;
        private boolean online;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isOnline() {
            return online;
        }
    }

    /** A message sent in the room. */
    public static class Message extends BaseData {
        private String senderName;
        private String content;

        public String getSenderName() {
            return senderName;
        }

        public String getContent() {
            return content;
        }
    }

    /** What entering the room answers. */
    public static class RoomInfo extends BaseData {
        private ZixiLesson lesson;
        private Member teacher;
        private List<Member> students;
        private List<Message> messages;
    }

    interface Api {
        @GET("/android/zixi/studyroom/enter")
        Observable<BaseRsp<RoomInfo>> enterRoom(@Query("zixiId") long zixiId, @Query("lessonId") long lessonId);

        @FormUrlEncoded
        @POST("/android/zixi/studyroom/message")
        Observable<BaseRsp<List<Message>>> sendMessage(@Field("zixiId") long zixiId, @Field("lessonId") long lessonId,
                                                @Field("content") String content);
    }

    public final MutableLiveData<ZixiLesson> currentLesson = new MutableLiveData<>();
    public final MutableLiveData<RoomState> roomState = new MutableLiveData<>();
    /** Seconds since the room was entered. */
    public final MutableLiveData<Integer> elapsedSeconds = new MutableLiveData<>();
    public final MutableLiveData<Member> teacher = new MutableLiveData<>();
    public final MutableLiveData<List<Member>> students = new MutableLiveData<>();
    public final MutableLiveData<List<Message>> messages = new MutableLiveData<>();
    /** Why entering or sending failed, for the page to tell. */
    public final MutableLiveData<String> error = new MutableLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();
    private long zixiId;
    private long lessonId;
    private boolean entered;

    private static Api api() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class);
    }

    /** Enters the lesson's room once; the clock starts when the room answers. */
    public void enter(long zixiId, long lessonId) {
        if (entered) {
            return;
        }
        entered = true;
        this.zixiId = zixiId;
        this.lessonId = lessonId;
        disposables.add(api().enterRoom(zixiId, lessonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (!rsp.isSuccess()) {
                        error.setValue(rsp.getMsg());
                        return;
                    }
                    RoomInfo info = rsp.getData();
                    currentLesson.setValue(info.lesson);
                    roomState.setValue(stateOf(info.lesson));
                    teacher.setValue(info.teacher);
                    students.setValue(info.students);
                    messages.setValue(info.messages);
                    startClock();
                }, e -> error.setValue(e.getMessage())));
    }

    /** The recitation stage of a lesson is the room's exercise; a finished lesson shows its report. */
    static RoomState stateOf(ZixiLesson lesson) {
        if (lesson.getStatus() == ZixiLesson.STATUS_FINISHED) {
            return RoomState.REPORT;
        }
        return lesson.getStatus() == ZixiLesson.STATUS_RECITE ? RoomState.EXERCISE : RoomState.STUDY;
    }

    private void startClock() {
        elapsedSeconds.setValue(0);
        disposables.add(Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> elapsedSeconds.setValue((int) (tick + 1))));
    }

    /** Sends a message to the room; blank text is not sent. The room's messages come back. */
    public void sendMessage(String content) {
        if (content == null || content.trim().isEmpty()) {
            return;
        }
        disposables.add(api().sendMessage(zixiId, lessonId, content.trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.isSuccess()) {
                        messages.setValue(rsp.getData());
                    } else {
                        error.setValue(rsp.getMsg());
                    }
                }, e -> error.setValue(e.getMessage())));
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
