/*
 * Shows a panel with a join button, a help button and a group-number label. The constructor stores
 * the context, owning activity, group number and key; init inflates the layout and binds the
 * @ViewId fields through Injector. Tapping the join button records a Umeng event, checks five
 * package names with PackageManager, and then either asks the Tencent SDK to join the group by key
 * from the owning activity or shows a not-installed toast. The help button is handed out for the
 * caller to wire, and setQQGroupNumber writes the label text.
 */
package com.vallenix.android.uni.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.common.util.UIUtils;
import com.vallenix.android.uni.BuildConfig;
import com.vallenix.android.uni.R;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

public class EpisodeJoinQQGroupView extends FbLinearLayout{

    private Context context;
    private String qqGroupNumber;
    private Activity activityBelongedTo;
    private String qqGroupKey;
    /**
     * These flags are rewritten on every tap, so they only reflect what was installed at the last
     * tap.
     */
    private boolean isCommonQQInstalled = false;
    private boolean isLiteQQInstalled = false;
    private boolean isInternationalQQInstalled = false;
    private boolean isMiniHDQQInstalled = false;
    private boolean isQQJapanInstalled = false;

    @ViewId(R.id.btn_join_qq_group)
    TextView joinQQGroupBtn;
    @ViewId(R.id.btn_join_qq_group_help)
    Button joinQQGroupHelpBtn;
    @ViewId(R.id.qq_group_number)
    TextView qqGroupNumberText;

    public EpisodeJoinQQGroupView(final Context context, final Activity activityBelongedTo, String qqGroupNumber, String qqGroupKey) {
        super(context);
        this.context = context;
        this.qqGroupNumber = qqGroupNumber;
        this.activityBelongedTo = activityBelongedTo;
        this.qqGroupKey = qqGroupKey;
    }

    @Override
    protected void init(Context context, LayoutInflater inflater, AttributeSet attributeSet) {
        super.init(context, inflater, attributeSet);
        inflater.inflate(R.layout.episode_area_join_qq_group, this, true);

        // Runs after inflate so the @ViewId lookups have the just-added views to find; the
        // listener below uses joinQQGroupBtn.
        Injector.inject(this, this);

        joinQQGroupBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(),"lecture_join_qq_group");
                // 检测用户是否安装QQ
                try{
                    // getApplicationInfo throws NameNotFoundException when the package is absent,
                    // which is the only path that sets a flag false; GET_UNINSTALLED_PACKAGES also
                    // matches packages uninstalled with their data kept.
                    context.getPackageManager().getApplicationInfo("com.tencent.mobileqq", PackageManager.GET_UNINSTALLED_PACKAGES);
                    isCommonQQInstalled = true;
                }catch(PackageManager.NameNotFoundException e){
                    isCommonQQInstalled = false;
                }
                try{
                    context.getPackageManager().getApplicationInfo("com.tencent.qqlite", PackageManager.GET_UNINSTALLED_PACKAGES);
                    isLiteQQInstalled = true;
                }catch(PackageManager.NameNotFoundException e){
                    isLiteQQInstalled = false;
                }
                try{
                    context.getPackageManager().getApplicationInfo("com.tencent.mobileqqi", PackageManager.GET_UNINSTALLED_PACKAGES);
                    isInternationalQQInstalled = true;
                }catch(PackageManager.NameNotFoundException e){
                    isInternationalQQInstalled = false;
                }
                try{
                    context.getPackageManager().getApplicationInfo("com.tencent.minihd.qq", PackageManager.GET_UNINSTALLED_PACKAGES);
                    isMiniHDQQInstalled = true;
                }catch(PackageManager.NameNotFoundException e){
                    isMiniHDQQInstalled = false;
                }
                try{
                    context.getPackageManager().getApplicationInfo("com.tencent.qq.kddi", PackageManager.GET_UNINSTALLED_PACKAGES);
                    isQQJapanInstalled = true;
                }catch(PackageManager.NameNotFoundException e){
                    isQQJapanInstalled = false;
                }

                // Any one of the five packages is enough; createInstance uses the app id from
                // BuildConfig, and joinQQGroup gets the owning activity plus qqGroupKey, not the
                // displayed number.
                if (isCommonQQInstalled || isLiteQQInstalled ||
                        isInternationalQQInstalled || isMiniHDQQInstalled || isQQJapanInstalled) {
                    Tencent mTencent = Tencent.createInstance(BuildConfig.TENCENT_APP_ID, context);
                    mTencent.joinQQGroup(activityBelongedTo, qqGroupKey);
                } else {
                    // The toast text is read from the owning activity's resources.
                    UIUtils.toast(activityBelongedTo.getString(R.string.episode_qq_not_installed));
                }
            }
        });
    }

    /**
     * Exposes the help button so the owner can attach its own click handling; this view sets none
     * on it.
     */
    public Button joinQQGroupHelpBtn() {
        return this.joinQQGroupHelpBtn;
    }
    public void setQQGroupNumber(String qqGroupNumber){
        // Concatenates the number straight onto the localized prefix with no separator, e.g.
        // prefix "Group: " and "123" show "Group: 123"; the qqGroupNumber field is left unchanged,
        // and the label exists only after init has bound it.
        qqGroupNumberText.setText(getResources().getString(R.string.episode_qq_group_number) + qqGroupNumber);
    }
}
