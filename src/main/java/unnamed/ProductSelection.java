package unnamed;

import com.vallenix.android.module.vip.pay.MemberProductGroupInfo;
import com.vallenix.android.module.vip.pay.MemberProductInfo;

/** The product picked on a member pay page, and the group it is in. */
public class ProductSelection {
    public final MemberProductGroupInfo group;
    public final MemberProductInfo product;

    public ProductSelection(MemberProductGroupInfo group, MemberProductInfo product) {
        this.group = group;
        this.product = product;
    }

    public MemberProductInfo getProduct() {
        return product;
    }
}
