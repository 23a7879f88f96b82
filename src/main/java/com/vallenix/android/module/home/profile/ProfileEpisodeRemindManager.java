package com.vallenix.android.module.home.profile;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;

import unnamed.AccountHelper;
import unnamed.ApiServiceFactory;
import unnamed.StringEncoder;

/**
 * The reminder that asks a user with live episodes to let the app notify them: whether it is
 * needed, the user's reminder setting from the server, and the dialog.
 */
public final class ProfileEpisodeRemindManager {

    private ProfileEpisodeRemindManager() {
    }

    /** Whether the app may post notifications; true without a page to ask from. */
    public static boolean isNotificationEnabled(Activity activity) {
        return activity == null || AccountHelper.isChecked(activity);
    }

    /** No reminder is needed while the user has no live episodes. */
    public static boolean isRemindUnneeded(List periodEpisodes) {
        return periodEpisodes == null || periodEpisodes.isEmpty();
    }

    /** The server's answer about the user's live reminders. */
    interface Api {
        @GET("/android/ke/user/remind/setting")
        Observable<BaseRsp<LiveRemindBean>> getRemindSetting();
    }

    /** The user's reminder setting: "0" when the user turned the app's live reminders off. */
    public static class LiveRemindBean extends BaseData {
        private String episodeAppPushSwitch;

        public String getEpisodeAppPushSwitch() {
            return episodeAppPushSwitch;
        }
    }

    /** Loads the user's reminder setting once; a failed request leaves it unset. */
    public static class RemindViewModel extends ViewModel {
        private MutableLiveData<LiveRemindBean> remindData;

        public LiveData<LiveRemindBean> getRemindData() {
            if (remindData == null) {
                remindData = new MutableLiveData<>();
                ApiServiceFactory.getInstance(0).create(StringEncoder.getApiHost(), Api.class)
                        .getRemindSetting()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(rsp -> {
                            if (rsp.getCode() == 1) {
                                remindData.setValue(rsp.getData());
                            }
                        }, error -> { });
            }
            return remindData;
        }
    }

    /** What the user chose in the dialog, other than opening the settings. */
    public interface RemindCallback {
        void onNeverRemind();

        void onRemindLater();
    }

    /** Asks the user to turn notifications on: open the settings, later, or never. */
    public static class RemindDialog {
        private final Activity activity;
        private final DialogManager dialogManager;
        private final RemindCallback callback;

        public RemindDialog(Activity activity, DialogManager dialogManager, RemindCallback callback) {
            this.activity = activity;
            this.dialogManager = dialogManager;
            this.callback = callback;
        }

        public void show() {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle("开启通知")
                    .setMessage("开启通知，直播课开始时提醒你")
                    .setPositiveButton("去开启", (d, which) -> AccountHelper.startCheck(activity))
                    .setNegativeButton("稍后提醒", (d, which) -> callback.onRemindLater())
                    .setNeutralButton("不再提醒", (d, which) -> callback.onNeverRemind())
                    .create();
            dialogManager.showDialog(dialog);
        }
    }
}
