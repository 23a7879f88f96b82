/*
 * Uploads a local image as a multipart request through a Retrofit service that is built on demand.
 * uploadImage resolves the Uri string to a file, wraps it as an octet-stream part named "images[]"
 * and calls upload with the platform value. createApi picks the staging or service host from the
 * app config. It builds a client with 100-second connect, read and write timeouts, and passes the
 * io scheduler and the main thread to the call adapter factory.
 */
package unnamed;

import android.net.Uri;

import com.vallenix.android.common.FbAppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ImageUploadClient {

    public static FileUploadApi createApi() {
        // The base URL is the provider prefix followed by the host; in the test environment it is
        // the prefix plus "staging.example".
        String baseUrl = UrlPrefixProvider.getPrefix() + (FbAppConfig.getInstance().isTestEnv() ?
                "staging.example" : "service.example");
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create(JsonParser2.getInstance()));
        builder.client(HttpClientFactory.newBuilder().connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS)
                .writeTimeout(100, TimeUnit.SECONDS).build());
        builder.addCallAdapterFactory(new SchedulingCallAdapterFactory(Schedulers.io(), AndroidSchedulers.mainThread()));
        // A new Retrofit instance and a new HTTP client are built on every call.
        return builder.build().create(FileUploadApi.class);
    }

    public static Observable<List<String>> uploadImage(String imageUri, String platform) {
        File file = FileUtils.uriToFile(Uri.parse(imageUri));
        // A Uri that cannot be resolved to a file yields an error Observable instead of throwing,
        // so the failure arrives through onError.
        if (file == null) {
            return Observable.error(new FileNotFoundException("Null file. Uri = " + imageUri));
        }
        RequestBody create = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return createApi().upload(platform,
                MultipartBody.Part.createFormData("images[]", file.getName(), create));
    }
}
