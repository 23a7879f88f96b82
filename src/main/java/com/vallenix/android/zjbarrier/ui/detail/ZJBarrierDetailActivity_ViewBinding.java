/*
 * Binds the detail activity's views in two steps. The constructor looks up each required view by
 * resource id inside the given source view and stores it in the target activity's fields, checking
 * the widget class where one is given. Later, unbind drops all of those references at once. The
 * binding holds the activity from construction until unbind, and unbind may run only once, because
 * a second call throws.
 */
package com.vallenix.android.zjbarrier.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.zjbarrier.R;
import com.opensource.svgaplayer.SVGAImageView;

import butterknife.internal.Utils;

public class ZJBarrierDetailActivity_ViewBinding implements Unbinder
{
    /**
     * Holds the activity whose fields were filled in. Unbind sets it to null, and that null is how
     * a repeated unbind is detected.
     */
    public ZJBarrierDetailActivity target;

    /**
     * Every id listed here must exist under source. ButterKnife's Utils throws if a view is
     * missing, or if it is not of the requested class for the AsType calls. The quoted field
     * description names the failing field in that error.
     */
    @UiThread
    public ZJBarrierDetailActivity_ViewBinding(ZJBarrierDetailActivity target, View source)
    {
        this.target = target;

        // findRequiredView only checks that the view is present and returns a plain View, so these
        // fields get no widget type check.
        target.viewBack = Utils.findRequiredView(source, R.id.viewBack, "field 'viewBack'");
        // findRequiredViewAsType also casts the found view to the given class, so a layout change
        // to a different widget type fails here at bind time rather than later at use.
        target.viewContent = Utils.findRequiredViewAsType(source, R.id.viewContent, "field 'viewContent'", RecyclerView.class);
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.viewTitle, "field 'viewTitle'", TextView.class);
        target.viewPassCount = Utils.findRequiredViewAsType(source, R.id.viewPassCount, "field 'viewPassCount'", TextView.class);
        target.viewTotalCount = Utils.findRequiredViewAsType(source, R.id.viewTotalCount, "field 'viewTotalCount'", TextView.class);
        target.viewPassStar = Utils.findRequiredViewAsType(source, R.id.viewPassStar, "field 'viewPassStar'", TextView.class);
        target.viewTotalStar = Utils.findRequiredViewAsType(source, R.id.viewTotalStar, "field 'viewTotalStar'", TextView.class);
        target.viewInfoLv = Utils.findRequiredViewAsType(source, R.id.viewInfoLv, "field 'viewInfoLv'", TextView.class);
        target.viewInfoStar = Utils.findRequiredViewAsType(source, R.id.viewInfoStar, "field 'viewInfoStar'", TextView.class);
        target.viewProgressBg = Utils.findRequiredView(source, R.id.viewProgressBg, "field 'viewProgressBg'");
        target.viewCurrProgress = Utils.findRequiredView(source, R.id.viewCurrProgress, "field 'viewCurrProgress'");
        target.viewLevel1 = Utils.findRequiredViewAsType(source, R.id.viewLevel1, "field 'viewLevel1'", ImageView.class);
        target.viewLevel2 = Utils.findRequiredViewAsType(source, R.id.viewLevel2, "field 'viewLevel2'", ImageView.class);
        target.viewLevel3 = Utils.findRequiredViewAsType(source, R.id.viewLevel3, "field 'viewLevel3'", ImageView.class);
        target.viewLevel4 = Utils.findRequiredViewAsType(source, R.id.viewLevel4, "field 'viewLevel4'", ImageView.class);
        target.viewMenuContent = Utils.findRequiredViewAsType(source, R.id.viewMenuContent, "field 'viewMenuContent'", RecyclerView.class);
        target.viewMenu = Utils.findRequiredView(source, R.id.viewMenu, "field 'viewMenu'");
        target.viewMenuList = Utils.findRequiredView(source, R.id.viewMenuList, "field 'viewMenuList'");
        target.viewMenuClose = Utils.findRequiredView(source, R.id.viewMenuClose, "field 'viewMenuClose'");
        // Checked against the SVGA player library's image view class, which the activity uses for
        // the animation.
        target.viewSvgAni = Utils.findRequiredViewAsType(source, R.id.viewSvgAni, "field 'viewSvgAni'", SVGAImageView.class);
        target.viewRingLight = Utils.findRequiredViewAsType(source, R.id.viewRingLight, "field 'viewRingLight'", ImageView.class);
        target.viewLevelUpIcon = Utils.findRequiredViewAsType(source, R.id.viewLevelUpIcon, "field 'viewLevelUpIcon'", ImageView.class);
        target.viewLeveupContainer = Utils.findRequiredView(source, R.id.viewLeveupContainer, "field 'viewLeveupContainer'");
        target.viewLevelupKnow = Utils.findRequiredView(source, R.id.viewLevelupKnow, "field 'viewLevelupKnow'");
        target.viewLevelupInfo = Utils.findRequiredViewAsType(source, R.id.viewLevelupInfo, "field 'viewLevelupInfo'", TextView.class);
        target.viewInfoContainer = Utils.findRequiredView(source, R.id.viewInfoContainer, "field 'viewInfoContainer'");
        target.viewInfoJLLabel = Utils.findRequiredViewAsType(source, R.id.viewInfoJLLabel, "field 'viewInfoJLLabel'", TextView.class);
        target.viewBanner = Utils.findRequiredViewAsType(source, R.id.viewBanner, "field 'viewBanner'", ImageView.class);
    }

    /**
     * Copies the target to a local, then clears the field before touching any views, so the
     * binding is marked released even while the fields are being nulled.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        ZJBarrierDetailActivity target = this.target;
        // A second unbind finds the target already null and throws IllegalStateException, so
        // callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This list must mirror the constructor. A field bound above but not cleared here would
        // keep its view referenced after unbind.
        target.viewBack = null;
        target.viewContent = null;
        target.viewTitle = null;
        target.viewPassCount = null;
        target.viewTotalCount = null;
        target.viewPassStar = null;
        target.viewTotalStar = null;
        target.viewInfoLv = null;
        target.viewInfoStar = null;
        target.viewProgressBg = null;
        target.viewCurrProgress = null;
        target.viewLevel1 = null;
        target.viewLevel2 = null;
        target.viewLevel3 = null;
        target.viewLevel4 = null;
        target.viewMenuContent = null;
        target.viewMenu = null;
        target.viewMenuList = null;
        target.viewMenuClose = null;
        target.viewSvgAni = null;
        target.viewRingLight = null;
        target.viewLevelUpIcon = null;
        target.viewLeveupContainer = null;
        target.viewLevelupKnow = null;
        target.viewLevelupInfo = null;
        target.viewInfoContainer = null;
        target.viewInfoJLLabel = null;
        target.viewBanner = null;
    }
}
