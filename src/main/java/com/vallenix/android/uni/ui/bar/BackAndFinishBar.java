package com.vallenix.android.uni.ui.bar;

public class BackAndFinishBar {
}
