package unnamed;

public interface LogUploader {

    /**
     * @param log log
     */
    boolean logCollect(String log);

    /**
     * @param request upload-request
     * @return {@link UploadResult }
     */
    UploadResult upload(UploadRequest request)
            throws InterruptedException;
}
