package com.vallenix.android.uni.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.DialogManager;
import unnamed.ReportDimens;

/**
 * 分享对话框, 列出可用于分享的应用.
 */
public class ShareDialogFragment extends FbDialogFragment
{
    @ViewId(R.id.text_title)
    private TextView titleView;

    @ViewId(R.id.container_bg)
    private View bgContainer;

    @ViewId(R.id.divider)
    private View divider;

    /** 这里活动即为可分享的应用 */
    @ViewId(R.id.container_activities)
    private ViewGroup activityContainer;

    /** 分享目标应用,一旦加上, 分享对话框就会显示应用. */
    static final List<String> shareablePackages = new ArrayList<String>();

    /**
     * Holds activity class names that are hidden even when their package is allowed. One activity
     * of "com.tencent.mobileqq" is dropped here, while that package's other share targets remain.
     */
    private static final Set<String> excludedActivities = new HashSet<String>();
    static
    {
        // The order of these adds is the display order, because the sort in setupDialog ranks
        // entries by their index in this list; "com.tencent.mm" comes first, so its activities
        // lead the grid.
        shareablePackages.add("com.tencent.mm"); // 微信
        shareablePackages.add("com.sina.weibo"); // 新浪微博
        shareablePackages.add("com.tencent.mobileqq"); // qq
        shareablePackages.add("com.qzone");
        shareablePackages.add("com.tencent.WBlog"); // 腾讯微博
        shareablePackages.add("com.renren.mobile.android");
        shareablePackages.add("com.alibaba.android.babylon");
        shareablePackages.add("com.android.mms");
        shareablePackages.add("com.android.email");
        excludedActivities.add("com.tencent.mobileqq.activity.qfileJumpActivity");
    }

    private static final int paddingHorizontal = ReportDimens.horizontalPadding;
    private static final int paddingVertical = ReportDimens.verticalPadding;
    private static final int iconSize = DensityUtils.dp(48);

    private View.OnClickListener itemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // populateGrid tags each clickable cell with its ResolveInfo; filler cells have no
            // listener.
            ResolveInfo info = (ResolveInfo) v.getTag();
            ActivityInfo ai = info.activityInfo;
            // Routing is by package. Within "com.tencent.mm" the activity class name decides: any
            // name containing "timeline", compared in lower case, goes to the timeline callback.
            if (ai.packageName.equals("com.tencent.mm"))
            {
                if (ai.name.toLowerCase().contains("timeline"))
                {
                    // 微信timeline
                    Analytics.get().onEvent(getActivity(), "fb_share_app_wechat_timeline");
                    shareListener.onShareWechatTimeline();
                }
                else
                {
                    // 微信
                    Analytics.get().onEvent(getActivity(), "fb_share_app_wechat");
                    shareListener.onShareWechat();
                }
            }
            else if (ai.packageName.equals("com.sina.weibo"))
            {
                // 微博
                Analytics.get().onEvent(getActivity(), "fb_share_app_weibo");
                // These branches pass the package and activity name so the ShareTarget can address
                // the exact activity picked; the "com.tencent.mobileqq" branch differs from the
                // generic one only in its analytics call.
                shareListener.onShareWeibo(ai.packageName, ai.name);
            }
            else if(ai.packageName.equals("com.tencent.mobileqq"))
            {
                // QQ
                Analytics.get().logEvent("fb_share_app_qq");
                shareListener.onShareOther(ai.packageName, ai.name);
            }
            else
            {
                // 其它
                Analytics.get().onEvent(getActivity(), "fb_share_app_other");
                shareListener.onShareOther(ai.packageName, ai.name);
            }

