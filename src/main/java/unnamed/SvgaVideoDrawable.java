package unnamed;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * The SVGA player's drawable of an animation (SVGADrawable under its shrunk name).
 */
public class SvgaVideoDrawable extends SVGADrawable {

    public SvgaVideoDrawable(SVGAVideoEntity videoItem) {
        super(videoItem);
    }
}
