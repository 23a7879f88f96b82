/*
 * Builds a dialog where the user picks an app market in which to rate this app. setupDialog asks
 * queryMarketActivities for installed activities that handle a market details link for this app's
 * package, keeping only those from packages listed in marketPackages. It then moves the
 * "com.tencent.android.qqdownloader" entry to the front, or falls back to two placeholder entries
 * without activityInfo when nothing was found. populateGrid lays the entries out four per row and
 * tags each cell with its ResolveInfo. itemClickListener reads that tag back and either opens a
 * web page for a placeholder or launches the chosen market through openMarket. The static helpers
 * are also called without showing the dialog.
 */
package com.vallenix.android.uni.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.kuaiji.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AppMarket;
import unnamed.CollectionUtils;
import unnamed.DensityUtils;
import unnamed.DialogManager;
import unnamed.LectureRouter;
import unnamed.ReportDimens;

/**
 * 好评对话框. <br> 列出已安装的应用市场，应用宝排在最前面；如果没有安装任何支持的应用市场，则显示应用宝和豌豆荚两个入口，点击后打开对应的网页。
 */
public class RateDialogFragment extends FbDialogFragment
{
    /** 这里活动即为应用市场 */
    @ViewId(R.id.container_activities)
    private ViewGroup activityContainer;

    /**
     * 应用包名， 用于筛选合适的应用
     */
    private static final Map<String, String> marketPackages = new HashMap<String, String>();
    /**
     * The values are what queryMarketActivities matches installed package names against; of the
     * keys, only "wandoujia" is read directly, in tryRateInMarket.
     */
    static
    {
        marketPackages.put("tencent", "com.tencent.android.qqdownloader");
        marketPackages.put("baidu", "com.baidu.appsearch");
        marketPackages.put("sj360", "com.qihoo.appstore");
        marketPackages.put("xiao_mi", "com.xiaomi.market");
        marketPackages.put("wandoujia", "com.wandoujia.phoenix2");
        marketPackages.put("an_zhi", "cn.goapk.market");
        marketPackages.put("huawei", "com.huawei.appmarket");
        marketPackages.put("hiapk", "com.hiapk.marketpho");
        marketPackages.put("app_china", "com.yingyonghui.market");
        marketPackages.put("oppo", "com.oppo.market");
        marketPackages.put("lenovo", "com.lenovo.leos.appstore");
    }

    /**
     * Item padding and the 48dp icon size are computed once when the class loads and shared by
     * every cell that createAppItem builds.
     */
    private static final int paddingHorizontal = ReportDimens.horizontalPadding;
    private static final int paddingVertical = ReportDimens.verticalPadding;
    private static final int iconSize = DensityUtils.dp(48);

