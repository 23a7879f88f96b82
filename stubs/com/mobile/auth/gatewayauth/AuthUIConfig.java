/*
 * Stand-in for the Alibaba phone-number auth SDK (com.mobile.auth.gatewayauth): the look of the
 * SDK's one-key login page, kept as named values.
 */
package com.mobile.auth.gatewayauth;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps each builder setting as a name and value, in the order first set; create() copies the
 * builder's map, so later setter calls leave a config already built unchanged. Nothing in this
 * stub draws a login page from these values, and get(String) is the only way to read them back.
 */
public class AuthUIConfig {

    private final Map<String, Object> values;

    private AuthUIConfig(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** The value set under a setter's name without "set" (such as "NumberSize"), or null. */
    public Object get(String name) {
        return values.get(name);
    }

    public static class Builder {

        private final Map<String, Object> values = new LinkedHashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setStatusBarUIFlag(int flag) { return put("StatusBarUIFlag", flag); }

        public Builder setLightColor(boolean light) { return put("LightColor", light); }

        public Builder setNumberSize(int size) { return put("NumberSize", size); }

        public Builder setNumberColor(int color) { return put("NumberColor", color); }

        public Builder setNumFieldOffsetY_B(int offset) { return put("NumFieldOffsetY_B", offset); }

        public Builder setLogBtnText(String text) { return put("LogBtnText", text); }

        public Builder setLogBtnWidth(int width) { return put("LogBtnWidth", width); }

        public Builder setLogBtnHeight(int height) { return put("LogBtnHeight", height); }

        public Builder setLogBtnTextSize(int size) { return put("LogBtnTextSize", size); }

        public Builder setLogBtnTextColor(int color) { return put("LogBtnTextColor", color); }

        public Builder setLogBtnBackgroundPath(String path) { return put("LogBtnBackgroundPath", path); }

        public Builder setLogBtnOffsetY_B(int offset) { return put("LogBtnOffsetY_B", offset); }

        public Builder setAppPrivacyOne(String name, String url) { return put("AppPrivacyOne", new String[]{name, url}); }

        public Builder setAppPrivacyTwo(String name, String url) { return put("AppPrivacyTwo", new String[]{name, url}); }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return put("AppPrivacyColor", new int[]{baseColor, linkColor}); }

        public Builder setProtocolLayoutGravity(int gravity) { return put("ProtocolLayoutGravity", gravity); }

        public Builder setPrivacyOffsetY_B(int offset) { return put("PrivacyOffsetY_B", offset); }

        public Builder setPrivacyBefore(String text) { return put("PrivacyBefore", text); }

        public Builder setCheckboxHidden(boolean hidden) { return put("CheckboxHidden", hidden); }

        public Builder setCheckBoxWidth(int width) { return put("CheckBoxWidth", width); }

        public Builder setCheckBoxHeight(int height) { return put("CheckBoxHeight", height); }

        public Builder setCheckedImgPath(String path) { return put("CheckedImgPath", path); }

        public Builder setUncheckedImgPath(String path) { return put("UncheckedImgPath", path); }

        public Builder setVendorPrivacyPrefix(String prefix) { return put("VendorPrivacyPrefix", prefix); }

        public Builder setVendorPrivacySuffix(String suffix) { return put("VendorPrivacySuffix", suffix); }

        public Builder setSloganHidden(boolean hidden) { return put("SloganHidden", hidden); }

        public Builder setNavHidden(boolean hidden) { return put("NavHidden", hidden); }

        public Builder setSwitchAccHidden(boolean hidden) { return put("SwitchAccHidden", hidden); }

        public Builder setScreenOrientation(int orientation) { return put("ScreenOrientation", orientation); }

        public Builder setWebNavColor(int color) { return put("WebNavColor", color); }

        public Builder setWebNavTextColor(int color) { return put("WebNavTextColor", color); }

        public Builder setWebNavReturnImgPath(String path) { return put("WebNavReturnImgPath", path); }

        public AuthUIConfig create() {
            return new AuthUIConfig(values);
        }
    }
}
