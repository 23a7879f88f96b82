/*
 * Wires a ZJPkRoomActivity's view fields to views found under a given root view, and clears them
 * again on unbind. The constructor looks up each id under source and stores the view on the
 * target, and unbind nulls those same fields so the activity stops holding its views. A field
 * added to the activity needs both a lookup here and a matching null in unbind.
 */
package com.vallenix.android.zjpk.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.zjpk.R;
import com.vallenix.android.zjpk.widget.PkSuccessAniView;
import com.opensource.svgaplayer.SVGAImageView;

import butterknife.internal.Utils;

public class ZJPkRoomActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity being bound; unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    public ZJPkRoomActivity target;

    /**
     * Butterknife's findRequiredView throws IllegalStateException, naming the quoted field, when
     * an id is missing from source, so a layout lacking any of these views fails at bind time.
     * findRequiredViewAsType also casts the found view to the given class.
     */
    @UiThread
    public ZJPkRoomActivity_ViewBinding(ZJPkRoomActivity target,
                                        View source) {
        this.target = target;

        target.viewIconInvite = Utils.findRequiredView(source, R.id.viewIconInvite,
                "field 'viewIconInvite'");
        target.viewMinute = Utils.findRequiredViewAsType(source, R.id.viewMinute,
                "field 'viewMinute'", TextView.class);
        target.viewDot = Utils.findRequiredView(source, R.id.viewDot,
                "field 'viewDot'");
        target.viewSecond = Utils.findRequiredViewAsType(source, R.id.viewSecond,
                "field 'viewSecond'", TextView.class);
        target.viewRoomLabel = Utils.findRequiredViewAsType(source, R.id.viewRoomLabel,
                "field 'viewRoomLabel'", TextView.class);
        target.viewInvite = Utils.findRequiredViewAsType(source, R.id.viewInvite,
                "field 'viewInvite'", TextView.class);
        target.viewGiveup = Utils.findRequiredView(source, R.id.viewGiveup,
                "field 'viewGiveup'");
        target.viewBack = Utils.findRequiredView(source, R.id.viewBack,
                "field 'viewBack'");
        // PkSuccessAniView and the SVGAImageView below are cast to those exact classes, so the
        // layout must declare those view types for these ids.
        target.viewSuccessAniView = Utils.findRequiredViewAsType(source, R.id.viewSuccessAniView,
                "field 'viewSuccessAniView'", PkSuccessAniView.class);

        target.viewAvatorMine = Utils.findRequiredViewAsType(source, R.id.viewAvatorMine, "field 'viewAvatorMine'", ImageView.class);
        target.viewNickMine = Utils.findRequiredViewAsType(source, R.id.viewNickMine, "field 'viewNickMine'", TextView.class);
        target.viewAvatorRival = Utils.findRequiredViewAsType(source, R.id.viewAvatorRival, "field 'viewAvatorRival'", ImageView.class);
        target.viewNickRival = Utils.findRequiredViewAsType(source, R.id.viewNickRival, "field 'viewNickRival'", TextView.class);
        target.viewAvatorAni = Utils.findRequiredViewAsType(source, R.id.viewAvatorAni, "field 'viewAvatorAni'", SVGAImageView.class);
    }

    @Override
    public void unbind() {
        ZJPkRoomActivity target = this.target;
        // The null check runs before this.target is cleared, so a repeated call throws instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewIconInvite = null;
        target.viewMinute = null;
        target.viewDot = null;
        target.viewSecond = null;
        target.viewRoomLabel = null;
        target.viewInvite = null;
        target.viewGiveup = null;
        target.viewBack = null;
        target.viewSuccessAniView = null;

        target.viewAvatorMine = null;
        target.viewNickMine = null;
        target.viewAvatorRival = null;
        target.viewNickRival = null;
        target.viewAvatorAni = null;
    }
}
