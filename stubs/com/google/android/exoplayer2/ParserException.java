/*
 * Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), which the registry does not serve: media that
 * cannot be parsed.
 */
package com.google.android.exoplayer2;

import java.io.IOException;

public class ParserException extends IOException {

    public final boolean contentIsMalformed;

    private ParserException(String message, Throwable cause, boolean contentIsMalformed) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
    }

    /** The container of the media is malformed. */
    public static ParserException createForMalformedContainer(String message, Throwable cause) {
        return new ParserException(message, cause, true);
    }
}
