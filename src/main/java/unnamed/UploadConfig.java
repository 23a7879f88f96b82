package unnamed;

/** Where the images of a form are uploaded to, and how many it takes. */
public final class UploadConfig {
    /** The server path that takes an image and answers its id. */
    public final String path;
    public final int maxCount;

    private UploadConfig(String path, int maxCount) {
        this.path = path;
        this.maxCount = maxCount;
    }

    /** The feedback form's images: up to four. */
    public static UploadConfig forFeedback() {
        return new UploadConfig("/feedback/images", 4);
    }
}
