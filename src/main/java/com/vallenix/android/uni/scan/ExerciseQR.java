/*
 * Holds four integers decoded from a scanned QR payload (course, version, user and exercise id)
 * and serialises itself as JSON through JsonParser.
 */
package com.vallenix.android.uni.scan;

import com.vallenix.android.json.IJsonable;

import unnamed.Base64Helper;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.QrFormatException;

public class ExerciseQR implements IJsonable {
    public final int courseId;
    public final int version;
    public final int userId;
    public final int exerciseId;

    @Override
    public String writeJson() {
        return JsonParser.toJson(this);
    }

    public ExerciseQR(int courseId, int version, int userId, int exerciseId) {
        this.courseId = courseId;
        this.version = version;
        this.userId = userId;
        this.exerciseId = exerciseId;
    }

    /**
     * Base64-decodes the text with flag 0 and reads four 4-byte integers with Logger.readInt at
     * offsets 0, 4, 8 and 12. Any Throwable, including one caused by input shorter than 16 bytes,
     * is rethrown as QrFormatException.
     */
    public static ExerciseQR decodeBase64(String base64) throws QrFormatException {
        try {
            byte[] bytes = Base64Helper.decode(base64, 0);
            int courseId = Logger.readInt(bytes, 0);
            int quizVersion = Logger.readInt(bytes, 4);
            int userId = Logger.readInt(bytes, 8);
            int exerciseId = Logger.readInt(bytes, 12);
            return new ExerciseQR(courseId, quizVersion, userId, exerciseId);
        } catch (final Throwable e) {
            throw new QrFormatException(e);
        }
    }

    @Override
    public String toString() {
        return "ExerciseQR [courseId=" + courseId + ", userId=" + userId + ", exerciseId=" + exerciseId + "]";
    }


}
