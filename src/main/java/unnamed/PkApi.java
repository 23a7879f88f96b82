package unnamed;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zjpk.data.ExerciseRspBean;
import com.vallenix.android.zjpk.data.PKShareInfoBean;
import com.vallenix.android.zjpk.data.PkInfoBean;
import com.vallenix.android.zjpk.home.data.HomeData;
import com.vallenix.android.zjpk.home.data.ShareEggData;
import com.vallenix.android.zjpk.rank.data.RankData;
import com.vallenix.android.zjpk.record.bean.RewardRecordBean;
import com.vallenix.android.zjpk.room.data.PKRoomCheckBean;
import com.vallenix.android.zjpk.room.data.PKRoomInfoBean;
import com.vallenix.android.zjpk.room.data.PKRoomShareBean;
import com.google.gson.JsonElement;

import java.util.List;

public interface PkApi {
    /**
     * The flag is read once, when the interface is initialized. True gives plain http to the test
     * host and false gives https to the production host, and later flag changes are not picked up.
     */
    String BASE_URL = (FbAppConfig.f().p() ? "http://" : "https://") + (FbAppConfig.f().p() ? "test-api.example" : "api.example");


    @nsd("pk/android/pk/friend/v1/room/check")
    q3d<BaseRsp<PKRoomCheckBean>> checkRoom(@atd("courseId") int courseId);


    @nsd("pk/android/pk/friend/v1/room/leave")
    q3d<BaseRsp<Boolean>> leaveRoom(@atd("roomId") long roomId);

    /**
     * Starting a pk needs both the course and the room the players are in.
     */
    @vsd("pk/android/pk/friend/v1/pk")
    q3d<BaseRsp<PkInfoBean>> startPk(@atd("courseId") int courseId, @atd("roomId") long roomId);

    @nsd("/android/pk/home")
    q3d<BaseRsp<HomeData>> getHome();

    @nsd("/android/pk/share")
    q3d<BaseRsp<PKShareInfoBean>> getShareInfo();

    @nsd("/android/pk/rank")
    q3d<BaseRsp<RankData>> getRank(@atd("type") int type);

    /**
     * Increase returns a raw JsonElement while decrease returns Boolean, so callers parse the
     * increase result themselves.
     */
    @nsd("/android/pk/hit/point/increase")
    q3d<BaseRsp<JsonElement>> increaseHitPoint();

    @nsd("/android/pk/hit/point/decrease")
    q3d<BaseRsp<Boolean>> decreaseHitPoint();

    @nsd("/android/pk/reward/record")
    q3d<BaseRsp<List<RewardRecordBean>>> getRewardRecords();

    @nsd("/android/pk/hitPoint")
    q3d<BaseRsp<Integer>> getHitPoint();
    @nsd("/android/pk/pop/share")
    q3d<BaseRsp<ShareEggData>> sharePop();

    @nsd("/android/pk/pop/decrease")
    q3d<BaseRsp<ShareEggData>> decreasePopCount();

    /**
     * Ids sheetId and exerciseId are long while questionId is int. Every argument is sent under
     * the key named in its annotation.
     */
    @vsd("/pk/android/pk/v1/answer")
    q3d<BaseRsp<ExerciseRspBean>> submitAnswer(@atd("sheetId") long sheetId,
                                               @atd("exerciseId") long exerciseId,
                                               @atd("questionId") int questionId,
                                               @atd("answer") String answer,
                                               @atd("elapsedTime") int elapsedTime,
                                               @atd("type") int type,
                                               @atd("source") int source,
                                               @atd("courseId") int courseId,
                                               @atd("bizInfo") String bizInfo);
    /**
     * Takes the same source, sheetId, courseId and bizInfo keys as submitAnswer.
     */
    @vsd("pk/android/pk/v1/giveup")
    q3d<BaseRsp<JsonElement>> giveUp(
            @atd("source") int source, @atd("sheetId") long sheetId, @atd("courseId") int courseId, @atd("bizInfo") String bizInfo);

    /**
     * Returns the same PKRoomShareBean as shareRoom, which also takes coursePrefix and nickName.
     */
    @vsd("pk/android/pk/friend/v1/room/create")
    q3d<BaseRsp<PKRoomShareBean>> createRoom(@atd("courseId") int courseId, @atd("coursePrefix") String coursePrefix,
                                             @atd("nickName") String nickName);

    /**
     * Joining returns PKRoomCheckBean, the same type as checkRoom.
     */
    @vsd("pk/android/pk/friend/v1/room/join")
    q3d<BaseRsp<PKRoomCheckBean>> joinRoom(@atd("roomId") long roomId);
    @nsd("pk/android/pk/friend/v1/room/share")
    q3d<BaseRsp<PKRoomShareBean>> shareRoom(@atd("roomId") long roomId, @atd("coursePrefix") String coursePrefix, @atd("nickName") String nickName);


    @nsd("pk/android/pk/friend/v1/again")
    q3d<BaseRsp<PKRoomInfoBean>> playAgain(@atd("roomId") long roomId);

    @nsd("pk/android/pk/friend/v1/room/timeout")
    q3d<BaseRsp<Boolean>> roomTimeout(@atd("roomId") long roomId);

}
