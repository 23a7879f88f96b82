package unnamed;

import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.module.zhaojiao.zjti.ui.paper.data.PaperItemData;
import com.vallenix.android.module.zhaojiao.zjti.ui.paper.data.PaperTypeData;
import com.vallenix.android.module.zhaojiao.zjti.ui.papertype.data.ExerciseData;
import com.vallenix.android.module.zhaojiao.zjti.ui.papertype.data.TypeItemData;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.List;

public interface ZhaojiaoTiApi {

    /**
     * Read once when the interface is initialised. The test environment uses plain http and the
     * staging host; otherwise https and the production host.
     */
    String BASE_URL = (FbAppConfig.getInstance().isTestEnv() ? "http://" : "https://")
            + (FbAppConfig.getInstance().isTestEnv() ? "teacherapi.staging.example" : "jiaoshi.service.example");

    /**
     * Unlike the other endpoints, getExercise carries the vsd annotation rather than nsd.
     */
    @vsd("/android/sheet/combination/exercise")
    q3d<BaseRsp<ExerciseData>> getExercise(@atd("elementId") long elementId);

    @nsd("/android/pastpaper/module/list")
    q3d<BaseRsp<List<PaperTypeData>>> getPaperTypes(@atd("coursePrefix") String coursePrefix, @atd("quizId") int quizId);

    @nsd("/android/pastpaper/list/year")
    q3d<BaseRsp<List<PaperItemData>>> getPaperItems(@atd("coursePrefix") String coursePrefix, @atd("quizId") int quizId, @atd("year") int year);

    @nsd("/android/config/home/icon")
    q3d<BaseRsp<MenuInfo>> getHomeIcon(@atd("jsms") int jsms,
                                       @atd("coursePrefix") String coursePrefix,
                                       @atd("examDirect") long examDirect,
                                       @atd("provinceId") long provinceId,
                                       @atd("schoolSection") long schoolSection,
                                       @atd("subject") long subject);

    /**
     * routerId is sent under the parameter name "id".
     */
    @nsd("/android/pastpaper/module/detail")
    q3d<BaseRsp<List<TypeItemData>>> getTypeItems(@atd("id") long routerId);
}
