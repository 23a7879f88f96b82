/*
 * Lets the user set a daily study reminder: a switch turns it on or off, and a wheel-picker popup
 * sets its HH:mm time, with both saved through DailyStudyAlertViewModel. onCreate first sets the
 * default time parts "08" and "00", then starts loading the saved setting, then binds observers.
 * When a load succeeds, the observers copy the server's time and on/off value into alertTime,
 * timeParts, the time text and the switch. alertEnabled and alertTime are shared state, so each
 * save, whether from a user switch change or a picker confirm, sends both current values. While
 * the alert is off, the time text is grey and tapping it does nothing.
 */
package com.vallenix.android.zjsetting.alert;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.ui.SwitchProfileItem;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.zhaojiao.common.utils.Status;
import com.vallenix.android.zjsetting.R;
import com.vallenix.android.zjsetting.alert.bean.StudyAlertBean;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

import unnamed.EventLogger;
import unnamed.Resource;
import unnamed.TimeWheelAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

@Route({"/zjstudystatistics/alert"})
public class DailyStudyAlertActivity extends BaseActivity implements View.OnClickListener {

    @BindView
    public SwitchProfileItem alertItem;
    // This default is what gets saved if the user toggles the switch before the load returns a
    // time.
    public String alertTime = "08:00";
    // Created lazily on the first showTimePicker call and reused after that.
    public PopupWindow alertPopup;
    // 1 when the daily alert is switched on, 0 when off.
    public int alertEnabled;
    // Set only by the hour wheel's item-selected listener; the confirm button copies it into
    // timeParts[0].
    public String selectedHour;
    // Set only by the minute wheel's item-selected listener; the confirm button copies it into
    // timeParts[1].
    public String selectedMinute;
    // Holds {hour, minute}; initViewModel fills it, a loaded time that splits into two parts
    // overwrites it, and so does a confirm.
    public String[] timeParts;
    @BindView
    public View viewBack;
    @BindView
    public ViewGroup viewRoot;
    @BindView
    public TextView viewAlertTime;
    public DailyStudyAlertViewModel viewModel;
    public WheelView hourWheel;
    public WheelView minuteWheel;
    public ArrayList<String> hourOptions;
    public ArrayList<String> minuteOptions;

    // Runs for every check change, including one made with setChecked, and always updates
    // alertEnabled and the text colour; only user changes are logged and saved.
    public class AlertSwitchListener implements SwitchProfileItem.OnCheckListener {
        public AlertSwitchListener() {
        }

        @Override
        public void onCheckChanged(boolean checked, boolean fromUser) {
            if (checked) {
                DailyStudyAlertActivity.this.alertEnabled = 1;
                DailyStudyAlertActivity.this.viewAlertTime.setTextColor(DailyStudyAlertActivity.this.getResources().getColor(R.color.zjsetting_black));
            } else {
                DailyStudyAlertActivity.this.alertEnabled = 0;
                // The ARGB colour int 0xFF999999 marks the time text while the alert is off.
                DailyStudyAlertActivity.this.viewAlertTime.setTextColor(-6710887);
            }
            // Changes that did not come from the user, such as setChecked after a load, return
            // here, so values just loaded are not written straight back to the server.
            if (!fromUser) {
                return;
            }
            if (checked) {
                EventLogger.logEventWithId(60050211L, "按钮的开关", "开");
            } else {
                EventLogger.logEventWithId(60050211L, "按钮的开关", "关");
            }
            // Saves the new on/off state together with the current alertTime, so the time is never
            // lost when the switch is toggled.
            DailyStudyAlertActivity.this.viewModel.saveStudyAlert(DailyStudyAlertActivity.this.alertTime, DailyStudyAlertActivity.this.alertEnabled);
        }
    }

