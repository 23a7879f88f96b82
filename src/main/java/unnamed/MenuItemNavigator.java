/*
 * Maps a menu item's type string to a destination and opens it through the Router from the given
 * activity. Types not listed fall through the switch and do nothing. The new-hand and invitation
 * cases choose their target by environment. The non-test invitation URL appends the exam direction
 * taken from a cached user config.
 */
package unnamed;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;

public class MenuItemNavigator {
  public static void navigateMenuItem(MenuInfo.MenuItem menuItem, final FbActivity activity) {
    switch (menuItem.type) {
      case "course_set_jam":
        openMkdsHome(activity);
        break;
      case "kj_new_hand":
        String url;
        // FbAppConfig.getInstance().isTestEnv() chooses between two targets here and in the invitation case below.
        if (FbAppConfig.getInstance().isTestEnv()) {
          url = "/web/columndetail/35";
        } else {
          url = "/web/columndetail/435";
        }
        Router.getInstance().open(activity, url);
        break;
      case "kj_invitation":
        // The cached config is read in both branches but used only in the non-test URL.
        UserTargetConfig targetConfig =
            (UserTargetConfig) SpCache.get("sp_name_zhaojiao", "sp_zj_key_user_config",
                UserTargetConfig.class);
        if (FbAppConfig.getInstance().isTestEnv()) {
          url = "http://test.app-host.example/depot/jiaoshi-invite-activity-new/index.html";
        } else {
          url = "https://www.app-host.example/fpr/kjInviteActivity/main?examDirect=" + targetConfig.examDirect;
        }
        Router.getInstance().open(activity, url);
        break;
      case "kj_inner_data":
        Router.getInstance().open(activity, "/wechat/miniapp?originId=YOUR_MINIAPP_ORIGIN_ID&href=pages%2fassistant%2fassistant%3fchannel%3d17936%26posterId%3d39");
        break;
      case "kj_hot_news":
        Router.getInstance().open(activity, "/kjdiscovery/home");
        break;
    }
  }

  public static void openMkdsHome(final FbActivity activity) {
    // Logged-in users go to the group-buy page; everyone else is routed to the home path.
    if (UserManager.getInstance().isLoggedIn()) {
      GroupBuyManager.openGroupBuy(activity);
    } else {
      Router.getInstance().open(activity, "/mkds/home");
    }
  }
}
