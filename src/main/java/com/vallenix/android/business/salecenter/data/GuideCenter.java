package com.vallenix.android.business.salecenter.data;

import java.util.List;

/**
 * A sale center page: its guides (the tabs of products on sale), each with the products (sale
 * centers) it sells.
 */
public class GuideCenter {
    public int id;
    public String kePrefix;
    public String title;
    private List<SaleGuide> saleGuides;

    public List<SaleGuide> getSaleGuides() {
        return saleGuides;
    }

    public void setSaleGuides(List<SaleGuide> saleGuides) {
        this.saleGuides = saleGuides;
    }

    /** A guide of the page in brief: its id, course prefix and title. */
    public static class SaleGuide {
        private int id;
        private String kePrefix;
        private String title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getKePrefix() {
            return kePrefix;
        }

        public void setKePrefix(String kePrefix) {
            this.kePrefix = kePrefix;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A product on sale: prices (shown by priceDisplayType as one price or a floor-top range),
     * sale mode and status, sales against the limit, the sale window, a slogan and the customer
     * service to ask.
     */
    public static class SaleCenter {
        public int id;
        public String title;
        public int priceDisplayType;
        public float price;
        public float payPrice;
        public float floorPrice;
        public float topPrice;
        public int saleMode;
        public int status;
        public int sales;
        public int salesLimit;
        public long startSaleTime;
        public long stopSaleTime;
        public String promotionSlogan;
        public SaleInfo.KeFuConfig keFuConfig;
    }
}
