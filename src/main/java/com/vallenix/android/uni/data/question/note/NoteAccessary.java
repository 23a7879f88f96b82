package com.vallenix.android.uni.data.question.note;

import com.vallenix.android.common.data.BaseData;

/**
 * Something attached to a note; ImageAccessary is an uploaded image.
 */
public class NoteAccessary extends BaseData {
    public static final int TYPE_IMAGE = 1;

    protected int type;

    public int getType() {
        return type;
    }

    public static class ImageAccessary extends NoteAccessary {
        private String imageId;

        public ImageAccessary() {
            type = TYPE_IMAGE;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }
    }
}