            dismiss();
            onDialogDismissed();
        }
    };

    @Override
    protected final Dialog createDialog(Bundle savedInstanceState)
    {
        Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View contentView = LayoutInflater.from((FbActivity) getActivity()).inflate(R.layout.dialog_share, null);
        // A height of 0, which getInt also returns when the key is absent, keeps the layout's own
        // size for container_bg. Any other value resizes it to dialog_width by dialog_height and
        // centres it.
        int height = getArguments().getInt("dialog_height", 0);
        if (height != 0)
        {
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(getArguments().getInt("dialog_width", 0), getArguments().getInt(
                            "dialog_height", 0));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            contentView.findViewById(R.id.container_bg).setLayoutParams(params);
        }
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    protected final void setupDialog(Dialog dialog)
    {
        super.setupDialog(dialog);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        PackageManager packageManager = getActivity().getPackageManager();
        List<ResolveInfo> tmpInfos = packageManager.queryIntentActivities(intent, 0);
        List<ResolveInfo> infos = new ArrayList<ResolveInfo>();
        // 过滤出可分享的activity
        for (ResolveInfo ri : tmpInfos)
        {
            for(String pkg : shareablePackages)
            {
                // The inner loop breaks on the first matching package, so each ResolveInfo is
                // added at most once.
                if(pkg.equals(ri.activityInfo.packageName) && !excludedActivities.contains(ri.activityInfo.name))
                {
                    infos.add(ri);
                    break;
                }
            }
        }
        
        // 排列应用列表, 并保证微信排在最前面.
        Collections.sort(infos, new Comparator<ResolveInfo>()
        {
            @Override
            public int compare(ResolveInfo lhs, ResolveInfo rhs)
            {
                // A higher priority sorts first, and priority is the list size minus the package's
                // index. With 9 packages, "com.tencent.mm" at index 0 scores 9 and
                // "com.android.email" at index 8 scores 1, so comparing them returns 1 - 9 = -8
                // and "com.tencent.mm" goes first. indexOf is never -1 here because the filter
                // kept only listed packages. Collections.sort is stable, so activities of the same
                // package keep their query order.
                return priority(rhs) - priority(lhs);
            }

            private int priority(ResolveInfo ri)
            {
                return shareablePackages.size() - shareablePackages.indexOf(ri.activityInfo.packageName);
            }
        });
        
        populateGrid(infos);
    }

    /**
     * 生成分享应用列表
     * 
     * @param infos
     *            可分享的应用
     */
    private void populateGrid(List<ResolveInfo> infos)
    {
        PackageManager packageManager = getActivity().getPackageManager();
        activityContainer.removeAllViews();

        View newActivity;
        LinearLayout newRow = null;
        // Uses the same four-per-row layout as the market picker. The count is rounded up to a
        // multiple of four, so 6 apps give totalSize 8 with two blank fillers, and each cell's
        // weight of 1 keeps the columns aligned.
        int totalSize = (int) Math.ceil(infos.size() / 4f) * 4;
        for (int i = 0; i < totalSize; ++i)
        {
            if (i < infos.size())
            {
                ResolveInfo info = infos.get(i);
                String activityLabel;
                Drawable activityIcon;
                activityLabel = String.valueOf(info.loadLabel(packageManager));
                activityIcon = info.loadIcon(packageManager);

                // Each cell is built inline: a vertical layout with an iconSize icon over a
                // centred label, using the same padding and text colour as the rest of the dialog.
                LinearLayout container = new LinearLayout(getActivity());
                container.setOrientation(LinearLayout.VERTICAL);
                ImageView iconImage = new ImageView(getActivity());
                iconImage.setImageDrawable(activityIcon);
                container.addView(iconImage, new LinearLayout.LayoutParams(iconSize, iconSize));
                
                TextView textView = new TextView(getActivity());
                DensityUtils.setTextSizeRes(textView, R.dimen.text_normal);
                DialogManager.get().setTextColor(textView, R.color.text_share_dialog);
                textView.setText(activityLabel);
                textView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lllp.setMargins(0, ReportDimens.verticalPadding, 0, 0);
                container.addView(textView, lllp);
                container.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                container.setGravity(Gravity.CENTER_HORIZONTAL);
                
                newActivity = container;

                newActivity.setTag(info);
                newActivity.setOnClickListener(itemClickListener);
            }
            else
            {
                newActivity = new View(getActivity());
            }

            // A row is attached when the next one begins and once more after the loop; with no
            // apps, nothing is attached.
            if (i % 4 == 0)
            {
                if (newRow != null)
                {
                    activityContainer.addView(newRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                newRow = new LinearLayout(getActivity());
            }
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lllp.weight = 1;
            newRow.addView(newActivity, lllp);
        }
        if (newRow != null)
        {
            activityContainer.addView(newRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public final void applyTheme()
    {
        super.applyTheme();
        // After the base theme is applied, sets the card background, divider colour and title
        // colour through DialogManager.
        DialogManager.get().setBackground(bgContainer, R.drawable.shape_share_dialog_bg);
        DialogManager.get().setBackgroundColor(divider, R.color.line_share_dialog);
        DialogManager.get().setTextColor(titleView, R.color.text_share_dialog);
    }

    /**
     * 点击分享目标时的回调.
     */
    public static interface ShareTarget
    {
        /**
         * Each tap triggers exactly one of these callbacks, just before the dialog dismisses.
         * onShareWechat and onShareWechatTimeline take no arguments, while the other two get the
         * package and activity class of the picked ResolveInfo.
         */
        void onShareWechat();

        void onShareWechatTimeline();

        void onShareWeibo(String packageName, String activityName);

        void onShareOther(String packageName, String activityName);
    }

    /**
     * This field is public and unset by default, and itemClickListener calls it on every tap.
     * Whoever shows this dialog must assign it, as RateGuideFragment does right after showFor.
     */
    public ShareTarget shareListener;
}
