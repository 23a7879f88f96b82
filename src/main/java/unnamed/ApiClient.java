package unnamed;

import com.vallenix.android.business.advert.assistant.AssistantEntranceInfo;
import com.vallenix.android.business.pay.PayApis;
import com.vallenix.android.retrofit.data.BaseRsp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app server's assistant entrances (a picture and a link a page may show, by entrance code).
 * Written small: the entrance lookup that the home tabs call.
 */
public interface ApiClient {

    static ApiClient getInstance() {
        return ApiServiceFactory.getInstance().create(Environment.getBaseUrl(), ApiClient.class);
    }

    /** Same as {@link #getInstance()}. */
    static ApiClient getApi() {
        return getInstance();
    }

    /** The user's membership states, as the server lists them for the user. */
    @GET("/android/member/states")
    io.reactivex.Observable<BaseRsp<java.util.List<com.vallenix.android.business.vip.data.UserMemberState>>> listMemberStates();

    /** Same as {@link #listMemberStates()}, the states alone (none when the reply has no data). */
    default Observable<java.util.Collection<com.vallenix.android.business.vip.data.UserMemberState>> getMemberStates() {
        return Observable.wrap(listMemberStates())
                .<java.util.Collection<com.vallenix.android.business.vip.data.UserMemberState>>map(rsp ->
                        rsp.getData() == null ? new java.util.ArrayList<>() : rsp.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** The entrance with this code for this app version, quiz and question bank. */
    default Observable<BaseRsp<AssistantEntranceInfo>> getAssistantEntrance(String code, String appVersion, int quizId,
                                                                           String prefix) {
        Map<String, String> params = new java.util.HashMap<>();
        params.put("appVersion", appVersion);
        params.put("quizId", String.valueOf(quizId));
        params.put("prefix", prefix);
        return Observable.wrap(getAssistantEntrance(code, params));
    }

    /** The entrance with this code for the page's parameters (such as its exam direction). */
    @GET("/android/assistant/entrance")
    io.reactivex.Observable<BaseRsp<AssistantEntranceInfo>> getAssistantEntrance(@Query("code") String code,
            @QueryMap Map<String, String> params);

    /** The Alipay order text of an order, for the channel and instalments asked. */
    default Observable<BaseRsp<String>> createAlipayOrder(PayApis.AlipayOrderRequestData data) {
        return Observable.wrap(createAlipayOrder(data.orderId, data.tradeChannel.name(), data.instalment,
                data.instalmentPeriod));
    }

    @FormUrlEncoded
    @POST("/android/pay/alipay/order")
    io.reactivex.Observable<BaseRsp<String>> createAlipayOrder(@Field("orderId") String orderId, @Field("tradeChannel") String tradeChannel,
            @Field("instalment") boolean instalment, @Field("instalmentPeriod") int instalmentPeriod);
}
