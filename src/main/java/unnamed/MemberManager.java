package unnamed;

import com.vallenix.android.business.vip.Api;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's membership, by course or by member type, as the member pages ask for it: asked on an
 * io thread, told on the main thread. A failed answer ends the stream with the server's message.
 */
public class MemberManager {

    private static MemberManager instance;

    public static synchronized MemberManager getInstance() {
        if (instance == null) {
            instance = new MemberManager();
        }
        return instance;
    }

    /**
     * The membership of a course's question bank; its member type names the membership sold there.
     * Not bound to threads: it is a step of the caller's stream.
     */
    public Observable<UserMemberState> getMemberInfo(String tiCourse) {
        return Observable.wrap(ApiServiceFactory.getInstance().create(Api.getRootUrl(), Api.class).memberState(tiCourse))
                .map(MemberManager::dataOf);
    }

    public Observable<UserMemberState> getUserMemberStateByCourse(String tiCourse) {
        return getMemberInfo(tiCourse).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserMemberState> getUserMemberStateByType(int memberType) {
        return MemberApis.getInstance().getMemberState(memberType).map(MemberManager::dataOf).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** "member" now, "expired" for a former member, "new" for one who never was. */
    public String getUserType(UserMemberState state) {
        if (state.isMember()) {
            return "member";
        }
        return state.isHasBeenMember() ? "expired" : "new";
    }

    private static UserMemberState dataOf(BaseRsp<UserMemberState> rsp) throws Exception {
        if (!rsp.isSuccess() || rsp.getData() == null) {
            throw new Exception(rsp.getMessage());
        }
        return rsp.getData();
    }
}
