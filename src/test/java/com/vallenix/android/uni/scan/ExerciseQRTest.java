/*
 * Builds codes as Base64 of raw bytes and checks both the decoded fields and the rejection of
 * input too short to hold them.
 */
package com.vallenix.android.uni.scan;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.QrFormatException;

/**
 * The exercise code that the scan screen reads from an answer sheet's QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseQRTest {

    @Test
    public void readsCourseVersionUserAndExercise() throws Exception {
        // Sixteen bytes hold four big-endian ints (ByteBuffer's default order): 3, 2, 1001, 77,
        // expected back as course, version, user and exercise in that order.
        byte[] bytes = ByteBuffer.allocate(16).putInt(3).putInt(2).putInt(1001).putInt(77).array();
        ExerciseQR qr = ExerciseQR.decodeBase64(Base64.encodeToString(bytes, Base64.DEFAULT));
        assertEquals(3, qr.courseId);
        assertEquals(2, qr.version);
        assertEquals(1001, qr.userId);
        assertEquals(77, qr.exerciseId);
    }

    @Test(expected = QrFormatException.class)
    public void aShortCodeIsNoExerciseCode() throws Exception {
        // Three bytes cannot hold even one four-byte int, so decoding must throw.
        ExerciseQR.decodeBase64(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.DEFAULT));
    }
}
