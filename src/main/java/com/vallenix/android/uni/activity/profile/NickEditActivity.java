/*
 * Edits the account nickname: the input is prefilled from the cached user and checked locally when
 * Finish is clicked. A valid, changed nick goes first to NickSubmitTask, and only its success
 * sends UpdateSettingsApi. A successful save writes the returned nickname into the cached user,
 * sets RESULT_OK and closes the screen. Each failure shows a toast and leaves the screen open.
 */
package com.vallenix.android.uni.activity.profile;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.api.profile.UpdateSettingsApi;
import com.vallenix.android.uni.data.User;
import com.vallenix.android.uni.data.UserInfo;
import com.vallenix.android.uni.ui.input.RichInputCell;

import unnamed.AccountManager;
import unnamed.AccountTypeHelper;
import unnamed.Analytics;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.NickSubmitTask;

public class NickEditActivity extends BaseActivity {
    @ViewId(R.id.input_nick)
    RichInputCell nickInput;
    @ViewId(R.id.text_finish)
    private View finishView;

    @Override
    protected int getLayoutId() {
        return R.layout.profile_activity_nick_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prefills with the cached nickname, cut to its first 12 characters to match the upper
        // limit checked on submit; a 15-character name shows as its first 12.
        String nickName = AccountManager.getInstance().getUser().getNickname();
        if (!TextUtils.isEmpty(nickName)) {
            if (nickName.length() > 12) {
                nickInput.setInputText(nickName.substring(0, 12), true);
            } else {
                nickInput.setInputText(nickName, true);
            }
        }

        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logClick(getBaseContext(), "fb_my_complete_add_username");

                final String nick = nickInput.getInputText();
                // An unchanged nickname closes the screen without any request.
                if (nick.equals(AccountManager.getInstance().getUser().getNickname())) {
                    finish();
                } else {
                    boolean succeed = true;
                    String tip;
                    // Checks run in order: empty, then length 2 to 12, then allowed characters.
                    // The first failing check sets tip, and tip ends empty or null when all of
                    // them pass.
                    if (TextUtils.isEmpty(nick)) {
                        tip = getString(Logger.TIP_EMPTY_INPUT);
                    } else {
                        // The two messages cover too short and too long; the code treats an empty
                        // result as a passing length.
                        tip = Logger.checkLength(nick, 2, 12,
                                getString(Logger.TIP_LENGTH_LIMIT, 2), getString(Logger.TIP_LENGTH_LIMIT, 12));
                        if (TextUtils.isEmpty(tip)) {
                            if (!AccountTypeHelper.isValidNickname(nick)) {
                                tip = getString(Logger.TIP_INVALID_CHARS);
                            } else {
                                tip = null;
                            }
                        }
                    }
                    // 本地格式检查
                    if (!TextUtils.isEmpty(tip)) {
                        DensityUtils.toast(tip);
                        succeed = false;
                    }
                    // Two requests in sequence: NickSubmitTask handles the nick first, and only
                    // its onSuccess sends UpdateSettingsApi with the nick and zeros for the other
                    // two arguments.
                    if (succeed) {
                        // 请求后台
                        new NickSubmitTask(nick) {
                            @Override
                            protected void onSuccess() {
                                new UpdateSettingsApi(nick, 0, 0) {
                                    @Override
                                    protected void onSaveSuccess(UserInfo userInfo) {
                                        super.onSaveSuccess(userInfo);
                                        DensityUtils.toast(getActivity(), R.string.tip_user_info_save_success);
                                        // 更新缓存数据
                                        User prevUser = AccountManager.getInstance().getUser();
                                        // The cache takes the nickname returned in userInfo, not
                                        // the typed text, and is saved back so the next prefill
                                        // shows it.
                                        prevUser.setNickname(userInfo.getNickname());
                                        AccountManager.getInstance().saveUser(prevUser);

                                        // RESULT_OK tells the caller the nickname changed; every
                                        // failure path only toasts and stays on the screen.
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    protected Class<? extends FbProgressDialogFragment> getProgressDialogClass() {
                                        return UpdateSettingsApi.SavingUserInfoDialog.class;
                                    }

                                    @Override
                                    public void onForbidden() {
                                        DensityUtils.toast(R.string.tip_nick_forbidden);
                                    }

                                    @Override
                                    public void onConflict() {
                                        DensityUtils.toast(R.string.tip_nick_conflict);
                                    }
                                }.call(NickEditActivity.this);
                            }

                            @Override
                            protected void showConflictTip() {
                                // A conflict at the submit step shows the same tip as a conflict
                                // reported by the save.
                                DensityUtils.toast(R.string.tip_nick_conflict);
                            }
                        }.call(NickEditActivity.this);
                    }
                }
            }
        });
    }
}
