package com.vallenix.android.ui;

public class DotsIndicator {
}
