/*
 * Holds a delivery record for an order: recipient phone, name and address parts, lecture name,
 * company, order id, tracking URL and a delivered flag. It implements Parcelable so it can pass
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle the thirteen
 * fields in the same order, because a Parcel stores values by position, not by name.
 */
package com.vallenix.android.uni.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

public class LogisticsItem extends BaseData implements Parcelable {
    /**
     * The Android framework uses this to rebuild instances; newArray only allocates the array and
     * leaves each slot null.
     */
    public static final Creator<LogisticsItem> CREATOR = new Creator() {
        @Override
        public LogisticsItem createFromParcel(Parcel source) {
            return new LogisticsItem(source);
        }

        @Override
        public LogisticsItem[] newArray(int size) {
            return new LogisticsItem[size];
        }
    };
    private String phone;
    private boolean delivered;
    private String address;
    private String county;
    private String name;
    private String logisticsOrderId;
    private String province;
    private String logisticsCompany;
    private String logisticsUrl;
    private String postcode;
    private String lectureName;
    private int orderId;
    private String city;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The parameter is named isDelivered but the value is stored in delivered, which the parcel
     * carries as a byte.
     */
    public void setDelivered(boolean isDelivered) {
        this.delivered = isDelivered;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogisticsOrderId(String logisticsOrderId) {
        this.logisticsOrderId = logisticsOrderId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public void setLogisticsUrl(String logisticsUrl) {
        this.logisticsUrl = logisticsUrl;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setLectureName(String lectureName) {
        this.lectureName = lectureName;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return this.phone;
    }

    public boolean isDelivered() {
        return this.delivered;
    }

    public String getAddress() {
        return this.address;
    }

    public String getCounty() {
        return this.county;
    }

    public String getName() {
        return this.name;
    }

    public String getLogisticsOrderId() {
        return this.logisticsOrderId;
    }

    public String getProvince() {
        return this.province;
    }

    public String getLogisticsCompany() {
        return this.logisticsCompany;
    }

    public String getLogisticsUrl() {
        return this.logisticsUrl;
    }

    public String getPostcode() {
        return this.postcode;
    }

    public String getLectureName() {
        return this.lectureName;
    }

    public int getOrderId() {
        return this.orderId;
    }

    public String getCity() {
        return this.city;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written, so no special content flags apply.
        return 0;
    }

    /**
     * This order is the format. Adding, removing or moving a field here without the same change in
     * the Parcel constructor shifts every later read; for example, swapping phone and address here
     * alone would swap them on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        // Stores the flag as one byte: true as 1, false as 0.
        dest.writeByte((byte) (this.delivered ? 1 : 0));
        dest.writeString(this.address);
        dest.writeString(this.county);
        dest.writeString(this.name);
        dest.writeString(this.logisticsOrderId);
        dest.writeString(this.province);
        dest.writeString(this.logisticsCompany);
        dest.writeString(this.logisticsUrl);
        dest.writeString(this.postcode);
        dest.writeString(this.lectureName);
        dest.writeInt(this.orderId);
        dest.writeString(this.city);
    }

    /**
     * Creates an empty item to be filled through the setters; every String field starts null and
     * orderId starts at 0.
     */
    public LogisticsItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; it is protected, so CREATOR
     * and subclasses can call it.
     */
    protected LogisticsItem(Parcel in) {
        this.phone = in.readString();
        // Any nonzero byte reads as true, so the 1 written for a delivered item comes back as
        // true.
        this.delivered = in.readByte() != (byte) 0;
        this.address = in.readString();
        this.county = in.readString();
        this.name = in.readString();
        this.logisticsOrderId = in.readString();
        this.province = in.readString();
        this.logisticsCompany = in.readString();
        this.logisticsUrl = in.readString();
        this.postcode = in.readString();
        this.lectureName = in.readString();
        this.orderId = in.readInt();
        this.city = in.readString();
    }
}
