/*
 * Extends the shared account screen with three additions: a click handler that opens the
 * "/zj/wxmanager" route, an avatar loader, and an avatar clip flow. The avatar URL is fetched off
 * the UI thread and drawn as a circle with Glide. A chosen image goes to the
 * "/account/avatar/clip" route, and the clipped bitmap it returns replaces the avatar. The
 * avatarDefault flag links the two avatar paths: loadAvatar sets it when the URL comes back empty,
 * and the next successful clip clears it and reports task 1001 once.
 */
package com.vallenix.android.zjsetting.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;

import butterknife.OnClick;

import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.setting.account.AccountActivity;
import com.vallenix.android.zjsetting.R;

import unnamed.AccountManager;
import unnamed.ApiObserver2;
import unnamed.AsyncRunner;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.TaskReporter;
import unnamed.ViewAttachChecker;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route({"/zj/account"})
public class ZJAccountActivity extends AccountActivity {
    // Set when the account had no avatar yet.
    public boolean avatarDefault = false;

    @OnClick
    public void wxManagerClick() {
        Router.getInstance().open(this, "/zj/wxmanager");
    }

    @Override
    public void loadAvatar() {
        // getAvatarUrl(false) runs through AsyncRunner, and the result is observed on the main
        // thread because Glide and the view are touched in onNext.
        AsyncRunner.create(() -> AccountManager.getInstance().getAvatarUrl(false)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver2<String>() {
            @Override
            public void onNext(String str) {
                super.onNext(str);
                // If the avatar view is no longer attached, for example because the screen closed
                // before the URL arrived, nothing is drawn and avatarDefault stays unchanged.
                if (ViewAttachChecker.isAttached(ZJAccountActivity.this.avatarView)) {
                    Glide.with(ZJAccountActivity.this.avatarView).load(str).apply(new RequestOptions().circleCrop().placeholder(R.drawable.user_avatar_default)).into(ZJAccountActivity.this.avatarView);
                    // An empty URL still goes to Glide, which then shows the placeholder; the flag
                    // records that no real avatar exists yet.
                    if (TextUtils.isEmpty(str)) {
                        ZJAccountActivity.this.avatarDefault = true;
                    }
                }
            }
        });
    }

    @Override
    public void startAvatarClip(String str) {
        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.uriPath("/account/avatar/clip");
        builder.param("imageUri", str);
        getResultLauncher().launch(this, builder.build(), (ActivityResult activityResult) -> {
            // -1 is Activity.RESULT_OK, so a cancelled clip leaves the avatar and this screen's
            // result untouched.
            if (activityResult.getResultCode() == -1) {
                Intent data = activityResult.getData();
                Bitmap bitmap = (Bitmap) data.getParcelableExtra("clip.avatar");
                Glide.with(ZJAccountActivity.this.avatarView).load(bitmap).apply(new RequestOptions().circleCrop().placeholder(com.vallenix.android.setting.R.drawable.user_avatar_default)).into(ZJAccountActivity.this.avatarView);
                // Passes the clip intent on as this activity's own result, so whoever opened the
                // account screen receives the clipped avatar too.
                ZJAccountActivity.this.setResult(-1, data);
                // The flag is cleared before reporting, so task 1001 is reported only for the
                // first clip that replaces a default avatar.
                if (ZJAccountActivity.this.avatarDefault) {
                    ZJAccountActivity.this.avatarDefault = false;
                    TaskReporter.report(1001);
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zjsetting_activity_account;
    }
}
