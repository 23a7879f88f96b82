package unnamed;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Plays a decoded SVGA animation in its view. It holds the parser that decodes it until the
 * decoding ends; a failed decoding leaves the view as it was.
 */
public class SvgaCallback implements SVGAParser.ParseCompletion {
    public final SVGAImageView view;
    public final SVGAParser parser;

    public SvgaCallback(SVGAImageView view, SVGAParser parser) {
        this.view = view;
        this.parser = parser;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        view.setVideoItem(videoItem);
        view.startAnimation();
    }

    @Override
    public void onError() {
    }
}
