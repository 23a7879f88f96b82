/*
 * Runs the PK matchmaking screen over the ZjPkSocketManager instance. onCreate resets the panels
 * and connects. On connect the listener sends a PKReqBean for the current course, and every socket
 * message is moved to the UI thread and passed to onSocketMessage, which ignores messages for
 * another sourceType or sheet. Type 206 feeds candidate names into a rolling display, type 201
 * stores the match and plays the success animation, type 205 opens the question page, and type 203
 * resends the request. Users lacking both name and avatar are looked up through UserInfoApi first.
 */
package com.vallenix.android.zjpk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.tiku.common.logic.CourseManager;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.observer.ApiObserverCommon;
import com.vallenix.android.zjpk.data.CourseInfoBean;
import com.vallenix.android.zjpk.data.PKReqBean;
import com.vallenix.android.zjpk.data.PKUserInfoBean;
import com.vallenix.android.zjpk.data.PkInfoBean;
import com.vallenix.android.zjpk.data.PkMatchBean;
import com.vallenix.android.zjpk.data.PkRecoverBean;
import com.vallenix.android.zjpk.data.UserInfoBean;
import com.vallenix.android.zjpk.data.UserSimpleBean;
import com.vallenix.android.zjpk.socket.data.PkMessageRspBase;
import com.vallenix.android.zjpk.widget.PkSuccessAniView;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CollectionUtils;
import unnamed.Consumer;
import unnamed.EventConsumer;
import unnamed.EventLogger;
import io.reactivex.schedulers.Schedulers;
import unnamed.JsonParser2;
import unnamed.UserInfoApi;
import unnamed.PkUtils;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.UserManager;
import unnamed.ViewAnimUtils;
import unnamed.WebSocketApi;
import unnamed.WindowUtils;
import unnamed.AppBarUtils;
import unnamed.ZjPkSocketManager;

public class ZJPkMatchActivity extends BaseActivity {
    @BindView
    public ConstraintLayout matchingContainer;
    @BindView
    public ImageView backBtn;
    @BindView
    public RippleBackground matchingRippleView;
    @BindView
    public ViewGroup matchFailContainer;
    @BindView
    public TextView pkRematchView;

    @BindView
    public TextView currMatchingPositionView;
    @BindView
    public SVGAImageView pkCountDownAnimView;
    /**
     * Kept so onDestroy can remove this screen's listener from the manager that getInstance
     * returns.
     */
    public ZjPkSocketManager.Listener socketListener;
    public ZjPkSocketManager socketClient;
    /**
     * Null until a type 201 or 205 message supplies it; once set, onSocketMessage drops messages
     * with another sheetId, and rematch resets it to null.
     */
    public PkInfoBean pkInfo;
    public List<UserSimpleBean> matchedUsers = new ArrayList<>();
    public int rollingIndex = 0;

    /**
     * Both are read once when the activity object is built and reused for the request, user lookup
     * and question route.
     */
    public int courseId = CourseManager.getInstance().getCurrentCourseId();
    public String coursePrefix = CourseManager.getInstance().getCurrentPrefix();
    /**
     * Set once this screen has opened the question page, so a later 205 cannot open it again and a
     * 203 no longer resends the request.
     */
    public boolean navigated;
    public boolean matchSucceeded; // 匹配成功标记

    public int sourceType;

    @BindView public PkSuccessAniView viewSuccessAniView;

