package unnamed;

/** Sends the user's feedback: the text, the uploaded images' ids (comma-joined), a contact. */
public class SubmitFeedbackApi extends ProgressRequestTask<Object> {

    public SubmitFeedbackApi(String content, String imageIds, String contact, int userId, String version) {
        super("/feedback", new FormParams.Form().addParam("content", content).addParam("images", imageIds)
                .addParam("contact", contact).addParam("userId", userId).addParam("version", version));
    }
}
