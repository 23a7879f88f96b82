package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;

import com.vallenix.android.sundries.welcome.AdLauncherApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The launch-screen ads kept from the last launcher reply.
 */
public final class AdManager {

    private static final String SP_NAME = "welcome.ad";
    private static final String KEY_LAUNCHER = "launcher";
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the launcher for the ads sized to the screen and keeps them, with their pictures, for
     * the next start: here and in the cache that AdLauncherStore reads, the pictures where
     * ImageCache and ImageLoader read them.
     */
    public void load(Context context) {
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        new com.vallenix.android.uni.api.AdLauncherApi(AdLauncherStore.CACHE_KEY, screen.widthPixels, screen.heightPixels) {
            @Override
            protected void onSuccess(Object result) {
                save(JsonParser.fromJson(JsonParser.toJson(result), AdLauncherApi.ApiResult.class));
                for (AdLauncherApi.ApiResult.DatasEntity ad : getAdList(context)) {
                    ImageCache.getInstance().loadBitmap(ad.getImageUrl(), false, bitmap -> {
                        File file = ImageLoader.getInstance().getCacheFile(ad.getImageUrl());
                        file.getParentFile().mkdirs();
                        try (OutputStream out = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } catch (IOException e) {
                            Log.w("AdManager", "ad picture not kept: " + ad.getImageUrl());
                        }
                    });
                }
            }
        }.call(null);
    }

    /** Keeps a launcher reply for the next launches. */
    public void save(AdLauncherApi.ApiResult result) {
        SpCache.put(SP_NAME, KEY_LAUNCHER, result);
    }

    /**
     * The kept ads whose time range holds now, in the reply's order; empty when none is kept.
     */
    public List<AdLauncherApi.ApiResult.DatasEntity> getAdList(Context context) {
        List<AdLauncherApi.ApiResult.DatasEntity> ads = new ArrayList<>();
        AdLauncherApi.ApiResult result = SpCache.getObject(SP_NAME, KEY_LAUNCHER, AdLauncherApi.ApiResult.class);
        if (result == null || result.getDatas() == null) {
            return ads;
        }
        long now = System.currentTimeMillis();
        for (AdLauncherApi.ApiResult.DatasEntity ad : result.getDatas()) {
            if (ad.getStartTime() <= now && now <= ad.getEndTime()) {
                ads.add(ad);
            }
        }
        return ads;
    }
}
