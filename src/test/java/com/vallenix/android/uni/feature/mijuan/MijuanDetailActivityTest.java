package com.vallenix.android.uni.feature.mijuan;

import static com.vallenix.android.testing.TestSteps.registerUni;
import static com.vallenix.android.testing.TestSteps.signInByCode;
import static com.vallenix.android.testing.TestSteps.tap;
import static com.vallenix.android.testing.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.bar.TitleBar;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.zhaojiao.zjke.ui.ZJPayActivity;
import com.vallenix.android.uni.activity.portal.UniHomeActivity;
import com.vallenix.android.uni.activity.profile.FunctionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The mijuan's detail, opened from the uni home's function list: its title and how many made it;
 * on sale and not bought, its paper can't be answered yet and 购买 opens the pay page with its order.
 */
@RunWith(RobolectricTestRunner.class)
public class MijuanDetailActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void showsTheMijuanOnSaleAndItsBuyOpensThePayPage() throws Exception {
        // The pay page takes the app's own sign-in; the uni part has its own.
        signInByCode("13800000681");
        UniHomeActivity home = registerUni("13900000681", "secret681");
        tap(home, ((TitleBar) home.findViewById(R.id.title_bar)).getRightView());
        FunctionListActivity functions = Robolectric.buildActivity(FunctionListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        tap(functions, functions.findViewById(R.id.funcMijuan));
        MijuanDetailActivity detail = Robolectric.buildActivity(MijuanDetailActivity.class,
                shadowOf(functions).getNextStartedActivity()).setup().get();
        waitFor(() -> "2026 初级会计密卷".contentEquals(detail.titleView.getText()));
        assertTrue(detail.answerNumView.getText().toString().contains("320"));
        assertFalse(detail.answerBtn.isEnabled());
        assertEquals(View.VISIBLE, detail.buyBtn.getVisibility());

        tap(detail, detail.buyBtn);
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZJPayActivity.class.getName(), opened.getComponent().getClassName());
        // The pay page loads the mijuan class's order.
        ZJPayActivity pay = Robolectric.buildActivity(ZJPayActivity.class, opened).setup().get();
        TextView product = pay.findViewById(R.id.pay_product_title);
        waitFor(() -> "2026 初级会计密卷".contentEquals(product.getText()));
        assertEquals("¥68.00", ((TextView) pay.findViewById(R.id.pay_fee)).getText().toString());
    }
}
