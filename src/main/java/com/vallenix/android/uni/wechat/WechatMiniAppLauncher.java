/*
 * Opens a WeChat mini program named by the routed originId, then closes itself, showing a progress
 * dialog while it works. If WeChat is missing or too old, it shows a toast and finishes without
 * sending anything. If href is given, it becomes the mini program path with the current user's id
 * appended as a uid query parameter.
 */
package com.vallenix.android.uni.wechat;

import android.net.Uri;
import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.RequestParam;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AccountStore;
import unnamed.TextCheck;
import unnamed.ToastHelper;

public class WechatMiniAppLauncher extends BaseActivity {
    @RequestParam
    String originId;
    @RequestParam
    String href;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDialogManager().showProgress(getActivity(), "");

        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastHelper.show("无法跳转到微信小程序");
            finish();
            return;
        }
        // 低于该版本的微信不支持拉起小程序
        if (api.getWXAppSupportAPI() < 620757000) {
            ToastHelper.show("无法跳转到微信小程序，请升级微信app");
            finish();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId;
        // With an empty href no path is set on the request; otherwise, for example, href
        // "pages/a?x=1" and user 42 give the path "pages/a?x=1&uid=42".
        if (!TextCheck.isEmpty(href)) {
            req.path = Uri.parse(href).buildUpon()
                    .appendQueryParameter("uid", AccountStore.getInstance().getUserId() + "")
                    .toString();
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
        getDialogManager().dismissProgress();
        finish();
    }

    @Override
    public int getStatusBarColor() {
        return com.vallenix.android.kuaiji.R.color.wechat_launcher_status_bar;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
