/*
 * Takes messages from the playback engine on the looper it is built with and applies them to
 * VideoActivity. initEngine builds it on the main looper. The messages cover room info, users
 * joining and leaving, online counts, keynote pages, pen strokes, chat, the mic queue, wait
 * dialogs and engine errors. Each message goes first to activity.onEngineMessage, so a subclass
 * can take any code and skip the default switch. Many cases change activity.roomInfo and then
 * refresh the chat, mic and online-count views.
 */
package com.vallenix.truman.activity.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.truman.data.KeynoteInfo;
import com.vallenix.truman.data.RoomInfo;
import com.vallenix.truman.data.Stroke;
import com.vallenix.truman.fragment.StrokeFragment;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.AppInitializer;
import unnamed.DensityUtils;
import unnamed.LoginException;
import unnamed.PayResultNotifier;

final class EngineCallbackHandler extends Handler
{
    private VideoActivity activity;

    EngineCallbackHandler(VideoActivity activity, Looper looper)
    {
        super(looper);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // onDestroy empties only uiHandler's queue. This flag is what stops engine messages queued
        // here from touching a torn-down activity.
        if (activity.destroyed)
            return;

        AppInitializer.trace();
        // A true return means the subclass consumed the message, and the switch below is skipped.
        if (activity.onEngineMessage(msg)) {
            return;
        }

        AppInitializer.trace();
        switch (msg.what)
        {
            // 课程结束
            case 6:
                activity.dialogHelper.show(VideoActivity.EndClassAlertDialog.class, null);
                break;

            // 房间信息，用来初始化聊天，麦序等
            case 10:
                // roomInfo is null until the first room message, so message 5 is sent once. It
                // dismisses the init dialog and schedules message 59 sixty seconds later.
                if (activity.roomInfo == null)
                    // 首次收到房间信息时关闭初始化进度框
                    activity.uiHandler.sendEmptyMessage(5);

                // Each room message replaces the whole RoomInfo, so the teacher name, current uid
                // and assistant list are applied again every time. episode is already set, because
                // the engine starts only after the message 11 flow has run.
                activity.roomInfo = (RoomInfo) msg.obj;
                activity.roomInfo.setTeacherName(activity.episode.getTeacher().getName());

                try
                {
                    activity.roomInfo.setCurrUid(AccountManager.getInstance().getCheckedUserId());
                }
                catch (LoginException e) {
                    e.printStackTrace();
                }
                activity.roomInfo.setAssistantList(activity.assistantList);

                activity.onRoomUpdated(activity.roomInfo);
                break;

            //用户上房间
            case 11:
            {
                int userId = msg.arg1;
                int roomId = msg.arg2;
                // Joins are applied only when arg2 names the current room; quits below have no
                // such check. Both read roomInfo without a null test, so a room message must
                // already have arrived.
                if (activity.roomInfo.getRoomId() == roomId) {
                    activity.roomInfo.userEnter(userId);
                    activity.refreshChatAndMic();
                    activity.refreshOnlineCount();
                }
            }
                break;

            //用户下房间
            case 12:
            {
                int userId = msg.arg1;
                activity.roomInfo.userQuit(userId);
                activity.refreshOnlineCount();
                activity.refreshChatAndMic();
            }
                break;

            // 房间在线人数
            case 13:
                if (activity.roomInfo != null)
                {
                    int count = (Integer) msg.obj;
                    // A nonzero count marks the room's user count as coming from the engine. A
                    // zero leaves that flag as it was, but the count is still stored.
                    if (count != 0) {
                        activity.roomInfo.setUserCountContainByTruman(true);
                    }
                    activity.roomInfo.setOnlineUserCount(count);
                    activity.refreshOnlineCount();
                }
                break;

            // 课件信息
            case 25:
                activity.keynoteInfo = (KeynoteInfo) msg.obj;
                // The first keynote message starts the download and PDF open. Once pdfCore exists,
                // later keynote messages only re-render the current page.
                if (activity.pdfCore == null) {
                    activity.loadKeynote();
                } else {
                    activity.renderKeynotePage();
                }
                break;

            // 课件翻页
            case 26:
            {
                // keynoteInfo must already be set by message 25. The new index is stored there
                // before renderKeynotePage reads it.
                Integer pageIndex = (Integer) msg.obj;
                activity.keynoteInfo.setCurrentPageIndex(pageIndex);
                activity.renderKeynotePage();
            }
                break;

            // 笔迹
            case 27:
            {
                Stroke stroke = (Stroke) msg.obj;
                StrokeFragment strokeFragment = activity.getStrokeFragment();
                // The stroke is added to the fragment's own list, and the whole list is handed
                // back to the view before it redraws. If no fragment carries the stroke tag, the
                // stroke is dropped.
                if (strokeFragment != null) {
                    AppInitializer.trace();
                    strokeFragment.strokes.add(stroke);
                    strokeFragment.strokeView.setStrokes(strokeFragment.strokes);
                    strokeFragment.strokeView.invalidate();
                }
            }
                break;

            // 清除笔迹
            case 28:
                activity.clearStrokes();
                break;

            // 聊天消息
            case 29:
            {
                com.vallenix.truman.data.Message chatMessage = (com.vallenix.truman.data.Message) msg.obj;
                activity.onChatMessage(chatMessage);
            }
                break;

            // 申请上麦
            case 40:
            {
                int gid = msg.arg1;
                AppInitializer.trace();
                activity.roomInfo.micApplied(gid);
                activity.refreshChatAndMic();
            }
                break;

            // 用户上麦
            case 41:
            {
                int gid = msg.arg1;
                AppInitializer.trace();
                activity.roomInfo.micApproved(gid);
                activity.refreshChatAndMic();
            }
                break;

            // 用户下麦
            case 42:
            {
                int gid = msg.arg1;
                AppInitializer.trace();
                activity.roomInfo.micCanceled(gid);
                activity.refreshChatAndMic();
            }
                break;

            // 禁麦
            case 43:
                activity.roomInfo.closeMicQueue();
                DensityUtils.toast("学生禁麦");
                activity.refreshChatAndMic();
                break;

            // 取消禁麦
            case 44:
                activity.roomInfo.openMicQueue();
                DensityUtils.toast("学生禁麦关闭，可以发言了");
                activity.refreshChatAndMic();
                break;

            // 全部下麦
            case 45:
                activity.roomInfo.micCancelAll();
                activity.refreshChatAndMic();
                break;

            // 等待框
            case 51:
                activity.dialogHelper.show(BaseActivity.LoadingDataDialog.class, null);
                break;

            // 关闭等待框
            case 52:
                activity.dialogHelper.dismiss(BaseActivity.LoadingDataDialog.class);
                break;

            // 引擎错误
            case 999:
                // The init dialog closes on any engine error. Once a 409 has set kickedOut, later
                // errors show nothing, so the kicked dialog stays the last one shown.
                activity.dialogHelper.dismiss(VideoActivity.InitDialog.class);
                if (!activity.kickedOut)
                {
                    Integer code = (Integer) msg.obj;
                    // Code 401 shows the auth dialog and also reports to PayResultNotifier, and
                    // 403 shows the auth dialog alone. 400 and 405 show the network dialog, 409
                    // the kicked dialog and 500 the server dialog. Any other code only closes the
                    // init dialog.
                    if (code.intValue() == 401) {
                        ((PayResultNotifier) PayResultNotifier.getInstance()).onAuthFailed();
                        activity.dialogHelper.show(VideoActivity.AuthErrorAlertDialog.class, null);
                    } else if (code.intValue() == 403) {
                        activity.dialogHelper.show(VideoActivity.AuthErrorAlertDialog.class, null);
                    } else if (code.intValue() == 400 || code.intValue() == 405) {
                        activity.dialogHelper.show(VideoActivity.NetworkErrorAlertDialog.class, null);
                    } else if (code.intValue() == 409) {
                        activity.kickedOut = true;
                        Analytics.getInstance().onEvent(activity, "fb_confirm_kicked_alert");
                        activity.dialogHelper.show(VideoActivity.KickedErrorAlertDialog.class, null);
                    } else if (code.intValue() == 500) {
                        activity.dialogHelper.show(VideoActivity.ServerErrorAlertDialog.class, null);
                    }
                }
                break;

            default:
                break;
        }
    }
}
