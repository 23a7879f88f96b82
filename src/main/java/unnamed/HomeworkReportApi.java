package unnamed;

import com.vallenix.android.network.exception.DecodeResponseException;
import com.vallenix.android.uni.feature.homework.data.HomeworkReport;

/**
 * Loads the class report of one homework: how many students reached each number of correct
 * answers.
 */
public class HomeworkReportApi extends BaseApi<RequestMode, Object> {

    public HomeworkReportApi(long reportId) {
        super(String.format("%s/student/homeworks/report?id=%d", StringUtils.instance.getApiPrefix(), reportId),
                RequestMode.GET);
    }

    @Override
    protected Object parseResponse(String json) throws DecodeResponseException {
        try {
            return JsonParser.getGson().fromJson(json, HomeworkReport.class);
        } catch (RuntimeException e) {
            throw new DecodeResponseException(e);
        }
    }
}
