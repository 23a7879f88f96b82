package com.vallenix.android.uni.feature.address.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A delivery address: receiver, phone, province, city, county and the street address.
 */
public class Address extends BaseData {
    private int id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String address;

    public int getId() {
        return id;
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
        for (String part : new String[]{province, city, county, address}) {
            if (part != null && !part.trim().isEmpty()) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
