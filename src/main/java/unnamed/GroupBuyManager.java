package unnamed;

import android.content.Context;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.account.privacy.UserPrivacyDialog;
import com.vallenix.android.uni.UniApplication;

/**
 * Group-buy state (the group the user came in to join, if any) and the login and privacy steps
 * that guard group-buy and member-only pages.
 */
public class GroupBuyManager {

    private static final String LOGIN_PATH = "/login/router";
    private static final String GROUP_BUY_PATH = "/group/buy/home";

    private static GroupBuyManager instance;

    /** The group being joined; null when the user is not in a group buy. */
    private String groupId;

    public static synchronized GroupBuyManager getInstance() {
        if (instance == null) {
            instance = new GroupBuyManager();
        }
        return instance;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isInGroupBuy() {
        return groupId != null && !groupId.isEmpty();
    }

    public boolean isGroupBuy() {
        return isInGroupBuy();
    }

    public boolean isGroupBuying() {
        return isInGroupBuy();
    }

    public boolean isEnabled() {
        return isInGroupBuy();
    }

    /** The extra login parameter: the group id in a group buy, else empty. */
    public String getParam() {
        return isInGroupBuy() ? groupId : "";
    }

    /** Guests must log in before the group-buy page. */
    public boolean shouldIntercept() {
        return UserManager.getInstance().isGuest();
    }

    /** Opens the login page; closeShow says whether it offers a close button. */
    public static void login(Context context, boolean closeShow) {
        Router.getInstance().open(context, LOGIN_PATH + "?isCloseShow=" + closeShow);
    }

    public static void toLogin(Context context, boolean closeShow) {
        login(context, closeShow);
    }

    public static void promptLogin(Context context) {
        login(context, true);
    }

    /** Handles a click that shouldIntercept caught: the user logs in first. */
    public static void intercept(Context context, boolean closeShow) {
        login(context, closeShow);
    }

    public static void openGroupBuy(Context context) {
        Router.getInstance().open(context, GROUP_BUY_PATH);
    }

    /** In a group buy this opens the group-buy page; otherwise the user logs in first. */
    public static void start(Context context) {
        if (getInstance().isGroupBuying()) {
            openGroupBuy(context);
        } else {
            login(context, true);
        }
    }

    /**
     * Asks for privacy consent. Agreeing runs the deferred app initialisation; declining opens
     * the login page, with a close button when closeShow is set.
     */
    public static void showPrivacyDialog(final FbActivity activity, final boolean closeShow) {
        new UserPrivacyDialog(activity, activity.getDialogManager(), agreed -> {
            if (agreed) {
                UniApplication.initAfterPrivacy(activity.getApplication());
                activity.recreate();
            } else {
                login(activity, closeShow);
            }
        }).show();
    }
}
