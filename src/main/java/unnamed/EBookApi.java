package unnamed;

import io.reactivex.Observable;

import com.vallenix.android.module.vip.ebook.data.EBookItemBean;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The member library's e-books on the app's server.
 */
public interface EBookApi {

    static EBookApi getInstance() {
        return ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), EBookApi.class);
    }

    /** A page of the e-books of a category: limit of them from offset on. */
    @GET("/android/member/ebook/list")
    Observable<BaseRsp<List<EBookItemBean>>> getEbookList(@Query("limit") int limit, @Query("offset") int offset,
                                                  @Query("categoryId") long categoryId);
}
