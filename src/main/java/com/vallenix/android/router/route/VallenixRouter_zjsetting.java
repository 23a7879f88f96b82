/*
 * Builds a fresh list of five settings-module activity routes each time routeList is called,
 * pairing each literal path with its activity and type ACTIVITY.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.zjsetting.account.ZJAccountActivity;
import com.vallenix.android.zjsetting.alert.DailyStudyAlertActivity;
import com.vallenix.android.zjsetting.feedback.ZJFeedbackActivity;
import com.vallenix.android.zjsetting.setting.ZJSettingsActivity;
import com.vallenix.android.zjsetting.wallet.ZJWalletActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zjsetting implements RouteProvider {
  @Override
  public List<RouteMeta> routeList() {
    List<RouteMeta> list = new ArrayList<>();
    // The first two entries pass 1 as the second RouteMeta argument, and the remaining three pass
    // Integer.MAX_VALUE.
    list.add(new RouteMeta("/profile/settings", 1, ZJSettingsActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/wallet/home", 1, ZJWalletActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/feedback", Integer.MAX_VALUE, ZJFeedbackActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/zjstudystatistics/alert", Integer.MAX_VALUE, DailyStudyAlertActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/zj/account", Integer.MAX_VALUE, ZJAccountActivity.class, RouteMeta.Type.ACTIVITY));
    return list;
  }
}
