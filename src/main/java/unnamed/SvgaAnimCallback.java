package unnamed;

/**
 * SVGAPlayer's callback of a playing animation. A callback overrides the events it needs, by
 * their full names or by their short names ({@code a} step, {@code b} pause, {@code c} repeat,
 * {@code d} finished); the full names hand on to the short ones.
 */
public interface SvgaAnimCallback extends com.opensource.svgaplayer.SVGACallback {

    default void onPause() {
        b();
    }

    default void onFinished() {
        d();
    }

    default void onRepeat() {
        c();
    }

    default void onStep(int frame, double percentage) {
        a(frame, percentage);
    }

    default void a(int frame, double percentage) {
    }

    default void b() {
    }

    default void c() {
    }

    default void d() {
    }
}
