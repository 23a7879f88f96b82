/*
 * Carries the thirteen string values of an Alipay order. Each private field has a getter and none
 * has a setter, so code outside the class can only read them. The values are meant to be passed on
 * unchanged.
 */
package com.vallenix.truman.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The server's Alipay order for a lecture order: the values of the order text that the Alipay
 * client pays, signed by the server.
 */
public class PayAlipayInfo extends BaseData {
    private String _input_charset;
    private String body;
    private String it_b_pay;
    private String notify_url;
    private String out_trade_no;
    private String partner;
    private String payment_type;
    private String seller_id;
    private String service;
    /**
     * The server's signature over the other values, with sign_type naming its kind. Any value
     * changed before payment no longer matches it.
     */
    private String sign;
    private String sign_type;
    private String subject;
    /**
     * The amount is kept as text, exactly as the server sent it.
     */
    private String total_fee;

    public String get_input_charset() {
        return _input_charset;
    }

    public String getBody() {
        return body;
    }

    public String getIt_b_pay() {
        return it_b_pay;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPartner() {
        return partner;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getService() {
        return service;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotal_fee() {
        return total_fee;
    }
}
