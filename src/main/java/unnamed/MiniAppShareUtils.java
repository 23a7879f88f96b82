package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares a WeChat mini-program page to a WeChat chat: the page path of the mini program named by
 * originId, with defaultUrl as the web page for WeChat versions without mini programs, and the
 * drawable iconRes as its cover.
 */
public final class MiniAppShareUtils {

    private MiniAppShareUtils() {
    }

    /** False when WeChat did not take the request (not installed, or the app is not registered). */
    public static boolean share(String defaultUrl, String originId, String path, String title, String desc,
                                int iconRes) {
        Context context = AppRuntime2.getInstance().getApplication();
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = defaultUrl;
        miniProgram.userName = originId;
        miniProgram.path = path;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;

        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = title;
        message.description = desc;
        message.thumbData = drawableBytes(context, iconRes);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        return api.sendReq(req);
    }

    /** The drawable drawn 200 x 160 px as a JPEG. */
    private static byte[] drawableBytes(Context context, int drawableRes) {
        Drawable drawable = context.getResources().getDrawable(drawableRes);
        Bitmap bitmap = Bitmap.createBitmap(200, 160, Bitmap.Config.RGB_565);
        drawable.setBounds(0, 0, 200, 160);
        drawable.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