    // Must run after initViewModel, because it uses viewModel; the switch listener is attached
    // last.
    public final void bindObservers() {
        this.viewBack.setOnClickListener(this);
        this.viewModel.studyAlertData.observe(this, new Observer<Resource<StudyAlertBean>>() {
            @Override
            public void onChanged(Resource<StudyAlertBean> resource) {
                Status status = resource.status;
                // Start shows a progress dialog, Error only dismisses it, and Success dismisses it
                // and applies the data.
                if (status == Status.Start) {
                    DailyStudyAlertActivity.this.getDialogManager().showProgress(DailyStudyAlertActivity.this, "");
                } else if (status == Status.Error) {
                    DailyStudyAlertActivity.this.getDialogManager().dismissProgress();
                } else if (status == Status.Success) {
                    DailyStudyAlertActivity.this.getDialogManager().dismissProgress();
                    StudyAlertBean studyAlertBean = resource.data;
                    if (studyAlertBean != null) {
                        String str = studyAlertBean.notifyTime;
                        if (str != null) {
                            DailyStudyAlertActivity.this.alertTime = str;
                            // Only a value with exactly one colon updates timeParts, for example
                            // "21:30" becomes ["21", "30"]; any other string still becomes
                            // alertTime and the shown text.
                            String[] split = DailyStudyAlertActivity.this.alertTime.split(":");
                            if (split.length == 2) {
                                DailyStudyAlertActivity.this.timeParts[0] = split[0];
                                DailyStudyAlertActivity.this.timeParts[1] = split[1];
                            }
                            DailyStudyAlertActivity.this.viewAlertTime.setText(studyAlertBean.notifyTime);
                        }
                        // An onOff of 1 checks the switch, and any other value unchecks it;
                        // alertEnabled is also set directly here rather than relying on the
                        // listener.
                        if (studyAlertBean.onOff == 1) {
                            DailyStudyAlertActivity.this.alertItem.setChecked(true);
                            DailyStudyAlertActivity.this.alertEnabled = 1;
                            return;
                        }
                        DailyStudyAlertActivity.this.alertItem.setChecked(false);
                        DailyStudyAlertActivity.this.alertEnabled = 0;
                    }
                }
            }
        });
        this.viewModel.saveResultData.observe(this, new Observer<Resource<JsonElement>>() {
            @Override
            public void onChanged(Resource<JsonElement> resource) {
                Status status = resource.status;
                if (status == Status.Start) {
                    DailyStudyAlertActivity.this.getDialogManager().showProgress(DailyStudyAlertActivity.this, "");
                } else if (status == Status.Error) {
                    DailyStudyAlertActivity.this.getDialogManager().dismissProgress();
                } else if (status == Status.Success) {
                    DailyStudyAlertActivity.this.getDialogManager().dismissProgress();
                    ToastUtils.showShort("设置成功");
                }
            }
        });
        this.viewAlertTime.setOnClickListener(this);
        this.alertItem.setCheckListener(new AlertSwitchListener());
    }

