/*
 * Caches factories by kind and, inside each factory, one Retrofit per base URL; all of a factory's
 * Retrofits share its OkHttp client with ServerSetting as interceptor. create normalizes the URL,
 * reuses or builds the Retrofit, and returns its proxy. For methods returning the app's Observable
 * or RxObservable, the wrapping adapter asks RxJava's adapter for the same item type and wraps
 * what it returns.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import appserver.ServerSetting;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes Retrofit services. Replies are decoded with the app's shared Gson, and a service method
 * may return RxJava's Observable or the app's {@link Observable}. One factory is kept per kind;
 * getDefault and getInstance() give kind 0.
 */
public final class ApiServiceFactory {

    /**
     * computeIfAbsent on this ConcurrentHashMap yields one factory per kind even when several
     * threads ask at once.
     */
    private static final Map<Integer, ApiServiceFactory> FACTORIES = new ConcurrentHashMap<>();

    /**
     * One client per factory, so every base URL of this kind shares its connection pool and its 15
     * s connect and 30 s read timeouts.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new ServerSetting())
            .build();
    private final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    public static ApiServiceFactory getInstance(int kind) {
        return FACTORIES.computeIfAbsent(kind, k -> new ApiServiceFactory());
    }

    public static ApiServiceFactory getInstance() {
        return getInstance(0);
    }

    public static ApiServiceFactory get(int kind) {
        return getInstance(kind);
    }

    public static ApiServiceFactory getDefault() {
        return getInstance(0);
    }

    /** A service of this interface against this base url (a trailing slash is added if missing). */
    public <T> T create(String baseUrl, Class<T> service) {
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        // Order matters: the wrapping factory comes before RxJava's so it claims the app's
        // Observable types, and for any other type it returns null so Retrofit moves to the next
        // factory.
        Retrofit retrofit = retrofits.computeIfAbsent(url, u -> new Retrofit.Builder()
                .baseUrl(u)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(JsonParser2.getGson()))
                .addCallAdapterFactory(new WrappingCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build());
        return retrofit.create(service);
    }

    /** Same as {@link #create}. */
    public <T> T createService(String baseUrl, Class<T> service) {
        return create(baseUrl, service);
    }

    /** Adapts a call to the app's Observable (or RxObservable) by wrapping RxJava's adapter. */
    private static final class WrappingCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            final Class<?> raw = getRawType(returnType);
            if ((raw != Observable.class && raw != RxObservable.class) || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
            // Asking for the RxJava Observable of the same item makes nextCallAdapter skip this
            // factory and pick RxJava's.
            Type rxType = SchedulingCallAdapterFactory.observableOf(item);
            CallAdapter<Object, Object> rx =
                    (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, rxType, annotations);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return rx.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    io.reactivex.Observable<Object> observable = (io.reactivex.Observable<Object>) rx.adapt(call);
                    // raw is fixed per service method when its adapter is built, so each call is
                    // wrapped as that method's declared type.
                    if (raw == RxObservable.class) {
                        return RxObservable.wrap(observable);
                    }
                    return Observable.wrap(observable);
                }
            };
        }
    }
}
