/*
 * Bridges an SVGA parse to an RxJava emitter: a parsed entity is emitted and the stream completed,
 * and a failed parse emits a Throwable with no message.
 */
package unnamed;

import com.vallenix.android.module.home.zj.zjhome.fragment.ZJHomeFragment;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class SvgaParseCallback implements SVGAParser.ParseCompletion {

    public final io.reactivex.Emitter emitter;

    public SvgaParseCallback(ZJHomeFragment zjHomeFragment, io.reactivex.Emitter emitter){
        this.emitter = emitter;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoEntity) {
        emitter.onNext(videoEntity);
        emitter.onComplete();
    }

    @Override
    public void onError() {
        emitter.onError(new Throwable());
    }
}
