package com.vallenix.android.business.common.browser;

public class Browser {
}
