/*
 * Holds one delivery address. It is the request body of the add and update APIs and is passed
 * between activities as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * eight fields in the same order and with the same types; CREATOR builds each address through that
 * constructor. getFullyAddress gives the one-line text the address list shows under the receiver
 * and phone.
 */
package com.vallenix.android.uni.feature.address.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallenix.android.common.data.BaseData;

/**
 * A delivery address: receiver, phone, province, city, county and the street address.
 */
public class Address extends BaseData implements Parcelable {
    /**
     * Has no setter here; the update request puts it in its URL to name the address to replace.
     */
    private int id;
    private int userId;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String address;

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel parcel) {
            return new Address(parcel);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public Address() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * at the same place in both, or every field after it reads the wrong value.
     */
    protected Address(Parcel parcel) {
        id = parcel.readInt();
        userId = parcel.readInt();
        name = parcel.readString();
        phone = parcel.readString();
        province = parcel.readString();
        city = parcel.readString();
        county = parcel.readString();
        address = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Read back in this order by the Parcel constructor.
        parcel.writeInt(id);
        parcel.writeInt(userId);
        parcel.writeString(name);
        parcel.writeString(phone);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(county);
        parcel.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** Province, city, county and street joined, skipping empty parts. */
    public String getFullyAddress() {
        StringBuilder builder = new StringBuilder();
        // Parts are joined with no separator. For province "A", city null, county " " and address
        // "B", the result is "AB", because null and blank parts are skipped.
        for (String part : new String[]{province, city, county, address}) {
            // trim is only used for this test; a part that is kept is appended untrimmed, with its
            // own spaces.
            if (part != null && !part.trim().isEmpty()) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
