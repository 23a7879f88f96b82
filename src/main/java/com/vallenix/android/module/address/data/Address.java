/*
 * Adds a default-address flag to the base address and carries it through a Parcel; CREATOR
 * rebuilds each instance with the Parcel constructor.
 */
package com.vallenix.android.module.address.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address that may be the user's default one; the rest is the older address's.
 */
public class Address extends com.vallenix.android.uni.feature.address.data.Address {
    private boolean defaultAddress;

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

    protected Address(Parcel parcel) {
        super(parcel);
        // Read after the base fields, in the same order that writeToParcel writes them. The flag
        // is one byte, 1 for true, and any nonzero byte reads back as true.
        defaultAddress = parcel.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeByte((byte) (defaultAddress ? 1 : 0));
    }

    public boolean isDefaultAddress() {
        return defaultAddress;
    }

    public void setDefaultAddress(boolean defaultAddress) {
        this.defaultAddress = defaultAddress;
    }
}
