package com.vallenix.android.business.salecenter;

import android.app.Activity;

import com.vallenix.android.ke.pay.huabei.PayViewModel;

import java.util.function.Consumer;

import unnamed.RouteRequest;
import unnamed.Router;

/**
 * The purchase agreement of a paid lecture: {@link #showAgreement} opens it in the browser page
 * for a result ({@link #REQUEST_AGREEMENT}); {@link #handleActivityResult} turns an accepted page
 * into the signed {@link Agreement}.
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
        RouteRequest.Builder builder = new RouteRequest.Builder();
        builder.path("/browser");
        builder.extra("title", "购买协议");
        builder.extra("url", AGREEMENT_URL + "?keCourse=" + keCourse + "&productId=" + info.getProduct().getProductId());
        builder.requestCode(REQUEST_AGREEMENT);
        Router.getInstance().route(activity, builder.build());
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
