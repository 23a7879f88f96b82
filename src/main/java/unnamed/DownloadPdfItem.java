package unnamed;

import java.io.File;

/**
 * A downloaded PDF on the device, as the download lists show it: its file's path and size, and
 * what it is (name, when it was saved, the address it came from).
 */
public class DownloadPdfItem {

    /** What a downloaded PDF is. */
    public static class Info {
        public String name;
        public long time;
        /** The address it was downloaded from; not kept with the file, so null for a file found on the device. */
        public String sourceUrl;
    }

    public final Info info = new Info();
    public final String path;
    public final long size;

    /** The item of a PDF file; its name is the file's without ".pdf", its time the file's. */
    public DownloadPdfItem(File file) {
        this.path = file.getAbsolutePath();
        this.size = file.length();
        String fileName = file.getName();
        info.name = fileName.endsWith(".pdf") ? fileName.substring(0, fileName.length() - 4) : fileName;
        info.time = file.lastModified();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DownloadPdfItem && path.equals(((DownloadPdfItem) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
