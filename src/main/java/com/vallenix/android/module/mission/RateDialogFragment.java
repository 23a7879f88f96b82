package com.vallenix.android.module.mission;

import android.app.Activity;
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

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.module.accountcommon.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AnimationHelper;
import unnamed.ActivityHolder;
import unnamed.CollectionUtils;
import unnamed.PdfOpener;
import unnamed.ToastUtils2;

public class RateDialogFragment extends FbDialogFragment {
    public static final int paddingSmall;
    public static final int paddingBig;
    public static final int iconSize;
    public static int labelMarginTop;

    static {
        // paddingSmall and labelMarginTop share the margin_normal size. All sizes are read once,
        // at class load, from the application's resources, so ActivityHolder must already hold the
        // application by then.
        paddingSmall = labelMarginTop = ActivityHolder.getInstance().getApplication().getResources()
                .getDimensionPixelSize(R.dimen.margin_normal);
        paddingBig = ActivityHolder.getInstance().getApplication().getResources().getDimensionPixelSize(
                R.dimen.margin_big);
        // A 48 dp icon edge converted to pixels, used for both width and height of each store
        // icon.
        iconSize = ToastUtils2.dp2px(48);
    }

    /**
     * Assigned in createDialog and emptied and refilled by populateStoreGrid, which fails if it is
     * still null.
     */
    public ViewGroup activityContainer;
    /**
     * Keys are channel names compared with the configured channel in launchPreferredStore. Values
     * are package names that act as the whitelist in queryMarketActivities.
     */
    public static final Map<String, String> marketPackages = new HashMap<>();

    static {
        marketPackages.put("huawei", "com.huawei.appmarket");
        marketPackages.put("xiao_mi", "com.xiaomi.market");
        marketPackages.put("oppo", "com.oppo.market");
        marketPackages.put("vivo", "com.bbk.appstore");
        marketPackages.put("tencent", "com.tencent.android.qqdownloader");
        marketPackages.put("sj360", "com.qihoo.appstore");
        marketPackages.put("baidu", "com.baidu.appsearch");
        marketPackages.put("wandoujia", "com.wandoujia.phoenix2");
        marketPackages.put("pp", "com.pp.assistant");
        marketPackages.put("samsung", "com.sec.android.app.samsungapps");
        marketPackages.put("meizu", "com.meizu.mstore");
        marketPackages.put("lenovo", "com.lenovo.leos.appstore");
        marketPackages.put("zte", "zte.com.market");
        marketPackages.put("cool", "com.coolapk.market");
        marketPackages.put("an_zhi", "cn.goapk.market");
        marketPackages.put("app_china", "com.yingyonghui.market");
    }

    public static void startStoreActivity(Context context, ResolveInfo activity) {
        startMarketDetails(context, activity);
    }

