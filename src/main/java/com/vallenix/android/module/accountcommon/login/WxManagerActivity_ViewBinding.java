/*
 * Binds WxManagerActivity's five views with Butter Knife: each required view is found by id under
 * the given root and written into its @BindView field, and a missing or mistyped view stops the
 * binding with an error. unbind nulls those fields and the activity reference, and a second call
 * throws.
 */
package com.vallenix.android.module.accountcommon.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.accountcommon.R;

import butterknife.internal.Utils;

public class WxManagerActivity_ViewBinding implements Unbinder {
    public WxManagerActivity target;

    @UiThread
    public WxManagerActivity_ViewBinding(WxManagerActivity wxManagerActivity, View view) {
        this.target = wxManagerActivity;
        // Bound to R.id.close, the id that onClick compares against to finish the screen.
        wxManagerActivity.vieClose = Utils.findRequiredView(view, R.id.close, "field 'vieClose'");
        wxManagerActivity.viewAvator = Utils.findRequiredViewAsType(view, R.id.viewAvator, "field 'viewAvator'", ImageView.class);
        wxManagerActivity.viewNickName = Utils.findRequiredViewAsType(view, R.id.viewNickName, "field 'viewNickName'", TextView.class);
        wxManagerActivity.viewBind = Utils.findRequiredViewAsType(view, R.id.viewBind, "field 'viewBind'", TextView.class);
        wxManagerActivity.viewRoot = Utils.findRequiredViewAsType(view, R.id.viewRoot, "field 'viewRoot'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WxManagerActivity wxManagerActivity = this.target;
        // target is null only after an earlier unbind, which makes the throw below fire.
        if (wxManagerActivity != null) {
            this.target = null;
            wxManagerActivity.vieClose = null;
            wxManagerActivity.viewAvator = null;
            wxManagerActivity.viewNickName = null;
            wxManagerActivity.viewBind = null;
            wxManagerActivity.viewRoot = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
