package com.vallenix.android.uni.feature.weekreport.data;

public class WeekReport {
}
