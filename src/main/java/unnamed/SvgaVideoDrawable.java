package unnamed;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAVideoEntity;

/** SVGAPlayer's SVGADrawable under the name the live rows use: draws a parsed animation. */
public class SvgaVideoDrawable extends SVGADrawable {

    public SvgaVideoDrawable(SVGAVideoEntity videoItem) {
        super(videoItem);
    }
}
