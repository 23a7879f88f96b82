package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.module.home.HomeTabManager;
import com.vallenix.android.zhaojiao.common.user.TargetType;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

import java.util.List;

/**
 * Helpers of the home tab bar: fills the tab views, names the user's target exam, and lets other
 * pages switch the home tab with a "home.tab.select" broadcast (extra "home.tab.name").
 */
public class HomeTabHelper {

    public static final String ACTION_SELECT_TAB = "home.tab.select";
    public static final String ACTION_TAB_RESELECTED = "home.tab.reselected";
    public static final String EXTRA_TAB_NAME = "home.tab.name";

    /** Switches the manager's tab on request while the owner lives. */
    public HomeTabHelper(Context context, LifecycleOwner owner, final HomeTabManager tabManager) {
        final LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String tabName = intent.getStringExtra(EXTRA_TAB_NAME);
                if (tabName != null) {
                    tabManager.selectTab(tabName);
                }
            }
        };
        broadcasts.registerReceiver(receiver, new IntentFilter(ACTION_SELECT_TAB));
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                broadcasts.unregisterReceiver(receiver);
            }
        });
    }

    /** Puts the title and icon on a tab view. */
    public static void setupTabView(View tabView, int titleRes, int iconRes) {
        ImageView icon = tabView.findViewById(R.id.tab_item_icon);
        if (icon != null) {
            icon.setImageResource(iconRes);
        }
        TextView title = tabView.findViewById(R.id.tab_item_text);
        if (title != null) {
            title.setText(titleRes);
        }
    }

    /** The position of the tab with that name (its tag) in the bar; -1 when there is none. */
    public static int indexOfTab(String tabName, ViewGroup tabContainer) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            if (tabName != null && tabName.equals(tabContainer.getChildAt(i).getTag())) {
                return i;
            }
        }
        return -1;
    }

    /** Gives the newly selected tab's icon a short pop. */
    public static void onTabSelected(ViewGroup tabContainer, String tabName) {
        int index = indexOfTab(tabName, tabContainer);
        if (index < 0) {
            return;
        }
        View icon = tabContainer.getChildAt(index).findViewById(R.id.tab_item_icon);
        if (icon != null) {
            icon.setScaleX(0.8f);
            icon.setScaleY(0.8f);
            icon.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
    }

    /** Tells the page of a tab tapped again (for example to scroll back to the top). */
    public static void onTabReselected(ViewGroup tabContainer, String tabName) {
        Intent intent = new Intent(ACTION_TAB_RESELECTED);
        intent.putExtra(EXTRA_TAB_NAME, tabName);
        LocalBroadcastManager.getInstance(tabContainer.getContext()).sendBroadcast(intent);
    }

    /** The name of the exam direction the user has chosen; empty before one is chosen. */
    public static String getTargetExamCategory() {
        UserTargetConfig config = SpCache.getObject(
                "sp_name_zhaojiao", "sp_zj_key_user_config", UserTargetConfig.class);
        List<TargetType> types = SpCache.getTypedObject(
                "sp_name_zhaojiao", "sp_zj_key_exam_directions", new TypeToken<List<TargetType>>() {}.getType());
        if (config != null && types != null) {
            for (TargetType type : types) {
                if (config.examDirect == type.key) {
                    return type.value;
                }
            }
        }
        return "";
    }
}
