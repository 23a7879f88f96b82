package com.vallenix.android.business.salecenter.data;

/** A sale guide of a sale centre: the same guide as {@link GuideCenter.SaleGuide}. */
public class SaleGuide extends GuideCenter.SaleGuide {
}
