package unnamed;

/**
 * Stand-in for the loader of the live and replay engine's native library (libtruman), which is
 * not to be had. load() loads the library where one is installed; where none is, the engine's
 * native methods are answered by the plain engine stand-in that Robolectric puts in their place
 * (src/test/java/com/vallenix/truman/engine/ShadowLive and ShadowOfflinePlay).
 */
public final class NativeLoader {

    private static boolean tried;

    private NativeLoader() {
    }

    public static synchronized void load() {
        if (tried) {
            return;
        }
        tried = true;
        try {
            System.loadLibrary("truman");
        } catch (UnsatisfiedLinkError e) {
            System.err.println("NativeLoader: no libtruman, the engine stand-in answers");
        }
    }
}
