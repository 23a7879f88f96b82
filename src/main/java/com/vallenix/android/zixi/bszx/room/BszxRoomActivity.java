/*
 * Activity for the route /bszx/room/{zixiId}/{lessonId} that shows a room screen split over two
 * pages. onCreate builds a RoomPresenter from the routed ids, attaches itself as the presenter's
 * RoomView, and watches stateLiveData to show a recite dialog. It then puts the main page and the
 * content page into a ViewPager and builds the title bar with callbacks for opening the study room
 * and going back. Only after all that does it call enterRoom. The presenter reports back through
 * the render methods and showFinishDialog, and every back press goes through a confirmation
 * dialog.
 */
package com.vallenix.android.zixi.bszx.room;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.AlertDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.ui.indicator.ViewPagerIndicator;
import com.vallenix.android.zixi.bszx.R;
import com.vallenix.android.zixi.common.data.ZixiLesson;
import com.vallenix.android.zixi.common.data.ZixiStudyRoom;

import unnamed.ContentComponent;
import unnamed.Logger;
import unnamed.ReciteDialogListener;
import unnamed.RoomPagerAdapter;
import unnamed.RoomView;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.WindowUtils;

@Route("/bszx/room/{zixiId}/{lessonId}")
public class BszxRoomActivity extends BaseActivity implements RoomView, Logger {

    @BindView
    public ViewPager viewPager;
    @BindView
    public ViewPagerIndicator indicator;
    @BindView
    public ViewGroup titleContainer;

    // path参数
    @PathVariable
    public long zixiId;
    @PathVariable
    public long lessonId; // 课节id

    /**
     * Read from the request query rather than the path, and handed to the presenter together with
     * the two path ids.
     */
    @RequestParam
    public long bizId;

    public RoomPresenter presenter;

    public RoomMainView mainView;
    public ContentComponent contentComponent;
    public TitleComponent titleComponent;

    @Override
    public int getLayoutId() {
        return R.layout.bszx_room_activity;
    }

    @Override
    public void initWindow() {
        WindowUtils.setTranslucent(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The routed fields must already hold their values here, because the presenter receives
        // the three longs by value when it is built.
        presenter = new RoomPresenter(this, zixiId, lessonId, bizId);
        presenter.attachView(this);
        // Observed with this activity as the owner, so LiveData delivers states only while the
        // activity is started. A new dialog is built every time the state becomes RECITE.
        presenter.stateLiveData.observe(this, roomState -> {
            if (RoomPresenter.RoomState.RECITE == roomState) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setImageRes(R.drawable.dialog_pic_recite);
                builder.setMessage("开始背诵啦，请认真完成老师布置的背诵任务，倒计时结束后老师会检查你的背诵成果哦");
                builder.setTitle(null);
                builder.setCancelable(false);
                builder.setButtonText(R.string.btn_know);
                builder.setListener(new ReciteDialogListener(this));
                builder.build().show();
            }
        });

        mainView = new RoomMainView(this, this, presenter);

        contentComponent = new ContentComponent(this, this, presenter.lessonData);

        // The page order is fixed here: index 0 is the main room view and index 1 is the content
        // view. The page listener below relies on this order.
        RoomPagerAdapter adapter = new RoomPagerAdapter(mainView.getPageView(), contentComponent.getContentView());
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        // Passing this::onBackPressed means the title bar's back action shows the same exit
        // confirmation as the system back key.
        titleComponent = new TitleComponent(this, titleContainer, presenter, this::launchStudyRoom, this::onBackPressed);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // Both colors are ARGB with alpha 0x4D. Page 0 gets a translucent black bar,
                    // and any other page gets a translucent tint.
                    titleComponent.setBackgroundColor(0x4D000000);
                } else {
                    titleComponent.setBackgroundColor(0x4D444067);
                }
            }
        });


        // Entering the room comes last, so every component already exists when the presenter
        // starts calling back.
        presenter.enterRoom();
    }

    public final void launchStudyRoom() {
        ZixiLesson lesson = presenter.lessonData.getLesson();
        // Returns without doing anything when no lesson, or no study-room sheet, is loaded.
        if (lesson == null) {
            return;
        }
        ZixiStudyRoom.RoomSheet sheet = lesson.getStudyRoom().getStudyRoomSheet();
        if (sheet == null) {
            return;
        }
        // Opened with request code 2001. The path holds getTikuSheetId() and the presenter's
        // startTime; for example, 42 and 1000 give /recite/study/room/42?startTime=1000.
        Router.getInstance().open(this, new RouteRequest.Builder()
                .setPath(String.format("/recite/study/room/%s?startTime=%s", sheet.getTikuSheetId(), presenter.startTime))
                .setRequestCode(2001)
                .build());

    }

    @Override
    public void renderEnterRoomLoading() {
        debug("renderEnterRoomLoading");
        // This progress dialog is closed by dismissProgress in both the success and the failure
        // callback.
        getDialogManager().showProgress(this, "");
    }

    @Override
    public void renderEnterRoomSucc() {
        debug("renderEnterRoomSucc");
        getDialogManager().dismissProgress();
    }

    @Override
    public void renderEnterRoomFail(Throwable error) {
        debug("renderEnterRoomFail");
        getDialogManager().dismissProgress();
        ToastUtils.showShort("renderEnterRoomFail");
    }

    @Override
    public void renderRoomFail(int code) {
        // Only logs; the code is never shown to the user.
        debug("renderRoomFail");
    }

    @Override
    public void showFinishDialog() {
        AlertDialog dialog = AlertDialog.Factory.create(this, getDialogManager(), "", "自习已结束", "知道了", "", false, new AlertDialog.DialogListenerHelper() {
            @Override
            public void onRightClick() {
                // 跳内容回放
                Router.getInstance().open(BszxRoomActivity.this, new RouteRequest.Builder()
                        .setPath(String.format("/recite/studyroom/playback/%s/%s", zixiId, lessonId))
                        .build());
            }

            @Override
            public void onDismiss() {
                // Finishing is delayed 300 ms by posting on the title container after the dialog
                // is dismissed.
                titleContainer.postDelayed(() -> finish(), 300);
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        AlertDialog dialog = AlertDialog.Factory.create(this, getDialogManager(),
                "",
                "训练时间尚未结束，确定要退出吗？",
                "继续训练",
                "退出训练", true, new AlertDialog.DialogListenerHelper() {
                    @Override
                    public void onLeftClick() {
                        // 退出
                        BszxRoomActivity.super.onBackPressed();
                    }
                });
        dialog.show();
    }
}
