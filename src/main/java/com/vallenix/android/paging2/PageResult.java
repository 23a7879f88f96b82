package com.vallenix.android.paging2;

public class PageResult {
}
