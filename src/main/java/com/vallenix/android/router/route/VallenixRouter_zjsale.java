/*
 * Registers four activity routes as RouteMeta entries, each giving a path, the value
 * Integer.MAX_VALUE, a target class and type ACTIVITY. routeList builds a new list on every call.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.router.model.RouteMeta;
import com.vallenix.android.sundries.jpserverlist.PrimeEntranceActivity;
import com.vallenix.android.zjsale.ui.ZJChallegeCenterPayActivity;
import com.vallenix.android.zjsale.ui.ZJChallengeSaleActivity;
import com.vallenix.android.zjsale.ui.ZJChallengeSaleCenterActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zjsale implements RouteProvider {
  @Override
  public List<RouteMeta> routeList() {
    List<RouteMeta> list = new ArrayList<>();
    list.add(new RouteMeta("/sale/guide/{contentType}/{productId}/{type}", Integer.MAX_VALUE, ZJChallengeSaleActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/zjChallenge/centerPay", Integer.MAX_VALUE, ZJChallegeCenterPayActivity.class, RouteMeta.Type.ACTIVITY));
    list.add(new RouteMeta("/sale/guide/center_simply/xunlianying", Integer.MAX_VALUE, ZJChallengeSaleCenterActivity.class, RouteMeta.Type.ACTIVITY));
    // This path starts with the braced {tiCourse} segment, and its target comes from the sundries
    // package rather than the zjsale one.
    list.add(new RouteMeta("/{tiCourse}/prime/entrance", Integer.MAX_VALUE, PrimeEntranceActivity.class, RouteMeta.Type.ACTIVITY));
    return list;
  }
}
