/*
 * Declares HTTP endpoints for a user's orders: order statistics, paged order lists, order detail,
 * cancellation, express details and shipping address changes. Each call returns an Observable of
 * its response type. The two paged lists send max_id and len as query parameters.
 */
package unnamed;

import com.vallenix.android.module.pay.data.PagingResponse;
import com.vallenix.android.module.pay.data.UserPrizeExpressInfo;
import com.vallenix.android.module.pay.orderlist.OrderStat;
import com.vallenix.android.module.pay.orderlist.UserOrder;
import com.vallenix.android.retrofit.data.BaseRsp;

public interface UserOrderApi {
    @GET("user_orders/stat")
    Observable<BaseRsp<OrderStat>> getOrderStat();

    @GET("user_orders/my")
    Observable<PagingResponse<UserOrder>> getMyOrders(@Query("max_id") long maxId, @Query("len") int len);

    /**
     * The order id fills the {order_id} segment of the path.
     */
    @GET("user_orders/{order_id}/detail")
    Observable<BaseRsp<UserOrder>> getOrderDetail(@Path("order_id") long orderId);

    /**
     * Cancellation is a POST to the order's path, and the wrapped Boolean carries the result.
     */
    @POST("user_orders/{order_id}/cancel")
    Observable<BaseRsp<Boolean>> cancelOrder(@Path("order_id") long orderId);

    @GET("orders/express/info")
    Observable<BaseRsp<UserPrizeExpressInfo>> getExpressInfo(@Query("express_id") long expressId);

    /**
     * Both ids are sent as query parameters on the POST, not in a request body.
     */
    @POST("orders/logistics/modify_address")
    Observable<BaseRsp<Boolean>> modifyAddress(@Query("express_product_set_id") long expressProductSetId,
                                               @Query("user_address_id") long userAddressId);

    /**
     * Uses the same max_id and len paging parameters as getMyOrders.
     */
    @GET("user_orders/can_final_pay")
    Observable<PagingResponse<UserOrder>> getCanFinalPayOrders(@Query("max_id") long maxId, @Query("len") int len);
}
