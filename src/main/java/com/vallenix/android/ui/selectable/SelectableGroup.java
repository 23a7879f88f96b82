package com.vallenix.android.ui.selectable;

public class SelectableGroup {
}
