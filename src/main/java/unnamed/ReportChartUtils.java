package unnamed;

import android.content.res.Resources;

/**
 * What the report charts share: the paddings of their drawing area, the normal curve of scores
 * and the speed of their reveal animation.
 */
public final class ReportChartUtils {

    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    public static final int PADDING_LEFT = (int) (30 * DENSITY);
    public static final int PADDING_RIGHT = (int) (15 * DENSITY);
    public static final int PADDING_TOP = (int) (15 * DENSITY);
    public static final int PADDING_BOTTOM = (int) (25 * DENSITY);

    /** How long a chart takes to reveal, in milliseconds, drawn in this many frames. */
    private static final int ANIMATION_MILLIS = 800;
    private static final int ANIMATION_FRAMES = 40;

    private ReportChartUtils() {
    }

    /**
     * The density of the normal distribution of that mean and standard deviation at every score
     * from 0 to totalScore (totalScore + 1 values).
     */
    public static float[] normalDistribution(int totalScore, double mean, double sd) {
        float[] ys = new float[totalScore + 1];
        double sigma = sd > 0 ? sd : 1;
        for (int i = 0; i <= totalScore; i++) {
            double z = (i - mean) / sigma;
            ys[i] = (float) (Math.exp(-z * z / 2) / (sigma * Math.sqrt(2 * Math.PI)));
        }
        return ys;
    }

    public static float max(float[] values) {
        float max = 0;
        for (float value : values) {
            max = Math.max(max, value);
        }
        return max;
    }

    /** Multiplies every value by the factor. */
    public static void scale(float[] values, float factor) {
        for (int i = 0; i < values.length; i++) {
            values[i] *= factor;
        }
    }

    /** The pixels a reveal advances per frame over a view of that width. */
    public static float animationStep(float viewWidth) {
        return Math.max(1f, viewWidth / ANIMATION_FRAMES);
    }

    /** The milliseconds between frames, so that the whole width takes the animation's time. */
    public static int animationDelay(float step, float viewWidth) {
        if (viewWidth <= 0) {
            return ANIMATION_MILLIS / ANIMATION_FRAMES;
        }
        return Math.max(1, Math.round(ANIMATION_MILLIS * step / viewWidth));
    }
}
