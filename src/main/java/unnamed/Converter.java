package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * A converter, created by a {@linkplain Factory}, which transforms values to and from HTTP
 * representations.
 */
public interface Converter<F, T> {
  /**
   * Converts a single value; implementations may throw IOException.
   */
  T convert(F value) throws IOException;

  /**
   * Creates {@link Converter} instances based on a type and target usage.
   */
  abstract class Factory {
    /**
     * Returns a {@link Converter} for converting an HTTP response body to {@code type}, or null if
     * {@code type} cannot be handled by this factory.
     */
    public Converter<ResponseBody, ?> responseBodyConverter(
        Type type, Annotation[] annotations, Retrofit retrofit) {
      // Null means this factory does not handle the type. Every default returns null, so
      // subclasses override only the directions they support.
      return null;
    }

    /**
     * Returns a {@link Converter} for converting {@code type} to an HTTP request body, or null if
     * {@code type} cannot be handled by this factory.
     */
    public Converter<?, RequestBody> requestBodyConverter(
        Type type,
        Annotation[] parameterAnnotations,
        Annotation[] methodAnnotations,
        Retrofit retrofit) {
      return null;
    }

    /**
     * Returns a {@link Converter} for converting {@code type} to {@link String}, or null if
     * {@code type} cannot be handled by this factory.
     */
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      return null;
    }
  }
}
