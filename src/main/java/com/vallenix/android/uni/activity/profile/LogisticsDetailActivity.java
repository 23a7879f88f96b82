/*
 * Shows the tracking steps for one shipment, which the list screen passes in under the "data"
 * extra. onCreate fills the carrier and order-number headers, then starts an asynchronous tracking
 * request on the shipment's URL. On success the adapter is filled with the returned steps. An
 * empty result or a failure hides the list and shows an error text instead. The adapter draws each
 * step as a timeline row: the first row is highlighted, and the connecting lines stop at both
 * ends.
 */
package com.vallenix.android.uni.activity.profile;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenix.android.common.annotation.Injector;
import com.vallenix.android.common.annotation.ViewId;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.common.ui.loadmore.ListViewWithLoadMore;
import com.vallenix.android.kuaiji.R;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.LogisticsDetailKuaidi100;
import com.vallenix.android.uni.data.LogisticsItem;

import java.util.ArrayList;

import unnamed.ApiError;
import unnamed.ApiKuaidi100;
import unnamed.AppToast;
import unnamed.BaseListAdapter;

public class LogisticsDetailActivity extends BaseActivity {
    @ViewId(R.id.logistics_name)
    TextView logisticsNameView;
    @ViewId(R.id.logistics_order_id)
    TextView logisticsOrderIdView;
    @ViewId(R.id.error_message)
    TextView errorMessageView;
    @ViewId(R.id.logistics_list)
    ListViewWithLoadMore listView;
    LogisticsDetailAdapter adapter;

    /**
     * Latest tracking response, stored on success and read only inside onSuccess.
     */
    LogisticsDetailKuaidi100 detailResult;

    private LogisticsItem logisticsItem;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logisticsItem = getIntent().getParcelableExtra("data");
        // A missing extra means no shipment was passed. The screen shows a toast and finishes
        // before any code that needs the item runs.
        if (logisticsItem == null) {
            AppToast.makeText(this, com.easemob.helpdeskdemo.R.string.illegal_call, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        logisticsNameView.setText(getString(R.string.logistics_detail_name, logisticsItem.getLogisticsCompany()));
        logisticsOrderIdView.setText(getString(R.string.logistics_detail_order_id, logisticsItem.getLogisticsOrderId()));

        adapter = new LogisticsDetailAdapter(this);
        // Starts with an empty list so the adapter has items to clear and replace when the
        // response arrives.
        adapter.setItems(new ArrayList());
        listView.setAdapter(adapter);

        // 默认不是空
        errorMessageView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        // 查询快递100，并讲结果显示
        listView.setLoading(true);
        // The callbacks run after onCreate has returned. The empty-data path and the failure path
        // both hide the list and show errorMessageView, each with its own text, so only one of the
        // two views is visible.
        new ApiKuaidi100(logisticsItem.getLogisticsUrl()) {
            @Override
            protected final void onSuccess(LogisticsDetailKuaidi100 data) {
                super.onSuccess(data);
                listView.finishLoadMore();
                detailResult = data;
                // Null data and an empty list are handled the same way, as a shipment with no
                // tracking steps yet.
                if (detailResult.getData() == null || detailResult.getData().size() == 0) {
                    listView.setVisibility(View.GONE);
                    errorMessageView.setVisibility(View.VISIBLE);
                    errorMessageView.setText(R.string.logistics_detail_not_send_tip);
                } else {
                    // 清空旧数据，然后添加新数据
                    adapter.clearItems();
                    adapter.setItems(detailResult.getData());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected final void onFailed(ApiError error) {
                super.onFailed(error);
                listView.setVisibility(View.GONE);
                errorMessageView.setVisibility(View.VISIBLE);
                errorMessageView.setText(R.string.logistics_detail_query_error);
            }

            @Override
            protected final void onFinish() {
                super.onFinish();
            }
        }.call(this);
    }

    /**
     * Binds each tracking step into a LogisticsItemView that newItemView builds in code.
     */
    public final class LogisticsDetailAdapter extends BaseListAdapter<LogisticsDetailKuaidi100.DataEntity> {
        private LogisticsDetailActivity activity;

        public LogisticsDetailAdapter(Context context) {
            super(context);
            // The enclosing activity is kept so newItemView can create the inner view class, which
            // needs an outer instance.
            activity = LogisticsDetailActivity.this;
        }

        @Override
        protected final int getItemLayoutId() {
            return 0;
        }

        @Override
        protected final View newItemView(LayoutInflater inflater, ViewGroup parent) {
            return activity.new LogisticsItemView(context);
        }

        @Override
        protected final void bindItemView(int position, View view) {
            // lineType is 1 for the first row, 3 for the last and 2 otherwise. Example with three
            // steps: positions 0, 1 and 2 get 1, 2 and 3. With one step, position 0 takes type 1,
            // so its bottom line stays visible.
            int lineType = 0;
            if (position == 0) {
                lineType = 1;
            } else if (position == getItemCount() - 1) {
                lineType = 3;
            } else {
                lineType = 2;
            }

            LogisticsItemView itemView = (LogisticsItemView) view;
            LogisticsDetailKuaidi100.DataEntity data = (LogisticsDetailKuaidi100.DataEntity) getItem(position);
            // Every property is first reset to the middle-row look. Without this, a recycled view
            // could keep the red text or hidden line from an earlier first or last row.
            itemView.timeView.setText(itemView.formatTime(data.getTime()));
            itemView.timeView.setTextColor(itemView.getResources().getColor(R.color.text_gray_light));
            itemView.stepInfoView.setText(data.getContext());
            itemView.stepInfoView.setTextColor(itemView.getResources().getColor(R.color.text_gray_light));
            itemView.statusIcon.setImageResource(R.drawable.logistics_dot_normal);
            itemView.lineUpView.setVisibility(View.VISIBLE);
            itemView.lineBottomView.setVisibility(View.VISIBLE);
            itemView.dividerView.setVisibility(View.VISIBLE);
            // The first row gets the end dot, red text and no upper line. The last row loses its
            // lower line, so the timeline stops at both ends.
            if (1 == lineType) {
                itemView.statusIcon.setImageResource(R.drawable.logistics_dot_end);
                itemView.lineUpView.setVisibility(View.INVISIBLE);
                itemView.timeView.setTextColor(itemView.getResources().getColor(R.color.red_default));
                itemView.stepInfoView.setTextColor(itemView.getResources().getColor(R.color.red_default));
            } else if (3 == lineType) {
                itemView.lineBottomView.setVisibility(View.INVISIBLE);
                itemView.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row view for one tracking step. It inflates its layout into itself and then fills the
     * annotated fields.
     */
    public class LogisticsItemView extends FbLinearLayout {
        @ViewId(R.id.logistics_time)
        TextView timeView;
        @ViewId(R.id.logistics_step_info)
        TextView stepInfoView;
        @ViewId(R.id.logistics_divider)
        View dividerView;
        @ViewId(R.id.logistics_line_up)
        View lineUpView;
        @ViewId(R.id.logistics_line_below)
        View lineBottomView;
        @ViewId(R.id.logistics_status_icon)
        ImageView statusIcon;

        public LogisticsItemView(Context context) {
            super(context);
        }

        @Override
        protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
            super.init(context, inflater, attrs);
            inflater.inflate(R.layout.adapter_logistics_detail, this, true);
            // Injection has to follow inflation, because the annotated ids exist only after the
            // layout is attached.
            Injector.inject(this, this);
        }

        /**
         * Returns the time text unchanged.
         */
        String formatTime(String timeStr) {
            return timeStr;
        }
    }
}
