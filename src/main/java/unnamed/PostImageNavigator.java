/*
 * Opens the image viewer route for a list of images. It also turns a post's pictures into that
 * list, and an optional interceptor can cancel the opening.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.pickimage.Image;

import java.util.LinkedList;
import java.util.List;

import io.reactivex.functions.BiFunction;

public class PostImageNavigator {
    public static void openImageViewer(Context context, List<Image> images, int initIndex) {
        final RouteRequest.Builder builder = new RouteRequest.Builder();
        // The viewer receives the start index, the image list and a save action, under a fixed
        // request code.
        final RouteRequest request = builder
                .url("/moment/images/view")
                .param("initIndex", initIndex)
                .param("images", images)
                .param("action", "save")
                .requestCode(1902)
                .build();
        Router.getInstance().open(context, request);
    }

    /**
     * 查看帖子大图；拦截器返回 true 时不打开大图页
     */
    public static void viewPostImages(Context context, Post post, List<Post.PicRet> picRets, int startIndex, BiFunction<Post, Integer, Boolean> interceptor) {
        final List<Image> images = new LinkedList<>();
        for (Post.PicRet picRet : picRets) {
            final Image image = new Image();
            // Each Image carries only the picture's large URL as its path, and the images keep the
            // order of picRets.
            image.setPath(picRet.getLargeUrl());
            images.add(image);
        }

        if (runImageInterceptor(startIndex, post, interceptor)) {
            // intercepted, do nothing;
            return;
        }

        openImageViewer(context, images, startIndex);
    }


    public static boolean runImageInterceptor(int index, Post post, BiFunction<Post, Integer, Boolean> interceptor) {
        try {
            // A null interceptor, an exception from apply, or a null Boolean (whose unboxing
            // throws inside the try) all count as not intercepted, so the viewer opens.
            return interceptor != null && interceptor.apply(post, index);
        } catch (Exception e) {
            return false;
        }
    }
}
