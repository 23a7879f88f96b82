/*
 * Registers eleven account and login screen routes. routeList builds a new ArrayList on each call,
 * appends one RouteMeta per path in a fixed order and returns it, so a caller that keeps or
 * changes the list does not affect later calls. Each entry pairs a literal path with an int, an
 * Activity class and the ACTIVITY type. The int is Integer.MAX_VALUE or 1 here. No path in this
 * list has a brace placeholder.
 */
package com.vallenix.android.router.route;

import com.vallenix.android.module.accountcommon.area.ui.StudyTargetSetActivity;
import com.vallenix.android.module.accountcommon.login.PasswordRetrieveActivity;
import com.vallenix.android.module.accountcommon.login.VerificationLoginActivity;
import com.vallenix.android.module.accountcommon.login.WxManagerActivity;
import com.vallenix.android.module.accountcommon.login.ZJPasswordLoginActivity;
import com.vallenix.android.module.mission.MissionActivity;
import com.vallenix.android.module.zjaccount.login.BindPhoneActivity;
import com.vallenix.android.module.zjaccount.login.QuickLoginActivity;
import com.vallenix.android.module.zjaccount.login.SuggestBindWxActivity;
import com.vallenix.android.module.zjaccount.login.WxFirstLoginActivity;
import com.vallenix.android.router.model.RouteMeta;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteProvider;

public class VallenixRouter_zhaojiao_account implements RouteProvider {

    @Override
    public List<RouteMeta> routeList() {
        List<RouteMeta> routeMetaList = new ArrayList<>();
        // The first three entries use Integer.MAX_VALUE. Most of the login entry screens, from
        // /login/wechat on, use 1. The value is handed to RouteMeta as written.
        routeMetaList.add(new RouteMeta("/login/quick", Integer.MAX_VALUE, QuickLoginActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/login/wechat/bind", Integer.MAX_VALUE, BindPhoneActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/login/wechat/suggest/bind", Integer.MAX_VALUE, SuggestBindWxActivity.class, RouteMeta.Type.ACTIVITY));
        // /login/wechat and /login/router both lead to WxFirstLoginActivity with the same int 1,
        // so either path opens that screen.
        routeMetaList.add(new RouteMeta("/login/wechat", 1, WxFirstLoginActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/login/router", 1, WxFirstLoginActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/account/login/password/retrieve", 1, PasswordRetrieveActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/login/password", 1, ZJPasswordLoginActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/zj/wxmanager", Integer.MAX_VALUE, WxManagerActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/login/verification", 1, VerificationLoginActivity.class, RouteMeta.Type.ACTIVITY));
        routeMetaList.add(new RouteMeta("/zjAccount/studyTargeSet", Integer.MAX_VALUE, StudyTargetSetActivity.class, RouteMeta.Type.ACTIVITY));
        // The task center sits under /zj/ next to /zj/wxmanager, though its Activity is imported
        // from the mission module.
        routeMetaList.add(new RouteMeta("/zj/taskCenter", Integer.MAX_VALUE, MissionActivity.class, RouteMeta.Type.ACTIVITY));
        return routeMetaList;
    }
}
