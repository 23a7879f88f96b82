/*
 * Builds an order event payload from an order id and product items and sends it to EventLogger
 * under creation or payment event and page ids. Setters return this so both values can be chained
 * in before a log call, and each log call rebuilds the payload from the current fields.
 */
package unnamed;

import com.vallenix.android.module.pay.data.RequestOrder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class OrderLogger {

    public String orderId;
    public List<RequestOrder.Item> items;

    public final Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        // A null or empty item list leaves out the content key entirely.
        if (EmptyUtils.isNotEmpty(items)) {
            List<Map<String, Object>> contentList = new LinkedList();
            for (RequestOrder.Item item : items) {
                Map<String, Object> content = new HashMap<>();
                // Each item adds a map with its product id and content type, in list order.
                content.put("id", item.getProductId());
                content.put("type", item.getContentType());
                contentList.add(content);
            }
            params.put("content", contentList);
        }
        // Always put, even as null when no order id was set.
        params.put("order_id", orderId);
        return params;
    }

    public void logOrderCreated() {
        Map<String, Object> params = buildParams();
        Map<String, String> configMap = new HashMap<>();
        configMap.put("event_id", "90001");
        configMap.put("page_id", "order.create");
        EventLogger.log(configMap, params, null);
    }

    public void logOrderPaid() {
        Map<String, String> configMap = new HashMap<>();
        configMap.put("event_id", "90003");
        configMap.put("page_id", "order.paid");
        EventLogger.log(configMap, buildParams(), null);
    }

    public OrderLogger setItems(List<RequestOrder.Item> items) {
        this.items = items;
        return this;
    }

    public OrderLogger setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
}
