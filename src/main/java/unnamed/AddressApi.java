package unnamed;

import com.vallenix.android.module.address.data.Address;
import com.vallenix.android.module.address.table.Place;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The user's addresses on the server: create, update, delete, choose the default one, and the
 * region list that the address form picks from. Calls run on the io scheduler and answer on the
 * main thread.
 */
public final class AddressApi {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static AddressApi instance;

    /** The server's address endpoints. */
    public interface Service {
        @POST("/android/address/create")
        Observable<BaseRsp<Address>> createAddress(@Body RequestBody body);

        @POST("/android/address/update")
        Observable<BaseRsp<Boolean>> updateAddress(@Query("id") int id, @Body RequestBody body);

        @POST("/android/address/delete")
        Observable<BaseRsp<Boolean>> deleteAddress(@Query("id") int id);

        @POST("/android/address/default")
        Observable<BaseRsp<String>> setDefaultAddress(@Query("id") long id);

        @GET("/android/address/places")
        Observable<BaseRsp<List<Place>>> getPlaces();
    }

    private final Service service;

    private AddressApi() {
        service = ApiFactory.getInstance().create(ApiHosts.getBaseUrl(), Service.class);
    }

    public static synchronized AddressApi getInstance() {
        if (instance == null) {
            instance = new AddressApi();
        }
        return instance;
    }

    /** The address as the JSON body that create and update send. */
    public static RequestBody toRequestBody(Address address) {
        return RequestBody.create(JSON, JsonParser2.getGson().toJson(address));
    }

    public Observable<BaseRsp<Address>> createAddress(RequestBody body) {
        return onMain(service.createAddress(body));
    }

    public Observable<BaseRsp<Boolean>> updateAddress(int id, RequestBody body) {
        return onMain(service.updateAddress(id, body));
    }

    public Observable<BaseRsp<Boolean>> deleteAddress(int id) {
        return onMain(service.deleteAddress(id));
    }

    public Observable<BaseRsp<String>> setDefaultAddress(long id) {
        return onMain(service.setDefaultAddress(id));
    }

    /** The region list; the caller picks the threads. */
    public Observable<BaseRsp<List<Place>>> getPlaces() {
        return service.getPlaces();
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
