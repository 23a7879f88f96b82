/*
 * Lists the user's shipments page by page and links each one to tracking detail or to an online
 * service chat. onCreate first fills the list from a cached JSON copy, then calls refresh. refresh
 * cancels any running request, resets the page counter and clears the adapter before loadPage
 * fetches page 0. Each successful page is appended and moves the page counter on; a full page also
 * sets up load-more for the next page. The loading and destroyed flags are shared between the
 * title-bar button, onDestroy and the request callbacks. Each row uses the shipment's phone,
 * address and carrier order number to decide which contact and tracking controls to show.
 */
package com.vallenix.android.uni.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.easemob.helpdeskdemo.ui.ChatActivity;
import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.api.LogisticsApi;
import com.vallenix.android.uni.data.LogisticsItem;
import com.vallenix.android.uni.ui.bar.BackAndFinishBar;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiError;
import unnamed.Analytics;
import unnamed.BaseListAdapter;
import unnamed.DataCache;
import unnamed.DensityUtils;
import unnamed.JsonParser;
import unnamed.LectureRouter;
import unnamed.LoadMoreListener;
import unnamed.Logger;
import unnamed.Strings;

public class LogisticsListActivity extends BaseActivity {
    @ViewId(R.id.title_bar)
    BackAndFinishBar titleBar;
    @ViewId(R.id.checked_right_view)
    CheckedTextView barRightView;
    @ViewId(R.id.list_container)
    ViewGroup listContainer;
    @ViewId(R.id.list_view)
    ListViewWithLoadMore listView;

    LogisticsListAdapter adapter;
    /**
     * Next page to request. refresh sets it to 0, and it goes up only after a successful page.
     */
    int page;
    private LogisticsApi apiRequest;
    /**
     * True from loadPage until the request's onFinish. While it is set, the refresh button ignores
     * clicks.
     */
    boolean loading;
    private Animation refreshAnimation;
    /**
     * Set in onDestroy so that late onSuccess and onFailed callbacks skip touching the views of a
     * finished screen.
     */
    boolean destroyed;

    private static final String TAG = LogisticsListActivity.class.getName();

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setDelegate(new BackAndFinishBar.Delegate() {
            @Override
            public final void onRightClick() {
                Analytics.getInstance().logEvent(getBaseContext(), "fb_my_logistics_refresh");
                // Keeps a second refresh from starting while a page request is still running.
                if (!loading) {
                    refresh();
                }
            }
        });

        adapter = new LogisticsListAdapter(this);
        adapter.setItems(new ArrayList<LogisticsItem>());
        listView.setAdapter(adapter);
        refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        barRightView.setBackgroundResource(R.drawable.refresh_normal);

        Gson gson = JsonParser.getGson();
        DataCache.getInstance();
        // The cached response under "logistics.last" is shown at once if it parses to a non-empty
        // list. A null or empty result leaves the empty adapter in place.
        LogisticsApi.ApiResult data = gson.fromJson(DataCache.getString("logistics.last", false), LogisticsApi.ApiResult.class);
        if (data != null && data.getDatas() != null && data.getDatas().size() > 0) {
            adapter.setItems(data.getDatas());
            adapter.notifyDataSetChanged();
        }

