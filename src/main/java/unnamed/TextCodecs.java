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

    public static String decodeUtf8(ByteBuffer buffer) throws CharacterCodingException {
        return UTF8_DECODER.charset().newDecoder().onMalformedInput(CodingErrorAction.REPORT).decode(buffer).toString();
    }

    public static String escape(String plain) {
        return escaper.escape(plain);
    }
}
