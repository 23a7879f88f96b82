package unnamed;

import android.view.View;

import com.vallenix.android.module.vip.data.MemberBenefit;
import com.vallenix.android.module.vip.pay.huabei.PayActivity;

import java.util.List;

/**
 * Tells the member pay page whenever the benefits list lays out, so that it fits the first row
 * of benefits to the columns that the width allows.
 */
public class RightsLayoutSpec implements LayoutSpec {

    public final PayActivity page;
    public final List<MemberBenefit> benefits;

    public RightsLayoutSpec(PayActivity page, List<MemberBenefit> benefits) {
        this.page = page;
        this.benefits = benefits;
    }

    @Override
    public void attachTo(View view) {
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                page.onBenefitsLaidOut(benefits, v, 0, left, top, right));
    }

    @Override
    public void onLayoutChanged(View view, int oldWidth, int newWidth, int maxWidth, int maxHeight) {
    }
}
