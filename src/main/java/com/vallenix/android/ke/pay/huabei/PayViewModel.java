package com.vallenix.android.ke.pay.huabei;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vallenix.android.business.salecenter.AgreementUtils;
import com.vallenix.android.business.salecenter.data.Product;

/**
 * The order of the lecture pay page: what is bought and what it costs ({@link #getPayOrder()}),
 * and whether the user has signed the purchase agreement.
 */
public class PayViewModel extends ViewModel {

    /** The product of the order and its price. */
    public static class PayOrderInfo {
        private Product product;
        private PayInfo payInfo;

        public Product getProduct() {
            return product;
        }

        public PayInfo getPayInfo() {
            return payInfo;
        }
    }

    /** What the order costs, in yuan: the price and what is left to pay. */
    public static class PayInfo {
        private float totalFee;
        private float payFee;

        public float getTotalFee() {
            return totalFee;
        }

        public float getPayFee() {
            return payFee;
        }
    }

    private final MutableLiveData<PayOrderInfo> payOrder = new MutableLiveData<>();
    private boolean agreementSigned;
    private AgreementUtils.Agreement agreement;

    public MutableLiveData<PayOrderInfo> getPayOrder() {
        return payOrder;
    }

    public boolean isAgreementSigned() {
        return agreementSigned;
    }

    public AgreementUtils.Agreement getAgreement() {
        return agreement;
    }

    public void setAgreementSigned(boolean signed, AgreementUtils.Agreement agreement) {
        this.agreementSigned = signed;
        this.agreement = agreement;
    }
}