    private View.OnClickListener itemClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // populateGrid sets the ResolveInfo as the tag of every clickable cell, and blank
            // filler cells get no listener, so the cast always finds one here.
            ResolveInfo info = (ResolveInfo) v.getTag();
            // activityInfo为null表示点击到应用宝或豌豆荚
            if (info.activityInfo == null)
            {
                String url;
                // Placeholders are told apart by the resolvePackageName set in setupDialog; any
                // value other than "wandoujia" takes the "tencent" page.
                if ("wandoujia".equals(info.resolvePackageName))
                {
                    // 豌豆荚打开方式
                    url = "http://www.wandoujia.com/apps/" + getActivity().getPackageName();
                }
                else
                {
                    // 应用宝打开方式
                    url = "http://a.myapp.com/o/simple.jsp?pkgname=" + getActivity().getPackageName();
                }
                // Both URLs end with getActivity().getPackageName(), so each page is addressed for
                // this app rather than a fixed one.
                LectureRouter.openUrl(getActivity(), url);
            }
            // 用户点击其它应用市场
            else
            {
                openMarket(getActivity(), info);
            }
            // Runs after either path, so one tap both launches the target and closes the picker.
            dismiss();
        }
    };
    
    @Override
    protected final Dialog createDialog(Bundle savedInstanceState)
    {
        // The translucent, title-less theme leaves R.layout.dialog_rate to draw its own backdrop;
        // back and outside touches may both cancel.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rate, null));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // A click on the content root, meaning any area not taken by a cell with its own listener,
        // dismisses the dialog, so a tap anywhere around the grid closes it.
        dialog.findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        return dialog;
    }

    @Override
    protected final void setupDialog(Dialog dialog)
    {
        super.setupDialog(dialog);

        // 应用宝排列在所有应用市场的前面。
        List<ResolveInfo> infos = new ArrayList<ResolveInfo>();
        // 查询所有支持的应用市场，若包含应用宝和豌豆荚也一并查询
        List<ResolveInfo> tmpInfos = queryMarketActivities(getActivity());
        // Only the first activity from the "com.tencent.android.qqdownloader" package moves to the
        // front; the break ends the scan, so any further activities from that package stay in
        // query order among the rest.
        Iterator<ResolveInfo> iterator = tmpInfos.iterator();
        while (iterator.hasNext())
        {
            ResolveInfo i = iterator.next();
            // 将应用宝提取出来并移除
            if (i.activityInfo.packageName.equals("com.tencent.android.qqdownloader"))
            {
                infos.add(i);
                iterator.remove();
                break;
            }
        }
        // 再将其它应用市场加入
        infos.addAll(tmpInfos);
        // 若没有已安装的应用市场，只显示应用宝和豌豆荚
        if (CollectionUtils.isEmpty(infos))
        {
            // Placeholders carry no activityInfo. Both itemClickListener and populateGrid test for
            // that null to treat them as web entries, so infos is never empty when populateGrid
            // runs.
            ResolveInfo tencentInfo = new ResolveInfo();
            tencentInfo.resolvePackageName = "tencent";
            infos.add(tencentInfo);
            ResolveInfo wandoujiaInfo = new ResolveInfo();
            wandoujiaInfo.resolvePackageName = "wandoujia";
            infos.add(wandoujiaInfo);
        }

        populateGrid(infos);
    }

    /**
     * 尝试用已安装的豌豆荚进行评分.
     * 
     * @return true表示能够执行对应的评分动作
     */
    public static boolean tryRateInMarket(Context context)
    {
        AppMarket.prepare();
        if (marketPackages.containsKey("wandoujia"))
        {
            // 查询已安装应用市场中是否存在豌豆荚
            String wandoujiaPackage = marketPackages.get("wandoujia");
            // Opens the first activity whose package is the "wandoujia" value and returns true.
            // Returning false tells the caller, RateGuideFragment.onClick, to show the full picker
            // instead.
            List<ResolveInfo> tmpInfos = queryMarketActivities(context);
            for (ResolveInfo ri : tmpInfos)
            {
                // 若存在宜可进行对应的操作.
                if (ri.activityInfo.packageName.equals(wandoujiaPackage))
                {
                    openMarket(context, ri);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 查询所有支持的应用市场
     */
    public static List<ResolveInfo> queryMarketActivities(Context context)
    {
        // openMarket sends the same details URI for this app's package, so each activity kept here
        // has declared it can handle the exact URI it will later receive.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));

        PackageManager packageManager = context.getPackageManager();
        // Flags 0 does not restrict the query to default-category activities; the returned list is
        // then pruned in place by the loop below.
        List<ResolveInfo> tmpInfos = packageManager.queryIntentActivities(intent, 0);
        // 过滤出应用市场activity
        Iterator<ResolveInfo> it = tmpInfos.iterator();
        while (it.hasNext())
        {
            ResolveInfo ri = it.next();
            // 排除第三方能支持market协议的
            if (!marketPackages.containsValue(ri.activityInfo.packageName))
            {
                it.remove();
            }
        }
        return tmpInfos;
    }

    /**
     * 打开相关应用市场
     * 
     * @param info
     *            目标应用市场对应的activity
     */
    public static void openMarket(Context context, ResolveInfo info)
    {
        // Rebuilds the URI that queryMarketActivities matched against and passes it, together with
        // the chosen ResolveInfo naming the target activity, to LectureRouter.openWithResolve.
        LectureRouter.openWithResolve(context, Uri.parse("market://details?id=" + context.getPackageName()), info);
    }

    /**
     * 生成应用市场列表
     * 
     * @param infos
     *            应用市场
     */
    private void populateGrid(List<ResolveInfo> infos)
    {
        // Clearing first keeps a repeated setupDialog from stacking duplicate rows.
        activityContainer.removeAllViews();
        PackageManager packageManager = getActivity().getPackageManager();

        View newActivity;
        LinearLayout newRow = null;
        // Rounds the cell count up to a multiple of four so the last row is padded with blank
        // Views. For example, 5 entries give ceil(1.25) = 2 rows and totalSize 8, so cells 5 to 7
        // are empty fillers and every cell keeps a quarter of the row width.
        int totalSize = (int) Math.ceil(infos.size() / 4f) * 4;
        for (int i = 0; i < totalSize; ++i)
        {
            if (i < infos.size())
            {
                ResolveInfo info = infos.get(i);
                String activityLabel;
                Drawable activityIcon;
                // 如果activityinfo为null，表示是应用宝或者豌豆荚的入口
                if (info.activityInfo == null)
                {
                    if ("wandoujia".equals(info.resolvePackageName))
                    {
                        // 豌豆荚
                        activityLabel = "豌豆荚";
                        activityIcon = getResources().getDrawable(R.drawable.wandoujia_logo);
                    }
                    else
                    {
                        // 应用宝
                        activityLabel = "应用宝";
                        activityIcon = getResources().getDrawable(R.drawable.tencent_logo);
                    }
                }
                else
                {
                    activityLabel = String.valueOf(info.loadLabel(packageManager));
                    activityIcon = info.loadIcon(packageManager);
                }

                newActivity = createAppItem(activityLabel, activityIcon);
                newActivity.setTag(info);
                newActivity.setOnClickListener(itemClickListener);
            }
            else
            {
                newActivity = new View(getActivity());
            }

            // A new row starts at indices 0, 4, 8 and so on, and the previous row is attached only
            // at that moment, which is why the final row needs the add after the loop.
            if (i % 4 == 0)
            {
                if (newRow != null)
                {
                    activityContainer.addView(newRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                }
                newRow = new LinearLayout(getActivity());
            }
            // A width of zero with weight 1 splits each row evenly among its four cells.
            LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            lllp.weight = 1;
            newRow.addView(newActivity, lllp);
        }
        // With an empty list, totalSize is 0 and newRow stays null, so nothing is attached.
        if (newRow != null)
        {
            activityContainer.addView(newRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Builds one cell: a vertical LinearLayout holding a square iconSize image above a centred
     * label, padded by the static paddings, with its text colour set through DialogManager.
     */
    private View createAppItem(String text, Drawable icon)
    {
        LinearLayout container = new LinearLayout(getActivity());
        container.setOrientation(LinearLayout.VERTICAL);
        ImageView iconImage = new ImageView(getActivity());
        iconImage.setImageDrawable(icon);
        container.addView(iconImage, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView textView = new TextView(getActivity());
        DensityUtils.setTextSizeRes(textView, R.dimen.text_normal);
        DialogManager.get().setTextColor(textView, R.color.text_share_dialog);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        lllp.setMargins(0, ReportDimens.verticalPadding, 0, 0);
        container.addView(textView, lllp);
        container.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        container.setGravity(Gravity.CENTER_HORIZONTAL);

        return container;
    }
}
