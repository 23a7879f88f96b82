package unnamed;

import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfigs;

/**
 * The study-target endpoints as the target helpers call them; hands on to {@link QuizApi}.
 */
public final class TargetConfigApis {

    private static final TargetConfigApis INSTANCE = new TargetConfigApis();

    public static TargetConfigApis get() {
        return INSTANCE;
    }

    /** Saves the chosen target and answers its subjects and banners. */
    public RxObservable<BaseRsp<UserTargetConfigs>> fetchTargetConfigs(long examDirect, long schoolSection,
                                                                       long subject, long provinceId, long cityId) {
        return RxObservable.wrap(QuizApi.getInstance().fetchTargetConfig(examDirect, schoolSection, subject,
                provinceId, cityId));
    }
}
