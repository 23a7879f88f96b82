/*
 * Feeds smart-pen point data into an answer-card recognizer. Batch and real-time callbacks both go
 * through pushPointData, which converts each PointData to an FbPointBean and adds it to the
 * recognizer in list order.
 */
package unnamed;

import com.bbb.bpen.model.PointData;
import com.vallenix.android.smartpen.recognizer.answercard.AnswerCardRecognizer;
import com.vallenix.android.smartpen.table.FbPointBean;

import java.util.List;

public class PenPointDataListener extends BasePointDataListener {

    public final AnswerCardRecognizer recognizer;

    public PenPointDataListener(AnswerCardRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    /**
     * Final, so subclasses cannot change the shared path both callbacks use.
     */
    public final void pushPointData(List<PointData> pts) {
        for (PointData data : pts) {
            recognizer.addPoint(PointConverter.convert(data, FbPointBean.class));
        }
    }

    @Override
    public void notifyBatchPointData(List<PointData> list) {
        pushPointData(list);
    }

    @Override
    public void notifyRealTimePointData(List<PointData> list) {
        pushPointData(list);
    }
}
