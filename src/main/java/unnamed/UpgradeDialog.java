/*
 * Upgrade prompt that shows a version and its release notes and reports the user's choice through
 * UpgradeListener. The cancelable flag, set through setCancelable, gates every way out: the cancel
 * path, the close button and the dismissal after confirming.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.business.upgrade.R;
import com.vallenix.android.business.upgrade.databinding.UpgradeDefaultDialogBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 升级提示弹窗
 */
public class UpgradeDialog extends BaseDialog {
    public String version;
    public String content;
    /**
     * setCancelable stores only this field and does not call the base method; cancel, closeDialog
     * and confirmUpgrade all consult it.
     */
    public boolean cancelable = true;
    public UpgradeListener listener;
    public UpgradeDefaultDialogBinding binding;

    public UpgradeDialog(@NonNull Context context, DialogManager dialogManager, String version, String content, UpgradeListener listener) {
        super(context, dialogManager, null, R.style.Fb_Dialog);
        this.version = version;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public void cancel() {
        if (cancelable) {
            super.cancel();
        }
    }

    public void closeDialog() {
        // When the dialog is not cancelable, closing does nothing and onDismiss is not called.
        if (cancelable) {
            this.dismiss();
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    public void confirmUpgrade() {
        // onConfirm fires in either case, and with cancelable false the dialog stays on screen
        // afterwards.
        if (cancelable) {
            dismiss();
        }
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UpgradeDefaultDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The version is shown with a leading "v".
        binding.version.setText("v" + this.version);
        binding.content.setText(this.content);
        binding.confirm.setOnClickListener(view -> {
            confirmUpgrade();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.close.setOnClickListener(view -> {
            closeDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setForceUpdate(boolean forceUpdate) {

    }

    public interface UpgradeListener {
        void onConfirm();

        void onDismiss();
    }
}
