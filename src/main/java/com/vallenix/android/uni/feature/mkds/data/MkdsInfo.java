package com.vallenix.android.uni.feature.mkds.data;

public class MkdsInfo {
}
