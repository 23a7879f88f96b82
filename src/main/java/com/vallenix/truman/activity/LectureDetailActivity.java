/*
 * Shows one lecture that is for sale and lets the user buy it, ask customer service about it, or
 * jump back to the top of its content. The lecture comes from the intent or the saved state, or
 * only its id comes from the intent. When a Lecture is already present, onCreate builds the views
 * at once; otherwise the loader started in onStart fetches it and calls setupViews, and later
 * loads only rebind the two views. A priced lecture, or one with an address, is bought through the
 * order screen with request code 1, and the result returns through onActivityResult. A free
 * lecture without an address is claimed by PaymentTask, which reports its progress through handler
 * messages 1, 2 and 3, and both routes end in onPaySuccess or onPayError.
 */
package com.vallenix.truman.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.helpdeskdemo.ui.ChatActivity;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.feature.pay.activity.PayActivity;
import com.vallenix.android.uni.fragment.dialog.DefaultAlertDialogFragment;
import com.vallenix.truman.data.Lecture;
import com.vallenix.truman.fragment.LectureDetailFragment;
import com.vallenix.truman.ui.adapter.LectureDetailBottomView;
import com.vallenix.truman.ui.adapter.LectureDetailView;
import com.vallenix.truman.ui.bar.BackBar;
import com.vallenix.truman.ui.container.StickyLayout;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.Analytics;
import unnamed.CacheStore;
import unnamed.AccountManager;
import unnamed.LectureRouter;
import unnamed.ReceiverBuilder;
import unnamed.DialogClickChecker;
import unnamed.ApiError;
import unnamed.NetworkException;
import unnamed.JsonParser;
import unnamed.PayResultNotifier;
import unnamed.FreeLectureRequest;
import unnamed.Logger;
import unnamed.LectureLoader;

public class LectureDetailActivity extends BaseActivity implements StickyLayout.OnHeaderShowListener, StickyLayout.OnHeaderDismissListener {
    /**
     * loadStarted stops onStart from starting a second load while one is running. viewsCreated
     * records that setupViews has run, which decides whether a loaded lecture builds the views or
     * only rebinds them.
     */
    boolean loadStarted = false, viewsCreated = false;
    /**
     * Keeps the "open" analytics event from being logged more than once by the same activity
     * instance.
     */
    private boolean statsSent = false;
    @ViewId(R.id.title_bar) private BackBar titleBar;
    /**
     * Source key taken from the intent or the saved state; it picks the analytics label and is
     * passed on to the order screen.
     */
    private String from;
    @ViewId(R.id.sticky_header)
    private ViewGroup lectureInfoContainer;
    @ViewId(R.id.lecture_buy_info_container) private ViewGroup lectureBuyInfoContainer;
    @ViewId(R.id.btn_go_to_top) private Button btnGoToTop;
    private StickyLayout stickyLayout;

    /**
     * Null until it is passed in or loaded; setupViews and every handler it installs dereference
     * it, so it must be set before setupViews runs.
     */
    Lecture lecture;
    /**
     * Zero means no id was supplied; it is what onStart's loader fetches.
     */
    private int lectureId;

    LectureDetailView detailView;
    LectureDetailBottomView bottomView;
    LectureDetailFragment detailFragment;
    /**
     * Built in setupViews on the main thread, so messages that PaymentTask posts from its worker
     * thread are handled on the main thread.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored bundle holds the "lecture" key even when the lecture was null at save time;
        // lecture then stays null, no views are built here, and onStart loads by the intent id.
        if (savedInstanceState != null && savedInstanceState.containsKey("lecture")) {
            lecture = (Lecture) savedInstanceState.getParcelable("lecture");
            from = savedInstanceState.getString("from");
            lectureId = getIntent().getIntExtra("lecture_id", 0);
        } else {
            lecture = (Lecture) getIntent().getParcelableExtra("lecture");
            if (null == lecture) {
                lectureId = getIntent().getIntExtra("lecture_id", 0);
            }
            // invalid argument
            if (lecture == null && lectureId == 0) {
                finish();
            }
            from = getIntent().getStringExtra("from");
        }
        titleBar.setTitle(R.string.lecture_detail_title);
        if (lecture != null) {
            // The id of a present lecture replaces the one read from the intent, so reloads fetch
            // the same lecture that is shown.
            lectureId = lecture.getId();
            setupViews();
        }
    }

    /**
     * Analytics parameters shared by the open and buy events. Known "from" keys map to display
     * labels; any other key, or none (my lectures pass none), is reported as is.
     */
    private HashMap<String, String> buildStatParams() {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("课程名称", lecture.getTitle());
        params.put("课程价格", String.valueOf(lecture.getPrice()));

        String webfrom;
        if ("mkdsDetail".equals(from)) {
            webfrom = "模考报名页";
        } else if ("secretPaper".equals(from)) {
            webfrom = "独家密卷";
        } else if ("customerService".equals(from)) {
            webfrom = "在线客服";
        } else if ("from.lecture.all".equals(from)) {
            webfrom = "售卖列表";
        } else if ("from.push".equals(from)) {
            webfrom = "push";
        } else {
            // Any other key passes through unchanged, including "from.banner" and null; HashMap
            // accepts a null value, so a missing source is stored as null.
            webfrom = from;
        }

        params.put("点击来源", webfrom);
        return params;
    }

