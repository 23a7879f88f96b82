/*
 * Stand-in for the Huawei AppGallery Connect core SDK, which no registry serves: a hook on the
 * SDK's requests, which a ClientBuilder lists. The project's code only lists them.
 */
package unnamed;

public interface ClientInterceptor {
}
