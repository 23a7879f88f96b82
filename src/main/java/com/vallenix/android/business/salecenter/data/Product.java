package com.vallenix.android.business.salecenter.data;

import java.io.Serializable;

/**
 * A product to pay for: its id, content type and title, and how it may be used. A sale page hands
 * it to the pay page in the route's extras.
 */
public class Product implements Serializable {
    private long productId;
    private int contentType;
    private String title;
    private UseInfo useInfo;

    /** How a product may be used: for how long, in which period, where, and a hint. */
    public static class UseInfo implements Serializable {
        private String serviceLife;
        private String usePeriod;
        private String applicableArea;
        private String useHint;

        public String getServiceLife() {
            return serviceLife;
        }

        public String getUsePeriod() {
            return usePeriod;
        }

        public String getApplicableArea() {
            return applicableArea;
        }

        public String getUseHint() {
            return useHint;
        }
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UseInfo getUseInfo() {
        return useInfo;
    }
}
