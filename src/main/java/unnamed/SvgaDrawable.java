package unnamed;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;

/** SVGAPlayer's drawable of a parsed SVGA animation, for an SVGAImageView to play. */
public class SvgaDrawable extends SVGADrawable {

    public SvgaDrawable(@NonNull SVGAVideoEntity videoItem) {
        super(videoItem);
    }
}
