package com.vallenix.android.business.salecenter;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.ke.pay.huabei.PayViewModel;

import java.util.function.Consumer;

/**
 * The purchase agreement of a paid lecture: {@link #showAgreement} opens it on its page
 * ({@link AgreementActivity}) for a result ({@link #REQUEST_AGREEMENT}); {@link #handleActivityResult}
 * turns an accepted page into the signed {@link Agreement}.
 */
public final class AgreementUtils {

    public static final int REQUEST_AGREEMENT = 1416;
    public static final int REQUEST_AGREEMENT_SIGN = 1417;
    public static final String AGREEMENT_URL = "https://static.example/lecture-agreement/index.html";

    /** The agreement that the user signed for a product of a course. */
    public static class Agreement {
        public final String keCourse;
        public final long productId;

        public Agreement(String keCourse, long productId) {
            this.keCourse = keCourse;
            this.productId = productId;
        }
    }

    private AgreementUtils() {
    }

    public static void showAgreement(Activity activity, String keCourse, PayViewModel.PayOrderInfo info) {
        activity.startActivityForResult(new Intent(activity, AgreementActivity.class)
                .putExtra("title", "购买协议")
                .putExtra("url", AGREEMENT_URL + "?keCourse=" + keCourse + "&productId=" + info.getProduct().getProductId()),
                REQUEST_AGREEMENT);
    }

    /** An accepted agreement page signs the agreement of the order's product. */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, String keCourse,
                                            PayViewModel.PayOrderInfo info, Consumer<Agreement> onSigned) {
        if ((requestCode != REQUEST_AGREEMENT && requestCode != REQUEST_AGREEMENT_SIGN)
                || resultCode != Activity.RESULT_OK || info == null || info.getProduct() == null) {
            return;
        }
        onSigned.accept(new Agreement(keCourse, info.getProduct().getProductId()));
    }
}
