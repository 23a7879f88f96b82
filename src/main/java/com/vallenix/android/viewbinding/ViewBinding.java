package com.vallenix.android.viewbinding;

public class ViewBinding {
}
