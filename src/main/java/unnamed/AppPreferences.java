/*
 * Lazily created shared holder for a few settings, stored through SpCache in two preference files:
 * device id, Android id and font size in the common one, window theme in the user one. Setting the
 * theme also sends a local broadcast.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallenix.android.theme.ThemePlugin;

/**
 * App的一些配置和共用的Preferences信息。
 */
@Deprecated
public class AppPreferences {
    public static AppPreferences instance;

    public static AppPreferences getInstance() {
        // Double-checked creation: the outer test skips the lock once an instance exists, and the
        // inner test stops two threads that both saw null from each making one.
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }
    
    public String getAndroidId() {
        return SpCache.get("preference.common", "android_id", "");
    }

    public Application getApplication() {
        return AppRuntime2.getInstance().getApplication();
    }

    public String getDeviceId() {
        return SpCache.get("preference.common", "device.id", "");
    }

    public int getFontSize() {
        return SpCache.get("preference.common", "font.size", 0);
    }

    /**
     * 获取 SharedPreferences 对象，并使用"preference.user"作为文件名。
     * 此方法已被废弃。
     */
    @Deprecated
    public SharedPreferences getUserPreferences() {
        return getApplication().getSharedPreferences("preference.user", 0);
    }

    public ThemePlugin.THEME getWindowTheme() {
        // valueOf throws IllegalArgumentException if the stored text is not exactly a THEME
        // constant name; with nothing stored, DAY is used.
        return ThemePlugin.THEME.valueOf(
                SpCache.get("preference.user", "window.theme", ThemePlugin.THEME.DAY.name()));
    }

    public void setAndroidId(String androidId) {
        SpCache.put("preference.common", "android_id", androidId);
    }

    public void setDeviceId(String deviceId) {
        SpCache.put("preference.common", "device.id", deviceId);
    }

    public void setFontSize(int fontSize) {
        SpCache.put("preference.common", "font.size", fontSize);
    }

    public void setWindowTheme(ThemePlugin.THEME theme) {
        SpCache.put("preference.user", "window.theme", theme.name());
        // The broadcast is sent only after the value is stored, so receivers hear of the change
        // once the new theme has been written.
        LocalBroadcastManager.getInstance(AppRuntime2.getInstance().getApplication())
                .sendBroadcast(new Intent("broadcast.theme.change"));
    }

}
