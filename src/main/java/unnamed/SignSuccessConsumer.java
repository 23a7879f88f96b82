/*
 * Logs an analytics event when accept receives true, reading the course key, episode and flags
 * from the Mp4Activity$SignCallback's enclosing instance reached through owner.this$0; the last
 * argument is 12 when ViewUtils.isFlagSet reports the flags set, else 11.
 */
package unnamed;

import com.vallenix.android.module.video.play.page.mp4.Mp4Activity$SignCallback;

public class SignSuccessConsumer implements Callback2<Boolean> {
    public final Mp4Activity$SignCallback owner;

    public SignSuccessConsumer (Mp4Activity$SignCallback owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Boolean isSuccess) {
        // Unboxing throws NullPointerException on null, and false logs nothing.
        if (isSuccess) {
            AnalyticsLogger.logEvent(
                    owner.this$0.courseKey,
                    "fb_course_live_click",
                    "sign.selfdefined.success",
                    owner.this$0.getEpisode(),
                    ViewUtils.isFlagSet(owner.this$0.flags) ? 12 : 11
            );
        }
    }
}