        // Runs even when cached data was shown, so the list is rebuilt from the server's current
        // data.
        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
    }

    final void refresh() {
        // The running request is cancelled first so its results are not appended after the list is
        // reset.
        if (apiRequest != null) {
            apiRequest.cancel();
        }
        // page is set back to 0 so the first request after a reset asks for page 0.
        page = 0;
        adapter.clearItems();
        loadPage(page);
    }

    private void loadPage(final int pageId) {
        // Hides any earlier empty tip and starts the spinner and refresh animation. The callbacks
        // and onFinish undo these.
        DensityUtils.hideEmptyTip(listContainer);
        listView.setLoading(true);
        loading = true;
        barRightView.startAnimation(refreshAnimation);
        apiRequest = new LogisticsApi(pageId) {
            @Override
            protected final void onSuccess(ApiResult data) {
                super.onSuccess(data);
                if (destroyed) {
                    return;
                }
                listView.setLoading(false);

                List<LogisticsItem> datas = data.getDatas();
                // A page with fewer than 20 items is treated as the last one. Example: 20 items
                // set up the listener, which later calls loadPage with the already incremented
                // page. Seven items, or null, end load-more.
                if (datas == null || datas.size() < 20) {
                    listView.finishLoadMore();
                } else {
                    listView.setOnLoadMoreListener(new LoadMoreListener() {
                        @Override
                        public final void onLoadMore() {
                            loadPage(LogisticsListActivity.this.page);
                        }
                    });
                }

                if (datas != null) {
                    adapter.appendItems(datas);
                }

                // The empty tip depends on the whole adapter, not on this page, so an empty later
                // page still leaves earlier items on screen.
                if (adapter.getItemCount() == 0) {
                    DensityUtils.showEmptyTip(listContainer, getString(R.string.logistics_list_empty_tips),
                            false);
                } else {
                    DensityUtils.hideEmptyTip(listContainer);
                    adapter.notifyDataSetChanged();
                }
                // Incremented only after the items are appended; a failed request leaves page
                // unchanged.
                LogisticsListActivity.this.page++;
            }

            @Override
            protected final void onFailed(ApiError error) {
                super.onFailed(error);
                if (destroyed) {
                    return;
                }
                listView.setLoading(false);
                DensityUtils.toast(this.getActivity(), R.string.tip_load_failed_server_error);

                if (adapter.getItemCount() == 0) {
                    DensityUtils.showEmptyTip(listContainer, getString(R.string.logistics_list_empty_tips),
                            false);
                } else {
                    DensityUtils.hideEmptyTip(listContainer);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected final void onFinish() {
                // Stops the refresh animation and clears loading. Unlike the other two callbacks,
                // it does not check destroyed.
                super.onFinish();
                barRightView.clearAnimation();
                loading = false;
            }
        };
        apiRequest.call(this);
    }

    public final class LogisticsListAdapter extends BaseListAdapter<LogisticsItem> {
        private LogisticsListActivity activity;

        public LogisticsListAdapter(Context context) {
            super(context);
            activity = LogisticsListActivity.this;
        }

        @Override
        protected final int getItemLayoutId() {
            return R.layout.adapter_logistics;
        }

        @Override
        protected final View newItemView(LayoutInflater inflater, ViewGroup parent) {
            return activity.new LogisticsItemView(context);
        }

        @Override
        protected final void bindItemView(int position, View view) {
            LogisticsItemView itemView = (LogisticsItemView) view;
            // The bound item is stored on the row so the click listeners, which are set once in
            // init, act on whichever shipment the recycled row shows now.
            itemView.logisticsItem = (LogisticsItem) getItem(position);

            itemView.orderIdView.setText(itemView.getListActivity().getString(R.string.logistics_order,
                    itemView.logisticsItem.getOrderId()));
            itemView.lectureNameView.setText(itemView.logisticsItem.getLectureName());
            itemView.userNameView.setText(itemView.logisticsItem.getName());
            itemView.phoneView.setText(itemView.logisticsItem.getPhone());
            itemView.addressView.setText(itemView.getFullAddress());

            // 如果有一项有问题，就以在线客服为主，根据快递信息确定是否展示“查看物流”
            boolean contactMissed = Strings.Text.isBlank(itemView.logisticsItem.getPhone()) ||
                    Strings.Text.isBlank(itemView.getFullAddress());
            // Example: a shipment with a blank phone hides name and phone and shows the service
            // tip and service phone. It also hides the tracking area below and shows the ready
            // status.
            if (contactMissed) {
                itemView.userNameView.setVisibility(View.GONE);
                itemView.phoneView.setVisibility(View.GONE);
                itemView.serviceTipView.setVisibility(View.VISIBLE);
                itemView.servicePhoneView.setVisibility(View.VISIBLE);
            } else {
                itemView.serviceTipView.setVisibility(View.GONE);
                itemView.servicePhoneView.setVisibility(View.GONE);
                itemView.userNameView.setVisibility(View.VISIBLE);
                itemView.phoneView.setVisibility(View.VISIBLE);
            }
            // The tracking area appears only when contact details are complete and a carrier order
            // number exists. Otherwise the row shows the ready status instead of the sent status.
            if (contactMissed || Strings.Text.isBlank(itemView.logisticsItem.getLogisticsOrderId())) {
                itemView.functionArea.setVisibility(View.GONE);
                itemView.statusView.setText(R.string.logistics_status_ready);
            } else {
                // 展开查看物流功能
                itemView.functionArea.setVisibility(View.VISIBLE);
                itemView.statusView.setText(R.string.logistics_status_send);
            }
        }
    }

    public class LogisticsItemView extends FbLinearLayout {
        @ViewId(R.id.logistics_order_id)
        TextView orderIdView;
        @ViewId(R.id.logistics_lecture_name)
        TextView lectureNameView;
        @ViewId(R.id.logistics_status)
        TextView statusView;
        @ViewId(R.id.logistics_user_name)
        TextView userNameView;
        @ViewId(R.id.logistics_phone)
        TextView phoneView;
        @ViewId(R.id.logistics_address)
        TextView addressView;
        @ViewId(R.id.logistics_service_phone)
        TextView servicePhoneView;
        @ViewId(R.id.logistics_service_phone_tip)
        TextView serviceTipView;
        @ViewId(R.id.function_area)
        ViewGroup functionArea;
        @ViewId(R.id.logistics_show)
        View logisticsShowView;

        LogisticsItem logisticsItem;

        public LogisticsItemView(Context context) {
            super(context);
        }

        @Override
        protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
            super.init(context, inflater, attrs);
            inflater.inflate(R.layout.adapter_logistics, this, true);
            Injector.inject(this, this);

            // These listeners read itemView.logisticsItem at click time, so they follow whatever
            // item the row is bound to later.
            final LogisticsItemView itemView = this;
            logisticsShowView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click before the row's first bind is ignored, because no item is attached
                    // yet.
                    if (itemView.logisticsItem != null) {
                        Analytics.getInstance().logEvent(getListActivity().getBaseContext(), "trace_package");
                        BaseActivity activity = getListActivity();
                        LogisticsItem item = itemView.logisticsItem;
                        Intent intent = new Intent(activity, LogisticsDetailActivity.class);
                        // Sent under "data", the key LogisticsDetailActivity reads in onCreate. If
                        // the item is missing there, that screen finishes at once.
                        intent.putExtra("data", item);
                        LectureRouter.startActivity(activity, intent, true);
                    }
                }
            });

            servicePhoneView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 顺便记录bugly log
                    BuglyLog.w("LogisticsListActivity", "enter customer service");
                    // The list is read by index 0, 1 and 2 as email, phone and nick, so it must
                    // hold at least three entries.
                    ArrayList<String> userInfo = Logger.getUserContactInfo();

                    BaseActivity activity = getListActivity();
                    final String email = userInfo.get(0);
                    final String phoneNumber = userInfo.get(1);
                    final String nick = userInfo.get(2);
                    // The shipment's course name is passed as the lecture title, so the chat shows
                    // which order it is about.
                    final String orderInfo = itemView.logisticsItem.getLectureName();
                    Intent intent = new Intent();
                    intent.putExtra("message_user_email", email);
                    intent.putExtra("message_user_phone_number", phoneNumber);
                    intent.putExtra("message_user_nick", nick);
                    intent.putExtra("message_to", 2);
                    intent.putExtra("lecture.title", orderInfo);
                    intent.putExtra("message.type", 1);
                    intent.setClass(activity, ChatActivity.class);
                    LectureRouter.startActivity(activity, intent, true);

                    Analytics.getInstance().logEvent(getListActivity().getBaseContext(), "fb_my_logistics_online_service");
                }
            });
        }

        /**
         * Parts are joined with no separator, e.g. "A", "B", "C", "D" gives "ABCD". A null part
         * counts as empty text, so a result made only of null parts is blank.
         */
        String getFullAddress() {
            return orEmpty(logisticsItem.getProvince()) + orEmpty(logisticsItem.getCity())
                    + orEmpty(logisticsItem.getCounty()) + orEmpty(logisticsItem.getAddress());
        }

        private String orEmpty(String part) {
            return part == null ? "" : part;
        }

        /**
         * Anonymous listeners call this to reach the enclosing activity, because this inside them
         * refers to the listener.
         */
        final LogisticsListActivity getListActivity() {
            return LogisticsListActivity.this;
        }
    }
}
