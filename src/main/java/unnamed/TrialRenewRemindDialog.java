/*
 * Shows a trial renewal reminder and reports the user's answer through onChoice: true for a click
 * on b, false for a click on c or a cancel. onCreate fills the title, body and confirm texts from
 * TrialRenewTextHelper and adds the coupon details only for an available TrialCoupon. Each click
 * is reported to SensorsDataAutoTrackHelper after its action.
 */
package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.training_camp.databinding.CampHomeTrialRenewRemindDialogBinding;
import com.vallenix.android.training_camp.home.trial.TrialCoupon;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class TrialRenewRemindDialog extends BaseDialog {
    public final Callback2<Boolean> onChoice;
    public final String text;
    public final TrialCoupon trialCoupon;
    /**
     * binding is never assigned in this class, so it must be set before onCreate reads it.
     */
    @ViewBinding
    public CampHomeTrialRenewRemindDialogBinding binding;

    public TrialRenewRemindDialog(@NonNull FbActivity activity, String text, TrialCoupon trialCoupon, Callback2<Boolean> onChoice) {
        // A cancel reports false, but only when an onChoice callback was given.
        super(activity, activity.getDialogManager(), new BaseDialog.DialogCallback() {

            @Override
            public void onCancel() {
                if (onChoice != null) {
                    onChoice.accept(false);
                }
            }

            @Override
            public void onDismiss() {
                DialogDismissHelper.handleDismiss(this);
            }
        });
        this.text = text;
        this.trialCoupon = trialCoupon;
        this.onChoice = onChoice;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(true);
        // Tapping the root view cancels the dialog instead of dismissing it.
        this.binding.getRoot().setOnClickListener(view -> {
            cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        this.binding.k.setText(TrialRenewTextHelper.createTitle(-14195));
        this.binding.d.setText(TrialRenewTextHelper.createContent(this.text, 872377637));
        TrialCoupon coupon = this.trialCoupon;
        // With no coupon, or one that is not available, e gets visibility 8 and the body stays as
        // it is. Otherwise e gets 0, the body gains an extra line, and i and f show the validity
        // and the amount.
        if (coupon == null || !coupon.isAvailable()) {
            this.binding.e.setVisibility(8);
        } else {
            this.binding.e.setVisibility(0);
            TextView textView = this.binding.d;
            textView.append("\n" + "马上续费，更有限时优惠券赠送！");
            // An available user coupon shows its formatted expiry time; otherwise a fixed claim
            // note is shown.
            if (this.trialCoupon.isUserCouponAvailable()) {
                this.binding.i.setText("有效期至" + TimeFormatter.formatDate(this.trialCoupon.getExpiredTime()));
            } else {
                this.binding.i.setText("只能领取一次；领取后3天内有效");
            }
            this.binding.f.setText(String.valueOf(this.trialCoupon.getAmount()));
        }
        // createConfirmText is called even when the coupon is null.
        this.binding.b.setText(TrialRenewTextHelper.createConfirmText(this.trialCoupon));
        this.binding.b.setOnClickListener(view -> {
            this.onChoice.accept(true);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        this.binding.c.setOnClickListener(view -> {
            this.onChoice.accept(false);
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
