package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.business.moment.bean.CommunityInfo;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The community that the discovery page posts to, and whether the user has joined it. Its info is
 * asked of the server when the model is made; joining goes through {@link #joinCommunity()}, whose
 * outcome comes in {@link #getJoinResult()}.
 */
public class CommunityViewModel {

    /** The outcome of a join: {@link #JOINING} while asked, then {@link #JOINED} or {@link #FAILED}. */
    public static class JoinResult {
        public static final int JOINING = 0;
        public static final int JOINED = 1;
        public static final int FAILED = 2;

        private final int code;

        public JoinResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /** The community endpoints on the app's server. */
    interface Service {
        @GET("/android/moment/community/info")
        Observable<BaseRsp<CommunityInfo>> getCommunityInfo();

        @POST("/android/moment/community/join")
        Observable<BaseRsp<CommunityInfo>> joinCommunity();
    }

    private final MutableLiveData<CommunityInfo> communityInfo = new MutableLiveData<>();
    private final MutableLiveData<JoinResult> joinResult = new MutableLiveData<>();

    public CommunityViewModel() {
        service().getCommunityInfo()
                .subscribeOn(Schedulers.io())
                .subscribe(rsp -> communityInfo.postValue(rsp.getCode() == 1 ? rsp.getData() : null),
                        error -> communityInfo.postValue(null));
    }

    private static Service service() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), Service.class);
    }

    /** The community as last loaded; null until it is loaded (or when loading failed). */
    public CommunityInfo getCommunityInfo() {
        return communityInfo.getValue();
    }

    public LiveData<CommunityInfo> getCommunityInfoData() {
        return communityInfo;
    }

    public LiveData<JoinResult> getJoinResult() {
        return joinResult;
    }

    /** Joins the community; the joined community replaces the one held. */
    public void joinCommunity() {
        joinResult.setValue(new JoinResult(JoinResult.JOINING));
        // Set on the main thread, the joined community is held before the result is told.
        service().joinCommunity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp.getCode() == 1 && rsp.getData() != null) {
                        communityInfo.setValue(rsp.getData());
                        joinResult.setValue(new JoinResult(JoinResult.JOINED));
                    } else {
                        joinResult.setValue(new JoinResult(JoinResult.FAILED));
                    }
                }, error -> joinResult.setValue(new JoinResult(JoinResult.FAILED)));
    }
}
