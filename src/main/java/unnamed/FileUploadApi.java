/*
 * Retrofit contract that posts one multipart file part to a caller-supplied URL and emits the
 * returned list of strings.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface FileUploadApi {
    @Multipart
    @POST
    Observable<List<String>> upload(@Url String url, @Part MultipartBody.Part file);

}
