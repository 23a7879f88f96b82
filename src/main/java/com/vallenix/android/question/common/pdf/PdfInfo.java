package com.vallenix.android.question.common.pdf;

import java.io.File;

import unnamed.AppContextHolder;

/**
 * A PDF of questions to download and open: what it is (type), whose course and which paper or
 * exercise (name), where it is downloaded from and the local file it is kept in. Papers and
 * exercises without an explicit file go under the app's "pdf/<course>" directory.
 */
public class PdfInfo {

    /** What the PDF holds. */
    public enum PDF_TYPE {
        PAPER_QUESTION,
        EXERCISE_QUESTION
    }

    protected final PDF_TYPE type;
    protected final String tiCourse;
    protected final String name;
    protected final String url;
    protected final String localPath;

    protected PdfInfo(PDF_TYPE type, String tiCourse, String name, String url, String localPath) {
        this.type = type;
        this.tiCourse = tiCourse;
        this.name = name;
        this.url = url;
        this.localPath = localPath != null ? localPath : defaultPath(type, tiCourse, name);
    }

    private static String defaultPath(PDF_TYPE type, String tiCourse, String name) {
        File dir = new File(AppContextHolder.getContext().getFilesDir(), "pdf" + File.separator
                + (tiCourse == null ? "common" : tiCourse) + File.separator + type.name().toLowerCase());
        return new File(dir, name + ".pdf").getAbsolutePath();
    }

    public PDF_TYPE getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** Where the PDF is downloaded from; null when there is nothing to download. */
    public String getUrl() {
        return url;
    }

    /** The local file of the PDF. */
    public String getLocalPath() {
        return localPath;
    }

    /** Same as getLocalPath. */
    public String getPath() {
        return localPath;
    }

    /** A paper's PDF, downloaded from pdfUrl; questionUrl is the paper's question page. */
    public static class PaperPdfInfo extends PdfInfo {
        private final String questionUrl;

        public PaperPdfInfo(PDF_TYPE type, String tiCourse, String name, String pdfUrl, String questionUrl) {
            super(type, tiCourse, name, pdfUrl, null);
            this.questionUrl = questionUrl;
        }

        public String getQuestionUrl() {
            return questionUrl;
        }
    }

    /** A PDF kept in a given file (destPath) and downloaded from downloadUrl. */
    public static class DownloadInfo extends PdfInfo {
        public DownloadInfo(PDF_TYPE type, String tiCourse, String name, String destPath, String downloadUrl) {
            super(type, tiCourse, name, downloadUrl, destPath);
        }
    }

    /** A paper PDF download, identified like PaperPdfInfo. */
    public static class Task extends PaperPdfInfo {
        public Task(PDF_TYPE type, String tiCourse, String name, String pdfUrl, String questionUrl) {
            super(type, tiCourse, name, pdfUrl, questionUrl);
        }
    }

    /** Makes the PdfInfo of an exercise a teacher assigned. */
    public static class Factory {
        public static PdfInfo create(String teacherId, long exerciseId, String name) {
            return new PdfInfo(PDF_TYPE.EXERCISE_QUESTION, teacherId, name, null,
                    defaultPath(PDF_TYPE.EXERCISE_QUESTION, teacherId, exerciseId + "_" + name));
        }
    }
}
