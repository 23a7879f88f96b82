package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import appserver.ServerSetting;

/**
 * Runs blocking work as an observable (one value, then completion; a null result just completes),
 * and makes blocking JSON requests for such work. A reply wrapped as {"data": ...} is read from its
 * data.
 */
public class AsyncRunner {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(new ServerSetting()).build();

    /** An observable that runs the work when subscribed. */
    public static <T> Observable<T> create(final Callable<T> work) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(Emitter<T> emitter) throws Exception {
                T result = work.call();
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        });
    }

    public static <T> Observable<T> run(Callable<T> work) {
        return create(work);
    }

    /** GETs the url with the query params and reads the reply as a list of type. */
    public static <T> List<T> get(String url, Map<String, ?> params, Class<T> type) throws IOException {
        return read(execute(url, params, null), TypeToken.getParameterized(List.class, type).getType());
    }

    /** Sends the request (POST with the params as JSON when post is set, else GET) and reads a type. */
    public static <T> T request(String url, Map<String, ?> params, Class<T> type, boolean post) throws IOException {
        return read(execute(url, post ? null : params, post ? JsonParser.toJson(params) : null), type);
    }

    /** POSTs the JSON body and reads the reply as type. */
    public static <T> T post(String url, String json, Class<T> type) throws IOException {
        return read(execute(url, null, json == null ? "" : json), type);
    }

    private static String execute(String url, Map<String, ?> params, String jsonBody) throws IOException {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (jsonBody != null) {
            builder.post(RequestBody.create(JSON, jsonBody));
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body() == null ? "" : response.body().string();
        }
    }

    private static <T> T read(String body, Type type) {
        if (type == Void.class || body.isEmpty()) {
            return null;
        }
        JsonElement root = com.google.gson.JsonParser.parseString(body);
        if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            if (object.has("data")) {
                root = object.get("data");
            }
        }
        return JsonParser.getGson().fromJson(root, type);
    }
}
