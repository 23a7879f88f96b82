package com.vallenix.android.home.moment;

public class DiscoveryFragment {
}
