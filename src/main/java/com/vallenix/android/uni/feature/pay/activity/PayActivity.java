/*
 * Runs the checkout screen for one lecture passed in the launching intent. It shows the lecture's
 * title and price, lets the user pick a pay channel and, when the lecture needs one, a delivery
 * address, then creates a server order and hands it to Alipay, WeChat or a card payment page.
 * Background workers do the network calls and report back only by posting integer codes to
 * messageHandler, which runs on the main thread and alone changes dialogs, sets the result and
 * finishes. WeChat outcomes arrive as a local "pay.weixin" broadcast matched against the stored
 * prepayId, and card outcomes arrive through onActivityResult. The activity ends with RESULT_OK on
 * success or result code 10 on failure, both carrying the lecture and its id.
 */
package com.vallenix.android.uni.feature.pay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.fragment.dialog.FbProgressDialogFragment;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.feature.address.data.Address;
import com.vallenix.android.uni.fragment.dialog.DefaultAlertDialogFragment;
import com.vallenix.android.uni.ui.profile.ProfileItem;
import com.vallenix.truman.data.Lecture;
import com.vallenix.truman.data.PayAlipayInfo;
import com.vallenix.truman.data.PayOrder;
import com.vallenix.truman.data.PayWeixinInfo;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Random;

import unnamed.AddressRouter;
import unnamed.AlipayClient;
import unnamed.AlipayOrderApi;
import unnamed.AlipayResult;
import unnamed.Analytics;
import unnamed.ApiError;
import unnamed.ApiException;
import unnamed.CardOrderApi;
import unnamed.DefaultAddressApi;
import unnamed.DensityUtils;
import unnamed.GenOrderApi;
import unnamed.LectureRouter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.PayStatusApi;
import unnamed.PriceFormatter;
import unnamed.ServerConfigManager;
import unnamed.SettleOrderApi;
import unnamed.ToastHelper;
import unnamed.WeixinOrderApi;

/**
 * messageHandler understands these codes: 1 shows the order dialog and 2 dismisses it. 3 marks a
 * failed order attempt and keeps the screen open for a retry. 10 finishes as success and 11
 * finishes as failure. 15 opens the card pay page for the url in msg.obj, and 17 asks the server
 * for the pay status.
 */
public class PayActivity extends BaseActivity {
    /** The target body to pay */
    Lecture lecture;

    /** Radio id of the selected pay channel */
    int payChannelId = R.id.pay_channel_alipay;
    /** Source this activity was opened from */
    private String fromSource;
    /** State for the pay phase */
    private int orderId;
    /**
     * WeixinOrderThread writes this just before it sends the WeChat request. The broadcast
     * receiver ignores any result whose prepayId differs, so only the latest request is acted on.
     * While it is still null, every WeChat broadcast is ignored.
     */
    private String prepayId;
    /** State for user address if any */
    Address selectedAddress;

    /** UI components */
    @ViewId(R.id.pay_product_name)
    TextView productNameView;
    /**
     * Shows the price through PriceFormatter. A price of exactly 0 also hides the channel area,
     * because the lecture is then treated as free.
     */
    @ViewId(R.id.pay_product_money)
    TextView productMoneyView;
    /**
     * The listener set in onCreate copies its checked radio id into payChannelId.
     */
    @ViewId(R.id.pay_channel_group)
    RadioGroup payChannelGroup;
    /**
     * The click handler in onCreate checks the address, shows the order dialog and starts payment,
     * sometimes after a random wait.
     */
    @ViewId(R.id.pay_btn)
    View payBtn;
    /**
     * Hidden for free lectures, because startPay then skips the channel choice and settles the
     * order directly.
     */
    @ViewId(R.id.pay_channel_area)
    ViewGroup payChannelArea;

    /**
     * Hidden at start. refreshAddressView keeps it hidden until the lecture needs an address and
     * the default address request has finished.
     */
    @ViewId(R.id.pay_address_area)
    ViewGroup addressArea;
    @ViewId(R.id.address_add_divider)
    View addressAddDivider;
    /**
     * Shown only when an address is required but none is selected. Tapping it opens address
     * creation with request code 11.
     */
    @ViewId(R.id.address_add)
    ProfileItem addAddressView;
    /**
     * Shown only when an address is selected. Tapping it opens editing of that address with
     * request code 11.
     */
    @ViewId(R.id.address_detail_area)
    ViewGroup addressDetailArea;
    @ViewId(R.id.address_detail_area_divider)
    View addressDetailAreaDivider;
    @ViewId(R.id.address_name)
    TextView addressNameView;
    @ViewId(R.id.address_phone)
    TextView addressPhoneView;
    /**
     * refreshAddressView fills it from getFullyAddress of the selected address.
     */
    @ViewId(R.id.address_detail)
    TextView addressFullyView;

    /**
     * Log tag for the order and payment traces that the worker threads write.
     */
    private static final String TAG = PayActivity.class.getName();
    /** Number of failed order attempts */
    int failCount = 0;
    /** Status if we finish loading address data */
    boolean addressLoaded = false;

