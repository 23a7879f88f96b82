package com.vallenix.android.module.vip.data;

import java.util.List;

/**
 * What a member type is sold as: its name, the sale centre that holds its products, its benefits
 * and the page that shows them all.
 */
public class MemberConfig {
    private int memberType;
    private String title;
    private long memberSaleCenterId;
    private List<MemberBenefit> memberBenefits;
    private String aggregateBenefitUrl;

    public int getMemberType() {
        return memberType;
    }

    public String getTitle() {
        return title;
    }

    public long getMemberSaleCenterId() {
        return memberSaleCenterId;
    }

    public List<MemberBenefit> getMemberBenefits() {
        return memberBenefits;
    }

    public String getAggregateBenefitUrl() {
        return aggregateBenefitUrl;
    }
}
