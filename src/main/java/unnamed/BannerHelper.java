package unnamed;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.vallenix.android.home.banner.BannerData;

/** The text banner of a home: its text, and the page its link opens. */
public final class BannerHelper {

    private BannerHelper() {
    }

    public static CharSequence getBannerText(BannerData banner) {
        return banner.getBannerString();
    }

    /** Opens the text banner's link; a banner without one opens nothing. */
    public static void openBanner(Fragment fragment, BannerData banner) {
        BannerData.Banner textBanner = banner.getTextBanner();
        if (textBanner != null && !TextUtils.isEmpty(textBanner.getUrl())) {
            Router.getInstance().open(fragment, textBanner.getUrl());
        }
    }
}
