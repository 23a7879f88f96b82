package com.vallenix.android.ui.guide;

public class GuideUtils {
}
