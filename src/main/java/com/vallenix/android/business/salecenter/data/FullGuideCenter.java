package com.vallenix.android.business.salecenter.data;

import java.util.List;

/**
 * A sale center page in full: each guide with its content description, FAQ page and products.
 */
public class FullGuideCenter {
    private List<SaleGuide> saleGuides;

    public List<SaleGuide> getSaleGuides() {
        return saleGuides;
    }

    public void setSaleGuides(List<SaleGuide> saleGuides) {
        this.saleGuides = saleGuides;
    }

    /** A guide in full: the brief guide with what it describes and sells. */
    public static class SaleGuide extends GuideCenter.SaleGuide {
        private ContentDescription contentDescription;
        private String saleFAQUrl;
        private List<GuideCenter.SaleCenter> saleCenters;

        public ContentDescription getContentDescription() {
            return contentDescription;
        }

        public void setContentDescription(ContentDescription contentDescription) {
            this.contentDescription = contentDescription;
        }

        public String getSaleFAQUrl() {
            return saleFAQUrl;
        }

        public void setSaleFAQUrl(String saleFAQUrl) {
            this.saleFAQUrl = saleFAQUrl;
        }

        public List<GuideCenter.SaleCenter> getSaleCenters() {
            return saleCenters;
        }

        public void setSaleCenters(List<GuideCenter.SaleCenter> saleCenters) {
            this.saleCenters = saleCenters;
        }
    }
}
