/*
 * Encrypts a text by handing it unchanged to CryptUtils.encrypt, whose exceptions propagate.
 */
package unnamed;

/**
 * Another name of CryptUtils.
 */
public final class PasswordCipher {

    private PasswordCipher() {
    }

    public static String encrypt(String text) throws Exception {
        return CryptUtils.encrypt(text);
    }
}
