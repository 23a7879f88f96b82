package com.vallenix.android.theme;

public class ThemePlugin {
}
