package unnamed;

import com.vallenix.android.business.vip.Api;
import com.vallenix.android.business.vip.data.UserMemberState;
import com.vallenix.android.retrofit.data.BaseRsp;

/**
 * The user's membership of a course, as the logs name it.
 */
public final class MemberLogic {

    private static final MemberLogic INSTANCE = new MemberLogic();

    private MemberLogic() {
    }

    public static MemberLogic getInstance() {
        return INSTANCE;
    }

    /** The user's membership of the course; a failed answer (code other than 1) is an error. */
    public Observable<UserMemberState> getMemberState(String coursePrefix) {
        return Observable.wrap(RetrofitClient.getInstance().create(Api.getRootUrl(), Api.class)
                .memberState(coursePrefix))
                .map(rsp -> {
                    if (rsp.getCode() != 1 || rsp.getData() == null) {
                        throw new ApiException(rsp.getCode(), rsp.getMsg());
                    }
                    return rsp.getData();
                });
    }

    /** The member type of the user's membership of the course, as text. */
    public Observable<String> getMemberType(String coursePrefix) {
        return getMemberState(coursePrefix).map(state -> String.valueOf(state.getMemberType()));
    }

    /** "member" now, "expired_member" for one who has been a member, else "non_member". */
    public String getUserType(UserMemberState state) {
        if (state == null) {
            return "non_member";
        }
        if (state.isMember()) {
            return "member";
        }
        return state.isHasBeenMember() ? "expired_member" : "non_member";
    }
}
