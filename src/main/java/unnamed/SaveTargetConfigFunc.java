/*
 * Chains a save-config response into a fetch of matching target configs and caches the outcome. On
 * response code 1 it merges the response's target fields with the config given at construction and
 * requests configs for them; when that reply succeeds with subject entries, it stores the merged
 * config and banner list in SpCache and posts a UserChangedEvent. The fetched response is passed
 * through unchanged in every case.
 */
package unnamed;

import com.vallenix.android.module.zhaojiao.zjtrainingcamp.ZJTrainingCampHomeActivity;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.zhaojiao.common.user.BannerConfig;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfig;
import com.vallenix.android.zhaojiao.common.user.UserTargetConfigs;

import java.util.List;

public class SaveTargetConfigFunc implements RxFunction<BaseRsp<UserTargetConfig>, RxObservable<BaseRsp<UserTargetConfigs>>> {

    public final ZJTrainingCampHomeActivity activity;
    public final UserTargetConfig config;

    public SaveTargetConfigFunc(ZJTrainingCampHomeActivity activity, UserTargetConfig config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public RxObservable<BaseRsp<UserTargetConfigs>> apply(BaseRsp<UserTargetConfig> rsp) throws Exception {
        // For any other code no request is made and null is returned instead of an observable.
        if (rsp.getCode() == 1) {
            // Province and city come from the response as they are, even when zero.
            final int provinceId = rsp.getData().provinceId;
            final int cityId = rsp.getData().cityId;
            // Zero counts as unset: examDirect 0 from the response and 3 in the stored config
            // yields 3.
            int examDirect = rsp.getData().examDirect != 0 ? rsp.getData().examDirect : config.examDirect;
            int schoolSection = rsp.getData().schoolSection != 0 ? rsp.getData().schoolSection : config.schoolSection;
            int subject = rsp.getData().subject != 0 ? rsp.getData().subject : config.subject;
            return TargetConfigApis.get().fetchTargetConfigs(examDirect, schoolSection, subject, provinceId, cityId).map(new RxFunction<BaseRsp<UserTargetConfigs>, BaseRsp<UserTargetConfigs>>() {
                @Override
                public BaseRsp<UserTargetConfigs> apply(BaseRsp<UserTargetConfigs> rsp1) throws Exception {
                    if (rsp1.getCode() == 1) {
                        UserTargetConfigs configs = rsp1.getData();
                        // Caching and the event happen only with a non-null, non-empty subjectExts
                        // list.
                        if (configs != null && configs.subjectExts != null && configs.subjectExts.size() != 0) {
                            UserTargetConfig config = new UserTargetConfig();
                            config.examDirect = examDirect;
                            config.schoolSection = schoolSection;
                            config.subject = subject;
                            config.provinceId = provinceId;
                            config.cityId = cityId;
                            SpCache.put("sp_name_zhaojiao", "sp_zj_key_user_config", config);
                            List<BannerConfig> bannerTikuInfos = configs.bannerTikuInfo;
                            // A null banner list removes the cached entry rather than keeping an
                            // older list.
                            if (bannerTikuInfos != null) {
                                SpCache.put("sp_name_zhaojiao", "sp_zj_key_banner_config", bannerTikuInfos);
                            } else {
                                SpCache.remove("sp_name_zhaojiao", "sp_zj_key_banner_config");
                            }
                            // Posted after both cache writes, so listeners read the updated
                            // values.
                            RxEventBus.getInstance().post(new UserChangedEvent());
                            return rsp1;
                        } else {
                            return rsp1;
                        }
                    } else {
                        return rsp1;
                    }
                }
            });
        } else {
            return null;
        }
    }
}
