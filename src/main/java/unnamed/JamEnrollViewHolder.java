/*
 * Binds one enrollment card from a JamEnrollItem: subject, time, a status-dependent submit button
 * and info line, an optional advert entry, and an alarm button. bind first calls bindStatus, which
 * sets hasEnrollAction, hasEnrollCount and hasPositionInfo, and bindPositionInfo may then clear
 * hasPositionInfo. bind then sets hasPopular itself. Together the four flags choose the card
 * background, the dashed line and the height of the bottom space, so bindStatus has to run before
 * those checks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.gwy.mkds.data.JamEnrollItem;
import com.vallenix.android.gwy.mkds.data.JamEnrollPosition;
import com.vallenix.android.gwy.mkds.data.JamEnrollPositionMeta;
import com.vallenix.android.module.zhaojiao.zjmkds.R;
import com.vallenix.android.module.zhaojiao.zjmkds.databinding.ZjmkdsItemEnrollBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class JamEnrollViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public ZjmkdsItemEnrollBinding binding;
    /**
     * These flags are written during bind and read at its end; on a recycled holder they keep
     * their old values until a bind overwrites them.
     */
    public boolean hasEnrollAction;
    public boolean hasPopular;
    public boolean hasEnrollCount;
    public boolean hasPositionInfo;

    public JamEnrollViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zjmkds_item_enroll, parent, false));
        context = parent.getContext();
        binding = ZjmkdsItemEnrollBinding.bind(itemView);
    }

    public final String getPositionText(JamEnrollItem jamEnrollItem) {
        // Returns "" when there is no position or no metas, and for any enroll mode other than 2
        // or 3.
        String positionText = "";
        JamEnrollPosition jamEnrollPosition = jamEnrollItem.getJamEnrollPosition();
        if (jamEnrollPosition == null || EmptyChecker.isEmptyCollection(jamEnrollPosition.getMetas())) {
            return positionText;
        }
        switch (jamEnrollItem.getEnrollMode()) {
            case 2:
                // Mode 2 shows only the name of the first position.
                return jamEnrollItem.getJamEnrollPosition().getMetas().get(0).getPositionName();
            case 3:
                // Mode 3 joins every position name with " - ". Names A and B build " - A - B", and
                // cutting the leading separator gives "A - B".
                for (JamEnrollPositionMeta meta : jamEnrollPosition.getMetas()) {
                    positionText = positionText + " - " + meta.getPositionName();
                }
                if (positionText.startsWith(" - ")) {
                    positionText = positionText.substring(3);
                }
                return positionText;
            default:
                return positionText;
        }
    }

    public void bind(JamEnrollItem item, Callback2<JamEnrollItem> confirmCallback, Callback2<JamEnrollItem> jamEnrollItemCallback, Callback2<Boolean> callback2) {
        binding.title.setText(item.getSubject());
        binding.timeContent.setText(item.getTimeInfo());
        // item.prefix becomes the tiCourse key that bindStatus combines with the jam id when it
        // checks for an existing alarm.
        bindStatus(item.prefix, item);

        JamEnrollItem.Advert popular = item.getJamPopular();
        // With no advert, or with an empty image, the analysis entry is hidden; otherwise a tap
        // opens the advert URL through the router.
        if (popular == null || EmptyChecker.isEmptyText(popular.getJamPopularImage())) {
            binding.courseAnalysis.setVisibility(View.GONE);
            hasPopular = false;
        } else {
            binding.courseAnalysis.setVisibility(View.VISIBLE);
            binding.courseAnalysis.setOnClickListener(v -> {
                // When the router reports that it could not open the URL, the code falls back to
                // the "/browser" route with the URL as its "url" parameter.
                if (!Router.getInstance().openUrl(context, popular.getJamPopularUrl())) {
                    Router router = Router.getInstance();
                    RouteRequest.Builder builder = new RouteRequest.Builder();
                    builder.path("/browser");
                    builder.addParam("url", popular.getJamPopularUrl());
                    router.open(context, builder.build());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            hasPopular = true;
        }
        binding.alarm.setOnClickListener(v -> {
            // Setting an alarm needs an FbActivity; from any other context the tap is only
            // tracked.
            if (!(context instanceof FbActivity)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            EnrollManager.getInstance().setAlarm((FbActivity) context, item.prefix, item, true, callback2);
            EventLogger.logEventWithId(10010606L);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (confirmCallback != null) {
            binding.submit.setOnClickListener(v -> {
                confirmCallback.accept(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (jamEnrollItemCallback != null) {
            binding.joinInfo.setOnClickListener(v -> {
                jamEnrollItemCallback.accept(item);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        // A card with neither an alarm action nor an advert uses the second background and drops
        // the dashed divider.
        if (!hasEnrollAction && !hasPopular) {
            binding.mkdsContainer.setBackgroundResource(R.drawable.zjmkds_bg_card_type2);
            binding.dashLine.setVisibility(View.GONE);
        } else {
            binding.mkdsContainer.setBackgroundResource(R.drawable.zjmkds_bg_card);
            binding.dashLine.setVisibility(View.VISIBLE);
        }


        // The space is 20dp whenever position info or an enroll count is shown. Otherwise it is
        // 5dp when an action or advert is present and 15dp when neither is. For example, status 10
        // with no advert sets hasEnrollCount and gives 20dp.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.space.getLayoutParams();
        if (hasEnrollAction || hasPopular) {
            if (hasPositionInfo || hasEnrollCount) {
                layoutParams.height = DimenUtil.dp2px(20);
            } else {
                layoutParams.height = DimenUtil.dp2px(5);
            }
        } else {
            if (hasPositionInfo || hasEnrollCount) {
                layoutParams.height = DimenUtil.dp2px(20);
            } else {
                layoutParams.height = DimenUtil.dp2px(15);
            }
        }
        binding.space.setVisibility(View.VISIBLE);
        binding.space.setLayoutParams(layoutParams);
    }

    public void bindPositionInfo(JamEnrollItem item) {
        // Statuses 11 and 12 make the line clickable and blue; any other status that reaches here
        // shows it grey and not clickable.
        boolean isEnroll = item.getStatus() == 11 || item.getStatus() == 12;
        String positionText = getPositionText(item);
        // With position text, the line shows the label prefix plus that text and no arrow. An
        // enrolled item without text gets a prompt with an arrow icon. Otherwise the line is
        // hidden and hasPositionInfo is cleared, which shrinks the space that bind computes.
        if (!TextUtils.isEmpty(positionText)) {
            binding.joinInfo.setText("职位信息: " + positionText);
            binding.joinInfo.setClickable(isEnroll);
            binding.joinInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            if (isEnroll) {
                binding.joinInfo.setTextColor(context.getResources().getColor(R.color.mkds_color_3c7cfc));
            } else {
                binding.joinInfo.setTextColor(context.getResources().getColor(R.color.zjcommon_aeb6c2));
            }
        } else if (isEnroll) {
            binding.joinInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.zjmkds_icon_arrow, 0);
            binding.joinInfo.setText("选择报考职位");
            binding.joinInfo.setClickable(true);
            binding.joinInfo.setTextColor(context.getResources().getColor(R.color.mkds_color_3c7cfc));
        } else {
            hasPositionInfo = false;
            binding.joinInfo.setVisibility(View.GONE);
        }

    }

    public void bindStatus(String tiCourse, JamEnrollItem item) {
        int status = item.getStatus();
        // Status 10 offers the enroll button and shows the enrollment count as plain,
        // non-clickable grey text in joinInfo; the alarm is hidden.
        if (status == 10) {
            binding.submit.setBackgroundResource(R.drawable.zjmkds_icon_submit);
            binding.submit.setText(R.string.mkds_action_enroll);
            binding.submit.setEnabled(true);

            binding.joinInfo.setVisibility(View.VISIBLE);
            int enrollNumber = item.getEnrollNumber();
            binding.joinInfo.setText("已有" + enrollNumber + "人报名");
            binding.joinInfo.setTextColor(context.getResources().getColor(R.color.zjcommon_aeb6c2));
            binding.joinInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            binding.joinInfo.setClickable(false);

            binding.alarm.setVisibility(View.GONE);

            hasEnrollCount = true;
            hasEnrollAction = false;
            hasPositionInfo = false;
        } else if (status == 11 || status == 12) {
            binding.submit.setBackgroundResource(R.drawable.zjmkds_icon_submited);
            binding.submit.setText(context.getString(R.string.mkds_action_enrolled));
            binding.submit.setEnabled(false);
            binding.alarm.setVisibility(View.VISIBLE);
            hasEnrollCount = false;
            hasEnrollAction = true;
            hasPositionInfo = item.getEnrollMode() == 2 || item.getEnrollMode() == 3;

            if (hasPositionInfo) {
                binding.joinInfo.setVisibility(View.VISIBLE);
                bindPositionInfo(item);
            } else {
                binding.joinInfo.setVisibility(View.GONE);
            }

            // When an alarm is already set for this prefix and jam id, the button is hidden and
            // hasEnrollAction is cleared, so the card loses its dashed line unless an advert is
            // shown.
            if (EnrollManager.getInstance().isAlarmSet(tiCourse, item.getJamId())) {
                binding.alarm.setVisibility(View.GONE);
                hasEnrollAction = false;
            }

        } else if (status == 13 || status == 20) {
            // Statuses 13 and 20 re-enable submit with the enter-exam label and hide the alarm;
            // any status outside the handled values changes neither the views nor the flags.
            binding.submit.setBackgroundResource(R.drawable.zjmkds_icon_submit);
            binding.submit.setText(R.string.mkds_action_enter_exam);
            binding.submit.setEnabled(true);
            binding.alarm.setVisibility(View.GONE);
            hasEnrollCount = false;
            hasEnrollAction = false;
            hasPositionInfo = item.getEnrollMode() == 2 || item.getEnrollMode() == 3;

            if (hasPositionInfo) {
                binding.joinInfo.setVisibility(View.VISIBLE);
                bindPositionInfo(item);
            } else {
                binding.joinInfo.setVisibility(View.GONE);
            }
        }
    }

}
