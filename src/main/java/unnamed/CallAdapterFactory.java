package unnamed;

import com.google.gson.Gson;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** Decodes Retrofit replies with a Gson (Retrofit's Gson converter, under the name its callers use). */
public final class CallAdapterFactory {

    private CallAdapterFactory() {
    }

    public static Converter.Factory create(Gson gson) {
        return GsonConverterFactory.create(gson);
    }
}
