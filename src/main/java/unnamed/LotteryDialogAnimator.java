/*
 * Plays the appear animation: decodes the lottery_dialog_appear.svga asset and hands the ripple
 * view and parser to SvgaCallback. Meanwhile the tap text's alpha is raised by 1.0 over 1500 ms.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

public final class LotteryDialogAnimator {

    public static void playAppearAnimation(@NonNull Context context,
                                           @NonNull SVGAImageView rippleImg,
                                           @NonNull TextView tapTextView) {
        final SVGAParser parser = new SVGAParser(context);
        parser.decodeFromAssets("lottery_dialog_appear.svga",
                new SvgaCallback(rippleImg, parser), null);
        tapTextView.animate()
                .alphaBy(1.0f)
                .setDuration(1500)
                .start();
    }

}
