/*
 * Stand-in for the Huawei AppGallery Connect core SDK, which no registry serves: the options the
 * SDK runs with (AGConnectOptions, here under its shrunk name), built by ClientBuilder.
 */
package unnamed;

public interface ConfigService {
}
