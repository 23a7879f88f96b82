package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.module.video.refact.webrtc.common.MicBasePresenter;

/**
 * Joins a mic view to its presenter's event bus: the speakers' video frames posted on the bus
 * reach the view on the main thread.
 */
public final class EventRegistrar {

    private EventRegistrar() {
    }

    public static Disposable register(RxEventBus bus, LandMicView view) {
        Handler main = new Handler(Looper.getMainLooper());
        return bus.observe(MicBasePresenter.VideoFrameEvent.class).onBackpressureBuffer()
                .subscribe(event -> main.post(() -> view.onVideoFrame(event.userId, event.frame)));
    }
}