    public Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.zjpk_match_activity;
    }

    /**
     * The extra is read back in initViews, with 101 used when it is absent.
     */
    public static void start(Context context, int sourceType) {
        Intent intent = new Intent(context, ZJPkMatchActivity.class);
        intent.putExtra("sourceType", sourceType);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Once the success animation has begun, back does nothing; leaving then happens only
        // through the animation's callback.
        if (matchSucceeded) return;
        // Otherwise the match is quit first, with a progress dialog while waiting; handleData
        // ignores the body and onAfterResult dismisses the dialog and finishes.
        WebSocketApi.getApi().quitMatch().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> getDialogManager().showProgress(this, "")).subscribe(new ApiObserverCommon<BaseRsp<JsonElement>>(this) {
            @Override
            public void handleData(BaseRsp<JsonElement> jsonElementBaseRsp) {

            }

            @Override
            public void onAfterResult() {
                getDialogManager().dismissProgress();
                finish();
            }
        });
    }

    @Override
    public void setupStatusBar() {
        WindowUtils.translucentStatusBar(getWindow());
        WindowUtils.setStatusBarColor(getWindow(), 0);
        WindowUtils.setStatusBarLightText(getWindow());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        startMatching();
    }
    /**
     * Stops the rolling loop's pending messages, detaches only this screen's listener from the
     * manager and releases the success animation view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(1);
        }
        if (socketClient != null) {
            socketClient.removeListener(socketListener);
        }
        viewSuccessAniView.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed and consumed, so the matchSucceeded check and
        // quit request apply to it as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Also run by rematch, so it must leave a clean start: it rereads sourceType, moves the back
     * button below the status bar and hides all three panels.
     */
    public final void initViews() {
        sourceType = getIntent().getIntExtra("sourceType", 101);
        FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) backBtn.getLayoutParams();
        backParams.topMargin = AppBarUtils.getStatusBarHeight(this);
        backBtn.setLayoutParams(backParams);
        backBtn.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        matchingContainer.setVisibility(View.GONE);
        matchFailContainer.setVisibility(View.GONE);
        viewSuccessAniView.setVisibility(View.GONE);
    }

    public final void startMatching() {
        connectSocket();
    }

    /**
     * Shows the matching panel, then replaces every listener on the manager with a new one before
     * connecting, so this listener is registered in time for onConnected and is the only one
     * receiving messages.
     */
    public final void connectSocket() {
        matchingContainer.setVisibility(View.VISIBLE);
        matchingRippleView.startRippleAnimation();
        socketClient = ZjPkSocketManager.getInstance();
        socketListener = new ZjPkSocketManager.Listener() {
            @Override
            public void onConnected() {
                socketClient.send(new PKReqBean(courseId));
            }

            @Override
            public void onMessage2(final PkMessageRspBase message) {
                // Views are only touched from the UI thread, so the message is posted there before
                // being handled.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onSocketMessage(message.type, message.payLoad, message.sheetId, sourceType);
                    }
                });
            }

            @Override
            public void onClosing2(int code, String reason) {

            }

            @Override
            public void onClosed2(int code, String reason) {
                // A closed socket reconnects with the same listener, whose onConnected then sends
                // the request again.
                socketClient.connect();
            }

            @Override
            public void onFailure2(Throwable t, @Nullable final Response response) {
                runOnUiThread(() -> {
                    showMatchFail();
                });
            }
        };
        socketClient.clearListeners();
        socketClient.addListener(socketListener);
        socketClient.connect();
    }

    public final void onSocketMessage(int type, JsonElement payLoad, long sheetId, int sourceType) {
        // Example: on a screen opened with sourceType 101, a message tagged 102 is dropped; after
        // pkInfo.id becomes 7, a message with sheetId 8 is dropped, while before any pkInfo no
        // sheet check applies.
        if (this.sourceType != sourceType || (pkInfo != null && pkInfo.id != sheetId)) {
            return; // 无效消息
        }
        if (type == 206) {
            // The payload is a user list; matchType 1 sends complete users to matchedUsers and
            // starts the rolling names.
            List<UserSimpleBean> userList = JsonParser2.getGson().fromJson(payLoad, new TypeToken<List<UserSimpleBean>>() {}.getType());
            handleMatchedUsers(userList, 1);
        } else if (type == 205) {
            final PkRecoverBean pkRecoverBean = JsonParser2.getGson().fromJson(payLoad, PkRecoverBean.class);
            // Acts only when the message names the current user and no page has been opened yet;
            // an existing pkInfo is kept rather than replaced.
            if (pkRecoverBean.recoverUserId == UserManager.getInstance().getUserId() && !navigated) {
                if (pkRecoverBean != null && pkInfo == null) {
                    pkInfo = pkRecoverBean.pkInfo;
                }
                CourseInfoBean courseInfoBean = new CourseInfoBean();
                courseInfoBean.courseId = courseId;
                courseInfoBean.coursePrefix = coursePrefix;
                // The page opens before finish, navigated blocks repeats, and quitMatch is fired
                // on an io thread without handling its result.
                PkUtils.openQuestionPage(pkRecoverBean, this, sourceType, coursePrefix, courseId);
                finish();
                navigated = true;
                WebSocketApi.getApi().quitMatch().subscribeOn(Schedulers.io()).subscribe();
            }
        } else if (type == 201) {
            PkMatchBean pkMatchBean = JsonParser2.getGson().fromJson(payLoad, PkMatchBean.class);
            // Unlike 205, this replaces any earlier pkInfo; its users are copied into
            // UserSimpleBean with id, name and avatar only.
            pkInfo = pkMatchBean.pkInfo;
            List<PKUserInfoBean> tmp = pkInfo.users;
            List<UserSimpleBean> users = new ArrayList<>();
            // A null or empty users list yields an empty list, which handleMatchedUsers turns into
            // a match failure.
            if (tmp != null && tmp.size() > 0) {
                for (PKUserInfoBean u : tmp) {
                    UserSimpleBean bean = new UserSimpleBean();
                    bean.userId = u.userId;
                    bean.name = u.name;
                    bean.headUrl = u.headUrl;
                    users.add(bean);
                }
            }
            handleMatchedUsers(users, 2);
        } else if (type == 203) {
            if (navigated) {
                return;
            }
            socketClient.send(new PKReqBean(courseId));
        }
    }

    /**
     * Splits users into those with neither avatar URL nor name, whose ids are looked up, and
     * complete ones, which matchType 1 appends to matchedUsers and matchType 2 collects locally.
     * Looked-up users are appended after the complete ones, in the map's iteration order, before
     * the rolling display or success animation starts.
     */
    public final void handleMatchedUsers(List<UserSimpleBean> users, int matchType) {
        if (users == null || users.size() == 0) {
            showMatchFail();
            return;
        }
        List<Integer> ids = new ArrayList<>();
        List<UserSimpleBean> matchUserList = new ArrayList<>();
        for (int i = 0; i< users.size(); i++) {
            UserSimpleBean u = users.get(i);
            // A user with only a name or only an avatar counts as complete and is not looked up.
            if (TextUtils.isEmpty(u.headUrl) && TextUtils.isEmpty(u.name)) {
                ids.add(u.userId);
            } else {
                if (matchType == 1) {
                    matchedUsers.add(users.get(i));
                } else if (matchType == 2) {
                    matchUserList.add(users.get(i));
                }
            }
        }
        // Example: of three users, one with empty name and avatar has its id looked up and two are
        // kept; ids are joined with commas into one request whose result arrives on the main
        // thread, and if it returns one entry, success shows all three.
        if (ids.size() > 0) {
            // 通过 userId 批量查询用户信息(补充参与人员信息数据)
            UserInfoApi.getInstance().getUserInfos(coursePrefix, PkUtils.join(ids, ",")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EventConsumer<Map<Integer, UserInfoBean>>() {
                @Override
                public void accept(Map<Integer, UserInfoBean> map) throws Exception {
                    if (matchType == 1) {
                        for (Map.Entry<Integer, UserInfoBean> entry : map.entrySet()) {
                            UserSimpleBean u = new UserSimpleBean();
                            u.headUrl = entry.getValue().headUrl;
                            u.name = entry.getValue().nickName;
                            u.userId = entry.getValue().userId;
                            matchedUsers.add(u);
                        }
                        startRollingPosition();
                    } else {
                        for (Map.Entry<Integer, UserInfoBean> entry : map.entrySet()) {
                            UserSimpleBean u = new UserSimpleBean();
                            u.headUrl = entry.getValue().headUrl;
                            u.name = entry.getValue().nickName;
                            u.userId = entry.getValue().userId;
                            matchUserList.add(u);
                        }
                        showMatchSuccess(matchUserList);
                    }
                }
            });
        } else {
            if (matchType == 1) {
                startRollingPosition();
            } else {
                showMatchSuccess(matchUserList);
            }
        }
    }

    /**
     * Returns a random name while there are no candidates; otherwise returns the name at
     * rollingIndex and advances, so with three users it yields indexes 0, 1, 2, then resets to 0.
     */
    public final String nextRollingName() {
        if (CollectionUtils.isEmpty(matchedUsers)) {
            return PkUtils.randomName();
        }

        if (rollingIndex >= matchedUsers.size()) {
            rollingIndex = 0;
        }
        return matchedUsers.get(rollingIndex++).name;
    }

    /**
     * Reached from a socket failure or an empty user list; it stops the ripple and leaves only the
     * fail panel visible.
     */
    public final void showMatchFail() {
        matchingRippleView.stopRippleAnimation();
        matchingContainer.setVisibility(View.GONE);
        viewSuccessAniView.setVisibility(View.GONE);
        matchFailContainer.setVisibility(View.VISIBLE);
        // Rematch forgets the failed match, resets the views and reconnects through startMatching.
        pkRematchView.setOnClickListener(v -> {
            pkInfo = null;
            initViews();
            startMatching();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        EventLogger.logEventWithId(60011744L);
    }
    /**
     * matchSucceeded is set before anything else so back is ignored for the rest of the animation.
     */
    public final void showMatchSuccess(List<UserSimpleBean> users) {
        matchSucceeded = true;
        matchingRippleView.stopRippleAnimation();
        matchingContainer.setVisibility(View.GONE);
        matchFailContainer.setVisibility(View.GONE);
        viewSuccessAniView.setVisibility(View.VISIBLE);
        viewSuccessAniView.showUsers(users);
        // When the intro ends the screen finishes and, if pkInfo exists, routes to the question
        // page with CLEAR_TOP; with no pkInfo it only shows a toast.
        viewSuccessAniView.playIntro(new Consumer<Void>() {
            @Override
            public void accept(Void e) {
                finish();
                if (pkInfo == null) {
                    ToastUtils.showShort("数据异常");
                } else {
                    PkRecoverBean pkRecoverBean = new PkRecoverBean();
                    pkRecoverBean.pkInfo = pkInfo;
                    CourseInfoBean courseInfoBean = new CourseInfoBean();
                    courseInfoBean.courseId = courseId;
                    courseInfoBean.coursePrefix = coursePrefix;
                    navigated = true;
                    // Example: prefix "abc" and course 12 give "/abc/zjpk/question/12".
                    String uri = String.format("/%s/zjpk/question/%d", coursePrefix, courseId);
                    RouteRequest.Builder builder = new RouteRequest.Builder();
                    builder.uri(uri);
                    builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    builder.addParam("questionParamsBean", PkUtils.buildQuestionParams(pkRecoverBean, sourceType));
                    RouteRequest request = builder.build();
                    Router.getInstance().route(getActivity(), request);
                }
            }
        });
        EventLogger.logEventWithId(60011743L);
    }

    /**
     * Every 500 ms it animates and shows the next name. Each call stops the last Handler's loop and
     * builds a new Handler, and the loop stops only when onDestroy removes what == 1 messages.
     */
    public final void startRollingPosition() {
        if (handler != null) {
            handler.removeMessages(1);
        }
        // Created with no Looper argument, so it uses the calling thread's Looper; callers reach
        // here on the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    ViewAnimUtils.animate(currMatchingPositionView, 1);
                    String name = nextRollingName();
                    if (TextUtils.isEmpty(name)) {
                        name = "随机值";
                    }
                    currMatchingPositionView.setText(name);
                    handler.sendEmptyMessageDelayed(1, 500);
                }
            }
        };
        handler.sendEmptyMessageDelayed(1, 500);
    }
}
