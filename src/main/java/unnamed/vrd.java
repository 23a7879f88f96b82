package unnamed;

import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Retrofit under its shrunk name; {@link b} is its Builder. */
public final class vrd {

    private final Retrofit retrofit;

    private vrd(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /** Retrofit.create: the service of that interface. */
    public <T> T d(Class<T> service) {
        return retrofit.create(service);
    }

    /** Retrofit.Builder: c is baseUrl, b addConverterFactory, a addCallAdapterFactory, g client, e build. */
    public static final class b {
        private final Retrofit.Builder builder = new Retrofit.Builder();

        public b c(String baseUrl) {
            builder.baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
            return this;
        }

        public b b(Converter.Factory factory) {
            builder.addConverterFactory(factory);
            return this;
        }

        public b a(CallAdapter.Factory factory) {
            builder.addCallAdapterFactory(factory);
            return this;
        }

        public b g(OkHttpClient client) {
            builder.client(client);
            return this;
        }

        public vrd e() {
            return new vrd(builder.build());
        }
    }
}
