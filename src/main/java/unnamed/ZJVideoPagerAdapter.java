package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.module.home.zj.zjvideo.ZJVideoContentFragment;
import com.vallenix.android.module.home.zj.zjvideo.ebook.ZJEbooklistFragment;
import com.vallenix.android.module.home.zj.zjvideo.material.ZJMaterialFragment;
import com.vallenix.android.module.home.zj.zjvideo.morning.ZJMorningFragment;
import com.vallenix.android.zhaojiao.common.user.TabConfigBean;
import com.vallenix.android.zhaojiao.common.user.ZJVideoSubjectBean;

import java.util.List;

/**
 * The pages of the video home, one per tab config, each by the tab's type: the free video lessons
 * of the subject (type 1, and any type not known), materials (2), e-books (3) or daily reading (4).
 * It keeps whether the home's app bar is fully expanded, for the pages to ask.
 */
public class ZJVideoPagerAdapter extends CachedFragmentPagerAdapter {

    public static final int TYPE_MATERIAL = 2;
    public static final int TYPE_EBOOK = 3;
    public static final int TYPE_MORNING = 4;

    public final List<TabConfigBean> tabs;
    public final ZJVideoSubjectBean subject;
    /** True while the home's app bar is fully expanded. */
    public boolean expanded = true;

    public ZJVideoPagerAdapter(FragmentManager fm, List<TabConfigBean> tabs, ZJVideoSubjectBean subject) {
        super(fm);
        this.tabs = tabs;
        this.subject = subject;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        TabConfigBean tab = tabs.get(position);
        switch (tab.type) {
            case TYPE_MATERIAL:
                return ZJMaterialFragment.newInstance(tab.tikuPrefix, tab.memberType);
            case TYPE_EBOOK:
                return ZJEbooklistFragment.newInstance(tab.name, tab.categoryId, tab.memberType, tab.memberType);
            case TYPE_MORNING:
                return ZJMorningFragment.newInstance(tab.memberType);
            default:
                return ZJVideoContentFragment.newInstance(subject);
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).name;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
