/*
 * Connects each of QuestionsKeypointFragment's fourteen @BindView fields to its view in the
 * inflated layout, and disconnects them on unbind. The constructor looks up each id in the source
 * view with ButterKnife's required lookups, which fail when an id is missing or has the wrong
 * type. After unbind, the fragment's view fields are null until a new binding is created for a new
 * view.
 */
package com.vallenix.android.ti.keypointtree;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.ti.R;

import butterknife.internal.Utils;

public class QuestionsKeypointFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is set to null on unbind, which marks this binding as used up.
     */
    private QuestionsKeypointFragment target;

    @UiThread
    public QuestionsKeypointFragment_ViewBinding(QuestionsKeypointFragment fragment, View source) {
        this.target = fragment;
        fragment.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
        fragment.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.tree_view, "field 'recyclerView'", RecyclerView.class);
        fragment.recentWeekBtn = Utils.findRequiredViewAsType(source, R.id.recent_week_btn, "field 'recentWeekBtn'", TextView.class);
        fragment.recentWeekErrorContainer = Utils.findRequiredViewAsType(source, R.id.recent_week_error_container, "field 'recentWeekErrorContainer'", LinearLayout.class);
        fragment.errorOrderContainer = Utils.findRequiredViewAsType(source, R.id.error_order_container, "field 'errorOrderContainer'", LinearLayout.class);
        fragment.actionContainer = Utils.findRequiredView(source, R.id.action_container, "field 'actionContainer'");
        fragment.selectAllBtn = Utils.findRequiredViewAsType(source, R.id.select_all_btn, "field 'selectAllBtn'", ImageView.class);
        fragment.selectAllTextView = Utils.findRequiredViewAsType(source, R.id.select_all_text, "field 'selectAllTextView'", TextView.class);
        fragment.confirmExportBtn = Utils.findRequiredViewAsType(source, R.id.confirm_export_btn, "field 'confirmExportBtn'", ImageView.class);
        fragment.memberTipIcon = Utils.findRequiredViewAsType(source, R.id.member_tip_icon, "field 'memberTipIcon'", ImageView.class);
        fragment.orderView = Utils.findRequiredViewAsType(source, R.id.order, "field 'orderView'", TextView.class);
        fragment.dividerView = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerView'");
        fragment.limitTip = Utils.findRequiredViewAsType(source, R.id.size_limit_tip, "field 'limitTip'", TextView.class);
    }

    /**
     * Clears every bound view field so the fragment drops its view references after unbinding.
     */
    @Override
    public void unbind() {
        QuestionsKeypointFragment target = this.target;
        // A second unbind call finds target null and returns, so clearing happens at most once.
        if (target == null) {
            return;
        }
        this.target = null;
        target.container = null;
        target.titleBar = null;
        target.recyclerView = null;
        target.recentWeekBtn = null;
        target.recentWeekErrorContainer = null;
        target.errorOrderContainer = null;
        target.actionContainer = null;
        target.selectAllBtn = null;
        target.selectAllTextView = null;
        target.confirmExportBtn = null;
        target.memberTipIcon = null;
        target.orderView = null;
        target.dividerView = null;
        target.limitTip = null;
    }
}
