/*
 * Shares one strict UTF-8 decoder and one Guava percent escaper. Decoding reports malformed bytes
 * as a CharacterCodingException instead of replacing them, and escape percent-encodes each
 * character outside the escaper's safe set.
 */
package unnamed;

import com.google.common.escape.Escaper;
import com.google.common.net.PercentEscaper;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

public abstract class TextCodecs {
    public static final CharsetDecoder UTF8_DECODER;
    
    public static final Escaper escaper;

    static {
        UTF8_DECODER = Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT);
        escaper = new PercentEscaper("", false);
    }

    /** One call at a time, since the shared decoder keeps state while it decodes. */
    public static synchronized String decodeUtf8(ByteBuffer buffer) throws CharacterCodingException {
        // Unmappable input also uses REPORT, the default for a new decoder, and decoding consumes
        // the buffer up to its limit.
        return UTF8_DECODER.decode(buffer).toString();
    }

    public static String escape(String plain) {
        return escaper.escape(plain);
    }
}
