/*
 * Butter Knife binding for MissionActivity: the constructor looks up each required view in source
 * by id and assigns it to the matching activity field, casting where the field's type is narrower
 * than View. unbind only drops the stored activity reference; the bound fields keep their views.
 */
package com.vallenix.android.module.mission;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.module.accountcommon.R;

import butterknife.internal.Utils;

public class MissionActivity_ViewBinding implements Unbinder {

    private MissionActivity target;

    @UiThread
    public MissionActivity_ViewBinding(MissionActivity target, View source) {
        this.target = target;
        // findRequiredView throws an exception naming the field when the id is absent, so each of
        // these views must be present in the layout.
        target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
        target.viewAwardList = Utils.findRequiredViewAsType(source, R.id.viewAwardList, "field 'viewAwardList'", RecyclerView.class);
        target.viewContentContainer = Utils.findRequiredViewAsType(source, R.id.viewContentContainer, "field 'viewContentContainer'", LinearLayout.class);
        target.viewProductAll = Utils.findRequiredView(source, R.id.viewProductAll, "field 'viewProductAll'");
        target.viewTopbar = Utils.findRequiredViewAsType(source, R.id.viewTopbar, "field 'viewTopbar'", ViewGroup.class);
        target.viewMore = Utils.findRequiredView(source, R.id.viewMore, "field 'viewMore'");
        target.viewPoint = Utils.findRequiredViewAsType(source, R.id.viewPoint, "field 'viewPoint'", TextView.class);
        target.viewPointBg = Utils.findRequiredViewAsType(source, R.id.viewPointBg, "field 'viewPointBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
