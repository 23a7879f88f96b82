package com.vallenix.android.uni.feature.address.data;

public class Address {
}
