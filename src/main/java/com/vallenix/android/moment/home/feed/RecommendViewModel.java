package com.vallenix.android.moment.home.feed;

public class RecommendViewModel {
}
