/*
 * Overlay that inflates its layout, binds the two player panels and a countdown SVGA view, and
 * loads three sound effects into a SoundPool. showUsers fills in the avatars and names. playIntro
 * then slides the panels in, plays the countdown animation once with sounds tied to its frames,
 * and calls the given callback when it finishes. release stops the animation and frees the
 * SoundPool; the pool is never recreated, so no sounds play after release.
 */
package com.vallenix.android.zjpk.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.zjpk.R;
import com.vallenix.android.zjpk.data.UserSimpleBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;

import unnamed.AnimUtils;
import unnamed.Consumer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.opensource.svgaplayer.SVGACallback;
import unnamed.SvgaDrawable;
import unnamed.UserManager;

public class PkSuccessAniView extends FrameLayout {
    public TextView myName;
    public ImageView myAvatar;
    public TextView rivalName;
    public ImageView rivalAvatar;
    public SVGAImageView countDownAnim;
    public ConstraintLayout myPkInfo;
    public ConstraintLayout rivalPkInfo;

    public SoundPool soundPool;
    public int countdownSoundId;
    public int vsSoundId;
    public int goSoundId;

    public PkSuccessAniView(Context context) {
        this(context, null);
    }

    public PkSuccessAniView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkSuccessAniView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called from the constructor, so the child views and sounds exist before any other method
     * runs.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.zjpk_success_ani_item, this, true);
        myPkInfo = findViewById(R.id.my_pk_info);
        rivalPkInfo = findViewById(R.id.rival_pk_info);

        countDownAnim = findViewById(R.id.pk_count_down_anim);
        myAvatar = findViewById(R.id.my_avatar);
        myName = findViewById(R.id.my_name);
        rivalAvatar = findViewById(R.id.rival_avatar);
        rivalName = findViewById(R.id.rival_name);

        initSounds();
    }

    public final void initSounds() {
        // Up to 5 streams can play at once on the music stream; the ids returned by load are the
        // ones that play uses in onStep.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        countdownSoundId = soundPool.load(getContext(), R.raw.zjpk_sound_countdown, 1);
        vsSoundId = soundPool.load(getContext(), R.raw.zjpk_sound_vs, 1);
        goSoundId = soundPool.load(getContext(), R.raw.zjpk_sound_go, 1);
    }

    public void release() {
        if (countDownAnim != null) {
            countDownAnim.stopAnimation();
        }

        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * The panels start sliding in right away, but the countdown starts only once the asset decode
     * reports onComplete.
     */
    public void playIntro(Consumer<Void> midCallback) {
        AnimUtils.startAnimation(myPkInfo, AnimationUtils.loadAnimation(getContext(), R.anim.zjpk_view_in_left_right));
        AnimUtils.startAnimation(rivalPkInfo, AnimationUtils.loadAnimation(getContext(), R.anim.zjpk_view_in_right_left));

        countDownAnim.setCallback(new SVGACallback() {
            @Override
            public void onStep(int frameIndex, double percentage) {
                // Frames 0 and 120 are multiples of 30, so they are checked before the modulo
                // case. Frame 0 plays the vs sound, frame 120 plays the go sound, and 30, 60, 90
                // or any later multiple of 30 plays the countdown tick.
                if (frameIndex == 0) {
                    soundPool.play(vsSoundId, 1f, 1f, 0, 0, 1f);
                } else if (frameIndex == 120) {
                    soundPool.play(goSoundId, 1f, 1f, 0, 0, 1f);
                } else if (frameIndex % 30 == 0) {
                    soundPool.play(countdownSoundId, 1f, 1f, 0, 0, 1f);
                }
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onFinished() {
                // setLoops(1) plays the animation a single time, so midCallback receives one null
                // call after the last frame.
                midCallback.accept(null);
            }
        });
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets("zjpk_match_count_down.svga",
                new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SvgaDrawable drawable = new SvgaDrawable(videoItem);
                        countDownAnim.setImageDrawable(drawable);
                        countDownAnim.setLoops(1);
                        countDownAnim.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * TextUtils.isEmpty treats both null and empty urls as missing, and those get the default
     * avatar directly. Otherwise the url is loaded with that avatar as a placeholder. Both paths
     * crop the image to a circle.
     */
    public final void showUserInfo(ImageView imageView, String imgUrl, TextView nameView, String nick) {
        if (TextUtils.isEmpty(imgUrl)) {
            Glide.with(imageView)
                    .load(getResources().getDrawable(R.drawable.user_avatar_default))
                    .apply(new RequestOptions().circleCrop())
                    .into(imageView);
        } else {
            RequestOptions options = new RequestOptions().circleCrop()
                    .placeholder(R.drawable.user_avatar_default);

            Glide.with(imageView).load(imgUrl).apply(options).into(imageView);
        }

        nameView.setText(nick);
    }

    /**
     * A player whose userId matches UserManager's current id fills the "my" side; any other player
     * fills the rival side. If several players don't match, the last one wins, and an empty list
     * leaves the views unchanged.
     */
    public void showUsers(List<UserSimpleBean> players) {
        for (UserSimpleBean bean : players) {
            if (UserManager.getInstance().getUserId() == bean.userId) {
                showUserInfo(myAvatar, bean.headUrl, myName, bean.name);
            } else {
                showUserInfo(rivalAvatar, bean.headUrl, rivalName, bean.name);
            }
        }
    }

}
