package com.vallenix.android.setting.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.Nullable;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.setting.R;

import unnamed.RouteRequest;
import unnamed.Router;

/**
 * The account page: the user's avatar, which a tap changes (an image picked, then clipped by the
 * "/account/avatar/clip" screen). An app's account page gives its layout and may load the avatar
 * and take the clip its own way.
 */
public class AccountActivity extends BaseActivity {

    private static final int CODE_PICK_AVATAR = 2001;
    private static final int CODE_ROUTE_RESULT = 2002;

    /** Opens a route for its result and hands the result to the callback. */
    public static final class ResultLauncher {
        private ActivityResultCallback<ActivityResult> pending;

        public void launch(FbActivity activity, RouteRequest request, ActivityResultCallback<ActivityResult> callback) {
            Intent intent = Router.getInstance().resolve(activity, request);
            if (intent == null) {
                return;
            }
            pending = callback;
            activity.startActivityForResult(intent, CODE_ROUTE_RESULT);
        }

        void deliver(int resultCode, Intent data) {
            ActivityResultCallback<ActivityResult> callback = pending;
            pending = null;
            if (callback != null) {
                callback.onActivityResult(new ActivityResult(resultCode, data));
            }
        }
    }

    public ImageView avatarView;
    private final ResultLauncher resultLauncher = new ResultLauncher();

    @Override
    public int getLayoutResId() {
        return R.layout.setting_account_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAvatar();
    }

    public ResultLauncher getResultLauncher() {
        return resultLauncher;
    }

    /** Shows the avatar: the default one until an app's account page loads the user's. */
    public void loadAvatar() {
        avatarView.setImageResource(R.drawable.user_avatar_default);
    }

    /** A tap on the avatar: the user picks an image to clip into the new avatar. */
    public void onAvatarClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, CODE_PICK_AVATAR);
    }

    /** Opens the clip screen on the picked image and shows the clipped avatar it answers with. */
    public void startAvatarClip(String imageUri) {
        RouteRequest request = new RouteRequest.Builder().uriPath("/account/avatar/clip")
                .param("imageUri", imageUri).build();
        getResultLauncher().launch(this, request, result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                Bitmap bitmap = result.getData().getParcelableExtra("clip.avatar");
                if (bitmap != null) {
                    avatarView.setImageBitmap(bitmap);
                }
                setResult(Activity.RESULT_OK, result.getData());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == CODE_PICK_AVATAR) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                startAvatarClip(data.getData().toString());
            }
        } else if (requestCode == CODE_ROUTE_RESULT) {
            resultLauncher.deliver(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
