/*
 * Extends the sale-content render for the SPU case: it adds a warning line under the title and
 * turns the buy button into an enabled trial action. After the base class binds the guide, the
 * title gets a red warning icon followed by text. A click reads the default content's SPU detail.
 * It passes that detail to the callback when the user has already chosen content, and to
 * SaleContentRender.openContent otherwise.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.salecenter.ContentSPUViewModel;
import com.vallenix.android.business.salecenter.data.ContentSPUDetail;
import com.vallenix.android.business.salecenter.data.FullGuideCenter;
import com.vallenix.android.business.salecenter.data.SaleContent;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.training_camp.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * SPU模式下，用户选择内容的渲染类
 */
public class ContentSpuGuideRender extends SaleContentRender {

    public ContentSpuGuideRender(@NonNull FbActivity activity, DialogManager dialogManager,
                                 ContentSPUViewModel contentSPUViewModel, String campSpuSourceInfo,
                                 ValueConsumer<ContentSPUDetail> callback,
                                 ValueConsumer<Void> resetCallback) {
        super(activity, dialogManager, contentSPUViewModel, campSpuSourceInfo, callback, resetCallback);
    }

    @Override
    public void bindSaleGuide(final FullGuideCenter.SaleGuide saleGuide,
                              final List<SaleContent> saleContents,
                              final SaleContent defaultSaleContent,
                              ContentSelectCallback contentSelectCallback,
                              SaleGuideListener saleGuideListener) {
        // The base bind runs first, so the appended tip and the buy button's text, enabled state
        // and listener are applied after anything the base bind sets on the same views.
        super.bindSaleGuide(saleGuide, saleContents, defaultSaleContent, contentSelectCallback, saleGuideListener);
        TextView title = findViewById(R.id.title);

        Bitmap bitmap = ImageUtils.getBitmap(R.drawable.camp_warn_red);
        // The icon is scaled to a 16dp square converted to pixels for the current density,
        // matching the 14dp tip text.
        bitmap = ImageUtils.scale(bitmap, DensityUtils.dip2px(16f), DensityUtils.dip2px(16f));
        BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);

        SpanUtils tips = new SpanUtils();
        // The leading newline puts the tip on its own line below the existing title text.
        tips.append("\n");
        tips.appendImage(drawable, 2);
        tips.appendSpace(DensityUtils.dip2px(6.5f));
        tips.append("请谨慎选择，入营后不可更改");
        // The size and color calls style the segment just appended, the warning text; the true
        // flag gives the size in dp.
        tips.setFontSize(14, true);
        tips.setForegroundColor(0xFFFF6D25);

        // The tip is appended, so the title text already present stays in front of it.
        title.append(tips.create());

        TextView buy = findViewById(R.id.buy);
        buy.setText("立即试用");
        // The button is enabled unconditionally, whatever state the base bind left it in.
        buy.setEnabled(true);
        buy.setOnClickListener(v -> {
            // The detail is read when the button is clicked, not at bind time, so the click sees
            // the default content's state at that moment.
            ContentSPUDetail contentSPUDetail = defaultSaleContent.getContentSPUDetail();

            // Both branches record the click for analytics after acting, so a throwing callback or
            // openContent skips the tracking.
            if (contentSPUDetail.isHasUserChosenContent()) {
                callback.accept(contentSPUDetail);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } else {
                SaleContentRender.openContent(contentSPUDetail);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

}
