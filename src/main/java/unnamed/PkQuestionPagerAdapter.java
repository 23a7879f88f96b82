/*
 * Pager adapter with one question fragment per id in questionIds. Each fragment is created on
 * first request, cached by position, and handed the session, timing, title, mode and shared
 * listener stored here.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.module.pk.question.PkQuestionFragment;
import com.vallenix.android.zjpk.question.ZJPKQuestionFragment;

import java.util.HashMap;
import java.util.Map;

public class PkQuestionPagerAdapter extends BaseFragmentPagerAdapter {
    public Map<Integer, PkQuestionFragment> fragments = new HashMap<>();
    public long sessionId;
    public String sessionKey;
    public int[] questionIds;
    public long startTime;
    public String title;
    public int mode;
    public PkQuestionFragment.Listener listener;

    public PkQuestionPagerAdapter(FragmentManager fragmentManager, String sessionKey, long sessionId, int[] questionIds, long startTime, PkQuestionFragment.Listener listener, String title, int mode) {
        super(fragmentManager);
        this.sessionKey = sessionKey;
        this.sessionId = sessionId;
        this.questionIds = questionIds;
        this.listener = listener;
        this.startTime = startTime;
        this.title = title;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        // A null id array means an empty pager.
        return questionIds == null ? 0 : questionIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is returned as is, so later changes to these fields don't reach it.
        if (fragments.get(position) != null) {
            return fragments.get(position);
        }
        // The array length is passed as the total, e.g. position 2 of 10 ids builds the fragment
        // for questionIds[2] with position 2 and total 10.
        PkQuestionFragment fragment = ZJPKQuestionFragment.newInstance(sessionKey, sessionId, questionIds[position], position, startTime, questionIds.length, title, mode);
        fragment.setListener(listener);
        fragments.put(position, fragment);
        return fragment;
    }
}
