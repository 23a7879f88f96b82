/*
 * Cancelable dialog that lists rating channels from RateAppHelper in a four-column grid. onCreate
 * inflates the layout, wraps it in a ViewBinder and then calls setupViews, which depends on that
 * binder. Tapping a channel passes its ResolveInfo to RateAppHelper.openChannel and then dismisses
 * the dialog. Tapping the backdrop also dismisses it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.module.rateapp.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class RateAppChannelDialog extends BaseDialog {
  public ViewBinder viewFinder;

  public RateAppChannelDialog(@NonNull Context context, DialogManager dialogManager, DialogCallback callback) {
    super(context, dialogManager, callback);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View contentView = LayoutInflater.from(getContext())
        .inflate(R.layout.rateapp_channel_dialog, null, false);
    // Must be set before setupViews runs, because every view lookup there goes through it.
    viewFinder = new ViewBinder(contentView);
    setContentView(contentView);
    setCancelable(true);
    setCanceledOnTouchOutside(true);

    setupViews();
  }

  public final void setupViews() {
    // Taps on the backdrop dismiss the dialog.
    viewFinder.setOnClickListener(R.id.root_view, v -> {
      dismiss();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    // The listener makes the card clickable, so taps inside it are consumed there and never reach
    // root_view's dismiss listener.
    viewFinder.setOnClickListener(R.id.container_bg, v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));

    RecyclerView recyclerView = viewFinder.findView(R.id.container_activities);
    ChannelAdapter adapter = new ChannelAdapter(resolveInfo -> {
      RateAppHelper.openChannel(getContext(), resolveInfo);
      dismiss();
    });
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));
    recyclerView.setAdapter(adapter);
    adapter.setItems(RateAppHelper.getChannels());
  }

  public static class ChannelAdapter extends RecyclerView.Adapter<ChannelViewHolder> {

    public final List<ResolveInfo> items = new ArrayList<>();
    public final Callback2<ResolveInfo> onItemClick;

    public ChannelAdapter(Callback2<ResolveInfo> onItemClick) {
      this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
      holder.bindResolveInfo(items.get(position), onItemClick);
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new ChannelViewHolder(parent);
    }

    /**
     * Replaces the contents wholesale, copying the given list into the adapter's own list, then
     * redraws every item.
     */
    public void setItems(List<ResolveInfo> items) {
      this.items.clear();
      this.items.addAll(items);
      notifyDataSetChanged();
    }
  }

  public static class ChannelViewHolder extends RecyclerView.ViewHolder {

    public ChannelViewHolder(@NonNull ViewGroup parent) {
      super(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.rateapp_channel_item, parent, false));
    }

    public void bindResolveInfo(ResolveInfo resolveInfo, Callback2<ResolveInfo> callback) {
      PackageManager pm = AppContextHolder.getContext().getPackageManager();
      Resources res = AppContextHolder.getContext().getResources();
      // A ResolveInfo without activityInfo is treated as the app-store entry. It gets a fixed
      // label and the gray logo instead of values loaded from the package manager.
      boolean isMarket = resolveInfo.activityInfo == null;
      TextView channel = itemView.findViewById(R.id.channel);
      channel.setText(isMarket ? "应用商店" : resolveInfo.loadLabel(pm));
      Drawable icon =
          isMarket ? res.getDrawable(R.drawable.logo_gray) : resolveInfo.loadIcon(pm);
      // setCompoundDrawables draws using the drawable's bounds, so a 48dp square is set first; the
      // icon sits above the label.
      icon.setBounds(0, 0, DimenUtil.dpToPx(48), DimenUtil.dpToPx(48));
      channel.setCompoundDrawables(null, icon, null, null);
      channel.setOnClickListener(v -> {
        callback.accept(resolveInfo);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
    }
  }
}
