package com.vallenix.android.uni;

public class UniRuntime {
}
