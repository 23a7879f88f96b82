package unnamed;

import com.vallenix.android.uni.data.sikao.Tip;

/** Loads the tip of that id (such as the media tip, 40002). */
public class MediaTipRequest extends DataRequest<Tip> {

    public MediaTipRequest(int tipId) {
        super(String.format("%s/android/tips/%d", StringEncoder.getApiHost(), tipId), Tip.class);
    }
}