    // Fills the hour wheel with "00" to "23", so the index equals the hour.
    public final void initHourOptions() {
        this.hourOptions = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                this.hourOptions.add("0" + i);
            } else {
                this.hourOptions.add(String.valueOf(i));
            }
        }
        this.hourWheel.setWheelData(this.hourOptions);
    }

    // Fills the minute wheel with "00" to "59" in the same way, so each index equals its minute.
    public final void initMinuteOptions() {
        this.minuteOptions = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                this.minuteOptions.add("0" + i);
            } else {
                this.minuteOptions.add(String.valueOf(i));
            }
        }
        this.minuteWheel.setWheelData(this.minuteOptions);
    }

    // The load starts before bindObservers attaches observers, but LiveData keeps the latest
    // value, so observers added right afterwards still receive the status.
    public final void initViewModel() {
        this.timeParts = new String[2];
        this.timeParts[0] = "08";
        this.timeParts[1] = "00";
        DailyStudyAlertViewModel dailyStudyAlertViewModel = new ViewModelProvider(this).get(DailyStudyAlertViewModel.class);
        this.viewModel = dailyStudyAlertViewModel;
        dailyStudyAlertViewModel.loadStudyAlert();
    }

    public final void initViews() {
    }

    // Builds the popup, its style and its wheels only once, then shows it if it is not already
    // showing.
    public final void showTimePicker() {
        if (this.alertPopup == null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.zjsetting_alert_set_pop_item, this.viewRoot, false);
            // -1 is MATCH_PARENT, so the popup covers the whole window.
            PopupWindow popupWindow = new PopupWindow(inflate, -1, -1);
            this.alertPopup = popupWindow;
            // A transparent background drawable is set so that touches outside the popup can
            // dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            this.alertPopup.setOutsideTouchable(true);
            WheelView.j jVar = new WheelView.j();
            jVar.h = 0.4f;
            jVar.e = getResources().getColor(com.vallenix.android.module.zhaojiao.zjstudystatistics.R.color.zjsty_333333);
            jVar.d = getResources().getColor(com.vallenix.android.module.zhaojiao.zjstudystatistics.R.color.zjsty_333333);
            jVar.f = 15;
            jVar.g = 15;
            jVar.b = getResources().getColor(com.vallenix.android.module.zhaojiao.zjstudystatistics.R.color.zjsty_e5e5e5);
            jVar.c = 1;
            inflate.findViewById(R.id.viewCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    DailyStudyAlertActivity.this.alertPopup.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            inflate.findViewById(R.id.viewConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Confirm joins the selected parts with a colon, for example "07" and "45"
                    // become "07:45", shows the result and saves it with the current alertEnabled.
                    DailyStudyAlertActivity.this.alertPopup.dismiss();
                    DailyStudyAlertActivity.this.timeParts[0] = DailyStudyAlertActivity.this.selectedHour;
                    DailyStudyAlertActivity.this.timeParts[1] = DailyStudyAlertActivity.this.selectedMinute;
                    DailyStudyAlertActivity dailyStudyAlertActivity = DailyStudyAlertActivity.this;
                    dailyStudyAlertActivity.alertTime = dailyStudyAlertActivity.timeParts[0] + ":" + DailyStudyAlertActivity.this.timeParts[1];
                    DailyStudyAlertActivity.this.viewAlertTime.setText(DailyStudyAlertActivity.this.alertTime);
                    DailyStudyAlertActivity.this.viewModel.saveStudyAlert(DailyStudyAlertActivity.this.alertTime, DailyStudyAlertActivity.this.alertEnabled);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            this.hourWheel = (WheelView) inflate.findViewById(R.id.viewWheelHour);
            this.minuteWheel = (WheelView) inflate.findViewById(R.id.viewWheelMinute);
            this.hourWheel.setStyle(jVar);
            this.hourWheel.setSkin(WheelView.Skin.Holo);
            this.minuteWheel.setStyle(jVar);
            this.minuteWheel.setSkin(WheelView.Skin.Holo);
            this.hourWheel.setWheelAdapter(new TimeWheelAdapter(0));
            this.minuteWheel.setWheelAdapter(new TimeWheelAdapter(1));
            // Both listeners index into the option lists, so each wheel's data has to match
            // minuteOptions and hourOptions as built below.
            this.minuteWheel.setOnWheelItemSelectedListener(new WheelView.i<String>() {
                @Override
                public void onItemSelected(int i, String str) {
                    DailyStudyAlertActivity dailyStudyAlertActivity = DailyStudyAlertActivity.this;
                    dailyStudyAlertActivity.selectedMinute = (String) dailyStudyAlertActivity.minuteOptions.get(i);
                }
            });
            this.hourWheel.setOnWheelItemSelectedListener(new WheelView.i<String>() {
                @Override
                public void onItemSelected(int i, String str) {
                    DailyStudyAlertActivity dailyStudyAlertActivity = DailyStudyAlertActivity.this;
                    dailyStudyAlertActivity.selectedHour = (String) dailyStudyAlertActivity.hourOptions.get(i);
                }
            });
            // The option lists are built and handed to the wheels only after the selection
            // listeners are set.
            initHourOptions();
            initMinuteOptions();
        }
        if (!this.alertPopup.isShowing()) {
            // 48 is Gravity.TOP, and viewBack serves only as the anchor for the window token.
            this.alertPopup.showAtLocation(this.viewBack, 48, 0, 0);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zjsetting_activity_daily_study;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Back finishes the screen; the time text opens the picker only while the alert is on;
        // every path ends with the tracking call.
        if (view.getId() == R.id.viewBack) {
            finish();
        } else if (view.getId() == R.id.viewAlertTime) {
            if (this.alertEnabled == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            } else {
                showTimePicker();
                EventLogger.logEventWithId(60050212L);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initViews();
        initViewModel();
        bindObservers();
    }
}
