package com.vallenix.android.paging.databinding;

public class LoadListViewBinding {
}
