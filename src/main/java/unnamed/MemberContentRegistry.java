/*
 * Holds one lecture and one episode row delegate in static fields: each register call sets or
 * replaces its delegate, and the matching getter hands back whichever was registered last.
 */
package unnamed;

/** The view holder delegates that member lecture and episode lists draw their rows with. */
public final class MemberContentRegistry {

    private static MemberLectureAdapter.ViewHolderDelegate lectureDelegate;
    private static MemberEpisodeAdapter.ViewHolderDelegate episodeDelegate;

    private MemberContentRegistry() {
    }

    public static void registerLectureDelegate(MemberLectureAdapter.ViewHolderDelegate delegate) {
        lectureDelegate = delegate;
    }

    public static void registerEpisodeDelegate(MemberEpisodeAdapter.ViewHolderDelegate delegate) {
        episodeDelegate = delegate;
    }

    /**
     * Null until a lecture delegate has been registered.
     */
    public static MemberLectureAdapter.ViewHolderDelegate getLectureDelegate() {
        return lectureDelegate;
    }

    public static MemberEpisodeAdapter.ViewHolderDelegate getEpisodeDelegate() {
        return episodeDelegate;
    }
}
