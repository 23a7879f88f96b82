package unnamed;

/** What a {@link LogUploader} is asked to send. */
public class UploadRequest {
}
