/*
 * Helpers for a mind-map screen: flagging a tree node as having a note, per-user preference keys,
 * and a one-time guide overlay around an anchor view. The mind-style flag and the shown-once flag
 * live in the business.common.pref store under keys suffixed with the current user's id, so each
 * user keeps separate values. showGuideSwitchOnce records the flag first, then posts
 * showGuideSwitch. showGuideSwitch builds one highlighted step with a hint image and hands the
 * finish callback to the controller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.module.zhaojiao.zjmind.R;
import com.vallenix.android.module.zhaojiao.zjmind.data.ZJMindTreeBean;
import com.vallenix.android.ui.guide.GuideUtils;

import java.util.Collections;
import java.util.List;

public class GuideStyleHelper {

    /**
     * Depth-first walk that sets hasNote on a node that has a mind-map bean and whose id equals
     * pointId. A match ends the scan of its own list, but parent levels keep scanning their
     * remaining siblings. An empty list or empty id does nothing.
     */
    public static void markHasNote(List<ZJMindTreeBean.ZJMindTreeBeanEve> list, String pointId) {
        if (!EmptyChecker.isEmptyCollection(list) && !EmptyChecker.isEmptyText(pointId)) {
            for (ZJMindTreeBean.ZJMindTreeBeanEve bean: list) {
                if (bean.mindMapBean != null && bean.getId().equals(pointId)) {
                    bean.mindMapBean.hasNote = true;
                    return;
                } else {
                    // Nodes that don't match, including those without a bean, are searched through
                    // their children; getId is not called on bean-less nodes.
                    markHasNote(bean.children, pointId);
                }
            }
        }
    }

    /**
     * For example, user id 42 gives KEY_MIND_STYLE_42.
     */
    public static String getMindStyleKey() {
        return String.format("KEY_MIND_STYLE_%s", UserManager.getInstance().getUserId());
    }

    public static String getGuideSwitchStyleKey() {
        return String.format("KEY_GUIDE_SWITCH_STYLE_SHOWED_%s", UserManager.getInstance().getUserId());
    }

    public static boolean isKaoyanApp() {
        return "kaoyan".equals(FbAppConfig.getInstance().getAppName());
    }

    /**
     * Reads and writes use the same per-user key, so switching users reads that user's own value
     * or the default.
     */
    public static boolean readMindStylePref(boolean defaultResult) {
        return SpCache.get("business.common.pref", getMindStyleKey(), defaultResult);
    }

    public static void writeMindStylePref(boolean value) {
        SpCache.put("business.common.pref", getMindStyleKey(), value);
    }

    public static void showGuideSwitchOnce(Context context, GuideController controller, View view, Runnable callback) {
        if (controller != null && view != null) {
            // If the guide was already shown, the callback runs at once so callers proceed as if
            // the guide had finished.
            boolean switchShowed = SpCache.get("business.common.pref", getGuideSwitchStyleKey(), false);
            if (switchShowed) {
                if (callback != null) {
                    callback.run();
                }
                return;
            }

            // The flag is saved before the guide is posted, so it counts as shown even if the
            // overlay never appears.
            SpCache.put("business.common.pref", getGuideSwitchStyleKey(), true);
            // Posting to the anchor view defers the overlay until the view's queued work has run,
            // so its rect is read after layout.
            view.post(() -> {
                showGuideSwitch(context, controller, view, callback);
            });
        }
    }

    public static void showGuideSwitch(Context context, GuideController controller, View anchorView, Runnable callback) {
        // Pads the anchor rect by 5dp, then builds the highlight path against the full screen
        // rect.
        RectF anchorRect = GuideUtils.getViewRect(anchorView, DensityUtils.dp2px(5f));
        Path window = GuideUtils.createHighlightPath(
                new RectF(0, 0, ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()),
                anchorRect,
                DensityUtils.dp2px(20f)
        );
        GuideStep guideStep = new GuideStep();
        guideStep.setHighlightPath(window);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.zjmind_guide_switch_style);
        FrameLayout.LayoutParams params =  new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        // The hint image sits 5dp below the padded anchor's bottom edge.
        params.topMargin = (int) (anchorRect.bottom + DensityUtils.dp2px(5f));
        params.leftMargin = (int) (anchorRect.left - DensityUtils.dp2px(36f));
        imageView.setLayoutParams(params);
        guideStep.addGuideView(imageView);
        controller.show(Collections.singletonList(guideStep));
        // The callback is attached after show. With no callback, any callback the controller
        // already has is left unchanged.
        if (callback != null) {
            controller.setCallback(new GuideController.Callback() {
                @Override
                public void onFinish() {
                    callback.run();
                }
            });
        }
    }
}
