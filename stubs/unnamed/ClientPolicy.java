/*
 * Stand-in for the Huawei AppGallery Connect core SDK, which no registry serves: the route policy
 * (which data centre the SDK talks to). ClientBuilder starts from DEFAULT.
 */
package unnamed;

public enum ClientPolicy {
    DEFAULT
}
