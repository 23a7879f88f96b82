package unnamed;

import com.vallenix.android.home.banner.BannerData;
import com.vallenix.android.home.ti.menu.MenuInfo;
import com.vallenix.android.module.home.kj.kjhome.bean.PractiseBean;
import com.vallenix.android.module.zhaojiao.video.column.bean.ColumnItemBean;

import java.util.List;

/** What the kj home page shows, in its order: banner, menus, live columns, practices. */
public class KJHomeData {
    public BannerData bannerData;
    public List<MenuInfo.MenuItem> menuItems;
    public List<ColumnItemBean> columnItems;
    public List<PractiseBean> practises;
}
