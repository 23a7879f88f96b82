package com.vallenix.android.ui.pad;

public class AutoSizeManager {
}
