package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The PDFs downloaded into one of the user's download folders (papers, questions) of a course,
 * newest first, and the space they take. Each load tells the size listener the folder's total size.
 */
public class DownloadLoader implements ItemPresenter.Source<DownloadPdfItem, Integer> {

    private final File dir;
    private final Callback<Long, Boolean> sizeListener;
    private Callback<List<DownloadPdfItem>, Boolean> lastReceiver;
    private long totalSize;

    public DownloadLoader(String cacheDirName, String tiCourse, Callback<Long, Boolean> sizeListener) {
        this.dir = dirOf(cacheDirName, tiCourse);
        this.sizeListener = sizeListener;
    }

    /** The folder of the current user's downloads of that kind for the course, where DownloadKeys keeps them. */
    public static File dirOf(String cacheDirName, String tiCourse) {
        return new File(DownloadKeys.buildDir(UserManager.getInstance().getUserId(), cacheDirName,
                StringUtils.isEmpty(tiCourse) ? "" : tiCourse));
    }

    /** The PDFs of the folder; the files are all on one page, so pages after the first are empty. */
    @Override
    public void load(Integer page, Callback<List<DownloadPdfItem>, Boolean> receiver) {
        lastReceiver = receiver;
        List<DownloadPdfItem> items = new ArrayList<>();
        File[] files = dir.listFiles((folder, name) -> name.endsWith(".pdf"));
        long size = 0;
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
            if (page == null || page == 0) {
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File file : files) {
                    items.add(new DownloadPdfItem(file));
                }
            }
        }
        totalSize = size;
        if (sizeListener != null) {
            sizeListener.apply(totalSize);
        }
        receiver.apply(page == null || page == 0 ? items : Collections.<DownloadPdfItem>emptyList());
    }

    /** Loads the folder again for the last receiver, e.g. after a download finished. */
    public void refresh() {
        if (lastReceiver != null) {
            load(0, lastReceiver);
        }
    }

    /** The space the folder's PDFs took at the last load. */
    public long getTotalSize() {
        return totalSize;
    }

    /** Deletes the items' files; the size listener hears the new total. */
    public void deleteFiles(Set<DownloadPdfItem> items) {
        for (DownloadPdfItem item : items) {
            File file = new File(item.path);
            if (file.delete()) {
                totalSize -= item.size;
            }
        }
        if (totalSize < 0) {
            totalSize = 0;
        }
        if (sizeListener != null) {
            sizeListener.apply(totalSize);
        }
    }
}
