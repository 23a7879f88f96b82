package unnamed;

import android.content.Context;
import android.content.Intent;

import com.vallenix.android.zjpk.data.PKUserInfoBean;
import com.vallenix.android.zjpk.data.PkInfoBean;
import com.vallenix.android.zjpk.data.PkRecoverBean;
import com.vallenix.android.zjpk.data.UserSimpleBean;
import com.vallenix.android.zjpk.question.data.QuestionParamsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Helpers of the PK screens: the params that the question screen opens with, opening it, and the
 * names shown while a match is searched.
 */
public final class PkUtils {

    private static final String[] NAME_HEADS = {"青禾", "晨读", "书山", "学海", "明理", "知行", "博学", "笃志"};
    private static final Random RANDOM = new Random();

    private PkUtils() {
    }

    /** The ids as one string, separated by separator: [3, 5] and "," give "3,5". */
    public static String join(List<Integer> ids, String separator) {
        StringBuilder builder = new StringBuilder();
        for (Integer id : ids) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(id);
        }
        return builder.toString();
    }

    /** A made-up player name to roll on screen while no matched player is known. */
    public static String randomName() {
        return NAME_HEADS[RANDOM.nextInt(NAME_HEADS.length)] + (1000 + RANDOM.nextInt(9000));
    }

    /** The question params of a matched PK: its biz id is the PK's own. */
    public static QuestionParamsBean buildQuestionParams(PkRecoverBean recoverBean, int sourceType) {
        QuestionParamsBean params = buildQuestionParams(recoverBean, sourceType, 0L, 0);
        PkInfoBean pkInfo = recoverBean.pkInfo;
        params.bizId = pkInfo != null ? pkInfo.bizId : null;
        return params;
    }

    /**
     * The question params of a room PK: bizId is the room, creator its creator. The exercise is
     * my user's in the PK; the players and a recovered PK's progress go along.
     */
    public static QuestionParamsBean buildQuestionParams(PkRecoverBean recoverBean, int sourceType, long bizId,
                                                         int creator) {
        QuestionParamsBean params = new QuestionParamsBean();
        params.bizId = String.valueOf(bizId);
        params.sourceType = sourceType;
        params.roomCreaterId = creator;
        params.pkRecoverList = recoverBean.pkRecoverList;
        PkInfoBean pkInfo = recoverBean.pkInfo;
        if (pkInfo != null) {
            params.pkInfoId = pkInfo.id;
            params.simpleBeans = new ArrayList<>();
            if (pkInfo.users != null) {
                int myUserId = UserManager.getInstance().getUserId();
                for (PKUserInfoBean user : pkInfo.users) {
                    UserSimpleBean simple = new UserSimpleBean();
                    simple.userId = user.userId;
                    simple.name = user.name;
                    simple.headUrl = user.headUrl;
                    params.simpleBeans.add(simple);
                    if (user.userId == myUserId) {
                        params.exerciseId = user.exerciseId;
                    }
                }
            }
        }
        return params;
    }

    /** Opens the question screen of a matched (or recovered) PK. */
    public static void openQuestionPage(PkRecoverBean recoverBean, Context context, int sourceType,
                                        String coursePrefix, int courseId) {
        openQuestionPage(context, coursePrefix, courseId, buildQuestionParams(recoverBean, sourceType));
    }

    /** Takes up a room PK that is already running again on its question screen. */
    public static void recoverPk(PkRecoverBean recoverBean, Context context, int sourceType, long roomId, int creator,
                                 String coursePrefix, int courseId) {
        openQuestionPage(context, coursePrefix, courseId, buildQuestionParams(recoverBean, sourceType, roomId, creator));
    }

    private static void openQuestionPage(Context context, String coursePrefix, int courseId, QuestionParamsBean params) {
        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.uri(String.format("/%s/zjpk/question/%d", coursePrefix, courseId));
        builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.addParam("questionParamsBean", params);
        Router.getInstance().route(context, builder.build());
    }
}
