package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * One subtitle cue (ExoPlayer's Cue), here an image placed on the video frame, made with its
 * {@link Builder}. Positions and sizes are fractions of the frame.
 */
public final class Cue {

    /** The cue's start (left or top edge) is at its position or line. */
    public static final int ANCHOR_TYPE_START = 0;
    /** The line is a fraction of the frame's height. */
    public static final int LINE_TYPE_FRACTION = 0;

    @Nullable
    public final Bitmap bitmap;
    public final float position;
    public final int positionAnchor;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float size;
    public final float bitmapHeight;

    private Cue(Builder builder) {
        bitmap = builder.bitmap;
        position = builder.position;
        positionAnchor = builder.positionAnchor;
        line = builder.line;
        lineType = builder.lineType;
        lineAnchor = builder.lineAnchor;
        size = builder.size;
        bitmapHeight = builder.bitmapHeight;
    }

    public static final class Builder {

        @Nullable
        private Bitmap bitmap;
        private float position;
        private int positionAnchor;
        private float line;
        private int lineType;
        private int lineAnchor;
        private float size;
        private float bitmapHeight;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /** The horizontal position, as a fraction of the frame's width. */
        public Builder setPosition(float position) {
            this.position = position;
            return this;
        }

        public Builder setPositionAnchor(int positionAnchor) {
            this.positionAnchor = positionAnchor;
            return this;
        }

        /** The vertical position, of the given line type. */
        public Builder setLine(float line, int lineType) {
            this.line = line;
            this.lineType = lineType;
            return this;
        }

        public Builder setLineAnchor(int lineAnchor) {
            this.lineAnchor = lineAnchor;
            return this;
        }

        /** The width, as a fraction of the frame's width. */
        public Builder setSize(float size) {
            this.size = size;
            return this;
        }

        /** The bitmap's height, as a fraction of the frame's height. */
        public Builder setBitmapHeight(float bitmapHeight) {
            this.bitmapHeight = bitmapHeight;
            return this;
        }

        public Cue build() {
            return new Cue(this);
        }
    }
}
