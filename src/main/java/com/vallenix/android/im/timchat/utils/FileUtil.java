package com.vallenix.android.im.timchat.utils;

import android.os.Environment;

import java.io.File;

import unnamed.AppContext;

/** Files that the messaging pages make: a new photo for the camera to write. */
public final class FileUtil {

    /** The kinds of file, each in its own folder. */
    public enum FileType {
        IMG
    }

    private FileUtil() {
    }

    /** A new empty file of that kind, named by the time; null when it can't be made. */
    public static File createFile(FileType type) {
        File base = AppContext.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = AppContext.get().getFilesDir();
        }
        File dir = new File(base, type.name().toLowerCase(java.util.Locale.ROOT));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try {
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            return file.createNewFile() ? file : null;
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
