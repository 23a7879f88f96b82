package com.vallenix.android.module.pay.dialog;

import com.vallenix.android.common.fragment.dialog.FbAlertDialogFragment;
import com.vallenix.android.module.pay.data.UnPaidOrder;

import unnamed.Router;

/**
 * Tells the user that a pay attempt stopped because an order of theirs is still unpaid; the
 * positive button opens the order list, where it can be paid or cancelled.
 */
public class UnPaidOrderDialog extends FbAlertDialogFragment {

    /** The unpaid order from the arguments, null when none was given. */
    public UnPaidOrder getUnPaidOrder() {
        return getArguments() == null ? null
                : (UnPaidOrder) getArguments().getSerializable(UnPaidOrder.class.getName());
    }

    @Override
    protected String getTitle() {
        return "您有未支付的订单";
    }

    @Override
    protected String getMessage() {
        UnPaidOrder order = getUnPaidOrder();
        return order == null ? "请先完成或取消未支付的订单"
                : String.format("订单 %s 尚未支付，请先完成或取消该订单", order.getOrderId());
    }

    @Override
    protected String getPositiveButtonText() {
        return "查看订单";
    }

    @Override
    protected void onConfirm() {
        Router.getInstance().open(requireActivity(), "/pay/orders");
    }
}
