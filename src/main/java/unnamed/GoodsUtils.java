package unnamed;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.ke.data.Highlight;
import com.vallenix.android.ke.databinding.KeGoodsTagItemBinding;
import com.vallenix.android.ui.FbFlowLayout;

import java.util.List;

/** Rules and views of the goods cards. */
public final class GoodsUtils {

    private GoodsUtils() {
    }

    /** Whether a guide content leads to a sale guide centre ("/sale/guide/center..."). */
    public static boolean isGuideCenter(Goods goods) {
        Goods.GuideContentSummary summary = goods.getGuideContentSummary();
        return summary != null && summary.getJumpPath() != null && summary.getJumpPath().startsWith("/sale/guide/center");
    }

    /** Shows one tag per highlight in the layout, in place of what it showed. */
    public static void renderHighlights(FbFlowLayout layout, List<Highlight> highlights) {
        layout.removeAllViews();
        if (highlights == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        for (Highlight highlight : highlights) {
            TextView tag = KeGoodsTagItemBinding.inflate(inflater, layout, false).getRoot();
            tag.setText(highlight.getText());
            layout.addView(tag);
        }
    }
}
