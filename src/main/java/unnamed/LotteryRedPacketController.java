/*
 * Drives the lottery red-packet UI on a video page, reacting to RedPacketPresenter callbacks. A
 * live lottery of type 1 shows a small animated packet pinned to a bottom corner of the container,
 * and tapping it opens a RedPacketDialog. Minimising the dialog brings the small packet back and
 * plays an appear animation, then a looping dance animation. smallAnimView and redPacketDialog are
 * null whenever nothing is shown. Asynchronous animation callbacks check smallAnimView for null
 * because a dismiss can clear it before decoding finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.page.common.red.packet.RedPacketDialog;
import com.vallenix.android.module.video.play.page.common.red.packet.RedPacketPresenter;
import com.vallenix.android.truman.common.data.LotteryBrief;
import com.vallenix.android.truman.engine.BaseEngine;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class LotteryRedPacketController implements RedPacketPresenter.Callback, RedPacketEventListener {

    @NonNull
    public Episode episode;
    @NonNull
    public ConstraintLayout container;
    @NonNull
    public RedPacketPresenter presenter;

    public SVGAImageView smallAnimView;
    public RedPacketDialog redPacketDialog;
    public SVGAParser svgaParser;

    /**
     * Builds the presenter with this object as its callback, so presenter events arrive here from
     * the start.
     */
    public LotteryRedPacketController(int labId, @NonNull Episode episode,
                                      @NonNull BaseEngine engine, @NonNull ConstraintLayout container) {
        this.episode = episode;
        this.container = container;
        this.presenter = new RedPacketPresenter(labId, episode, engine, this);
        this.svgaParser = new SVGAParser(container.getContext());
    }

    @Override
    public void onLotteryStateChanged(int lotteryId) {
        // The lotteryId argument is not read; the state is taken from the presenter's current
        // lottery.
        if (presenter.getCurrentLottery() == null) {
            return;
        }

        // 已结束或不是现金红包的，都不显示了
        if (presenter.isFinished() || 1 != presenter.getCurrentLottery().type) {
            return;
        }

        showSmallRedPacket(presenter.getCurrentLottery());
    }

    @Override
    public void onLotteryClosed() {
        if (redPacketDialog != null) {
            redPacketDialog.dismiss();
            redPacketDialog = null;
        }
        dismissSmallRedPacket();
    }

    @Override
    public void showRedPacketDialog(LotteryBrief brief) {
        // The small packet is removed first, so a brief of another type still clears it before
        // returning.
        dismissSmallRedPacket();

        if (brief.type != 1) {
            return;
        }

        Context context = container.getContext();
        Activity activity = ContextUtils.getActivity(context);
        // The dialog needs the dialog manager of an FbActivity; in any other host the dialog is
        // not shown.
        if (!(activity instanceof FbActivity)) {
            return;
        }

        // A dialog already on screen is closed before a new one replaces it.
        if (redPacketDialog != null && redPacketDialog.isShowing()) {
            redPacketDialog.dismiss();
        }
        redPacketDialog = new RedPacketDialog(context, ((FbActivity) activity).getDialogManager(),
                presenter, new RedPacketDialog.Listener() {

            @Override
            public void onMinimize() {
                EventLogger.logEventWithId(40011737L);
                showSmallRedPacket(brief);
                loadAppearAnimation();
            }
        }, this::getRedPacketPosition);
        redPacketDialog.show();
    }

    /**
     * Supplies the dialog with the small packet's on-screen spot, using screen size rather than
     * container size. With a 1080x1920 screen, width 200, height 200 and bottom margin 100, x is
     * 980 (100 in RTL), the packet's horizontal centre, and y is 1620, its top edge.
     */
    public final Point getRedPacketPosition() {
        Point point = new Point();
        int cw = ScreenUtil.getWidth();
        int ch = ScreenUtil.getHeight();

        Resources res = container.getResources();
        int smallW = res.getDimensionPixelOffset(R.dimen.video_lottery_little_w);
        int smallH = res.getDimensionPixelOffset(R.dimen.video_lottery_little_h);
        int smallMarginBottom = res.getDimensionPixelOffset(R.dimen.video_lottery_little_margin_bottom);

        point.set(ViewUtils.isRtl(res) ? smallW / 2 : cw - smallW / 2, ch - smallMarginBottom - smallH);
        return point;
    }

    /**
     * Decodes the appear animation and plays it once; when it finishes, the dance animation is
     * decoded and started.
     */
    public final void loadAppearAnimation() {
        svgaParser.decodeFromAssets("red_packet_small_anim_appear.svga",
                new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                        if (smallAnimView == null) {
                            return;
                        }

                        smallAnimView.setImageDrawable(new SvgaDrawable(svgaVideoEntity));
                        smallAnimView.setLoops(1);
                        smallAnimView.setCallback(new SVGACallback() {
                            @Override
                            public void onFinished() {
                                svgaParser.decodeFromAssets("red_packet_small_anim_dance.svga",
                                        new SVGAParser.ParseCompletion() {
                                            @Override
                                            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                                                if (smallAnimView == null) {
                                                    return;
                                                }

                                                // Stops the appear animation and clears its frames
                                                // before the dance animation replaces it.
                                                smallAnimView.stopAnimation(true);
                                                smallAnimView.setImageDrawable(new SvgaDrawable(svgaVideoEntity));
                                                // A loop count of 0 makes SVGAImageView repeat the
                                                // dance indefinitely.
                                                smallAnimView.setLoops(0);
                                                smallAnimView.startAnimation();
                                                // The callback is removed so the dance animation
                                                // does not start another decode.
                                                smallAnimView.setCallback(null);
                                            }

                                            @Override
                                            public void onError() {
                                            }
                                        }, null);
                            }

                            @Override
                            public void onStep(int frame, double percentage) {
                            }

                            @Override
                            public void onPause() {
                            }

                            @Override
                            public void onRepeat() {
                            }
                        });
                        smallAnimView.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                }, null);
    }

    /**
     * Nulling the view lets showSmallRedPacket build a fresh one and makes pending animation
     * callbacks return early.
     */
    public final void dismissSmallRedPacket() {
        if (smallAnimView != null) {
            smallAnimView.stopAnimation(true);
            smallAnimView.setVisibility(View.GONE);
            container.removeView(smallAnimView);
            smallAnimView = null;
        }
    }

    public final void showSmallRedPacket(LotteryBrief lotteryBrief) {
        // The view and its click listener are created only once per appearance, so the listener
        // keeps the brief passed on that first call even if later calls pass another.
        if (smallAnimView == null) {
            smallAnimView = new SVGAImageView(container.getContext());
            int width = DimenUtil.dpToPx(100);
            int height = DimenUtil.dpToPx(100);
            ConstraintLayout.LayoutParams layoutParams =
                    new ConstraintLayout.LayoutParams(width, height);
            container.addView(smallAnimView, layoutParams);
            smallAnimView.setOnClickListener(v -> {
                EventLogger.logEventWithId(40011738L);
                showRedPacketDialog(lotteryBrief);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) smallAnimView.getLayoutParams();
        // In ConstraintLayout 0 is the parent id and -1 unsets a constraint; the bottom is pinned
        // to the parent.
        layoutParams.bottomToBottom = 0;
        layoutParams.bottomMargin = container.getResources()
                .getDimensionPixelSize(R.dimen.video_lottery_little_margin_bottom);
        // RTL layouts pin the packet to the left edge, others to the right, matching the x
        // position computed in getRedPacketPosition.
        if (ViewUtils.isRtl(container.getResources())) {
            layoutParams.leftToLeft = 0;
            layoutParams.rightToRight = -1;
        } else {
            layoutParams.leftToLeft = -1;
            layoutParams.rightToRight = 0;
        }

        smallAnimView.setLayoutParams(layoutParams);
        smallAnimView.setVisibility(View.VISIBLE);
    }
}
