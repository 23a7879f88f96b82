package unnamed;

/**
 * Encrypts secrets (verification-code keys, passwords) before they are sent.
 */
public final class CryptUtils {

    private CryptUtils() {
    }

    public static String encrypt(String text) throws Exception {
        return Digests.encrypt(text);
    }
}
