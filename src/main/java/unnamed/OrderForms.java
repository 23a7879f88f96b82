/*
 * Builds the parameter form for paying a lecture order: lectureId and count always go in, orderId
 * only when non-null, and coupon only when non-null and non-empty.
 */
package unnamed;

/**
 * The form of the requests that pay a lecture order.
 */
final class OrderForms {

    private OrderForms() {
    }

    static BaseForm form(String lectureId, String orderId, int count, String coupon) {
        BaseForm form = new BaseForm();
        form.addParam("lectureId", lectureId);
        if (orderId != null) {
            form.addParam("orderId", orderId);
        }
        form.addParam("count", count);
        if (coupon != null && !coupon.isEmpty()) {
            form.addParam("coupon", coupon);
        }
        return form;
    }
}
