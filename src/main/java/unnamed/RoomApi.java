/*
 * Room requests addressed by room id in the path. Prepare and cancel prepare also send a user id
 * query parameter, but vote does not; each returns a RequestCall of BaseRsp<String>.
 */
package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;

public interface RoomApi {
    //准备
    @ActionEndpoint("prepare/{roomId}?")
    RequestCall<BaseRsp<String>> prepare(@PathParam("roomId") long roomId, @QueryParam("userId") long userId);
    //投票
    @ActionEndpoint("vote/{roomId}")
    RequestCall<BaseRsp<String>> vote(@PathParam("roomId") long roomId);
    //取消准备
    @ActionEndpoint("cancel/prepare/{roomId}?userId=?")
    RequestCall<BaseRsp<String>> cancelPrepare(@PathParam("roomId") long roomId, @QueryParam("userId") long userId);
}
