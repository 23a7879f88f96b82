package unnamed;

import java.util.Collection;

/** Where reports read the user's current course, quiz and favorites from, as tags. */
public final class TagProvider {

    /** Answers the tags; read afresh on each call. */
    public interface Source {
        int getCount();

        Collection<String> getQuizNames();

        Collection<String> getCourseNames();

        String getCourseKey();

        String getRuntimeKey();
    }

    private static volatile Source source;

    private TagProvider() {
    }

    public static void setSource(Source source) {
        TagProvider.source = source;
    }

    public static Source getSource() {
        return source;
    }
}
