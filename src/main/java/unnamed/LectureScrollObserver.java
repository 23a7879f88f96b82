/*
 * One-shot adapter observer: on the first data change it schedules a scroll to the given lecture
 * 100 ms later, on the current thread's looper, and then unregisters itself from the episode
 * adapter.
 */
package unnamed;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.ke.my.detail.MyLectureDetailActivity;
import com.vallenix.android.ke.my.detail.MyLectureDetailActivity$6;

public class LectureScrollObserver extends RecyclerView.AdapterDataObserver {

    public final MyLectureDetailActivity$6 owner;
    public final Long lectureId;

    public LectureScrollObserver(MyLectureDetailActivity$6 owner, Long lectureId) {
        this.owner = owner;
        this.lectureId = lectureId;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        new Handler().postDelayed(() -> {
            MyLectureDetailActivity.scrollToEpisode(owner.this$0, lectureId);
        }, 100);
        // Unregistering inside the callback means later adapter changes do not trigger another
        // scroll.
        MyLectureDetailActivity.getEpisodeAdapter(owner.this$0).unregisterAdapterDataObserver(this);
    }
}
