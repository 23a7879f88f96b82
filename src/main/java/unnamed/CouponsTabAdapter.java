/*
 * Supplies three tabs to a pager. Each tab is a new CouponsFragment whose arguments carry a coupon
 * status derived from the tab position, and the titles follow the same position order.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.android.module.pay.couponlist.CouponsFragment;

public class CouponsTabAdapter extends wv {
    public CouponsTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Every call builds a fresh fragment and argument bundle; nothing is cached here.
        args.putInt("KEY_COUPON_STATUS", toCouponStatus(position));

        CouponsFragment fragment = new CouponsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final int toCouponStatus(int position) {
        // Positions 0 and 1 map to statuses 0 and 1; position 2, the third tab, and any other
        // value map to -1.
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "未使用";
            case 1:
                return "使用记录";
            default:
                return "已过期";
        }
    }
}
