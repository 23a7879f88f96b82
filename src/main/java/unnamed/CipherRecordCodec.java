/*
 * Packs a log record into length-prefixed segments and unpacks it again, with optional gzip and
 * AES. Each segment is a five-digit ASCII length followed by its bytes. encode writes the group
 * and then the content, with a derived-key segment between them when encrypted. decode reads the
 * same order and skips that key segment. Content is compressed before it is encrypted, so decode
 * decrypts first and then decompresses. Encrypted content is sealed and opened with this
 * instance's key, so decoding needs the same key value that encoded it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

/**
 * 编码解码工具
 */
public final class CipherRecordCodec {

    /**
     * A random 24-character string made per instance; encode and decode both use it for AES.
     */
    public String key;
    /**
     * Fixes both the segment layout and whether content is encrypted, so it must match between the
     * encoding and the decoding codec.
     */
    public boolean encrypted;

    public CipherRecordCodec(boolean encrypted) {
        this.encrypted = encrypted;
        key = RandomUtil.randomString(24);
    }

    public static int parseLength(String s) {
        return Integer.parseInt(s);
    }

    public static String formatLength(int length) {
        // Zero-pads to five digits, e.g. 42 becomes "00042"; decode reads exactly five bytes per
        // prefix, so lengths need to stay within 0 to 99999.
        return String.format(Locale.ROOT, "%05d", length);
    }

    public static byte[] deriveKey(String originKey, String salt) {
        return KeyDeriver.derive(originKey, salt);
    }

    public static byte[] encryptBytes(String key, byte[] originBytes, String salt) {
        return AesCipher.encrypt(key, originBytes, salt);
    }

    /**
     * Returns null for no segments or when writing throws; otherwise each segment becomes its
     * length prefix plus its bytes, e.g. "ab" packs to "00002ab".
     */
    public static byte[] packSegments(final byte[]... contents) {
        if (contents == null || contents.length == 0) {
            return null;
        }
        ByteArrayOutputStream outputStream = null;
        DataOutputStream dataOutputStream = null;
        byte[] bytes = null;
        try {
            outputStream = new ByteArrayOutputStream();
            dataOutputStream = new DataOutputStream(outputStream);
            for (byte[] content : contents) {
                dataOutputStream.write(formatLength(content.length).getBytes());
                dataOutputStream.write(content);
            }
            dataOutputStream.flush();
            bytes = outputStream.toByteArray();
        } catch (Exception e) {
            LogUtil.logError(e);
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
            }
            try {
                if (dataOutputStream != null) {
                    dataOutputStream.close();
                }
            } catch (Exception e) {
            }
        }
        return bytes;
    }

    public static byte[] decryptBytes(String key, byte[] contentBytes, String salt) {
        return AesCipher.decrypt(key, contentBytes, salt);
    }

    public LogRecord decode(EncodedRecord record, String salt) {
        ByteArrayInputStream inputStream = null;
        String group = null;
        String content = null;
        try {
            inputStream = new ByteArrayInputStream(record.getData());
            byte[] temp = new byte[5];
            inputStream.read(temp);
            // 键长度
            int keyLength = parseLength(new String(temp));
            // The key length prefix sizes the group bytes, so a malformed prefix throws
            // NumberFormatException, which is logged and leaves both parts null.
            byte[] keyBytes = new byte[keyLength];
            inputStream.read(keyBytes);
            // 键
            group = new String(keyBytes);

            if (encrypted) {
                temp = new byte[5];
                inputStream.read(temp);
                // Skips the derived-key segment that encode places between group and content when
                // encrypted.
                inputStream.skip(parseLength(new String(temp)));
            }

            temp = new byte[5];
            inputStream.read(temp);
            // 消息长度
            int msgLength = parseLength(new String(temp));
            // A zero message length leaves content null, so the record keeps only its group.
            if (msgLength > 0){
                byte[] contentBytes = new byte[msgLength];
                inputStream.read(contentBytes);

                if (encrypted) {
                    // 是否解密
                    contentBytes = decryptBytes(key, contentBytes, salt);
                }
                if (record.isCompressed()) {
                    // 是否解压
                    contentBytes = GzipUtil.decompress(contentBytes);
                }
                // 消息内容
                content = new String(contentBytes);
            }
        } catch (Exception e) {
            LogUtil.logError(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
            }
        }
        // Null only when neither part could be read.
        return group != null || content != null ? new LogRecord(group, content) : null;
    }

    public EncodedRecord encode(LogRecord record, boolean compress, String salt) {
        if (null == record) {
            return null;
        }
        byte[] groupBytes = record.getGroup().getBytes();
        byte[] contentBytes = record.getContent().getBytes();
        if (compress) {
            try {
                // Gzip failure falls back to storing uncompressed bytes, and the flag written into
                // the record is cleared to match.
                contentBytes = GzipUtil.compress(contentBytes);
            } catch (Exception e) {
                // 压缩失败时按未压缩保存
                compress = false;
            }
        }
        byte[] contents;
        if (encrypted) {
            // 设置加密时
            contents = packSegments(groupBytes, deriveKey(key, CipherConfig.keySalt),
                    encryptBytes(key, contentBytes, salt));
        } else {
            contents = packSegments(groupBytes, contentBytes);
        }
        return new EncodedRecord(compress, contents);
    }

}