    /**
     * Created in onCreate without an explicit Looper, so it is bound to the main thread. Worker
     * threads post codes to it instead of touching views themselves. It stays null when onCreate
     * finishes early because the lecture is missing.
     */
    Handler messageHandler;
    /**
     * Built in the constructor, registered for "pay.weixin" in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver payResultReceiver;

    /**
     * The constructor only builds the WeChat result receiver. The receiver reads lecture, orderId
     * and messageHandler when a broadcast arrives. onCreate registers it only after the lecture
     * has been read.
     */
    public PayActivity() {
        super();
        // Lets the anonymous receiver compare against the outer prepayId field without it being
        // shadowed by its local variable of the same name.
        final PayActivity activity = this;
        payResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only the WeChat action is handled here, and any other action is ignored.
                if ("pay.weixin".equals(action)) {
                    // A missing errcode extra yields -999998. That value matches neither the
                    // cancel branch nor the success branch, so it is logged as a failure.
                    int errcode = intent.getIntExtra("key.pay.weixin.errcode", -999998);
                    String errmsg = intent.getStringExtra("key.pay.weixin.errmsg");
                    String prepayId = intent.getStringExtra("key.pay.weixin.prepayId");
                    // Results carrying any prepayId other than the one stored by the latest
                    // WeixinOrderThread are dropped without logging.
                    if (activity.prepayId != null && activity.prepayId.equals(prepayId)) {
                        // A cancel only logs an event. Nothing is posted, so the screen stays open
                        // and the user can pay again.
                        if (-2 == errcode) {
                            if (isFromBanner()) {
                                Analytics.getInstance().logEvent(activity, "fb_banner_wechat_cancel");
                            } else {
                                Analytics.getInstance().logEvent(activity, "fb_pay_wechat_cancel");
                            }
                        } else if (errcode == 0) {
                            // Success logs events and then posts 17. The final outcome therefore
                            // comes from the server's pay status, not from the client's result.
                            if (isFromBanner()) {
                                Analytics.getInstance().logEvent(activity, "fb_banner_wechat_success");
                            } else {
                                Analytics.getInstance().logEvent(activity, "fb_pay_wechat_success");
                            }
                            HashMap<String, String> props = new HashMap<String, String>();
                            props.put("课程名称", lecture.getTitle());
                            props.put("课程价格", String.valueOf(lecture.getPrice()));
                            props.put("支付渠道", "微信");
                            Analytics.getInstance().trackEvent("支付成功", props);
                            messageHandler.sendEmptyMessage(17);
                        } else {
                            // Any other errcode counts as a failure and is logged with orderId and
                            // the code. Nothing is posted, so the activity stays open.
                            if (isFromBanner()) {
                                Analytics.getInstance().logEvent(activity, "fb_banner_wechat_fail");
                            } else {
                                HashMap<String, String> props = new HashMap<String, String>();
                                props.put("orderId", String.valueOf(orderId));
                                props.put("errorCode", String.valueOf(errcode));
                                Analytics.getInstance().logEvent(activity, "fb_pay_wechat_fail", props);
                            }
                        }
                    }
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order of setup: read the intent, and if there is no lecture, bail out. Otherwise
        // register the receiver, create the handler and wire the views. For lectures that need an
        // address, it also loads the default address.
        super.onCreate(savedInstanceState);
        boolean shouldContinue = true;
        // lecture and fromSource come only from the intent extras, so the intent is checked before
        // they are read.
        if (getIntent() != null) {
            lecture = getIntent().getParcelableExtra("lecture");
            fromSource = getIntent().getStringExtra("from");
        }
        // Nothing below can run without a lecture. The activity shows an error toast and finishes,
        // and shouldContinue skips the rest of the setup.
        if (lecture == null) {
            ToastHelper.makeText(this, com.easemob.helpdeskdemo.R.string.illegal_call, 1).show();
            finish();
            shouldContinue = false;
        }
        /** After init data, go ahead */
        if (shouldContinue) {
            // bind local receiver
            IntentFilter filter = new IntentFilter("pay.weixin");
            // Registered before any WeChat request can be sent, so a result broadcast cannot
            // arrive before the receiver is listening.
            LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, filter);

            messageHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            dialogHelper.showDialog(GenOrderDialog.class, null);
                            return true;
                        case 2:
                            dialogHelper.dismissDialog(GenOrderDialog.class);
                            return true;
                        case 3:
                            // Code 3 closes the order dialog and counts a failed attempt. Once
                            // failCount passes 1, the pay button uses the hot-sale failure delay.
                            // The activity stays open so the user can retry.
                            failCount++;
                            dialogHelper.dismissDialog(GenOrderDialog.class);
                            DensityUtils.showToast(R.string.load_data_fail);
                            return true;
                        case 10:
                            // Code 10 is success: it closes both progress dialogs and returns the
                            // lecture with RESULT_OK.
                            dialogHelper.dismissDialog(GenOrderDialog.class);
                            dialogHelper.dismissDialog(RefreshDataDialog.class);
                            Intent intent = new Intent();
                            intent.putExtra("key.lecture.id", lecture.getId());
                            intent.putExtra("key.lecture", lecture);
                            setResult(RESULT_OK, intent);
                            finish();
                            return true;
                        case 11:
                            // Code 11 is failure. It also counts toward failCount, then returns
                            // result code 10 with the same two extras.
                            failCount++;
                            dialogHelper.dismissDialog(GenOrderDialog.class);
                            dialogHelper.dismissDialog(RefreshDataDialog.class);
                            Intent intent2 = new Intent();
                            intent2.putExtra("key.lecture.id", lecture.getId());
                            intent2.putExtra("key.lecture", lecture);
                            setResult(10, intent2);
                            finish();
                            return true;
                        case 15:
                            // The page opened for code 15 reports back through onActivityResult
                            // with request code 10.
                            LectureRouter.openPayPage(PayActivity.this, (String) msg.obj, 10);
                            return true;
                        case 17:
                            // Code 17 lets worker threads and the WeChat receiver trigger
                            // queryPayStatus on the main thread, where it can show a dialog.
                            queryPayStatus();
                            return true;
                        default:
                            return false;
                    }
                }
            });

            // Stays hidden until refreshAddressView decides otherwise after the address request
            // finishes.
            addressArea.setVisibility(View.GONE);

            payBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A lecture bound to an address cannot be ordered without one. The alert is
                    // shown and nothing else happens.
                    if (lecture.isHasAddress() && selectedAddress == null) {
                        dialogHelper.showDialog(DismissAddressDialog.class, null);
                    } else {
                        // The order dialog is shown first so it covers any random wait below.
                        // Cancelling it finishes the activity.
                        messageHandler.sendEmptyMessage(1);
                        // Only lectures of type 4 get a random wait, and only while the server
                        // config gives a positive hot-sale delay.
                        if (lecture.getType() == 4 && ServerConfigManager.getInstance().getHotSaleDelay() > 0) {
                            int range = 0;
                            // After more than one failure, the failure delay from the config is
                            // used instead. It falls back to 0 when no config is loaded.
                            if (failCount > 1) {
                                ServerConfigManager configManager = ServerConfigManager.getInstance();
                                range = configManager.config == null
                                        ? 0 : configManager.config.getParams().getHotSaleFailDelay();
                            } else {
                                range = ServerConfigManager.getInstance().getHotSaleDelay();
                            }
                            // wait a random number of seconds before ordering
                            long randomNumber = range > 0 ? new Random().nextInt(range) + 1 : 0;
                            long delay = randomNumber * 1000L;
                            // The timer serves only as a one-shot delay: onTick does nothing, and
                            // startPay runs from onFinish.
                            new CountDownTimer(delay, 1000L) {
                                @Override
                                public void onTick(long l) {

                                }

                                @Override
                                public void onFinish() {
                                    startPay();
                                }
                            }.start();
                        } else {
                            startPay();
                        }
                    }
                }
            });

            payChannelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    // The raw radio id is stored, and both startPay and getPayChannelName switch
                    // on it.
                    payChannelId = checkedId;
                }
            });

            addAddressView.setProfileArrow(R.drawable.arrow_right_orange_normal);
            addAddressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.getInstance().logEvent(getBaseContext(), "fb_lecture_pay_address_new");
                    Analytics.getInstance().logPageClick("lecture_order_page", "edit_address", "");
                    // Request code 11 routes the created address back to onActivityResult.
                    AddressRouter.openAddressCreate(PayActivity.this, 11);
                }
            });

            addressDetailArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Analytics.getInstance().logEvent(PayActivity.this, "fb_lecture_class_address");
                    Analytics.getInstance().logPageClick("lecture_order_page", "edit_address", "");
                    // This area is visible only when selectedAddress is set, so getId is reached
                    // with an address in place.
                    AddressRouter.openAddressEdit(PayActivity.this, selectedAddress.getId(), 11);
                }
            });

            productNameView.setText(lecture.getTitle());
            productMoneyView.setText(PriceFormatter.format(lecture.getPrice()));

            // A free lecture needs no channel, so the channel picker is hidden.
            if (isFreeLecture()) {
                payChannelArea.setVisibility(View.GONE);
            }

            // This first call hides the address area, because addressLoaded is still false.
            refreshAddressView();
            // The default address is fetched only for lectures that need one, with a progress
            // dialog covering the request.
            if (lecture.isHasAddress()) {
                dialogHelper.showDialog(RefreshDataDialog.class, null);
                new DefaultAddressApi() {
                    @Override
                    protected void onSuccess(Object data) {
                        super.onSuccess(data);
                        // The result is cast to Address. If no address is delivered here,
                        // selectedAddress stays null and the add-address item is shown later.
                        selectedAddress = (Address) data;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Marks loading as done, closes the dialog and redraws the address area
                        // from whatever selectedAddress now holds.
                        addressLoaded = true;
                        dialogHelper.dismissDialog(RefreshDataDialog.class);
                        refreshAddressView();
                    }
                }.call(this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always cancels. It logs a back event chosen by launch source, returns
        // RESULT_CANCELED and finishes without calling the base handler.
        if (isFromBanner()) {
            Analytics.getInstance().logEvent(this, "fb_banner_pay_back");
        } else {
            Analytics.getInstance().logEvent(this, "fb_pay_back");
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Chooses among three states. The area is hidden when no address is needed or loading has not
     * finished. It shows the add item when an address is needed but none is selected. Otherwise it
     * shows detail rows filled from selectedAddress. The add item and the detail area never show
     * together, and each brings its own divider.
     */
    final void refreshAddressView() {
        if (lecture.isHasAddress() && addressLoaded) {
            addressArea.setVisibility(View.VISIBLE);
            if (selectedAddress == null) {
                addAddressView.setVisibility(View.VISIBLE);
                addressAddDivider.setVisibility(View.VISIBLE);
                addressDetailArea.setVisibility(View.GONE);
                addressDetailAreaDivider.setVisibility(View.GONE);
            } else {
                addAddressView.setVisibility(View.GONE);
                addressAddDivider.setVisibility(View.GONE);
                addressDetailArea.setVisibility(View.VISIBLE);
                addressDetailAreaDivider.setVisibility(View.VISIBLE);
                addressNameView.setText(selectedAddress.getName());
                addressPhoneView.setText(selectedAddress.getPhone());
                addressFullyView.setText(selectedAddress.getFullyAddress());
            }
        } else {
            addressArea.setVisibility(View.GONE);
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.pay;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Request code 10 is the card pay page opened by message 15, and request code 11 is address
     * create or edit. Both are consumed here, and only other request codes reach the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean hit = false;
        switch (requestCode) {
            case 10: {
                // Result code 1 finishes as success (message 10) and 2 finishes as failure
                // (message 11). Any other result, such as a page closed without a code, is settled
                // by asking the server.
                if (1 == resultCode) {
                    messageHandler.sendEmptyMessage(10);
                } else if (2 == resultCode) {
                    messageHandler.sendEmptyMessage(11);
                } else {
                    queryPayStatus();
                }
                hit = true;
                break;
            }
            case 11: {
                if (RESULT_OK == resultCode) {
                    // A returned address replaces the current selection. A missing "address" extra
                    // leaves selectedAddress null without a redraw.
                    selectedAddress = data.getParcelableExtra("address");
                    if (selectedAddress != null) {
                        refreshAddressView();
                        hit = true;
                    }
                } else if (1000 == resultCode) {
                    // Result code 1000 clears the selection, so the add-address item shows again.
                    selectedAddress = null;
                    refreshAddressView();
                }
                // Every result for request 11 is consumed here, whatever its result code.
                hit = true;
                break;
            }
        }
        if (!hit) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
        super.onDestroy();
    }

    /**
     * Runs on the main thread, either from the pay button directly or from the delay timer. Every
     * branch starts a background worker and logs an event chosen by source. Banner launches skip
     * the page event.
     */
    final void startPay() {
        // If the lecture is set as free, no need to pay
        if (isFreeLecture()) {
            // ConfirmOrderTask posts 10 on success and 11 on failure itself, so no status query
            // follows for free lectures.
            new ConfirmOrderTask().execute();
        } else {
            switch (payChannelId) {
                case R.id.pay_channel_unionpay:
                    new CardOrderTask().execute();
                    if (isFromBanner()) {
                        Analytics.getInstance().logEvent(this, "fb_banner_card_pay");
                    } else {
                        Analytics.getInstance().logEvent(this, "fb_pay_card");
                        Analytics.getInstance().logPageEvent("lecture_order_page", "submit", "upcash", (int) lecture.getPrice());
                    }
                    break;
                case R.id.pay_channel_weixin:
                    new WeixinOrderThread().start();
                    if (isFromBanner()) {
                        Analytics.getInstance().logEvent(this, "fb_banner_wechat_pay");
                    } else {
                        Analytics.getInstance().logEvent(this, "fb_pay_wechat");
                        Analytics.getInstance().logPageEvent("lecture_order_page", "submit", "wechat", (int) lecture.getPrice());
                    }
                    break;
                // Any id other than the card or WeChat radio goes to Alipay, including the default
                // Alipay radio.
                default:
                    new AlipayOrderThread().start();
                    if (isFromBanner()) {
                        Analytics.getInstance().logEvent(this, "fb_banner_alipay");
                    } else {
                        Analytics.getInstance().logEvent(this, "fb_pay_alipay");
                        Analytics.getInstance().logPageEvent("lecture_order_page", "submit", "alipay", (int) lecture.getPrice());
                    }
            }
        }
    }

    /**
     * Shows the refresh dialog and asks the server whether this lecture is paid. That answer, not
     * the client-side result, decides between message 10 and 11. Both messages close the dialog
     * and finish.
     */
    final void queryPayStatus() {
        dialogHelper.showDialog(RefreshDataDialog.class, null);
        try {
            new PayStatusApi(String.valueOf(lecture.getId())) {
                @Override
                protected final void onSuccess(Object data) {
                    // The callback data is cast to Boolean, and true is the paid branch.
                    boolean succeed = (Boolean) data;
                    if (succeed) {
                        // Only card payments log their success events here. The Alipay and WeChat
                        // flows log theirs before posting 17.
                        if (payChannelId == R.id.pay_channel_unionpay) {
                            if (succeed) {
                                if (isFromBanner()) {
                                    Analytics.getInstance().logEvent(getContext(), "fb_banner_card_success");
                                } else {
                                    Analytics.getInstance().logEvent(getContext(), "fb_pay_card_success");
                                }
                                HashMap<String, String> props = new HashMap<String, String>();
                                props.put("课程名称", lecture.getTitle());
                                props.put("课程价格", String.valueOf(lecture.getPrice()));
                                props.put("支付渠道", "网银");
                                Analytics.getInstance().trackEvent("支付成功", props);
                            } else {
                                if (isFromBanner()) {
                                    Analytics.getInstance().logEvent(getContext(), "fb_banner_card_fail");
                                } else {
                                    Analytics.getInstance().logEvent(getContext(), "fb_pay_card_fail");
                                }
                            }
                        }
                        messageHandler.sendEmptyMessage(10);
                    } else {
                        // An unpaid answer logs a channel-named event such as wechat_status_fail,
                        // then finishes with the failure result.
                        reportPayFailure(getPayChannelName());
                        messageHandler.sendEmptyMessage(11);
                    }
                }
            }.call(this);
        } catch (Exception e) {
            // If starting the query throws, card payments finish as failed and every other channel
            // finishes through message 10. The failure event is logged in both cases.
            if (payChannelId == R.id.pay_channel_unionpay) {
                messageHandler.sendEmptyMessage(11);
            } else {
                messageHandler.sendEmptyMessage(10);
            }
            reportPayFailure(getPayChannelName());
        }
    }

    /**
     * Free means a price of exactly 0, and a null lecture never counts as free.
     */
    private boolean isFreeLecture() {
        return lecture != null && lecture.getPrice() == 0;
    }

    /**
     * Logs channelType plus "_status_fail" with the current orderId. orderId is still 0 if no
     * order has been created in this activity.
     */
    private void reportPayFailure(final String channelType) {
        HashMap<String, String> props = new HashMap<String, String>();
        props.put("orderId", String.valueOf(orderId));
        Analytics.getInstance().logEvent(this, channelType + "_status_fail", props);
    }

    /**
     * This method helps to map between the channel id and channel names so that the func; {@link #reportPayFailure} could consume.
     *
     * @return channel name
     */
    final String getPayChannelName() {
        // Any radio id other than the three channels stays "unknown".
        String channelType = "unknown";
        switch (payChannelId) {
            case R.id.pay_channel_alipay:
                channelType = "alipay";
                break;
            case R.id.pay_channel_weixin:
                channelType = "wechat";
                break;
            case R.id.pay_channel_unionpay:
                channelType = "card";
                break;
            default:
                break;
        }
        return channelType;
    }

    final boolean isFromBanner() {
        // Only the exact value "from.banner" in the "from" extra switches analytics to the banner
        // event names.
        return fromSource != null && fromSource.equals("from.banner");
    }

    /**
     * Progress dialog shown by message 1 while an order is created. Cancelling it finishes the
     * hosting activity.
     */
    public static class GenOrderDialog extends FbProgressDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(R.string.pay_gen_order);
        }

        @Override
        protected final void onDialogCancelled() {
            super.onDialogCancelled();
            getActivity().finish();
        }
    }

    /**
     * Progress dialog used both while loading the default address and during the pay status query.
     * Messages 10 and 11 close it, and so does the address request's onFinish.
     */
    public static class RefreshDataDialog extends FbProgressDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(R.string.reload_data);
        }
    }

    /**
     * Alert shown when the user tries to pay for an address-bound lecture without an address. Only
     * the positive button gets text; the negative text is null.
     */
    public static class DismissAddressDialog extends DefaultAlertDialogFragment {
        @Override
        protected final String getMessage() {
            return getString(R.string.pay_no_address_alert);
        }

        @Override
        protected final String getNegativeButtonText() {
            return null;
        }

        @Override
        protected final String getPositiveButtonText() {
            return getString(R.string.btn_know);
        }
    }

    /**
     * Create thread to get Alipay trade order
     */
    final class AlipayOrderThread extends Thread {
        /**
         * Holds the same instance as PayActivity.this, and the worker reads and writes the
         * activity's fields through it.
         */
        private PayActivity activity;

        AlipayOrderThread() {
            super();
            this.activity = PayActivity.this;
        }

        @Override
        public final void run() {
            super.run();
            PayOrder payOrder = null;
            String lectureId = String.valueOf(activity.lecture.getId());
            String orderIdString = null;

            // check data correctness
            PayAlipayInfo payAlipayInfo = null;
            // The first phase creates the server order, stores its id and fetches the Alipay
            // parameters for it. Any failure posts 3, which closes the dialog and counts a failed
            // attempt, and the thread then returns.
            try {
                // Repeats the pay button's address check. Throwing here sends the case into the
                // same failure handling as a failed request.
                if (activity.lecture.isHasAddress() && activity.selectedAddress == null) {
                    throw new ApiError("Illegal address status");
                }

                GenOrderApi genOrderHttpHelper;

                // Lectures bound to an address send the address id along with the order.
                if (activity.lecture.isHasAddress()) {
                    genOrderHttpHelper = new GenOrderApi(
                            activity.lecture.getId(), activity.selectedAddress.getId());
                } else {
                    genOrderHttpHelper = new GenOrderApi(activity.lecture.getId());
                }

                payOrder = (PayOrder) genOrderHttpHelper.executeSync(activity, false);
                orderIdString = String.valueOf(payOrder.getId());
                // orderId is kept for the failure analytics and for reportPayFailure.
                activity.orderId = payOrder.getId();
                String logMessage = "genOrder: " + payOrder.getId();
                Logger.log(TAG, logMessage);

                // Get order for alipay payment
                payAlipayInfo = (PayAlipayInfo) new AlipayOrderApi(lectureId, orderIdString, 1, "")
                        .executeSync(activity, false);
                Logger.log(TAG, payAlipayInfo);
                // Both calls have succeeded, so the order dialog is dismissed before the Alipay
                // client takes over.
                activity.messageHandler.sendEmptyMessage(2);
                if (isFromBanner()) {
                    Analytics.getInstance().logEvent(activity, "fb_banner_alipay_order_success");
                } else {
                    Analytics.getInstance().logEvent(activity, "fb_pay_alipay_order_success");
                }
            } catch (Exception e) {
                activity.messageHandler.sendEmptyMessage(3);
                if (isFromBanner()) {
                    Analytics.getInstance().logEvent(activity, "fb_banner_alipay_order_fail");
                } else {
                    Analytics.getInstance().logEvent(activity, "fb_pay_alipay_order_fail");
                }
                return;
            }

            // handle alipay payment
            try {
                // The second phase builds the order string, runs the Alipay client on this worker
                // thread and branches on the status that AlipayResult parses from the returned
                // string.
                String orderInfo = buildAlipayOrderInfo(payAlipayInfo);
                String logMessage = "orderInfo: " + orderInfo;
                Logger.log(TAG, logMessage);
                String result = new AlipayClient(activity).pay(orderInfo);
                logMessage = "alipay result: " + result;
                Logger.log(TAG, logMessage);
                AlipayResult payResult = new AlipayResult(result);
                // Status "9000" is the branch that logs success. It posts 17 so the server
                // confirms the payment before the activity finishes.
                if ("9000".equals(payResult.resultStatus)) {
                    activity.messageHandler.sendEmptyMessage(17);
                    if (isFromBanner()) {
                        Analytics.getInstance().logEvent(activity, "fb_banner_alipay_success");
                    } else {
                        Analytics.getInstance().logEvent(activity, "fb_pay_alipay_success");
                    }
                    HashMap<String, String> props = new HashMap<String, String>();
                    props.put("课程名称", lecture.getTitle());
                    props.put("课程价格", String.valueOf(lecture.getPrice()));
                    props.put("支付渠道", "支付宝");
                    Analytics.getInstance().trackEvent("支付成功", props);
                } else if ("6001".equals(payResult.resultStatus)) {
                    // Status "6001" only logs a cancel event. Nothing is posted, so the screen
                    // stays open for another try.
                    if (isFromBanner()) {
                        Analytics.getInstance().logEvent(activity, "fb_banner_alipay_cancel");
                    } else {
                        Analytics.getInstance().logEvent(activity, "fb_pay_alipay_cancel");
                    }
                } else {
                    // Every other status logs a failure with the status code and finishes through
                    // message 11.
                    if (isFromBanner()) {
                        Analytics.getInstance().logEvent(activity, "fb_banner_alipay_fail");
                    } else {
                        HashMap<String, String> props = new HashMap<String, String>();
                        props.put("orderId", String.valueOf(orderId));
                        props.put("errorCode", payResult.resultStatus);
                        Analytics.getInstance().logEvent(activity, "fb_pay_alipay_fail", props);
                    }
                    activity.messageHandler.sendEmptyMessage(11);
                }
            } catch (Exception e) {
                // An exception here is logged with the fixed error code -10000 and also finishes
                // as failed.
                e.printStackTrace();
                if (isFromBanner()) {
                    Analytics.getInstance().logEvent(activity, "fb_banner_alipay_fail");
                } else {
                    HashMap<String, String> props = new HashMap<String, String>();
                    props.put("orderId", String.valueOf(orderId));
                    props.put("errorCode", "-10000");
                    Analytics.getInstance().logEvent(activity, "fb_pay_alipay_fail", props);
                }
                activity.messageHandler.sendEmptyMessage(11);
            }
        }

        /**
         * This method is used to build the payment url request.
         */
        private String buildAlipayOrderInfo(PayAlipayInfo payAlipayInfo) {
            // Builds key="value" pairs in a fixed order, adding each one only when its field is
            // non-null, and joins them with &. For example, charset utf-8 with body X gives
            // _input_charset="utf-8"&body="X". Only the sign value is URL-encoded as UTF-8; every
            // other value goes in as received from the server.
            String _input_charset = "";
            if (payAlipayInfo.get_input_charset() != null) {
                _input_charset = "_input_charset=\"" + payAlipayInfo.get_input_charset() + "\"";
            }
            String body = "";
            if (payAlipayInfo.getBody() != null) {
                body = "&body=\"" + payAlipayInfo.getBody() + "\"";
            }
            String it_b_pay = "";
            if (payAlipayInfo.getIt_b_pay() != null) {
                it_b_pay = "&it_b_pay=\"" + payAlipayInfo.getIt_b_pay() + "\"";
            }
            String notify_url = "";
            if (payAlipayInfo.getNotify_url() != null) {
                notify_url = "&notify_url=\"" + payAlipayInfo.getNotify_url() + "\"";
            }
            String out_trade_no = "";
            if (payAlipayInfo.getOut_trade_no() != null) {
                out_trade_no = "&out_trade_no=\"" + payAlipayInfo.getOut_trade_no() + "\"";
            }
            String partner = "";
            if (payAlipayInfo.getPartner() != null) {
                partner = "&partner=\"" + payAlipayInfo.getPartner() + "\"";
            }
            String payment_type = "";
            if (payAlipayInfo.getPayment_type() != null) {
                payment_type = "&payment_type=\"" + payAlipayInfo.getPayment_type() + "\"";
            }
            String seller_id = "";
            if (payAlipayInfo.getSeller_id() != null) {
                seller_id = "&seller_id=\"" + payAlipayInfo.getSeller_id() + "\"";
            }
            String service = "";
            if (payAlipayInfo.getService() != null) {
                service = "&service=\"" + payAlipayInfo.getService() + "\"";
            }
            String subject = "";
            if (payAlipayInfo.getSubject() != null) {
                subject = "&subject=\"" + payAlipayInfo.getSubject() + "\"";
            }
            String total_fee = "";
            if (payAlipayInfo.getTotal_fee() != null) {
                total_fee = "&total_fee=\"" + payAlipayInfo.getTotal_fee() + "\"";
            }
            String sign = "";
            if (payAlipayInfo.getSign() != null) {
                try {
                    // Java requires every runtime to support UTF-8, so when a sign exists its pair
                    // is always added.
                    sign = "&sign=\"" + URLEncoder.encode(payAlipayInfo.getSign(), "UTF-8") + "\"";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            String sign_type = "";
            if (payAlipayInfo.getSign_type() != null) {
                sign_type = "&sign_type=\"" + payAlipayInfo.getSign_type() + "\"";
            }

            // The pair order is set here, and changing it changes the string handed to the Alipay
            // client.
            return _input_charset
                    + body
                    + it_b_pay
                    + notify_url
                    + out_trade_no
                    + partner
                    + payment_type
                    + seller_id
                    + service
                    + subject
                    + total_fee
                    + sign
                    + sign_type;
        }
    }

    /**
     * Create thread to get WeChat trade order
     */
    final class WeixinOrderThread extends Thread {
        private PayActivity activity;

        WeixinOrderThread() {
            super();
            this.activity = PayActivity.this;
        }

        @Override
        public final void run() {
            // Get WeChat order form
            super.run();
            PayWeixinInfo payWeixinInfo;
            // The first phase mirrors the Alipay thread. It checks the address, creates the order,
            // stores orderId and fetches the WeChat pay parameters. A failure posts 3 and returns.
            try {
                String lectureId = String.valueOf(activity.lecture.getId());
                if (activity.lecture.isHasAddress() && activity.selectedAddress == null) {
                    throw new ApiError("Illegal address status");
                }

                GenOrderApi genOrderHttpHelper;

                if (activity.lecture.isHasAddress()) {
                    genOrderHttpHelper = new GenOrderApi(
                            activity.lecture.getId(), activity.selectedAddress.getId());
                } else {
                    genOrderHttpHelper = new GenOrderApi(activity.lecture.getId());
                }

                PayOrder payOrder = (PayOrder) genOrderHttpHelper.executeSync(activity, false);
                String orderIdString = String.valueOf(payOrder.getId());
                activity.orderId = payOrder.getId();
                payWeixinInfo = (PayWeixinInfo) new WeixinOrderApi(
                        lectureId, orderIdString, 1).executeSync(activity, false);
                String logMessage = "Pay weixin order:" + payWeixinInfo.toString();
                Logger.log(TAG, logMessage);
                if (isFromBanner()) {
                    Analytics.getInstance().logEvent(activity, "fb_banner_wechat_order_success");
                } else {
                    Analytics.getInstance().logEvent(activity, "fb_pay_wechat_order_success");
                }
                // The order dialog closes once the parameters arrive.
                activity.messageHandler.sendEmptyMessage(2);
            } catch (Exception e) {
                e.printStackTrace();
                if (isFromBanner()) {
                    Analytics.getInstance().logEvent(activity, "fb_banner_wechat_order_fail");
                } else {
                    Analytics.getInstance().logEvent(activity, "fb_pay_wechat_order_fail");
                }
                activity.messageHandler.sendEmptyMessage(3);
                return;
            }

            // Start appPay pass the order data
            try {
                // The second phase copies the server's parameters into a PayReq field by field and
                // sends it through the WeChat SDK. The outcome arrives later as a "pay.weixin"
                // broadcast, which payResultReceiver handles.
                PayReq request = new PayReq();
                request.appId = payWeixinInfo.getAppid();
                request.partnerId = payWeixinInfo.getPartnerid();
                request.prepayId = payWeixinInfo.getPrepayid();
                // Stored before sendReq so the receiver can match the result broadcast to this
                // request.
                activity.prepayId = request.prepayId;
                request.packageValue = payWeixinInfo.getPackage();
                request.nonceStr = payWeixinInfo.getNoncestr();
                request.timeStamp = payWeixinInfo.getTimestamp();
                request.sign = payWeixinInfo.getSign();
                IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                api.registerApp("YOUR_WEIXIN_APP_ID");
                api.sendReq(request);
            } catch (Exception e) {
                // If building or sending the request throws, a failure is logged with code -999999
                // and the activity finishes through message 11.
                e.printStackTrace();
                if (isFromBanner()) {
                    Analytics.getInstance().logEvent(activity, "fb_banner_wechat_fail");
                } else {
                    HashMap<String, String> props = new HashMap<String, String>();
                    props.put("orderId", String.valueOf(orderId));
                    props.put("errorCode", "-999999");
                    Analytics.getInstance().logEvent(activity, "fb_pay_wechat_fail", props);
                }
                activity.messageHandler.sendEmptyMessage(11);
            }
        }
    }

    /**
     * Used only for free lectures. It creates the order and then settles it for the lecture,
     * posting 10 when both calls succeed.
     */
    public final class ConfirmOrderTask extends AsyncTask<Void, Void, Void> {
        private PayActivity activity;

        public ConfirmOrderTask() {
            super();
            this.activity = PayActivity.this;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return createOrderAndSubmit();
        }

        private Void createOrderAndSubmit() {
            try {
                // Same address guard as the paid flows. The ApiError is caught below and leads to
                // message 11.
                if (activity.lecture.isHasAddress() && activity.selectedAddress == null) {
                    throw new ApiError("Illegal address status");
                }

                GenOrderApi genOrderHttpHelper;

                if (activity.lecture.isHasAddress()) {
                    genOrderHttpHelper = new GenOrderApi(
                            activity.lecture.getId(), activity.selectedAddress.getId());
                } else {
                    genOrderHttpHelper = new GenOrderApi(activity.lecture.getId());
                }

                PayOrder payOrder = (PayOrder) genOrderHttpHelper.executeSync(activity, false);
                // Settlement is requested by lecture id alone; the created order's id is not
                // passed on.
                SettleOrderApi settleOrderHttpHelper = new SettleOrderApi(
                        activity.lecture.getId());
                settleOrderHttpHelper.executeSync(activity, false);
                activity.messageHandler.sendEmptyMessage(10);
                return null;
            } catch (ApiError aError) {
                aError.printStackTrace();
            } catch (NetworkException e) {
                e.printStackTrace();
            }
            // Reached only after an ApiError or a NetworkException, and finishes with the failure
            // result.
            activity.messageHandler.sendEmptyMessage(11);
            return null;
        }
    }

    /**
     * Creates the order and requests the card payment page. The page url reaches the main thread
     * as message 15, which opens it with request code 10.
     */
    final class CardOrderTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return createCardOrder();
        }

        private Void createCardOrder() {
            PayOrder payOrder = null;
            try {
                if (lecture.isHasAddress() && selectedAddress == null) {
                    throw new ApiError("Illegal address status");
                }

                GenOrderApi genOrderHttpHelper;
                if (lecture.isHasAddress()) {
                    genOrderHttpHelper = new GenOrderApi(lecture.getId(), selectedAddress.getId());
                } else {
                    genOrderHttpHelper = new GenOrderApi(lecture.getId());
                }

                payOrder = (PayOrder) genOrderHttpHelper.executeSync(PayActivity.this, false);
                // orderId is stored for failure analytics and reportPayFailure.
                orderId = payOrder.getId();
                // Request the card payment page; its url is passed to the callback.
                try {
                    CardOrderApi request = new CardOrderApi(
                            String.valueOf(lecture.getId()), String.valueOf(payOrder.getId()), 1, "", new CardOrderApi.UrlCallback() {
                        @Override
                        public void onUrl(String url) {
                            if (isFromBanner()) {
                                Analytics.getInstance().logEvent(PayActivity.this, "fb_banner_card_order_success");
                            } else {
                                Analytics.getInstance().logEvent(PayActivity.this, "fb_pay_card_order_success");
                            }
                            // Dismisses the order dialog first, then posts the url. The handler
                            // queue delivers the two messages in that order.
                            messageHandler.sendEmptyMessage(2);
                            messageHandler.sendMessage(messageHandler.obtainMessage(15, url));
                        }
                    });
                    request.executeSync(PayActivity.this, false);
                } catch (ApiException e) {
                    // a redirect response is not treated as a failure
                    if (e.statusCode != 302 && e.statusCode != 301) {
                        // Any other status code is rethrown to the outer catch, which logs a
                        // failure and posts 3.
                        throw e;
                    }
                }
            } catch (Exception e) {
                // Every failure, including the address guard, logs a card order failure and posts
                // 3 so the user can retry.
                e.printStackTrace();
                if (isFromBanner()) {
                    Analytics.getInstance().logEvent(PayActivity.this, "fb_banner_card_order_fail");
                } else {
                    Analytics.getInstance().logEvent(PayActivity.this, "fb_pay_card_order_fail");
                }
                messageHandler.sendEmptyMessage(3);
            }
            return null;
        }
    }
}
