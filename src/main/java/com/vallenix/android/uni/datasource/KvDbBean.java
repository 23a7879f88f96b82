package com.vallenix.android.uni.datasource;

public class KvDbBean {
}
