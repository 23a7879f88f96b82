package com.vallenix.android.pickimage;

import java.io.Serializable;

/**
 * A picked or shown image, by its path (a local file, content URI or URL).
 */
public class Image implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
