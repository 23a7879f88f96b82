package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.retrofit.data.BaseRsp;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Sends a page's favours and likes of community items (articles 1, posts 3, questions 5) and hands
 * each outcome to the page: code 1 for done, code 2 for failed, with the server's message.
 */
public class FavorManager {

    public MutableLiveData<BaseRsp<Object>> favorResult = new MutableLiveData<>();
    public MutableLiveData<BaseRsp<Object>> likeResult = new MutableLiveData<>();

    /** The favour outcomes; renew starts a new stream, so that an old outcome is not handed on again. */
    public MutableLiveData<BaseRsp<Object>> favorResult(boolean renew) {
        if (renew) {
            favorResult = new MutableLiveData<>();
        }
        return favorResult;
    }

    /** The like outcomes; renew starts a new stream. */
    public MutableLiveData<BaseRsp<Object>> likeResult(boolean renew) {
        if (renew) {
            likeResult = new MutableLiveData<>();
        }
        return likeResult;
    }

    /** Favours the item, or takes the favour back when it is favoured now. */
    public void toggleFavor(boolean favored, long id, int type, long reqId, String reqSource) {
        send(FavoriteApi.getService().favor(id, type, !favored, reqId, reqSource), favorResult);
    }

    /** Likes the item, or takes the like back when it is liked now. */
    public void toggleLike(boolean liked, long id, int type, long reqId, String reqSource) {
        send(FavoriteApi.getService().like(id, type, !liked, reqId, reqSource), likeResult);
    }

    private static void send(Observable<BaseRsp<Object>> request, MutableLiveData<BaseRsp<Object>> result) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> result.postValue(rsp.getCode() == 1 ? rsp : failure(rsp.getMessage())),
                        error -> result.postValue(failure(null)));
    }

    private static BaseRsp<Object> failure(String message) {
        BaseRsp<Object> rsp = new BaseRsp<>();
        rsp.setCode(2);
        rsp.setMsg(message);
        return rsp;
    }
}
