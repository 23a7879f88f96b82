package unnamed;

import androidx.fragment.app.Fragment;

/** Opens the screens that the video home links to. */
public final class VideoRouter {

    private VideoRouter() {
    }

    /**
     * Opens the subject choice ("/kjaccount/subject"). The chosen subject is announced by the
     * "boardcast_kjsubject_choose" broadcast, so the current one is only passed along.
     */
    public static void openSubjectChooser(Fragment fragment, int currentSubjectId) {
        Router.getInstance().open(fragment, new RouteRequest.Builder()
                .setPath("/kjaccount/subject")
                .addParam("subjectId", currentSubjectId)
                .build());
    }
}
