package unnamed;

/**
 * The card-text decryption under its other names; hands on to {@link CipherUtil}.
 */
public final class TextCipher {

    private TextCipher() {
    }

    public static String decrypt(String text, String key) throws Exception {
        return CipherUtil.decrypt(text, key);
    }

    /** Same as {@link #decrypt}. */
    public static String transform(String text, String key) throws Exception {
        return CipherUtil.decrypt(text, key);
    }
}
