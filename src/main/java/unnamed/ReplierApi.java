/*
 * Declares three replier endpoints by path, each returning an RxJava Observable of a BaseRsp
 * around its payload. Each parameter travels under its @atd string, and reject also passes a
 * ReplierRejectBody marked @ParameterMarker.
 */
package unnamed;

import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.moment.question.replier.data.ReplierTag;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;

public interface ReplierApi {
    @nsd("/android/qa/replier/list")
    Observable<BaseRsp<List<UserInfo>>> replierList(@atd("tagId") int tagId, @atd("score") double score, @atd("num") int num);

    @nsd("/android/qa/replier/tag/list")
    Observable<BaseRsp<List<ReplierTag>>> replierTags();

    @vsd("/android/qa/task/reject")
    Observable<BaseRsp<Boolean>> reject(@atd("questionId") long questionId, @atd("reason") int reason, @ParameterMarker ReplierRejectBody replierRejectBody);
}