    public static List<ResolveInfo> queryMarketActivities(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        List<ResolveInfo> activityList = context.getPackageManager().queryIntentActivities(intent, 0);

        Iterator<ResolveInfo> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            ResolveInfo info = iterator.next();
            String packageName = info.activityInfo.packageName;
            if (!marketPackages.containsValue(packageName)) {
                iterator.remove();
            }
        }
        return activityList;
    }

    public static void startMarketDetails(Context context, ResolveInfo activity) {
        startMarketIntent(context, Uri.parse("market://details?id=" + context.getPackageName()), activity);
    }

    /**
     * Returns true only when the channel is a key of marketPackages and that package is among the
     * resolved store activities. For example, channel "oppo" looks for com.oppo.market. In every
     * other case nothing is launched and false is returned.
     */
    public static boolean launchPreferredStore(Context context) {
        String preferredStore = FbAppConfig.getInstance().getChannel();

        if (marketPackages.containsKey(preferredStore)) {
            String packageName = marketPackages.get(preferredStore);
            List<ResolveInfo> activityList = queryMarketActivities(context);
            for (ResolveInfo resolveInfo : activityList) {
                if (resolveInfo.activityInfo.packageName.equals(packageName)) {
                    startMarketDetails(context, resolveInfo);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With a foreground activity, the intent starts from it, carries the animation flag as an
     * extra, and gets the left-right transition. Without one, NEW_TASK is added because starting
     * from a non-activity context needs it.
     */
    public static void startIntentActivity(Context context, Intent intent, boolean isLeftRightAnim) {
        if (ActivityHolder.getInstance().getActivity() != null) {
            Activity activity = ActivityHolder.getInstance().getActivity();
            intent.putExtra("anim_left_right", isLeftRightAnim);
            activity.startActivity(intent);
            if (isLeftRightAnim) {
                AnimationHelper.applyLeftRightAnimation(activity);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startMarketIntent(Context context, Uri pageUri, ResolveInfo activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(pageUri);
        // An explicit class name opens the chosen store directly, with no chooser.
        // activity.activityInfo must be non-null, so placeholder entries must not reach this
        // method.
        intent.setClassName(activity.activityInfo.packageName, activity.activityInfo.name);
        startIntentActivity(context, intent, true);
    }

    @Override
    public void onDialogCreated(Dialog dialog) {
        super.onDialogCreated(dialog);
        // Runs after createDialog has set activityContainer, so the grid can be filled here.
        populateStoreGrid(getStoreItems());
    }

    @Override
    public Dialog createDialog(Bundle bundle) {
        Dialog result = new Dialog(getActivity(), com.vallenix.android.common.R.style.Fb_Dialog);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_rate, null);
        result.setContentView(view);
        result.setCancelable(true);
        result.setCanceledOnTouchOutside(true);
        // A tap on the content root closes the dialog. Item cells have their own listeners, so
        // taps on them do not reach this one.
        result.findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        activityContainer = (ViewGroup) view.findViewById(R.id.container_activities);
        return result;
    }

    /**
     * The tag is the ResolveInfo set in populateStoreGrid. A null activityInfo marks a placeholder
     * from getStoreItems: "wandoujia" opens its web page, and any other placeholder opens the
     * Tencent web page. The dialog is dismissed on both paths.
     */
    public View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View view) {
            ResolveInfo resolveInfo = (ResolveInfo) view.getTag();
            if (resolveInfo.activityInfo == null) {
                String url;
                if ("wandoujia".equals(resolveInfo.resolvePackageName)) {
                    url = "http://www.wandoujia.com/apps/" + getActivity().getPackageName();
                } else {
                    url = "http://a.myapp.com/o/simple.jsp?pkgname=" + getActivity().getPackageName();
                }
                PdfOpener.openUrl(getActivity(), url);
            } else {
                startStoreActivity(getActivity(), resolveInfo);
            }
            dismissDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    // Tencent's store goes first; without any installed store, web fallbacks are offered
    public final List<ResolveInfo> getStoreItems() {
        // Placeholders carry only resolvePackageName and have a null activityInfo. createItemView
        // and onItemClickListener both test for that null.
        List<ResolveInfo> items = new ArrayList<>();
        List<ResolveInfo> activityList = queryMarketActivities(getActivity());
        Iterator<ResolveInfo> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            ResolveInfo info = iterator.next();
            if (info.activityInfo.packageName.equals("com.tencent.android.qqdownloader")) {
                items.add(info);
                // The Tencent entry is removed before addAll so it is not listed twice. The break
                // moves only the first match.
                iterator.remove();
                break;
            }
        }
        items.addAll(activityList);
        // The two web fallbacks are added only when no installed store resolved, so the returned
        // list is never empty.
        if (CollectionUtils.isEmpty(items)) {
            // 腾讯应用宝
            ResolveInfo tencent = new ResolveInfo();
            tencent.resolvePackageName = "tencent";
            items.add(tencent);

            // 豌豆荚
            ResolveInfo wandoujia = new ResolveInfo();
            wandoujia.resolvePackageName = "wandoujia";
            items.add(wandoujia);
        }
        return items;
    }

    public final View createItemView(ResolveInfo activity) {
        PackageManager pm = getActivity().getPackageManager();
        // Placeholders get a fixed label and a bundled logo, and any name other than "wandoujia"
        // gets the Tencent one. Real stores use the label and icon from PackageManager.
        if (activity.activityInfo == null) {
            if ("wandoujia".equals(activity.resolvePackageName)) {
                // 豌豆荚
                return createItemLayout("豌豆荚", getResources().getDrawable(R.drawable.account_wandoujia_logo));
            } else {
                // 应用宝
                return createItemLayout("应用宝", getResources().getDrawable(R.drawable.account_tencent_logo));
            }
        } else {
            return createItemLayout(String.valueOf(activity.loadLabel(pm)), activity.loadIcon(pm));
        }

    }

    /**
     * Builds one vertical cell: a square icon of iconSize, a centered label below it with a
     * labelMarginTop gap, and padding around both.
     */
    public final View createItemLayout(String label, Drawable drawable) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(getActivity());
        image.setImageDrawable(drawable);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
        layout.addView(image, lp);
        TextView title = new TextView(getActivity());
        ToastUtils2.setTextSize(title, R.dimen.text_normal);
        title.setTextColor(getResources().getColor(R.color.account_f666666));
        title.setText(label);
        title.setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the label spans the cell width.
        lp = new LinearLayout.LayoutParams(-1, -2);
        lp.setMargins(0, labelMarginTop, 0, 0);
        layout.addView(title, lp);
        layout.setPadding(paddingSmall, paddingBig, paddingSmall, paddingBig);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        return layout;
    }

    // Lays the items out in rows of four, filling the last row with empty views
    public final void populateStoreGrid(List<ResolveInfo> activities) {
        // Clearing first keeps repeated calls from stacking rows.
        activityContainer.removeAllViews();
        final int pageCount = 4;
        // Rounds the item count up to a multiple of four. For example, 5 items gives ceil(1.25) =
        // 2, times 4, so 8 slots, and 3 empty Views fill the second row. 0 items gives 0 slots and
        // no rows.
        int numPages = (int) (Math.ceil((float) activities.size() / pageCount) * pageCount);
        LinearLayout currentRow = null;
        View child;
        for (int i = 0; i < numPages; i++) {
            if (i < activities.size()) {
                ResolveInfo info = activities.get(i);
                child = createItemView(info);
                child.setTag(info);
                child.setOnClickListener(onItemClickListener);

            } else {
                child = new View(getActivity());
            }
            // A row is added to the container only when the next row starts, so the last row is
            // added after the loop.
            if (i % pageCount == 0) {
                if (currentRow != null) {
                    activityContainer.addView(currentRow,
                            new LinearLayout.LayoutParams(-1, -2));
                }
                currentRow = new LinearLayout(getActivity());
            }
            // A zero width with weight 1 makes the four cells share the row width equally,
            // including the blank filler cells.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2);
            lp.weight = 1;
            currentRow.addView(child, lp);
        }
        if (currentRow != null) {
            activityContainer.addView(currentRow,
                    new LinearLayout.LayoutParams(-1, -2));
        }
    }
}