    final void setupViews() {
        // Set first, so that the loader callback in onStart rebinds instead of building the views
        // a second time.
        viewsCreated = true;
        if (!statsSent) {
            Analytics.getInstance().logEvent("打开售卖课程", buildStatParams());
            statsSent = true;
        }
        detailView = new LectureDetailView(this);
        bottomView = new LectureDetailBottomView(this);
        lectureInfoContainer.addView(detailView);
        lectureBuyInfoContainer.addView(bottomView);
        detailView.bindLecture(lecture);
        bottomView.bind(lecture);

        // commitAllowingStateLoss does not throw if the state has already been saved, which can
        // happen when this runs from the loader callback.
        detailFragment = LectureDetailFragment.newInstance(lecture);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.lecture_detail_container, detailFragment)
                .commitAllowingStateLoss();

        final LectureDetailActivity activity = this;
        // buy button
        bottomView.getBuyBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.getInstance().logEvent("购买课程", buildStatParams());
                if ("from.banner".equals(from)) {
                    Analytics.getInstance().logPageView(activity, "fb_banner_buy");
                } else {
                    Analytics.getInstance().logPageView(activity, "fb_lecture_buy");
                    Analytics.getInstance().logSale("lecture_forsale_page", "buy", "", (int) lecture.getPrice());
                }
                if (lecture.getPrice() == 0) {
                    Analytics.getInstance().logPageView(activity, "fb_lecture_buy_free");
                }
                if (AccountManager.getInstance().isLoggedIn()) {
                    if (lecture.getPrice() != 0 || lecture.isHasAddress()) {
                        LectureRouter.openLectureOrder(activity, lecture, from, 1);
                    } else if (lecture.getPrice() == 0 && !lecture.isHasAddress()) {
                        new PaymentTask().execute();
                    }
                } else {
                    LectureRouter.openLogin(activity, null, null, false);
                }
            }
        });

        // Message 1 shows the order-generation dialog; 2 and 3 dismiss it and report success or
        // error. Any other code returns false, leaving it unhandled.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                boolean result = true;
                switch (msg.what) {
                    case 1:
                        dialogManager.showDialog(PayActivity.GenOrderDialog.class, null);
                        break;
                    case 2:
                        dialogManager.dismissDialog(PayActivity.GenOrderDialog.class);
                        onPaySuccess();
                        break;
                    case 3:
                        dialogManager.dismissDialog(PayActivity.GenOrderDialog.class);
                        onPayError();
                        break;
                    default:
                        result = false;
                        break;
                }
                return result;
            }
        });

        // consult button
        detailView.getConsultButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogManager.showDialog(ConsultConfirmDialog.class, null);
            }
        });

        // The fragment is told when the layout gives up a touch event, and this activity shows or
        // hides the go-to-top button as the header appears or disappears.
        stickyLayout = (StickyLayout) findViewById(R.id.sticky_layout);
        stickyLayout.setOnGiveUpTouchEventListener(detailFragment);
        stickyLayout.setOnHeaderDismissListener(this);
        stickyLayout.setOnHeaderShowListener(this);
        // Resets whichever tab is active to its start. For list tabs, a synthetic ACTION_CANCEL
        // first ends any gesture the list is tracking, and then setSelection(0) is applied. The
        // header is then animated from its current height back to its original height over 500 ms,
        // and the button hides itself.
        btnGoToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (detailFragment.isDescTab) {
                    detailFragment.resetDescScroll(0);
                }
                if (detailFragment.isEpisodeTab && detailFragment.episodeContentView != null) {
                    detailFragment.episodeContentView.dispatchTouchEvent(MotionEvent.obtain(
                            SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_CANCEL, 0f, 0f, 0));
                    detailFragment.episodeContentView.setSelection(0);
                }
                if (detailFragment.isTeacherTab && detailFragment.teacherContentView != null) {
                    detailFragment.teacherContentView.dispatchTouchEvent(MotionEvent.obtain(
                            SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_CANCEL, 0f, 0f, 0));
                    detailFragment.teacherContentView.setSelection(0);
                }
                stickyLayout.animateHeader(stickyLayout.getHeaderHeight(), stickyLayout.getmOriginalHeaderHeight(), 500L);
                view.setVisibility(View.GONE);
            }
        });

        // On the description tab this listener handles the whole action and returns true, so the
        // click listener above never fires there. On the other tabs it returns false and the click
        // listener does the work.
        btnGoToTop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean consumed = false;
                if (detailFragment.isDescTab) {
                    // Rewrites the received event in place into ACTION_DOWN before feeding it to
                    // the description view.
                    motionEvent.setAction(MotionEvent.ACTION_DOWN);
                    detailFragment.descContentView.onTouchEvent(motionEvent);
                    detailFragment.resetDescScroll(0);
                    stickyLayout.animateHeader(stickyLayout.getHeaderHeight(), stickyLayout.getmOriginalHeaderHeight(), 500L);
                    view.setVisibility(View.GONE);
                    consumed = true;
                }
                return consumed;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart once the previous load has finished, so returning to the screen
        // (for example, from the order screen) refreshes the lecture.
        if (!loadStarted) {
            loadStarted = true;
            // show loading only while the views have not been set up yet
            if (!viewsCreated) {
                dialogManager.showDialog(LoadingDialog.class, null);
            }
            // onFinish runs after success or failure. It clears loadStarted and, if the views were
            // never built (a failed first load), dismisses the loading dialog so it does not stay
            // up.
            new LectureLoader(lectureId) {
                @Override
                protected void onSuccess(Object object) {
                    Lecture newLecture = (Lecture) object;
                    super.onSuccess(newLecture);
                    lecture = newLecture;
                    if (!viewsCreated) {
                        setupViews();
                        // viewsCreated is already true here, so onFinish will not try to dismiss
                        // the dialog again.
                        dialogManager.dismissDialog(LectureDetailActivity.LoadingDialog.class);
                    } else {
                        detailView.bindLecture(lecture);
                        bottomView.bind(lecture);
                    }
                }

                @Override
                protected void onFinish() {
                    super.onFinish();
                    loadStarted = false;
                    if (!viewsCreated) {
                        dialogManager.dismissDialog(LectureDetailActivity.LoadingDialog.class);
                    }
                }
            }.load(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.getInstance().logPageView(this, "lecture_detail");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // lecture may still be null when state is saved before the first load finishes; onCreate
        // handles that case.
        outState.putParcelable("lecture", lecture);
        outState.putString("from", from);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_lecture_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the order screen. RESULT_OK means paid and 10 means failed; any other
        // result, such as a cancel, shows nothing.
        if (1 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                onPaySuccess();
            } else if (10 == resultCode) {
                onPayError();
            }
        }
    }

    public final void onPaySuccess() {
        // Marks the lecture paid locally and rebinds the bottom view so the buy area reflects the
        // purchase without a reload.
        lecture.setPaid(true);
        bottomView.bind(lecture);
        Bundle bundle = new Bundle();
        if (lecture != null) {
            bundle.putParcelable("lecture", lecture);
        }
        dialogManager.showDialog(PaySuccDialog.class, bundle);
        Analytics analytics = Analytics.getInstance();
        String id = "" + lecture.getId();
        String title = lecture.getTitle();
        float price = lecture.getPrice();
        String screenName = getClass().getName();
        // Sends an ecommerce purchase hit that uses the lecture id as both the product id and the
        // transaction id, this class's name as affiliation and screen name, and the price as
        // revenue.
        Product product = new Product().setId(id).setName(title).setPrice(price);
        ProductAction action = new ProductAction("purchase").setTransactionId(id).setTransactionAffiliation(screenName)
                .setTransactionRevenue(price);
        analytics.tracker.setScreenName(screenName);
        analytics.tracker.send(new HitBuilders.ScreenViewBuilder().addProduct(product).setProductAction(action).build());
        saveToMyLectures();
        PayResultNotifier.getInstance();
        PayResultNotifier.notifyResult(true);
    }

    final void onPayError() {
        dialogManager.showDialog(PayErrorDialog.class, null);
    }

    /**
     * Built through dialogManager with a bundle holding the paid lecture. A lecture with an
     * address offers the logistics screen; any other lecture offers its episode list. If no
     * lecture argument is given, the texts and click listeners are left unset.
     */
    public static class PaySuccDialog extends FbDialogFragment {
        private Lecture lecture;

        @Override
        protected final Dialog createDialog(Bundle savedInstanceState) {
            final PaySuccDialog fragment = this;
            // Uses the translucent, no-title theme, so the inflated layout covers the window.
            Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            LayoutInflater inflater = LayoutInflater.from((FbActivity) getActivity());
            View contentView = inflater.inflate(R.layout.pay_succ, null);
            dialog.setContentView(contentView);
            // Both the Dialog and the fragment follow the fragment's current cancelable flag.
            dialog.setCancelable(isCancelable());
            setCancelable(isCancelable());
            if (getArguments() != null) {
                lecture = getArguments().getParcelable("lecture");
            }
            if (lecture != null) {
                TextView tip = (TextView) contentView.findViewById(R.id.pay_succ_tip);
                tip.setText(getString(R.string.pay_succ_tip, lecture.getTitle()));
                TextView gotoTip = (TextView) contentView.findViewById(R.id.pay_succ_goto_tip);
                TextView gotoBtn = (TextView) contentView.findViewById(R.id.pay_succ_goto);
                if (lecture.isHasAddress()) {
                    gotoBtn.setText(getString(R.string.pay_succ_to_logistics_btn));
                    gotoTip.setText(getString(R.string.pay_succ_to_logistics));
                } else {
                    gotoBtn.setText(getString(R.string.pay_succ_to_lecture_btn));
                    gotoTip.setText(getString(R.string.pay_succ_to_lecture));
                }
                gotoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.dismiss();
                        Analytics.getInstance().logClick("lecture_pay_success_popup", "go_to_lecture", "");
                        if (lecture.isHasAddress()) {
                            LectureRouter.openLogistics(fragment.getActivity());
                            Analytics.getInstance().logPageView((FbActivity) getActivity(), "fb_lecture_buy_success_logistics");
                        } else {
                            LectureRouter.openEpisodeList(fragment.getActivity(), lecture, null, false);
                            Analytics.getInstance().logPageView((FbActivity) getActivity(), "fb_lecture_buy_success_episode_list");
                        }
                    }
                });

                View closeBtn = contentView.findViewById(R.id.pay_succ_close);
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragment.dismiss();
                    }
                });
            }
            return dialog;
        }
    }

    /**
     * The close button and the back button share one listener that only dismisses the dialog.
     */
    public static class PayErrorDialog extends FbDialogFragment {

        @Override
        protected final Dialog createDialog(Bundle savedInstanceState) {
            final PayErrorDialog fragment = this;
            Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            LayoutInflater inflater = LayoutInflater.from((FbActivity) getActivity());
            View contentView = inflater.inflate(R.layout.pay_error, null);
            dialog.setContentView(contentView);
            dialog.setCancelable(isCancelable());
            setCancelable(isCancelable());
            View.OnClickListener closeListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.dismiss();
                }
            };
            contentView.findViewById(R.id.pay_error_close).setOnClickListener(closeListener);
            contentView.findViewById(R.id.pay_error_back).setOnClickListener(closeListener);
            return dialog;
        }
    }

    // for the lecture is paid, need to save to my lectures now
    private void saveToMyLectures() {
        // Reads the cached list, or starts an empty one if there is none. If a lecture with the
        // same id is already cached, nothing is written. Otherwise the new lecture is put first
        // and the whole list is rewritten as JSON: a cache of [7, 3] becomes [5, 7, 3] after
        // buying lecture 5, and stays [7, 3] after buying 7 again.
        if (null != lecture) {
            final TypeToken<List<Lecture>> typeToken = new TypeToken<List<Lecture>>() {
            };
            List<Lecture> lectures = CacheStore.getInstance().read("lecture.mine", typeToken, true);
            if (lectures == null) {
                lectures = new ArrayList<Lecture>();
            }
            boolean add = true;
            for (Lecture tmpLecture : lectures) {
                if (tmpLecture.getId() == lecture.getId()) {
                    add = false;
                    break;
                }
            }
            if (add) {
                lectures.add(0, lecture);
                CacheStore.getInstance().write("lecture.mine", JsonParser.getInstance().toJson(lectures), true);
            }
        }
    }

    /**
     * A yes/no confirmation before opening customer service; the click reaches handleIntent as a
     * broadcast.
     */
    public static class ConsultConfirmDialog extends DefaultAlertDialogFragment {

        @Override
        protected final String getMessage() {
            return getString(R.string.episode_confirm_consult);
        }

        @Override
        protected final String getPositiveText() {
            return getString(com.vallenix.pdfrender.R.string.yes);
        }

        @Override
        protected final String getNegativeText() {
            return getString(com.vallenix.pdfrender.R.string.no);
        }
    }

    @Override
    public final ReceiverBuilder getReceiverFilter() {
        return super.getReceiverFilter()
                .addAction("DIALOG_CANCELED", this)
                .addAction("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogClickChecker clickChecker = new DialogClickChecker(intent);
            // Reacts only when the checker reports a click for ConsultConfirmDialog in this
            // activity.
            if (clickChecker.isClicked(this, ConsultConfirmDialog.class)) {
                BuglyLog.w("LectureDetailActivity", "enter customer service");

                Analytics.getInstance().logPageView(this, "fb_lecture_customer_service");
                ArrayList<String> contact = Logger.getContactInfo();
                // The contact list is read by position as email, phone and nick, so it must hold
                // at least three entries.
                String email = contact.get(0);
                String phone = contact.get(1);
                String nick = contact.get(2);
                String title = lecture.getTitle();
                Float price = lecture.getPrice();
                // Passes the contact details and the lecture's title and price to ChatActivity,
                // which is started through the router.
                Intent it = new Intent();
                it.putExtra("message_user_email", email);
                it.putExtra("message_user_phone_number", phone);
                it.putExtra("message_user_nick", nick);
                it.putExtra("message_to", 2);
                it.putExtra("lecture.title", title);
                it.putExtra("lecture.price", price);
                it.putExtra("message.type", 1);

                it.setClass(this, ChatActivity.class);

                LectureRouter.startChat(this, it, true);
            }
        }
    }

    @Override
    public final void onHeaderShow() {
        btnGoToTop.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onHeaderDismiss() {
        btnGoToTop.setVisibility(View.GONE);
        detailFragment.resetDescScroll(0);
    }

    /**
     * Shown by onStart only while the views have not yet been built.
     */
    public static class LoadingDialog extends FbProgressDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(R.string.loading);
        }
    }

    /**
     * Claims a free lecture on a worker thread. Message 1 is posted before the request, 2 after it
     * returns, and 3 only when ApiError or NetworkException is caught. The success analytics
     * event, with payment channel "0", is logged only after the request succeeds.
     */
    public final class PaymentTask extends AsyncTask {
        /**
         * The enclosing activity, whose handler and lecture the task uses.
         */
        private LectureDetailActivity host = LectureDetailActivity.this;

        @Override
        protected final Object doInBackground(Object[] objects) {
            return sendPaymentRequest();
        }

        private Void sendPaymentRequest() {
            try {
                host.handler.sendEmptyMessage(1);
                new FreeLectureRequest(host.lecture.getId()).sendRequest(host, false);
                host.handler.sendEmptyMessage(2);
                final HashMap<String, String> params = new HashMap<String, String>();
                params.put("课程名称", host.lecture.getTitle());
                params.put("课程价格", String.valueOf(host.lecture.getPrice()));
                params.put("支付渠道", "0");
                Analytics.getInstance().logEvent("支付成功", params);
                return null;
            } catch (ApiError e) {
                e.printStackTrace();
            } catch (NetworkException e) {
                e.printStackTrace();
            }
            host.handler.sendEmptyMessage(3);
            return null;
        }
    }
}
