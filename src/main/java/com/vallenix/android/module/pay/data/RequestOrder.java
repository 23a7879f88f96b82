package com.vallenix.android.module.pay.data;

import com.vallenix.android.business.salecenter.data.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * An order to create: the items bought, the coupon used and where the purchase started.
 */
public class RequestOrder {
    private List<Item> items;
    private String couponId;
    private String source;

    /** One product of the order and how many. */
    public static class Item {
        private long productId;
        private int contentType;
        private int quantity;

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

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }

    /** The order of one of this product, with the coupon of the discount (if any). */
    public static RequestOrder create(Product product, DiscountInfo discountInfo) {
        RequestOrder order = new RequestOrder();
        Item item = new Item();
        item.setProductId(product.getProductId());
        item.setContentType(product.getContentType());
        item.setQuantity(1);
        order.items = new ArrayList<>();
        order.items.add(item);
        if (discountInfo != null && discountInfo.coupon != null) {
            order.couponId = discountInfo.coupon.getCouponId();
        }
        return order;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
