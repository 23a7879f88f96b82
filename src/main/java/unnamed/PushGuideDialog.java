package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;

/**
 * The daily reading's push guide: a switch for the daily push of new articles, a link that
 * explains it, and a confirm button. Turning the switch hands the choice to the listener, which
 * sets the confirmed state back through {@link #setPushNotice}.
 */
public class PushGuideDialog extends Dialog {

    public interface Listener {
        void onOpenPush();

        void onClosePush();

        void onConfirm();
    }

    private Listener listener;
    private final Switch pushSwitch;
    private final TextView explainView;
    private String explainUrl;
    private boolean pushNotice;

    public PushGuideDialog(FbActivity activity, Listener listener) {
        super(activity);
        this.listener = listener;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        pushSwitch = new Switch(activity);
        pushSwitch.setText("每日推送");
        pushSwitch.setOnClickListener(v -> {
            // The switch shows the confirmed state until the listener sets the new one.
            boolean wanted = !pushNotice;
            pushSwitch.setChecked(pushNotice);
            if (this.listener != null) {
                if (wanted) {
                    this.listener.onOpenPush();
                } else {
                    this.listener.onClosePush();
                }
            }
        });
        root.addView(pushSwitch);
        explainView = new TextView(activity);
        explainView.setText("推送说明");
        explainView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(explainUrl)) {
                Router.getInstance().routeUrl(getContext(), explainUrl);
            }
        });
        root.addView(explainView);
        Button confirm = new Button(activity);
        confirm.setText("我知道了");
        confirm.setOnClickListener(v -> {
            dismiss();
            if (this.listener != null) {
                this.listener.onConfirm();
            }
        });
        root.addView(confirm);
        setContentView(root);
    }

    /** Shows whether the daily push is on. */
    public void setPushNotice(boolean pushNotice) {
        this.pushNotice = pushNotice;
        pushSwitch.setChecked(pushNotice);
    }

    /** The page that explains the push; without one the link is hidden. */
    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
        explainView.setVisibility(TextUtils.isEmpty(explainUrl) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /** Drops the listener, so that a dismissed dialog no longer reaches its page. */
    public void release() {
        listener = null;
    }
}
