package com.vallenix.android.ui.pad.recyclerview;

public class AutoGridLayoutManager {
}
