/*
 * Makes a ColumnListFragment for each subject from 0 and the subject's id, and titles the tab with
 * the subject's name. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page in view is resumed.
 * Because this is a state adapter, pages out of view may be destroyed and rebuilt from their saved
 * state.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.vallenix.android.module.zhaojiao.video.column.ui.ColumnListFragment;
import com.vallenix.android.zhaojiao.common.user.ZJVideoSubjectBean;

import java.util.List;

/** One page of all columns (type 0) for each subject, in the order of the list. */
public class SubjectPagerAdapter extends FragmentStatePagerAdapter {

    public final List<ZJVideoSubjectBean> subjects;

    public SubjectPagerAdapter(FragmentManager fragmentManager, List<ZJVideoSubjectBean> subjects) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.subjects = subjects;
    }

    @Override
    public Fragment getItem(int position) {
        return ColumnListFragment.newInstance(0, subjects.get(position).id);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return subjects.get(position).name;
    }
}
