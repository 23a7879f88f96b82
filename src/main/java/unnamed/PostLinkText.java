/*
 * Text item for a link fragment of a post: the fragment's display text goes to the base item, and
 * buildText puts a link icon before it.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.business.moment.bean.PostContentFrag;
import com.vallenix.android.moment.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PostLinkText extends BaseTextItem {
    public final PostContentFrag content;

    public PostLinkText(PostContentFrag content) {
        super(content.getDisplay());
        this.content = content;
    }

    @Override
    public CharSequence buildText() {
        Resources res = AppContextHolder.getContext().getResources();
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.appendImage(R.drawable.moment_link_icon, 2);
        spanUtils.appendSpace(DensityUtils.dpToPx(2.5f));
        spanUtils.append(super.buildText());
        // SpanUtils applies this click span to the segment appended last, which is the base text.
        // An empty URL opens nothing, but the click is still reported to the Sensors analytics
        // helper.
        spanUtils.setClickSpan(res.getColor(R.color.fb_blue), false, v -> {
            String url = content.getUrl();
            if (!TextUtils.isEmpty(url)) {
                PdfOpener.openUrl(v.getContext(), url);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return spanUtils.create();
    }
}
