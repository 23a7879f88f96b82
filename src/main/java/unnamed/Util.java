package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Small media helpers (ExoPlayer's Util, which the registry does not serve): the platform's SDK
 * level, a cast to non-null, clamping a value into a range and inflating zlib data.
 */
public final class Util {

    /** The SDK level of the device the app runs on. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    /** Returns the value as non-null without a check (the caller knows it is set). */
    public static <T> T nonNull(@Nullable T value) {
        return value;
    }

    /** The value clamped into [min, max]. */
    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Inflates the zlib data from input's position to its limit into output (from position 0).
     * Returns false, leaving output as it was, when input is empty, cut short or not zlib data.
     */
    public static boolean inflate(ParsableByteArray input, ParsableByteArray output, @Nullable Inflater inflater) {
        if (input.bytesLeft() <= 0) {
            return false;
        }
        byte[] outputData = output.getData();
        if (outputData.length < input.bytesLeft()) {
            outputData = new byte[2 * input.bytesLeft()];
        }
        if (inflater == null) {
            inflater = new Inflater();
        }
        inflater.setInput(input.getData(), input.getPosition(), input.bytesLeft());
        try {
            int outputSize = 0;
            while (true) {
                outputSize += inflater.inflate(outputData, outputSize, outputData.length - outputSize);
                if (inflater.finished()) {
                    output.reset(outputData, outputSize);
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (outputSize == outputData.length) {
                    outputData = Arrays.copyOf(outputData, outputData.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }
}
