package unnamed;

/** What a {@link LogUploader} answers for an {@link UploadRequest}. */
public class UploadResult {
}
