package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.android.sundries.jpserverlist.data.PrimeEntranceV2;
import com.vallenix.android.sundries.jpserverlist.data.PrimeProvince;

/**
 * The province choice of the prime service page: a list that drops from the province label,
 * with the chosen province marked. Choosing one tells the listener and closes the list; any guide
 * that shows is closed first.
 */
public class ProvinceSelector {

    /** Told the province chosen. */
    public interface OnProvinceSelectedListener {
        void onSelected(PrimeProvince province);
    }

    private final GuideController guideController;
    private final TextView anchor;
    private View.OnClickListener anchorClickListener;
    private PopupWindow popupWindow;

    public ProvinceSelector(GuideController guideController, TextView anchor) {
        this.guideController = guideController;
        this.anchor = anchor;
    }

    /** What a click on the label above the open list does (it closes the list first). */
    public void setAnchorClickListener(View.OnClickListener listener) {
        this.anchorClickListener = listener;
    }

    /** Shows the entrance's provinces below the given view (the label where none is given). */
    public void show(Activity activity, View below, PrimeEntranceV2 entrance, OnProvinceSelectedListener listener) {
        if (entrance == null || CollectionUtils.isEmpty(entrance.getPrimeProvinces())) {
            return;
        }
        guideController.dismiss();
        dismiss();
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        PrimeProvince selected = entrance.getSelectedProvince();
        for (final PrimeProvince province : entrance.getPrimeProvinces()) {
            TextView row = new TextView(activity);
            row.setText(province.getProvinceName());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(DensityUtils.dp2px(15), 0, DensityUtils.dp2px(15), 0);
            row.setTextColor(selected != null && selected.getId() == province.getId() ? 0xFF3C7CFC : 0xFF1B2126);
            row.setOnClickListener(v -> {
                dismiss();
                listener.onSelected(province);
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(44)));
        }
        ScrollView content = new ScrollView(activity);
        content.addView(list);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(below != null ? below : anchor);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
            if (anchorClickListener != null) {
                anchor.setOnClickListener(anchorClickListener);
            }
        }
        popupWindow = null;
    }
}
